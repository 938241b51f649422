/*
 * Starts ARouter against the test application and checks that three paths resolve to their
 * activity or fragment class with the matching route type.
 */
package com.dorvarex.hamo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.activity.EULAActivity;
import com.fentezo.hagotv.login.activity.LoginActivity;
import com.fentezo.hagotv.login.fragment.RegionSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ARouter's start finds the route tables that its annotation processor made from the @Route
 * classes, Java and Kotlin alike, and a path leads to its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutesTest {

    @Test
    public void routePathsLeadToTheirScreens() {
        // init loads the generated route tables; build and completion below depend on it.
        ARouter.init(RuntimeEnvironment.getApplication());

        assertRoute("/Login/Home", LoginActivity.class, RouteType.ACTIVITY);
        assertRoute("/activity/eula", EULAActivity.class, RouteType.ACTIVITY);
        assertRoute("/region/fragment", RegionSelectFragment.class, RouteType.FRAGMENT);
    }

    private static void assertRoute(String path, Class<?> destination, RouteType type) {
        Postcard postcard = ARouter.getInstance().build(path);
        // completion fills in the destination and type from the loaded tables; a bare postcard
        // from build holds only the path.
        LogisticsCenter.completion(postcard);
        // The path is the failure message, so a mismatch names the route.
        assertEquals(path, destination, postcard.getDestination());
        assertEquals(path, type, postcard.getType());
    }
}
