/*
 * Builds view animations as a list of steps. animate creates the first Step, each property setter
 * adds one ObjectAnimator per view to the last step, and the other setters change that step's
 * timing. start turns each step into an AnimatorSet that plays its animators together, chains
 * those sets in one outer set, and hooks the start and stop actions to that outer set. animatorSet
 * holds the running chain so that cancel and a new start can stop it.
 */
package com.yy.simpleui.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Property animations of views, written as a chain:
 * `SimpleAnimator.animate(view).translationY(100f, 0f).duration(300).onStop { ... }.start()`.
 * [thenAnimate] starts a new step that runs after the previous one; onStart runs when the first
 * step starts and onStop when the last one ends (or the chain is cancelled).
 */
class SimpleAnimator private constructor() {

    /**
     * One stage of the chain. Its settings reach its animators only when start runs, so they can
     * be set in any order before that.
     */
    private class Step(val views: Array<out View>) {
        val animators = ArrayList<ValueAnimator>()
        var duration = DEFAULT_DURATION
        var interpolator: TimeInterpolator? = null
        var repeatMode = ValueAnimator.RESTART
        var repeatCount = 0
        var pivotX: Float? = null
        var pivotY: Float? = null
    }

    private val steps = ArrayList<Step>()
    private var startAction: (() -> Unit)? = null
    private var stopAction: (() -> Unit)? = null
    private var animatorSet: AnimatorSet? = null

    /**
     * The last step added. steps is never empty because animate adds the first step, so every
     * setter edits the newest stage.
     */
    private val current: Step
        get() = steps[steps.size - 1]

    /**
     * Two views with translationY(100f, 0f) give two animators, each moving its own view from 100
     * to 0.
     */
    private fun property(name: String, vararg values: Float): SimpleAnimator {
        for (view in current.views) {
            current.animators.add(ObjectAnimator.ofFloat(view, name, *values))
        }
        return this
    }

    fun translationX(vararg values: Float) = property("translationX", *values)

    fun translationY(vararg values: Float) = property("translationY", *values)

    fun alpha(vararg values: Float) = property("alpha", *values)

    fun scaleX(vararg values: Float) = property("scaleX", *values)

    fun scaleY(vararg values: Float) = property("scaleY", *values)

    /** Scales both axes. */
    fun scale(vararg values: Float): SimpleAnimator {
        // Adds animators for both scale properties to the current step, so the two axes run
        // together.
        scaleX(*values)
        return scaleY(*values)
    }

    fun rotation(vararg values: Float) = property("rotation", *values)

    fun pivotX(pivotX: Float): SimpleAnimator {
        current.pivotX = pivotX
        return this
    }

    fun pivotY(pivotY: Float): SimpleAnimator {
        current.pivotY = pivotY
        return this
    }

    /** Milliseconds, for the current step. */
    fun duration(duration: Long): SimpleAnimator {
        current.duration = duration
        return this
    }

    fun interpolator(interpolator: TimeInterpolator?): SimpleAnimator {
        current.interpolator = interpolator
        return this
    }

    fun decelerate(): SimpleAnimator = interpolator(DecelerateInterpolator())

    /** [ValueAnimator.RESTART] or [ValueAnimator.REVERSE]. */
    fun repeatMode(repeatMode: Int): SimpleAnimator {
        current.repeatMode = repeatMode
        return this
    }

    /** A count, or [ValueAnimator.INFINITE]. */
    fun repeatCount(repeatCount: Int): SimpleAnimator {
        current.repeatCount = repeatCount
        return this
    }

    fun onStart(action: (() -> Unit)?): SimpleAnimator {
        startAction = action
        return this
    }

    fun onStop(action: (() -> Unit)?): SimpleAnimator {
        stopAction = action
        return this
    }

    /** A next step on these views, run after the current one. */
    fun thenAnimate(vararg views: View): SimpleAnimator {
        steps.add(Step(views))
        return this
    }

    fun start(): SimpleAnimator {
        // Stops any chain still running from an earlier start before a new one is built.
        cancel()
        val sequence = ArrayList<Animator>()
        for (step in steps) {
            // The pivots of every step are set on the views here, at start time, not when that
            // step begins.
            step.pivotX?.let { px -> step.views.forEach { it.pivotX = px } }
            step.pivotY?.let { py -> step.views.forEach { it.pivotY = py } }
            for (animator in step.animators) {
                animator.repeatMode = step.repeatMode
                animator.repeatCount = step.repeatCount
            }
            val set = AnimatorSet()
            set.playTogether(step.animators.toList())
            // The step's duration is given to the set, which passes it to each of its animators.
            set.duration = step.duration
            step.interpolator?.let { set.interpolator = it }
            sequence.add(set)
        }
        val all = AnimatorSet()
        all.playSequentially(sequence)
        all.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startAction?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // The field is cleared only while it still points to this chain, so an end
                // arriving from an older chain does not drop a newer one.
                if (animatorSet === all) {
                    animatorSet = null
                }
                stopAction?.invoke()
            }
        })
        animatorSet = all
        all.start()
        return this
    }

    /** Stops the chain where it is; onStop still runs for a started chain. */
    fun cancel() {
        animatorSet?.cancel()
        animatorSet = null
    }

    companion object {
        private const val DEFAULT_DURATION = 300L

        fun animate(vararg views: View): SimpleAnimator {
            val animator = SimpleAnimator()
            animator.steps.add(Step(views))
            return animator
        }
    }
}
