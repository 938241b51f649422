/*
 * Animation listener that makes its view INVISIBLE when an animation ends, so the view keeps its
 * layout space; start and repeat do nothing.
 */
package com.fentezo.hagotv.home.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束时隐藏view
 */
 final class ViewHideAnimationListener implements Animation.AnimationListener{
    /**
     * Must be assigned before the animation ends, since the class never sets it and onAnimationEnd
     * calls it directly.
     */
    View view;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
