package com.fentezo.hagotv.im.chat

import android.support.v7.widget.RecyclerView
import android.view.View

import com.yy.cim.CIM

/**
 *  base viewholder class of all message type.
 */
abstract class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called again each time the holder is reused, so set all view state here.
     */
    abstract fun bind(item: CIM.Message)
}
