/*
 * Placeholder row for an empty follow list that inflates a fixed layout and binds nothing per
 * position; subclasses reach its tip text through mTvtip.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseViewHolder

open class FollowEmptyHolder(viewgroup: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(viewgroup.context).inflate(R.layout.frameworks_item_live_nofollow, viewgroup, false)
) {
    protected val mTvtip: TextView = itemView.findViewById<TextView>(R.id.tv_nofollow)

    override fun initializeData(position: Int) {
    }
}
