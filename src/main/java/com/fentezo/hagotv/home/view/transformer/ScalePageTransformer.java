/*
 * Scales ViewPager pages between 1 when centred and 0.8 once a full page or more away, changing
 * linearly with position in between. Each page is shifted toward the centre by half the width it
 * lost, so scaled neighbours sit closer to the current page. The applied scale is reported to an
 * optional, weakly held callback.
 */
package com.fentezo.hagotv.home.view.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.ref.WeakReference;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private float scale = 0;

    /**
     * A weak reference, so a callback that has been collected is skipped rather than kept alive.
     */
    private WeakReference<Callback> callbackRef;

    public void setCallback(Callback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public interface Callback {
        void transformPage(@NonNull View page, float scale);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

        float scale = 0.8f;
        float pWidth = page.getWidth();
        float pHeight = page.getHeight();

        //设置基点
        page.setPivotY(pHeight * 0.5f);
        // Pivot at the centre; the translation compensates for the half-width shrink on each side.
        page.setPivotX(pWidth * 0.5f);

        //平移距离
        float transX = 0.0f;
        // Pages further left than -1 stay at 0.8. With width 1000, transX is 1000 * 0.2 / 2 = 100.
        // Exactly -1 falls into the next branch, which also gives 0.8.
        if (position < -1.0f) {
            //屏幕滑到最左边
            //保持缩小到0.8
            scale = 1.0f - (float) 0.2;
            transX = pWidth * (1 - scale) / 2;
        } else if (position < 0.0f) {
            //屏幕向左滑动而未滑出
            //逐渐缩小到0.8
            scale = (float) (1.0 + 0.2 * position);
            // Example: position -0.5 gives a scale of 0.9 and, with width 1000, transX of 50.
            transX = pWidth * (1 - scale) / 2;
        } else if (position == 0.0f) {
            //默认状态
            //则以 1.0f 的比例缩放
            scale = 1.0f;
            transX = 0.0f;
        } else if (position < 1.0f) {
            //屏幕正在向左滑出
            //逐渐缩小到0.8
            scale = (float) (1.0 - 0.2 * position);
            // Position 0.5 gives a scale of 0.9 and, with width 1000, transX of -50.
            transX = -pWidth * (1 - scale) / 2;
        } else {
            //滑到最右面
            //保持缩小到0.8
            scale = 1.0f - (float) 0.2;
            // Position 1 or more stays at 0.8, with transX of -0.1 times the width.
            transX = -pWidth * (1 - scale) / 2;
        }

        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(transX);


        // The callback gets the local scale that was just applied, not the field.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().transformPage(page, scale);
        }
    }
}
