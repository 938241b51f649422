/*
 * Implemented by row holders that slide left to expose an action area.
 */
package com.fentezo.hagotv.im.slide;

import android.view.View;

public interface SlideSwapAction {
    View itemView();

    float getActionWidth();
}
