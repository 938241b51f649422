/*
 * Runs a one-off keyframe animation that scales and wobbles a view at the same time over the given
 * duration, ending at scale 1 and rotation 0. Scale goes from 1 to scaleIn at a quarter of the
 * duration and to scaleOn at half, holds there to three quarters, then returns to 1. With scaleIn
 * 0.8, scaleOn 1.2 and 1000 ms, the view dips to 0.8 at 250 ms and stays at 1.2 from 500 to 750
 * ms.
 */
package com.fentezo.hagotv.liveroom.anim;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimator {
    public static void animateScaleAndShake(View view, float scaleIn, float scaleOn, float angle, long duration) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X
                , Keyframe.ofFloat(0f, 1F)
                , Keyframe.ofFloat(0.25f, scaleIn)
                , Keyframe.ofFloat(0.5F, scaleOn)
                , Keyframe.ofFloat(0.75f, scaleOn)
                , Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder pvhScalY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y
                , Keyframe.ofFloat(0f, 1F)
                , Keyframe.ofFloat(0.25f, scaleIn)
                , Keyframe.ofFloat(0.5F, scaleOn)
                , Keyframe.ofFloat(0.75f, scaleOn)
                , Keyframe.ofFloat(1f, 1f));
        // Nine keyframes alternate between -angle and angle, one every tenth of the duration,
        // starting and ending at 0. With angle 10 over 1000 ms, the view tips to -10 at 100 ms and
        // 10 at 200 ms, and so on until it returns to 0 at 1000 ms.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -angle),
                Keyframe.ofFloat(0.2f, angle),
                Keyframe.ofFloat(0.3f, -angle),
                Keyframe.ofFloat(0.4f, angle),
                Keyframe.ofFloat(0.5f, -angle),
                Keyframe.ofFloat(0.6f, angle),
                Keyframe.ofFloat(0.7f, -angle),
                Keyframe.ofFloat(0.8f, angle),
                Keyframe.ofFloat(0.9f, -angle),
                Keyframe.ofFloat(1f, 0f));
        ObjectAnimator rotationAnim = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScalY, pvhRotation);
        rotationAnim.setDuration(duration);
        rotationAnim.start();
    }
}
