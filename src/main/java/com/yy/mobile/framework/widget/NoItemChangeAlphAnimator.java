package com.yy.mobile.framework.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The default animations, except that a changed item is redrawn in place instead of fading.
 */
public class NoItemChangeAlphAnimator extends DefaultItemAnimator {

    public NoItemChangeAlphAnimator() {
        setSupportsChangeAnimations(false);
    }
}
