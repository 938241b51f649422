/*
 * Binds one row of a live list that shows up to two AnchorViews side by side, taken from a
 * BaseRecycleBean with one or two entries. The constructor inflates the row layout. The two
 * listener setters return this so they can be chained. initializeData tags both views with the
 * source string and then chooses what is visible from the entry count.
 */
package com.yy.mobile.framework.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.bean.LiveInfo
import com.fentezo.hagotv.framework.view.AnchorView
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder

class AncorViewHolder : BaseViewHolder {
    val from: String
    val adapter: BaseRecycleAdapter<BaseRecycleBean<Any>>

    constructor(viewgroup: ViewGroup,
                adapter: BaseRecycleAdapter<BaseRecycleBean<Any>>,
                from: String) : super(LayoutInflater.from(viewgroup.context).inflate(R.layout.frameworks_item_live, viewgroup, false)) {
        this.from = from
        this.adapter = adapter
    }

    /**
     * Sets the click handler on the AnchorView itself, not on itemView, so each half of the row
     * gets its own listener.
     */
    fun setLeftItemListener(listener: View.OnClickListener): AncorViewHolder {
        itemView.findViewById<AnchorView>(R.id.leftAnchorView).mClickListener = (listener)
        return this
    }

    fun setRightItemListener(listener: View.OnClickListener): AncorViewHolder {
        itemView.findViewById<AnchorView>(R.id.rightAnchorView).mClickListener = listener
        return this

    }

    override fun initializeData(position: Int) {
        itemView.findViewById<AnchorView>(R.id.leftAnchorView).mFrom = (from)
        itemView.findViewById<AnchorView>(R.id.rightAnchorView).mFrom = (from)

        // Throws if the adapter has no bean at this position.
        val infoList = adapter.getDataAt(position)!!

        // Two entries show both halves. One entry hides the right half with INVISIBLE, which keeps
        // its layout space, unlike GONE. Any other count, 0 or 3 and more, hides both halves, so a
        // bean with three entries shows nothing.
        when {
            infoList.mDatas.size == 2 -> {
                itemView.findViewById<AnchorView>(R.id.leftAnchorView).visibility = (View.VISIBLE)
                itemView.findViewById<AnchorView>(R.id.rightAnchorView).visibility = (View.VISIBLE)
                // as? passes null to setData for an entry that is not a LiveInfo.
                itemView.findViewById<AnchorView>(R.id.leftAnchorView).setData(infoList.mDatas[0] as? LiveInfo)
                itemView.findViewById<AnchorView>(R.id.rightAnchorView).setData(infoList.mDatas[1] as? LiveInfo)
            }
            infoList.mDatas.size == 1 -> {
                itemView.findViewById<AnchorView>(R.id.leftAnchorView).visibility = (View.VISIBLE)
                // The right view keeps the data from a previous bind; it is only hidden.
                itemView.findViewById<AnchorView>(R.id.rightAnchorView).visibility = (View.INVISIBLE)
                itemView.findViewById<AnchorView>(R.id.leftAnchorView).setData(infoList.mDatas[0] as? LiveInfo)
            }
            else -> {
                itemView.findViewById<AnchorView>(R.id.leftAnchorView).visibility = (View.GONE)
                itemView.findViewById<AnchorView>(R.id.rightAnchorView).visibility = (View.GONE)
            }

        }
    }

}
