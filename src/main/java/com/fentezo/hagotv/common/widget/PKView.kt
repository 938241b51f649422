/*
 * Shows a PK panel with a ten-minute countdown and a ratio bar that moves on gift broadcasts. The
 * countdown starts as soon as the view is constructed and is cancelled on detach. Sly delivers
 * GiftBroadcastEvent only between attach and detach.
 */
package com.fentezo.hagotv.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.fentezo.hagotv.liveroom.R
import kotlinx.android.synthetic.main.layout_pk_view.view.*
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.Sly
import tv.athena.revenue.api.event.GiftBroadcastEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random
import java.util.TimeZone

class PKView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        private val TAG = PKView::class.java.simpleName
    }

    /**
     * Runs for 600000 ms with a tick every 1000 ms. From 100 s up the text is mm:ss, so 125000 ms
     * shows 02:05. Below that it shows bare seconds such as 99, and under 10 each tick also pops
     * the text.
     */
    private val countdownTimer: CountDownTimer = object : CountDownTimer(600000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            var calendar = Calendar.getInstance()
            calendar.timeInMillis = millisUntilFinished
            var seconds = millisUntilFinished / 1000
            if (seconds >= 100) {
                var formatter = SimpleDateFormat("mm:ss")
                // the remaining time is a duration, so it must not be shifted by the device's time zone
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                tv_time.text = formatter.format(calendar.time)
            } else {
                tv_time.text = seconds.toString()
                if (seconds < 10) {
                    playScaleAnimation(tv_time)
                }
            }
        }

        override fun onFinish() {
        }

    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_view, this)

        countdownTimer.start()
    }

    private fun playScaleAnimation(view: View) {
        var set = AnimatorSet()
        // Shrinks from three times normal size back to normal over 300 ms, once per tick.
        var scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 3.0f, 1.0f)
        var scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 3.0f, 1.0f)
        set.play(scaleXAnimator)?.with(scaleYAnimator)
        set.duration = 300
        set.start()
    }

    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent) {
        // The event's content is not read; each broadcast sends the bar to a new random ratio in
        // [0, 1).
        pk_ratio.setTargetRatio(Random().nextFloat())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with Sly.unSubscribe(this) in onDetachedFromWindow; keep the two calls symmetric.
        Sly.subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Sly.unSubscribe(this)
        countdownTimer.cancel()
    }

}
