/*
 * Inflates a fixed section title row from this module's layout; the content never changes, so
 * initializeData is left empty.
 */
package com.fentezo.hagotv.follow.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.follow.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class FollowingTitleViewHolder(viewGroup: ViewGroup) : BaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.follow_item_title_following, viewGroup, false)) {

    override fun initializeData(position: Int) {
    }
}
