/*
 * Base for chat row holders. It keeps the adapter and context that subclasses need to render and
 * refresh rows, plus five name color resources to choose from.
 */
package com.fentezo.hagotv.common.chatviewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentezo.hagotv.liveroom.R;

public abstract class BaseChatViewHolder extends RecyclerView.ViewHolder {

    protected int[] nameColors = {R.color.name_color1, R.color.name_color2, R.color.name_color3, R.color.name_color4,
            R.color.name_color5};
    protected RecyclerView.Adapter adapter;

    protected Context context;

    public BaseChatViewHolder(View itemView, RecyclerView.Adapter adapter, Context context) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
    }
}
