/*
 * Scales, shifts and fades each ViewPager page by its position, so the centred page is full size
 * and opaque while neighbouring pages shrink to 70% and lean toward the centre. One field carries
 * the offset of the page just right of centre over to the page beyond it.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FeaturePageTransformer implements ViewPager.PageTransformer {

    /**
     * Written only for a page in (0, 1) and read, then cleared to 0, by a page at position 1 or
     * more; that page uses whatever the latest such page stored.
     */
    private float lastOverflow = 0f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        float scaleFactor = 0.7f;
        float overflow = 0f;
        final float height = view.getHeight();
        final float width = view.getWidth();

        view.setPivotY(0.5f * height);
        view.setPivotX(0.5f * width);

        if (position < -1) {
            // Far-left pages keep scale 0.7 and the same shift a page at exactly -1 gets: (1 -
            // 0.7) * width / 2, or 150px for a 1000px page.
            overflow = 0.3f * width / 2;
        } else if (position < 0) {
            // Example: position -0.5 gives scale 0.85 and, for width 1000, overflow 0.15 * 1000 /
            // 2 = 75px toward the centre.
            scaleFactor = (float) (1 + position * 0.3);
            overflow = (1 - scaleFactor) * width / 2;
        } else if (position == 0) {
            scaleFactor = 1f;
            overflow = 0;
        } else if (position < 1) {
            scaleFactor = (float) (1 - position * 0.3);
            overflow = -(1 - scaleFactor) * width / 2;
            lastOverflow = overflow;
        } else {
            // Example with width 1000: if the page at 0.5 stored -75, this page moves -150 - 150 =
            // -300px.
            overflow = lastOverflow * 2 - 0.3f * width / 2;
            lastOverflow = 0;
        }

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        view.setTranslationX(overflow);
        view.setAlpha(scaleFactor);
    }
}
