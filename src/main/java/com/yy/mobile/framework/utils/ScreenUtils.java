/*
 * A lazily created singleton holds the application context passed to init(). Size, density and
 * navigation-bar queries all go through that context when it is set. The real-size queries ask the
 * WindowManager and fall back to the plain display metrics while no context is set. The static
 * helpers do not use the singleton's context: one colours the status bar, and the other renders an
 * activity's decor view into a bitmap.
 */
package com.yy.mobile.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen metrics (size in pixels, density, navigation bar) and small window helpers. The
 * metrics are read from the context given to init(); before that the system resources are used.
 */
public class ScreenUtils {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ScreenUtils sInstance;

    private Context mContext;

    public static ScreenUtils getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (ScreenUtils.class) {
                if (sInstance == null) {
                    sInstance = new ScreenUtils();
                }
            }
        }
        return sInstance;
    }

    private ScreenUtils() {
    }

    public void init(Context context) {
        if (context != null) {
            // The application context is kept so the singleton does not hold an activity; a null
            // argument leaves any earlier context in place.
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        if (mContext != null) {
            return mContext.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public int dip2px(float dipValue) {
        // mContext is passed as it is, so before init() this hands null to the library call.
        return tv.athena.util.DimensUtils.dip2px(mContext, dipValue);
    }

    public int dip2px(int dipValue) {
        return dip2px((float) dipValue);
    }

    public int getWidthPixels() {
        return getDisplayMetrics().widthPixels;
    }

    public int getHeightPixels() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the whole display, system bars included.
     */
    public int getRealWidthPixels() {
        Point point = getRealSize();
        return point != null ? point.x : getWidthPixels();
    }

    /**
     * Height of the whole display, system bars included.
     */
    public int getRealHeightPixels() {
        Point point = getRealSize();
        return point != null ? point.y : getHeightPixels();
    }

    private Point getRealSize() {
        if (mContext == null) {
            return null;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the system bars; before API 17 only getSize exists, so the real
        // size there can be smaller than the whole display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        return point;
    }

    public int getNavigationBarHeight() {
        Resources resources = mContext != null ? mContext.getResources() : Resources.getSystem();
        // Looked up by name in the platform's resources; the result is 0 when the platform defines
        // no such dimension.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * A part of the screen height, e.g. 0.25f is a quarter.
     */
    public int percentHeight(float percent) {
        // The cast truncates toward zero, so a height of 1000 with 0.333f gives 333.
        return (int) (getHeightPixels() * percent);
    }

    /**
     * A part of the screen width, e.g. 0.7f is seven tenths.
     */
    public float percentWidth(float percent) {
        // Unlike percentHeight this keeps the fraction, so a width of 1001 with 0.5f gives 500.5.
        return getWidthPixels() * percent;
    }

    public static void setWindowStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        // setStatusBarColor exists only from API 21, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Draws the activity's whole window, status bar area included, into a new bitmap.
     */
    public static Bitmap captureWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Before the first layout the decor view measures 0, so the display size is used instead,
        // because createBitmap throws for a zero width or height.
        int width = view.getWidth() > 0 ? view.getWidth() : getInstance().getWidthPixels();
        int height = view.getHeight() > 0 ? view.getHeight() : getInstance().getHeightPixels();
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 capture holds about 8.3 MB until the
        // caller drops it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
