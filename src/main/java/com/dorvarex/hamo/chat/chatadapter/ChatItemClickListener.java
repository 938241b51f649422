/*
 * Routes a view click to the adapter's item listener and passes the view's tag as the clicked chat
 * entry.
 */
package com.dorvarex.hamo.chat.chatadapter;

import android.view.View;

import com.dorvarex.hamo.chat.bean.IChatInfo;

class ChatItemClickListener implements View.OnClickListener {

    BaseChatAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null){
            // The tag must hold an IChatInfo, or this cast throws.
            adapter.itemClickListener.onItemClick((IChatInfo) v.getTag());
        }

    }
}
