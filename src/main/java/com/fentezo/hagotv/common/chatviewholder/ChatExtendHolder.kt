/*
 * Inflates the anchor guide row layout as a RecyclerView view holder without attaching it to the
 * parent. On each bind it puts the ChatTag's text into the layout's textview.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.common.bean.ChatTag
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.widget.DrawableCenterTextView

class ChatExtendHolder(view: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(view?.context).inflate(R.layout.liveroom_item_publicscreen_anchor_guide, view,false)) {

    fun bind(item: ChatTag) {
        val fansLevelTextView = itemView.findViewById<DrawableCenterTextView>(R.id.textview)
        fansLevelTextView.setText(item.text)
    }
}
