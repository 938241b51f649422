/*
 * Title row that only inflates a fixed layout; initializeData is empty, so the row shows the same
 * content at every position.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

class OtherFollowingTitleHolder(viewGroup: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.frameworks_item_otherfollowing_title, viewGroup, false)
) {
    override fun initializeData(position: Int) {
    }
}
