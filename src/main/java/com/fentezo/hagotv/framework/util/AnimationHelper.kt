/*
 * Moves points along a quadratic Bezier curve bent toward a fixed control point, serving as a
 * TypeEvaluator for Point-valued animators.
 */
package com.fentezo.hagotv.framework.util

import android.animation.TypeEvaluator
import android.graphics.Point

object AnimationHelper {
    class BezierPointEvaluator(private val controlPoint: Point) : TypeEvaluator<Any> {
        override fun evaluate(t: Float, startValue: Any, endValue: Any): Any {
            return interpolate(t, startValue as Point, endValue as Point)
        }

        fun interpolate(t: Float, startValue: Point, endValue: Point): Point {
            val t2 = 1 - t
            // Example: start (0,0), control (100,0), end (100,100) and t=0.5 give x=0+50+25=75 and
            // y=0+0+25=25; toInt drops any fraction.
            val x = t2 * t2 * startValue.x + 2 * t * t2 * controlPoint.x + t * t * endValue.x
            val y = t2 * t2 * startValue.y + 2 * t * t2 * controlPoint.y + t * t * endValue.y
            return Point(x.toInt(), y.toInt())
        }
    }
}
