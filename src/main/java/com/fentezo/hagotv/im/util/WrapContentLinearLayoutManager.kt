package com.fentezo.hagotv.im.util

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import tv.athena.klog.api.KLog

/**
 * A vertical LinearLayoutManager for the chat list. Messages are added from callbacks while a
 * layout may be running; the inconsistency RecyclerView then reports is logged instead of
 * crashing the screen, and the next layout pass shows the current data.
 */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            KLog.error("WrapContentLinearLayoutManager", "onLayoutChildren", e)
        }
    }
}
