package com.dorvarex.hamo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvarex.hamo.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app under Robolectric and prints what the screen shows: the application is created,
 * the launcher screen (SplashActivity) is opened, the main looper runs until the splash goes on,
 * then the next screen is opened the same way. For each screen it prints the activity and the
 * texts that are visible on it.
 *
 * Run it with {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Its name is not one that the plain test run picks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HagotvApplication.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        HagotvApplication app = (HagotvApplication) RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", set-up succeeded: " + app.isInitSucceeded());

        // The device's data partition has room (512 MB free): BaseActivity closes a screen when it is nearly full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 131072, 131072, 131072);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        printScreen(splash);

        Intent next = null;
        long end = System.currentTimeMillis() + 10_000L;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100L);
        }
        if (next == null || next.getComponent() == null) {
            System.out.println("The splash screen did not go on (next: " + next + ")");
            return;
        }
        System.out.println("The splash screen goes on to " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " and closes" : ""));

        Class<? extends Activity> nextClass;
        try {
            nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Not in the build: " + next.getComponent().getClassName());
            return;
        }
        Activity nextActivity = Robolectric.buildActivity(nextClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        printScreen(nextActivity);
    }

    private static void printScreen(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (texts.isEmpty()) {
            System.out.println("  (no visible text)");
        }
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
