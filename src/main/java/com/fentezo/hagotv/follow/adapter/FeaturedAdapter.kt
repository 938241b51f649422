/*
 * Picks the view holder for each row of a recycler list from the integer type stored on that row's
 * bean. getItemViewType returns the type, and onCreateViewHolder switches on it, with any unlisted
 * value falling back to DefaultReyclerViewHolder. Types 4, 5 and 11 all build FeaturedRoomHolder
 * on the same item layout and differ only in the click callback: 4 and 5 send different event
 * codes through HiidoUtils.sendEvent, and 11's listener does nothing.
 */
package com.fentezo.hagotv.follow.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.follow.viewholder.FollowRoomsViewHolder
import com.fentezo.hagotv.follow.viewholder.FollowingTitleViewHolder
import com.fentezo.hagotv.follow.viewholder.MembershipTitleViewHolder
import com.fentezo.hagotv.follow.viewholder.NoFollowRoomViewHolder
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.viewholder.DataEmptyHolder
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder
import com.yy.mobile.framework.viewholder.FeatureTitleHolder
import com.yy.mobile.framework.viewholder.FeaturedLoadFailHolder
import com.yy.mobile.framework.viewholder.FeaturedRoomHolder
import com.yy.mobile.framework.viewholder.NetworkErrorHolder

class FeaturedAdapter(context: Context) : BaseRecycleAdapter<BaseRecycleBean<Any>>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> NoFollowRoomViewHolder(parent)
            2 -> MembershipTitleViewHolder(parent)
            3 -> FollowingTitleViewHolder(parent)
            // The adapter itself is passed to the holder, and setClickCallback returns the holder,
            // so the chained result is what gets returned.
            4 -> FeaturedRoomHolder(
                R.layout.item_featured_room,
                parent,
                this
            ).setClickCallback(View.OnClickListener {
                HiidoUtils.sendEvent("10302", "0002")
            })

            5 -> FeaturedRoomHolder(
                R.layout.item_featured_room,
                parent,
                this
            ).setClickCallback(View.OnClickListener {
                HiidoUtils.sendEvent("10302", "0001")
            })
            6 -> FollowRoomsViewHolder(parent)
            7 -> FeaturedLoadFailHolder(parent)
            8 -> DataEmptyHolder(parent)
            9 -> NetworkErrorHolder(parent)
            10 -> FeatureTitleHolder(parent)
            11 -> FeaturedRoomHolder(R.layout.item_featured_room, parent, this).setClickCallback(
                View.OnClickListener {

                })
            else -> DefaultReyclerViewHolder(parent.context)
        }
    }

    /**
     * The type read here must match a branch above; otherwise the row gets the default holder.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    companion object {
    }
}
