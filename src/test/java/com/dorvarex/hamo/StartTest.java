package com.dorvarex.hamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;

import com.dorvarex.hamo.splash.SplashActivity;
import com.fentezo.hagotv.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start: the application runs its set-up, the splash screen shows, and on a first run (no
 * account stored) the splash goes on to the login screen and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HagotvApplication.class)
public class StartTest {

    @Test
    public void applicationStartsAndSplashGoesOnToLogin() throws InterruptedException {
        HagotvApplication app = (HagotvApplication) RuntimeEnvironment.getApplication();
        assertTrue("HagotvApplication.onCreate stopped at a failing step", app.isInitSucceeded());

        // The device's data partition has room (512 MB free): BaseActivity closes a screen when it is nearly full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 131072, 131072, 131072);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull("the splash layout is shown", splash.findViewById(R.id.iv_splash));

        Intent next = waitForNextActivity(splash, 10_000L);
        assertNotNull("the splash started no activity", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash closes once it has gone on", splash.isFinishing());
    }

    /**
     * The splash waits on timers: some run off the main thread and post back to it, some are posted
     * to the main thread with a delay. So the main looper's clock is moved on along with real time
     * until the next activity is asked for, or the time is up.
     */
    static Intent waitForNextActivity(SplashActivity splash, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100L);
        }
        return null;
    }
}
