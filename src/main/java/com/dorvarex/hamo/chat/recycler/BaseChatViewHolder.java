package com.dorvarex.hamo.chat.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * The superclass receives null as its argument, and subclasses get no constructor that takes one.
 */
public abstract class BaseChatViewHolder extends RecyclerView.ViewHolder {
    protected BaseChatViewHolder() {
        super(null);
    }
}
