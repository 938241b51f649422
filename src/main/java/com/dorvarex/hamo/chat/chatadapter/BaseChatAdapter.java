/*
 * Abstract RecyclerView adapter base that keeps a list of chat entries and an optional listener
 * for clicked entries.
 */
package com.dorvarex.hamo.chat.chatadapter;

import android.support.v7.widget.RecyclerView;

import com.dorvarex.hamo.chat.bean.IChatInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IChatInfo> chatList = new ArrayList<>();
    /**
     * Package-private so ChatItemClickListener can read it; while null, clicks are ignored.
     */
    OnItemClickListner itemClickListener;

    public interface OnItemClickListner{
        void onItemClick(IChatInfo chatInfo);
    }

}
