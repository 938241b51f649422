/*
 * Turns one item of the follow list into a horizontal RecyclerView of FollowRoom entries, so that
 * row scrolls sideways. The holder creates its own RecyclerView as itemView and, once at
 * construction, gives it a horizontal LinearLayoutManager and a FollowUnLiveAdapter. Each bind
 * passes the row's list from the outer FollowAdapter to that child adapter. An inner decoration
 * computes 6dp gaps that follow the layout direction.
 */
package com.fentezo.hagotv.follow.viewholder

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.follow.adapter.FollowAdapter
import com.fentezo.hagotv.follow.adapter.FollowUnLiveAdapter
import com.fentezo.hagotv.follow.bean.FollowRoom
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.rtl.RtlUtil
import tv.athena.util.DimensUtils

class NestedRecyclerViewHolder(viewGroup: ViewGroup, private val mAdapter: FollowAdapter) : BaseViewHolder(RecyclerView(viewGroup.context)) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var childAdapter: FollowUnLiveAdapter

    init {
        recyclerView = itemView as RecyclerView
        // Nested scrolling is turned off so the inner list does not dispatch its scrolls to a
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        val context = recyclerView.context

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        childAdapter = FollowUnLiveAdapter(recyclerView.context)
        recyclerView.adapter = childAdapter
    }

    override fun initializeData(position: Int) {
        // When mDatas is null, the child adapter keeps the rooms from whatever position it showed
        // before.
        val data = (mAdapter.getData()[position] as BaseRecycleBean)?.mDatas ?: return
        @Suppress("UNCHECKED_CAST")
        childAdapter.setData(data as List<FollowRoom>)
    }

    private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPositionHorizontal = parent.getChildAdapterPosition(view)
            // The last item gets no spacing; the first one also gets spacing on its leading edge
            if (!(0 != itemPositionHorizontal && parent.adapter.itemCount - 1 == itemPositionHorizontal)) {
                // In right-to-left layouts, left and right swap, so the trailing gap goes on the
                // left and the first item's leading gap goes on the right.
                if (!RtlUtil.isRtl()) {
                    if (0 == itemPositionHorizontal) {
                        outRect.left = DimensUtils.dip2px(6f)
                    }
                    outRect.right = DimensUtils.dip2px(6f)
                } else {
                    if (0 == itemPositionHorizontal) {
                        outRect.right = DimensUtils.dip2px(6f)
                    }
                    outRect.left = DimensUtils.dip2px(6f)
                }
            }
        }
    }
}
