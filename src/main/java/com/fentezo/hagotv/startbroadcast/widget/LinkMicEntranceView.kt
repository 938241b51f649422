/*
 * Drives a link-mic and PK entrance button whose icons follow an integer `state`. Assigning
 * `state` runs one branch of the setter. Notify and link-mic states show the red point and clear
 * the PK views. PK states show the PK icon and hide the red point. A click is passed to a callback
 * registered per state through setClickCallback. Only the STATE_NOTIFY and STATE_NOTIFY_INIT keys
 * are ever looked up, and the red point's visibility picks between them. A blinking animator is
 * shared across states, and later states, hideRedPoint and stopAnimation cancel it.
 */
package com.fentezo.hagotv.startbroadcast.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.util.AnimationUtil
import com.yy.simpleui.animator.SimpleAnimator
import com.yy.simpleui.common.RedPointView
import kotlinx.android.synthetic.main.view_pkentrance.view.*

class LinkMicEntranceView : FrameLayout {
    // Distinct values that serve both as setter cases and as callback keys; STATE_NONE has no
    // setter branch, so assigning it only stores the value.
    companion object {
        const val STATE_NONE = -1
        const val STATE_NOTIFY_INIT = 0x0001
        const val STATE_NOTIFY = 0x0002

        const val STATE_REQ_LINK_MIC = 0x0003
        const val STATE_LINKING_MIC = 0x0004
        const val STATE_LINKED_MIC = 0x0005

        const val STATE_REQ_PK = 0x0006
        const val STATE_PKING = 0x0007
        const val STATE_PK_FINISH = 0x0008
        const val STATE_PK_RESTART = 0x0009
    }

    // The click listener in init ignores the Boolean that onClick returns.
    interface ClickCallback {
        fun onClick(): Boolean
    }

    // Keyed by state constant; registering again for the same key replaces the earlier callback.
    private val callbacks = SparseArray<ClickCallback>()

    // Holds the blink started in STATE_LINKING_MIC so that any later state can cancel it.
    private var animator: SimpleAnimator? = null

    // Each constructor body runs after the property initializers, so callbacks and state already
    // exist when init sets the listener and the first state.
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        // attachToRoot is true, so the synthetic view references used below resolve against this
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_pkentrance, this, true)
        pkentrance.setOnClickListener {
            // When the red point is visible, the STATE_NOTIFY callback runs; otherwise
            // STATE_NOTIFY_INIT runs. For example, in any PK state the red point is GONE, so a
            // click reaches the NOTIFY_INIT callback. A missing callback is skipped.
            if (redpoint.visibility == View.VISIBLE) {
                callbacks.get(STATE_NOTIFY)?.onClick()
            } else {
                callbacks.get(STATE_NOTIFY_INIT)?.onClick()
            }
        }
        state = STATE_NOTIFY
    }

    // The setter stores the value first and then updates the views; a value with no branch leaves
    // the views unchanged.
    var state = STATE_NONE
        set(value) {
            field = value
            when (value) {
                STATE_NOTIFY_INIT -> {
                    // Cancelling before resetting alpha stops a running blink from overwriting the
                    // value set on the next line.
                    animator?.cancel()
                    redpoint.sourceView.alpha = 1f
                    redpoint.notify(true)
                    redpoint.visibility = View.VISIBLE
                    resetPkViews()
                }
                STATE_NOTIFY -> {
                    animator?.cancel()
                    redpoint.sourceView.alpha = 1f
                    redpoint.visibility = View.VISIBLE
                    redpoint.notify(false)
                    resetPkViews()
                }
                STATE_REQ_LINK_MIC -> {
                    redpoint.visibility = View.VISIBLE
                    redpoint.sourceView.alpha = 1f
                    // The notify branches never set an image, so this drawable stays until the
                    // STATE_LINKED_MIC branch replaces it.
                    redpoint.sourceView.setImageResource(R.drawable.ico_line)
                    animator?.cancel()
                    resetPkViews()
                }
                STATE_LINKING_MIC -> {
                    redpoint.visibility = View.VISIBLE
                    animator?.cancel()
                    // Fades the red point's icon from 1 to 0.3 and back every 500 ms, with no end,
                    // until something cancels it.
                    animator = SimpleAnimator.animate(redpoint.sourceView)
                        .repeatMode(ValueAnimator.REVERSE)
                        .repeatCount(ValueAnimator.INFINITE)
                        .alpha(1f, 0.3f)
                        .duration(500)
                        .start()
                    resetPkViews()
                }
                STATE_LINKED_MIC -> {
                    redpoint.sourceView.setImageResource(R.drawable.ico_line_success)
                    redpoint.visibility = View.VISIBLE
                    redpoint.sourceView.alpha = 1f
                    animator?.cancel()
                    resetPkViews()
                }
                // Only the request state shows the rotating wait icon; hideRedPoint also cancels
                // the blink.
                STATE_REQ_PK -> {
                    pkView.visibility = View.VISIBLE
                    pkView.setImageResource(R.drawable.ico_match)
                    iv_wait.visibility = View.VISIBLE
                    AnimationUtil.rotator(iv_wait)
                    hideRedPoint()
                }
                // STATE_PKING, STATE_PK_FINISH and STATE_PK_RESTART all produce the same views.
                STATE_PKING -> {
                    pkView.visibility = View.VISIBLE
                    pkView.setImageResource(R.drawable.ico_line_success)
                    hideWaitIcon()
                    hideRedPoint()
                }
                STATE_PK_FINISH -> {
                    pkView.visibility = View.VISIBLE
                    pkView.setImageResource(R.drawable.ico_line_success)
                    hideWaitIcon()
                    hideRedPoint()
                }
                STATE_PK_RESTART -> {
                    pkView.visibility = View.VISIBLE
                    pkView.setImageResource(R.drawable.ico_line_success)
                    hideWaitIcon()
                    hideRedPoint()
                }
            }
        }

    // Clears any view animation on the wait icon before hiding it and the PK icon.
    private fun resetPkViews() {
        iv_wait.clearAnimation()
        iv_wait.visibility = View.GONE
        pkView.visibility = View.GONE
    }

    private fun hideRedPoint() {
        redpoint.visibility = View.GONE
        animator?.cancel()
    }

    private fun hideWaitIcon() {
        iv_wait.clearAnimation()
        iv_wait.visibility = View.GONE
    }

    // Stops animations only; visibility and state are left as they are.
    fun stopAnimation() {
        pkView.clearAnimation()
        iv_wait.clearAnimation()
        animator?.cancel()
    }

    // Any key can be stored, but only the two notify keys are read by the click listener.
    fun setClickCallback(state: Int, callback: ClickCallback) {
        callbacks.put(state, callback)
    }
}
