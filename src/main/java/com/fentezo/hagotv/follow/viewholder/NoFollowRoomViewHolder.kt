/*
 * Inflates a static layout from the framework module's resources rather than this module's;
 * initializeData binds nothing, so every position looks the same.
 */
package com.fentezo.hagotv.follow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class NoFollowRoomViewHolder(viewgroup: ViewGroup) : BaseViewHolder(LayoutInflater.from(viewgroup.context).inflate(R.layout.frameworks_item_room_nofollow, viewgroup, false)) {

    override fun initializeData(position: Int) {
    }
}
