/*
 * Chat-list footer row that only inflates item_chat_footer and binds no data.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.liveroom.R

class ChatFooterViewHolder (view: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(view.context).inflate(R.layout.item_chat_footer, view, false)) {
}
