/*
 * An edit text that runs the normal long-click handling but catches any Exception it throws,
 * logging it and reporting the click as unhandled.
 */
package com.fentezo.hagotv.settings.feedback

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import tv.athena.klog.api.KLog

class FixEditTextView : AppCompatEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun performLongClick(): Boolean {
        // Stays false when super throws, so a failed long click reads as not consumed.
        var what = false
        try {
            what = super.performLongClick()
        } catch (e: Exception) {
            KLog.error("FixEditTextView", "Exception on long click, exception:", e)
        }

        return what
    }
}
