/*
 * Adds a fixed gap below every RecyclerView item by setting only the bottom offset.
 */
package com.fentezo.hagotv.liveroom.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class SpaceItemDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only bottom is set, so the last item gets the gap too.
        outRect.bottom = spacing
    }
}
