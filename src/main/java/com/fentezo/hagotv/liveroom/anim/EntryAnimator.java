package com.fentezo.hagotv.liveroom.anim;

import android.view.View;

/**
 * Draws attention to an entry icon: it scales between scaleIn and scaleOn while shaking by angle
 * degrees (ViewAnimator's scale-and-shake).
 */
public class EntryAnimator {
    public static void pulse(View view, float scaleIn, float scaleOn, float angle, long duration) {
        ViewAnimator.animateScaleAndShake(view, scaleIn, scaleOn, angle, duration);
    }
}
