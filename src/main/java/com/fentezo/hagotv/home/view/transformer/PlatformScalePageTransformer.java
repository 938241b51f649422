/*
 * Shrinks ViewPager pages to as little as 0.9 while they sit between the centred position and one
 * page away. Pages that are centred or fully off-screen keep a scale of 1. Each shrunken page is
 * shifted horizontally toward the centre so the visible gap matches the scaling. The scale that
 * was applied is then passed to an optional callback.
 */
package com.fentezo.hagotv.home.view.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.ref.WeakReference;

public class PlatformScalePageTransformer implements ViewPager.PageTransformer {

    /**
     * Held weakly so the transformer does not keep the callback alive. Once the callback is
     * collected, transformPage simply skips it.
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

        float scale = 1.0f;
        float pWidth = page.getWidth();
        float pHeight = page.getHeight();

        //设置基点
        page.setPivotY(pHeight * 0.5f);
        // The pivot is the page centre, so scaling pulls in both edges equally. The translation
        // below is half of the width lost.
        page.setPivotX(pWidth * 0.5f);

        //平移距离
        float transX = 0.0f;
        // At position -1 or beyond, the scale is 1, so (1 - scale) makes transX 0.
        if (position <= -1.0f) {
            //屏幕滑到最左边
            //不缩放
            scale = 1.0f;
            transX = pWidth * (1 - scale) / 2;
        } else if (position < 0.0f) {
            //屏幕向左滑动而未滑出
            //逐渐缩小到0.9
            scale = (float) (1.0 + 0.1 * position);
            // Example: width 1000 at position -0.5 gives a scale of 0.95 and transX = 1000 * 0.05
            // / 2 = 25, moving the left page rightward toward the centre.
            transX = pWidth * (1 - scale) / 2;
        } else if (position == 0.0f) {
            //默认状态
            //则以 1.0f 的比例缩放
            scale = 1;
            transX = 0.0f;
        } else if (position < 1.0f) {
            //屏幕正在向左滑出
            //逐渐缩小到0.9
            scale = (float) (1.0 - 0.1 * position);
            // Mirror of the left case: width 1000 at position 0.5 gives a scale of 0.95 and transX
            // of -25, moving the page leftward.
            transX = -pWidth * (1 - scale) / 2;
        } else {
            //滑到最右面
            //不缩放
            scale = 1.0f;
            transX = -pWidth * (1 - scale) / 2;
        }

        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(transX);


        // The callback receives the same scale that was just set on both axes.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().transformPage(page, scale);
        }
    }
}
