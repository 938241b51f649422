/*
 * Shows a fixed 67dp square overlay for restarting PK, driven by a three-value `state`. STATE_REQ
 * shows the PK icon, STATE_WAIT adds a rotating wait icon, and STATE_DISMISS hides the whole view.
 * init inflates the layout and applies STATE_DISMISS. Detaching from the window also stops the
 * wait icon.
 */
package com.fentezo.hagotv.startbroadcast.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.util.AnimationUtil
import com.yy.mobile.framework.util.DimensUtils
import kotlinx.android.synthetic.main.startbroadcast_view_restart_pk.view.*

class PKRestartView : FrameLayout {
    // The initializer does not run the setter; init's later assignment does. In STATE_REQ,
    // hideWaitIcon takes effect because visibility has just been set to VISIBLE.
    var state = STATE_DISMISS
        set(value) {
            field = value
            when (value) {
                STATE_REQ -> {
                    visibility = View.VISIBLE
                    pk.visibility = View.VISIBLE
                    hideWaitIcon()
                }
                STATE_WAIT -> {
                    visibility = View.VISIBLE
                    wait.visibility = View.VISIBLE
                    pk.visibility = View.VISIBLE
                    AnimationUtil.rotator(wait)
                }
                STATE_DISMISS -> {
                    // Must come before setting GONE, because hideWaitIcon acts only while this
                    // view is visible.
                    hideWaitIcon()
                    visibility = View.GONE
                }

            }
        }

    private val size = DimensUtils.dp2px(67f)

    companion object {
        const val STATE_REQ = 1 // 显示申请图标
        const val STATE_WAIT = 2 // 显示等待图标
        const val STATE_DISMISS = 3 // 移除
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.startbroadcast_view_restart_pk, this, true)
        state = STATE_DISMISS
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The children are measured by super, but this view always reports 67dp by 67dp, whatever
        // the parent's specs are.
        setMeasuredDimension(size, size)
    }

    // When the view is not VISIBLE, nothing happens, so any wait animation and icon are left as
    // they are.
    private fun hideWaitIcon() {
        if (visibility == View.VISIBLE) {
            wait.clearAnimation()
            wait.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the rotation when the view leaves the window, if the view is still visible.
        hideWaitIcon()
    }
}
