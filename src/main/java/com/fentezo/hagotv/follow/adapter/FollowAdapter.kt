/*
 * Chooses a view holder for each row of a follow list from the integer type on the row's bean, in
 * the same way as the featured list. getItemViewType returns that type, and onCreateViewHolder
 * maps it to a holder, with unknown types getting DefaultReyclerViewHolder.
 */
package com.fentezo.hagotv.follow.adapter

import android.content.Context
import android.view.ViewGroup
import com.fentezo.hagotv.follow.viewholder.FollowLiveViewHolder
import com.fentezo.hagotv.follow.viewholder.NestedRecyclerViewHolder
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.viewholder.AncorViewHolder
import com.yy.mobile.framework.viewholder.DataEmptyHolder
import com.yy.mobile.framework.viewholder.DefaultReyclerViewHolder
import com.yy.mobile.framework.viewholder.FeatureTitleHolder
import com.yy.mobile.framework.viewholder.FeaturedLoadFailHolder
import com.yy.mobile.framework.viewholder.FollowEmptyHolder
import com.yy.mobile.framework.viewholder.NetworkErrorHolder
import com.yy.mobile.framework.viewholder.OtherFollowingTitleHolder

class FollowAdapter(context: Context) : BaseRecycleAdapter<BaseRecycleBean<Any>>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> FollowEmptyHolder(parent)
            // Types 2 and 4 share AncorViewHolder and differ only in the page tag string they
            // pass.
            2 -> AncorViewHolder(parent, this, "followPageLive")
            // Gets this adapter so the nested list holder can work with it.
            3 -> NestedRecyclerViewHolder(parent, this)
            4 -> AncorViewHolder(parent, this, "followPageFeature")
            5 -> FeatureTitleHolder(parent)
            6 -> OtherFollowingTitleHolder(parent)
            7 -> FeaturedLoadFailHolder(parent)
            8 -> DataEmptyHolder(parent)
            9 -> NetworkErrorHolder(parent)
            10 -> FollowLiveViewHolder(parent)
            else -> DefaultReyclerViewHolder(parent.context)
        }
    }

    /**
     * The stored type must match a branch above to get a specific holder.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    companion object {
    }
}
