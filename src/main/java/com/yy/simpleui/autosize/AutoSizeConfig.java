/*
 * Rewrites DisplayMetrics so that layouts sized in dp scale with the screen. init records the
 * system density and scaledDensity and registers lifecycle callbacks. Each created or started
 * activity then goes through adaptActivity, which either restores the recorded values or calls
 * adapt with a size in dp. adapt writes the new values into both the activity's and the
 * application's metrics and keeps the recorded ratio of scaledDensity to density.
 * setCustomFragment counts only for activities created after it is set.
 */
package com.yy.simpleui.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.yy.simpleui.autosize.internal.CancelAdapt;
import com.yy.simpleui.autosize.internal.CustomAdapt;

/**
 * Screen adaptation: every activity's density is set so that the design size in dp (360 wide by
 * default) fills the screen. An activity that implements {@link CancelAdapt} keeps the system
 * density; one that implements {@link CustomAdapt} gives its own size and base side. With
 * custom fragments on, a support fragment implementing CustomAdapt is adapted with its own size
 * when its view is created. The font scale of the system is kept.
 */
public final class AutoSizeConfig {
    private static final String TAG = "AutoSize";
    private static final AutoSizeConfig instance = new AutoSizeConfig();

    private Application application;
    private boolean log;
    private boolean customFragment;
    /**
     * The default design is 360 by 640 dp, measured on the width. These values are fixed, so only
     * CustomAdapt can change the size.
     */
    private final float designWidthInDp = 360;
    private final float designHeightInDp = 640;
    private final boolean baseOnWidth = true;
    /**
     * Stays at -1 until init runs, and adapt does nothing while it is not positive.
     */
    private float initDensity = -1;
    private float initScaledDensity = -1;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }





    /**
     * Starts adapting every activity created from now on. Later calls do nothing.
     */
    public AutoSizeConfig init(Application application) {
        if (this.application != null) {
            return this;
        }
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // These are recorded before any activity is adapted, so they hold the system's own values,
        // which restore goes back to.
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;

        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    // Rereads the application's scaledDensity when the configuration changes, so a
                    // new system font scale reaches later adaptations.
                    initScaledDensity = AutoSizeConfig.this.application.getResources().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adaptActivity(activity);
                // The callbacks are registered recursively, so nested child fragments are reported
                // too.
                if (customFragment && activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Adapting again on start puts back this activity's values after another activity
                // or a fragment has changed the shared application metrics.
                adaptActivity(activity);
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
            }
        });
        return this;
    }

    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            // A fragment without an attached activity is skipped. For the others, the adaptation
            // is written into the metrics of the fragment's activity.
            if (f instanceof CustomAdapt && f.getActivity() != null) {
                CustomAdapt adapt = (CustomAdapt) f;
                adapt(f.getActivity(), adapt.getSizeInDp(), adapt.isBaseOnWidth());
            }
        }
    };

    private void adaptActivity(Activity activity) {
        if (activity instanceof CancelAdapt) {
            restore(activity);
        } else if (activity instanceof CustomAdapt) {
            CustomAdapt adapt = (CustomAdapt) activity;
            adapt(activity, adapt.getSizeInDp(), adapt.isBaseOnWidth());
        } else {
            adapt(activity, baseOnWidth ? designWidthInDp : designHeightInDp, baseOnWidth);
        }
    }

    /**
     * Sets the activity's and the application's density so that sizeInDp covers the screen's width
     * (or height).
     */
    private void adapt(Activity activity, float sizeInDp, boolean onWidth) {
        if (sizeInDp <= 0 || initDensity <= 0) {
            return;
        }
        DisplayMetrics screen = application.getResources().getDisplayMetrics();
        // The short side is used for width and the long side for height, whatever the orientation.
        // For example, a 1080 by 1920 screen with 360 dp on the width gives 1080 / 360 = density
        // 3.0 and densityDpi 480.
        int pixels = onWidth ? Math.min(screen.widthPixels, screen.heightPixels)
                : Math.max(screen.widthPixels, screen.heightPixels);
        float density = pixels / sizeInDp;
        // Keeps the system font scale: with a recorded density of 3.0 and scaledDensity of 3.45
        // (ratio 1.15), a new density of 2.5 gives a scaledDensity of 2.875.
        float scaledDensity = density * (initScaledDensity / initDensity);
        int densityDpi = (int) (density * 160);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        // Setting the application's metrics as well makes resources read through the application
        // context agree with the activity.
        apply(screen, density, scaledDensity, densityDpi);
        if (log) {
            Log.d(TAG, activity.getClass().getName() + " sizeInDp=" + sizeInDp + " onWidth=" + onWidth
                    + " density=" + density + " densityDpi=" + densityDpi);
        }
    }

    private void restore(Activity activity) {
        // Puts back the values recorded by init, for activities that opt out with CancelAdapt.
        int densityDpi = (int) (initDensity * 160);
        apply(activity.getResources().getDisplayMetrics(), initDensity, initScaledDensity, densityDpi);
        apply(application.getResources().getDisplayMetrics(), initDensity, initScaledDensity, densityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
