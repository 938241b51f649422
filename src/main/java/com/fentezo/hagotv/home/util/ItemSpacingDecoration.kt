/*
 * Gives every RecyclerView item 6dp of space above, left and right; the bottom is left unchanged,
 * so the next item's top gap separates rows.
 */
package com.fentezo.hagotv.home.util

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.framework.util.DimensUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        val px = DimensUtils.dp2px(6f)
        outRect.top = px
        outRect.left = px
        outRect.right = px
    }
}
