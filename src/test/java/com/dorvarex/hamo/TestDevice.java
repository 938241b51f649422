package com.dorvarex.hamo;

import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The device as the screen tests need it under Robolectric. */
public final class TestDevice {
    private TestDevice() {
    }

    /**
     * The data partition has room (512 MB free): BaseActivity closes a screen when it is nearly full.
     * ARouter keeps, in static fields, the application it was first started with, and starts the
     * screens it routes to from it; each test has a new application, so ARouter is started again
     * with this one (destroy works only in its debug mode).
     */
    public static void prepare() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 131072, 131072, 131072);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }
}
