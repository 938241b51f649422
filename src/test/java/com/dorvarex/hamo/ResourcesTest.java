/*
 * Checks under Robolectric that the app's compiled resources resolve: the splash layout inflates
 * with its image view, and the app name string reads back.
 */
package com.dorvarex.hamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's resources are packed and read back: a layout inflates with its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void splashLayoutInflatesWithItsImage() {
        Application app = RuntimeEnvironment.getApplication();
        // With no parent the inflated root is the layout's top view, so the lookup below searches
        // the whole layout.
        View root = LayoutInflater.from(app).inflate(R.layout.activity_splash, null);
        assertNotNull(root.findViewById(R.id.iv_splash));
        assertEquals("HagoTV", app.getString(R.string.app_name));
    }
}
