/*
 * A full-width swipe guide: it inflates the guide layout into itself, stays hidden until show() is
 * called, then loops a vertical movement of the swipe image. The running animator is kept in one
 * field, so a new show(), hide() or detaching from the window can stop the current loop first.
 */
package com.fentezo.hagotv.liveroom.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.utils.ScreenUtils
import tv.athena.klog.api.KLog

class LivePageUpDownGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val paint: Paint
    /**
     * Null until the first show(); it is never cleared, only cancelled, so the hide and detach
     * paths test for null before cancelling.
     */
    private var animator: ValueAnimator? = null

    init {
        initView(context)

        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Style.FILL
        paint.color = Color.parseColor("#FFFFFF")

        setWillNotDraw(false)
        // Starts hidden, and only startAnimation makes it visible.
        visibility = View.GONE
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.live_room_page_guide_view, this, true)
    }

    fun show() {
        startAnimation()

    }

    fun hide() {
        visibility = View.GONE
        if (animator != null) {
            animator!!.cancel()
        }
    }

    private fun startAnimation(){
        KLog.info(TAG,"显示分页引导框 ")
        visibility = View.VISIBLE

        // Swipe hint moves up, then down, then back to its start, endlessly
        val distance = ScreenUtils.getInstance().dip2px(110).toFloat()
        // Stops any earlier loop so that repeated show() calls don't leave two animators fighting
        // over the same translationY.
        animator?.cancel()
        // Keyframes 0, -d, d, 0 are spaced evenly through each cycle. At 3x density d is 330 px,
        // so the image rises 330 px, falls to 330 px below its start and comes back, all within
        // 3000 ms.
        animator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_swipe),
            "translationY",
            0f,
            -distance,
            distance,
            0f
        )
        animator!!.repeatCount = ValueAnimator.INFINITE
        // RESTART doesn't jump, because every cycle ends at 0 where the next one begins.
        animator!!.repeatMode = ValueAnimator.RESTART
        animator!!.interpolator = AccelerateDecelerateInterpolator()
        animator!!.duration = 3000
        animator!!.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()


        // Cancels the endless animator when the view leaves the window.
        if (animator != null) {
            animator!!.cancel()
        }
    }

    companion object {
        private val TAG = LivePageUpDownGuideView::class.java.simpleName
    }
}
