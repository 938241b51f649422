/*
 * Rewrites density, scaledDensity and densityDpi in the Application's and one Activity's
 * DisplayMetrics so that the design size in dp covers the screen width or height. setCustomDensity
 * stores the arguments in static fields and recomputes the metrics from them. It then registers a
 * ComponentCallbacks, which recomputes on configuration changes, and an activity lifecycle
 * callback, which clears the stored Activity when that Activity is destroyed. resetCustomDensity
 * unregisters the configuration callback and drops the Activity; it writes no metric values back.
 */
package com.yy.simpleui.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

import com.yy.simpleui.log.SLog;

/**
 * 
 * 使用：只需在Activity中设置方法
 * ScreenAdapter.setCustomDensity(this, getApplication(), 640, true);
 * 或
 * ScreenAdapter.setCustomDensity(this, this.getApplication(), 360, false);
 */
public class ScreenAdapter {
    private static final String TAG = "ScreenAdapter";
    /**
     * 设计图标准宽dp
     */
    private static int mDesignDp;
    
    /**
     * When true, the density is widthPixels divided by mDesignDp; when false, heightPixels is used
     * instead.
     */
    private static boolean mIsWidth;
    
    /**
     * The most recent Activity passed in. updateDisplayMetrics does nothing while this field or
     * mApplication is null.
     */
    private static Activity mActivity;
    private static Application mApplication;

    /**
     * 设置屏幕密度自适应
     * 
     * @param activiy 当前Activity
     * @param applicaton 应用的Applicaton
     * @param designDp 设计的dp
     * @param isWidth 是否以宽值为标准，false使用高值
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setCustomDensity(final Activity activiy,
            final Application applicaton, int designDp, boolean isWidth) {
    	mActivity = activiy;
        mApplication = applicaton;
        mDesignDp = designDp;
        mIsWidth = isWidth;
        
        // The metrics are computed before the callbacks are registered, so the calling Activity
        // gets its values immediately.
        updateDisplayMetrics();

        // 监听字体更改，重新变更
        applicaton.registerComponentCallbacks(callbacks);
        // Drops the Activity reference once that Activity is destroyed
        applicaton.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // Unregistering first keeps one registration of the shared lifecycle callback when
        // setCustomDensity is called from several Activities.
        applicaton.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    
    /**
     * 按设计dp重新计算并写入Application与Activity的DisplayMetrics
     */
    private static void updateDisplayMetrics() {
    	if (mActivity == null || mApplication == null) {
    		return;
    	}
    	
    	final DisplayMetrics applicationDisplayMetrics = mApplication.getResources()
                .getDisplayMetrics();
        // These are read before they are overwritten below. On a later call they hold the values
        // written by the previous call.
        float noncompatNativeDensity = applicationDisplayMetrics.density;
        float noncompatNativeScaledDensity = applicationDisplayMetrics.scaledDensity;
        int mDensityDpi = applicationDisplayMetrics.densityDpi;
        
        SLog.i(TAG, "appDisplayMetrics,mDensity:" + noncompatNativeDensity + ",mScaleDensity:" + noncompatNativeScaledDensity
        		+ ",desityDpi:" + mDensityDpi);
        
        float tempDensity = 0;
        if(mIsWidth){
        	// Multiplying by 1.0 forces floating-point division. For example, 1080 pixels with a
        	// design of 360 dp gives a density of 3.0.
        	tempDensity = (float) (applicationDisplayMetrics.widthPixels * 1.0 / mDesignDp);
        } else {
        	tempDensity = (float) (applicationDisplayMetrics.heightPixels * 1.0 / mDesignDp);
        }
        // Keeping the scaledDensity to density ratio preserves the user's font scale. With a
        // native density of 2.75, a native scaledDensity of 3.025 (ratio 1.1) and a new density of
        // 3.0, the new scaledDensity is 3.3.
        float tempScaleDensity = (noncompatNativeScaledDensity / noncompatNativeDensity) * tempDensity;
        // DENSITY_DEFAULT is 160, so a density of 3.0 gives a densityDpi of 480; the result is
        // truncated to an int.
        int tempDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * tempDensity);
        
        SLog.i(TAG, "activityDisplayMetrics,mDensity:" + tempDensity + ",mScaleDensity:" + tempScaleDensity + ",densityDpi:" + tempDensityDpi);

        applicationDisplayMetrics.density = tempDensity;
        applicationDisplayMetrics.scaledDensity = tempScaleDensity;
        applicationDisplayMetrics.densityDpi = tempDensityDpi;
        
        final DisplayMetrics activityDisplayMetrics = mActivity.getResources()
                .getDisplayMetrics();
		// The Activity receives the same three values as the Application.
		activityDisplayMetrics.density = tempDensity;
		activityDisplayMetrics.scaledDensity = tempScaleDensity;
		activityDisplayMetrics.densityDpi = tempDensityDpi;
    }

    /**
     * 取消Density自适应
     */
    public static void resetCustomDensity() {
        // This assumes setCustomDensity has already run; before that, mApplication is null. The
        // lifecycle callback stays registered.
        mApplication.unregisterComponentCallbacks(callbacks);

        mActivity = null;
    }

    private static void resetDisplayMetrics() {
    }

    /**
     * A single static instance is shared by every setCustomDensity call. Only onActivityDestroyed
     * does anything.
     */
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The check compares object identity, so destroying any other Activity leaves the
            // stored reference in place.
            if (activity == mActivity) {
                mActivity = null;
            }
        }
    };

    /**
     * fontScale变化时刷新
     */
    private static ComponentCallbacks callbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(final Configuration newConfig) {
            // Any configuration change that carries a positive fontScale triggers a full
            // recalculation from the current pixel width or height, not only changes in font size.
            if (newConfig != null && newConfig.fontScale > 0) {
            	updateDisplayMetrics();
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

}
