/*
 * Caps a RelativeLayout's measured width at a pixel limit read from XML attributes, then lets
 * RelativeLayout measure as usual with the narrowed spec.
 */
package com.fentezo.hagotv.framework.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.fentezo.hagotv.framework.R

class MaxSizeRelativeLayout : RelativeLayout {
    /**
     * Zero means no limit, and the field is only set when attributes are supplied.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    constructor(context: Context) : super(context, null) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * With the code-only constructor attrs is null, so both limits stay zero.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        context ?: return
        attrs ?: return
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeRelativeLayout)
        maxWidth = array.getDimensionPixelSize(R.styleable.MaxSizeRelativeLayout_maxMeasureWidth, 0)
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxSizeRelativeLayout_maxMeasureHeight, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The mode is kept and only the size shrinks: a cap of 600 turns AT_MOST 1080 into AT_MOST
        // 600, while a size of 400 passes unchanged.
        val newSize = if (maxWidth > 0 && widthSize > maxWidth) {
            maxWidth
        } else {
            widthSize
        }
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(newSize, widthMode)
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
    }

}
