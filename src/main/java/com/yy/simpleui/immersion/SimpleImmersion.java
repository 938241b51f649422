package com.yy.simpleui.immersion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar settings of an activity, gathered by a chain and applied by
 * {@link #init}: {@code SimpleImmersion.with(activity).transparentBar().hideBar(...).init()}.
 */
public final class SimpleImmersion {
    private Activity activity;
    private boolean transparentStatusBar;
    private boolean transparentNavigationBar;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;

    private SimpleImmersion(Activity activity) {
        this.activity = activity;
    }

    public static SimpleImmersion with(Activity activity) {
        return new SimpleImmersion(activity);
    }

    /** Both bars transparent, content drawn behind them. */
    public SimpleImmersion transparentBar() {
        transparentStatusBar = true;
        transparentNavigationBar = true;
        return this;
    }

    public SimpleImmersion hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparentStatusBar || transparentNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparentStatusBar) {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (transparentNavigationBar) {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_SHOW_BAR:
            default:
                break;
        }
        if (barHide != BarHide.FLAG_SHOW_BAR && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
    }

    /** Forgets the activity; later init calls do nothing. */
    public void destroy() {
        activity = null;
    }
}
