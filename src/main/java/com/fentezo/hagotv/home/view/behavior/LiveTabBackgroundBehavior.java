/*
 * Fades the child view as an AppBarLayout collapses: its alpha is the app bar's current bottom
 * edge divided by the largest bottom edge seen so far. layoutDependsOn picks any AppBarLayout as
 * the dependency. onDependentViewChanged then updates the running maximum and applies the ratio
 * each time the app bar moves.
 */
package com.fentezo.hagotv.home.view.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class LiveTabBackgroundBehavior extends CoordinatorLayout.Behavior<View> {

    private static String TAG = "LiveTabBackgroundBehavior";
    /**
     * Largest bottom edge the dependency has reported. It only ever grows, so the child is fully
     * opaque whenever the app bar is at its widest position seen so far.
     */
    private int mMaxBottom = 0;


    public LiveTabBackgroundBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The maximum is updated before the ratio is taken, so the ratio never goes above 1.
        if (dependency.getBottom()>mMaxBottom) {
            mMaxBottom = dependency.getBottom();
        }
        Log.d(TAG,"onDependentViewChanged="+mMaxBottom);
        //child 的透明度为 dependency 当前 Bottom 与其出现过的最大 Bottom 之比
        if (mMaxBottom > 0) {
            float expandRange = dependency.getBottom() * 1.0f / mMaxBottom;
            child.setAlpha(expandRange);
        }
        // Returning true tells CoordinatorLayout that the child was changed by this callback.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }
}
