package com.fentezo.hagotv.startbroadcast.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * The spinning "waiting" icons of the broadcast screens. Callers stop them with clearAnimation().
 */
object AnimationUtil {
    private const val ROTATE_DURATION = 1000L
    private const val MATCHING_DURATION = 1500L

    private fun spin(view: View, duration: Long) {
        val animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = duration
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        view.startAnimation(animation)
    }

    /** Spins a waiting icon once a second until cleared. */
    @JvmStatic
    fun rotator(view: View) {
        spin(view, ROTATE_DURATION)
    }

    /** Spins the "matching" mark of the settings entry. */
    @JvmStatic
    fun startAnim(view: View) {
        spin(view, MATCHING_DURATION)
    }

    /** Spins the "matching" mark of a settings item. */
    @JvmStatic
    fun startAnimation(view: View) {
        spin(view, MATCHING_DURATION)
    }
}
