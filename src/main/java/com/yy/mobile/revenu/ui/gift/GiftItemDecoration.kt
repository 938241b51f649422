/*
 * Spaces the gift grid by giving each item a start-side and a bottom gap of left, an end-side gap
 * on the last column, and a top gap of top from the second row on, with sides swapped in
 * right-to-left layouts.
 */
package com.yy.mobile.revenu.ui.gift

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.framework.rtl.RtlUtil

class GiftItemDecoration(left: Int, top: Int, column: Int) : RecyclerView.ItemDecoration(){
    private val mleft:Int
    private val mtop:Int
    private val mColumn:Int
    init {
        mleft = left
        mtop = top
        mColumn = column
    }

    /**
     * With column 4, position 7 gives 7 % 4 = 3, so it gets the end gap, and 7 / 4 = 1, so it also
     * gets the top gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if ( RtlUtil.isRtl()) {
            outRect.right = mleft
        } else {
            outRect.left = mleft
        }
        outRect.bottom = mleft
        if (parent.getChildLayoutPosition(view) % (mColumn) == mColumn - 1) {
            if ( RtlUtil.isRtl()) {
                outRect.left = mleft
            } else {
                outRect.right = mleft
            }
        }
        if ((parent.getChildLayoutPosition(view) / (mColumn)) > 0) {
            outRect.top = mtop
        }
    }


}
