/*
 * When the animation it listens to ends, plays a wobble followed by a shrink on the image and then
 * removes the image from its container.
 */
package com.fentezo.hagotv.framework.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView

class ViewDismissListener(private val imageView: ImageView, private val container: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(imageView, "rotation", 12f, -12f, 0f)
        animator1.duration = 400
        // repeatCount 1 runs the 12 to -12 to 0 swing twice, so the wobble lasts 800 ms and the
        // 300 ms shrink ends at about 1100 ms.
        animator1.repeatCount = 1

        val animator2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.2f)
        val animator3 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.2f)
        animator2.duration = 300
        animator3.duration = 300

        animatorSet.play(animator2).with(animator3).after(animator1)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.start()
        // Adding the listener after start() still works because the set ends asynchronously, on a
        // later frame.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator?) {
                super.onAnimationEnd(animator)
                container.removeView(imageView)
            }
        })
    }
}
