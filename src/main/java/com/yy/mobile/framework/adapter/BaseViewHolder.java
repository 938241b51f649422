/*
 * Abstract RecyclerView view holder; each subclass must implement initializeData, which receives
 * an item position.
 */
package com.yy.mobile.framework.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void initializeData(int pos);
}
