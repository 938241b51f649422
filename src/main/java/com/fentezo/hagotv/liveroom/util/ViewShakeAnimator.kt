/*
 * Plays a one-off 1.5-second attention animation on a view. It scales the view up to 1.3x and back
 * while rotating it back and forth, and it runs all three property tracks in one ObjectAnimator.
 */
package com.fentezo.hagotv.liveroom.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object ViewShakeAnimator {
    fun shake(view:View){
        // Scale peaks at 1.3 at the midpoint and returns to 1.0, so the view ends at normal size.
        val holder0 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0f, 1.0f),Keyframe.ofFloat(0.25f, 1.1f),Keyframe.ofFloat(0.5f, 1.3f),Keyframe.ofFloat(0.75f, 1.1f),Keyframe.ofFloat(1.0f, 1.0f))
        val holder1 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 1.0f),Keyframe.ofFloat(0.25f, 1.1f),Keyframe.ofFloat(0.5f, 1.3f),Keyframe.ofFloat(0.75f, 1.1f),Keyframe.ofFloat(1.0f, 1.0f))
        // Rotation alternates between -30 and 30 degrees every tenth of the duration and ends at
        // 0, leaving the view unrotated.
        val holder2 = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -30f),
                Keyframe.ofFloat(.2f, 30f),
                Keyframe.ofFloat(.3f, -30f),
                Keyframe.ofFloat(.4f, 30f),
                Keyframe.ofFloat(.5f, -30f),
                Keyframe.ofFloat(.6f, 30f),
                Keyframe.ofFloat(.7f, -30f),
                Keyframe.ofFloat(.8f, 30f),
                Keyframe.ofFloat(.9f, -30f),
                Keyframe.ofFloat(1f, 0f)
        )

        val animator = ObjectAnimator.ofPropertyValuesHolder(view,holder0,holder1,holder2)
        animator.duration = 1500L
        animator.start()
    }
}
