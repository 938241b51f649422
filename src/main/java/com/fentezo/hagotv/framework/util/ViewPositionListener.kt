/*
 * Copies each animated Point onto the image's x and y; animatedValue must be a Point, such as
 * BezierPointEvaluator produces, or the cast throws.
 */
package com.fentezo.hagotv.framework.util

import android.animation.ValueAnimator
import android.graphics.Point
import android.widget.ImageView

class ViewPositionListener(private val imageView: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val point = animator.animatedValue as Point
        imageView.x = point.x.toFloat()
        imageView.y = point.y.toFloat()
    }
}
