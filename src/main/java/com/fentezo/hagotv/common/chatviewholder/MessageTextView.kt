/*
 * A text view that catches any Throwable thrown while drawing and logs it instead. A message whose
 * text fails to render then draws nothing rather than crashing the list.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.content.Context
import android.graphics.Canvas
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import tv.athena.klog.api.KLog

class MessageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    public var TAG = "MessageTextView"
    override fun onDraw(canvas: Canvas?) {
        try {
            super.onDraw(canvas)
        } catch (e: Throwable) {
            KLog.info(TAG, "spacial text not use")
        }
    }
}
