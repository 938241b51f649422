package com.fentezo.hagotv.liveroom.anim;

import android.view.View;

/**
 * The room's attention animation for bottom-bar icons: ViewAnimator's scale-and-shake.
 */
public class LiveRoomAnim {
    public static void playScaleAnim(View view, float scaleIn, float scaleOn, float angle, long duration) {
        ViewAnimator.animateScaleAndShake(view, scaleIn, scaleOn, angle, duration);
    }
}
