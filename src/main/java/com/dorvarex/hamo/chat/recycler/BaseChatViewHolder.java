package com.dorvarex.hamo.chat.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Subclasses pass the row's item view on to the superclass.
 */
public abstract class BaseChatViewHolder extends RecyclerView.ViewHolder {
    protected BaseChatViewHolder(View itemView) {
        super(itemView);
    }
}
