/*
 * View holder for a static row in the follow list that, when tapped, asks FollowLiveViewModel to
 * reload the live list; it binds nothing per position.
 */
package com.fentezo.hagotv.follow.viewholder

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.follow.viewmodel.FollowLiveViewModel
import com.yy.mobile.framework.adapter.BaseViewHolder

class FollowLiveViewHolder(viewGroup: ViewGroup) : BaseViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.follow_item_change, viewGroup, false)) {

    private var viewModel: FollowLiveViewModel? = null

    init {
        // The listener reads viewModel only at tap time, so it works once the lookup below has set
        // it; with a non-FragmentActivity context, taps do nothing.
        itemView.setOnClickListener { viewModel?.refreshLiveList() }
        // The view model is shared with the hosting activity, if there is one
        val activity = itemView.context as? FragmentActivity
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(FollowLiveViewModel::class.java)
        }
    }

    /**
     * Left empty because the row shows the same fixed layout at every position.
     */
    override fun initializeData(position: Int) {
    }
}
