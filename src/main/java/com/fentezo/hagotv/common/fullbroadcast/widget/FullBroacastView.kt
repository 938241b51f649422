/*
 * A frame container that inflates the broadcast parent layout once, at construction, and keeps its
 * root in mParentView. Broadcast views can be added to that root. The attach and detach overrides
 * only call through to super and add nothing of their own.
 */
package com.fentezo.hagotv.common.fullbroadcast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fentezo.hagotv.liveroom.R
import tv.athena.klog.api.KLog

class FullBroacastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var TAG = "FullBroacastView"

    var mParentView: ViewGroup? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        KLog.info(TAG, "initView")
        // Inflated without a parent, so attributes on the layout root that concern its own layout
        // params are ignored when it is added.
        mParentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_fullbroadcast_parent, null) as ViewGroup

        addView(mParentView)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
