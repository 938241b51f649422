/*
 * Plays a three-two-one countdown on an ImageView while the shared live timer reports seconds 2 to
 * 5, then hides the view and flags the end. onCreate fetches the timer API and the view, queues
 * the three drawables in the order 3, 2, 1, builds the scale animation, and only then starts
 * observing liveTime. Each accepted tick pops the next drawable and replays the animation. The
 * first tick of 5 that finds the view visible hides it and sets countDownEnd to true.
 */
package com.fentezo.hagotv.common.component.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.liveroom.R
import java.util.LinkedList

class CountDownComponent(private val viewId: Int) : BaseComponent() {
    private var timerApi: ITimerApi? = null
    private var countDownView: ImageView? = null
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Drawables still to show, taken from the front; once it is empty, later ticks keep the
     * current image.
     */
    private val resIdQueue = LinkedList<Int>()

    override fun initData() {
    }

    override fun onCreate() {
        super.onCreate()
        timerApi = ComponentApiLocator.getApi(ITimerApi::class.java)
        countDownView = activity?.findViewById(viewId)
        resIdQueue.add(R.drawable.live_broadcast_icon_3)
        resIdQueue.add(R.drawable.live_broadcast_icon_2)
        resIdQueue.add(R.drawable.live_broadcast_icon_1)
        // The animation must exist before observing, since the observer dereferences
        // scaleAnimation with !!.
        initAnimation()

        observeLiveTime()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun observeLiveTime() {
        // Reset before observing so consumers see the countdown as unfinished until the closing
        // tick.
        timerApi?.countDownEnd?.value = false
        timerApi?.liveTime?.observe(owner!!) {
            it?.let {
                // Example: ticks 2, 3 and 4 show icons 3, 2 and 1, and tick 5 hides the view;
                // ticks outside 2..5 are ignored.
                if (it in 2..5) {
                    // If the view is not visible at tick 5, this branch is skipped and the code
                    // below shows the view instead.
                    if (it >= 5 && countDownView?.visibility == View.VISIBLE) {
                        countDownView?.clearAnimation()
                        countDownView?.visibility = View.GONE
                        // Turns off fillAfter on the shared animation so the now hidden view does
                        // not keep its last animated frame.
                        scaleAnimation!!.fillAfter = false
                        timerApi?.countDownEnd?.value = true
                        return@observe
                    }
                    countDownView!!.visibility = View.VISIBLE
                    if (resIdQueue.size > 0) {
                        countDownView!!.setBackgroundResource(resIdQueue.removeFirst())
                        countDownView!!.startAnimation(scaleAnimation)
                    }
                }
            }
        }
    }

    override fun clearData() {
    }

    private fun initAnimation() {
        // Shrinks from twice the size to normal around the view's centre (pivots 0.5, 0.5 relative
        // to itself), over one second with deceleration; fillAfter holds the final frame.
        scaleAnimation = ScaleAnimation(
            2.0f, 1.0f,
            2.0f, 1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation!!.duration = 1000 //动画持续时间
        scaleAnimation!!.interpolator = DecelerateInterpolator()
        scaleAnimation!!.fillAfter = true
    }
}
