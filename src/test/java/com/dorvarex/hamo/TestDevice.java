package com.dorvarex.hamo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvarex.hamo.audiovideocommon.AudioVideoManager;
import com.yy.cim.CIM;
import com.yy.simpleui.photo.PhotoActivity;
import com.yy.simpleui.photo.UCropActivity;
import com.yy.simpleui.photo.view.UCropView;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import tv.athena.auth.api.Account;
import tv.athena.auth.impl.AuthImpl;
import tv.athena.service.api.BindResponse;
import tv.athena.service.api.IBindCallback;
import tv.athena.service.api.IUnbindCallback;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceManager;

/** The device as the screen tests need it under Robolectric, and the steps the tests share. */
public final class TestDevice {
    private TestDevice() {
    }

    /**
     * The data partition has room (512 MB free): BaseActivity closes a screen when it is nearly full.
     * The battery reports its level. The device has 4 GB of memory (going live needs 1 GB).
     * ARouter keeps, in static fields, the application it was first started with, and starts the
     * screens it routes to from it; each test has a new application, so ARouter is started again
     * with this one (destroy works only in its debug mode).
     * RxJava's schedulers outlive a test: intervals that earlier tests' screens left running (a live
     * room's static heartbeat, which reports its user to the server) stop when they are restarted.
     * The media engine is one for the process: rooms that earlier tests left open no longer hear it.
     * The login interceptor that a splash or login screen turned on stays on in the static auth
     * service: each test starts without it, as the app's process does.
     */
    public static void prepare() {
        Schedulers.shutdown();
        Schedulers.start();
        AudioVideoManager.INSTANCE.release();
        AuthImpl.INSTANCE.setLoginEnabled(false);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 131072, 131072, 131072);
        // A device always holds the battery's sticky broadcast (the game engine reads its level).
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (its clock too) until [done] holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier done) {
        waitUntil(done, 10);
    }

    /**
     * Runs the main looper (its clock too) in 100 ms steps until [done] holds, for at most
     * [seconds]; the server and the IM library answer off the main thread.
     */
    public static void waitUntil(BooleanSupplier done, long seconds) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("not seen within " + seconds + " s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
            Thread.yield();
        }
    }

    /** The login library's success callback logs [uid] in; waits until the IM library is open. */
    public static void logIn(long uid) {
        AuthImpl.INSTANCE.onLoginSuccess(new Account.AccountBuilder().setUid(uid).setLoggedIn(true).build());
        waitUntil(() -> CIM.state() == CIM.State.Opened);
    }

    /**
     * Logs out and waits until the IM library is closed: the login and the IM library live in
     * static state that the next tests share.
     */
    public static void logOut() {
        AuthImpl.INSTANCE.logout();
        waitUntil(() -> CIM.state() == CIM.State.Closed);
    }

    /**
     * Leaves [screen] as the back key does on a device: it finishes, pauses, stops and is destroyed, so
     * what it started (a room's apis, their timers, its observers) ends with it and reaches no later test.
     */
    public static void leave(Activity screen) {
        screen.finish();
        Instrumentation device = ShadowInstrumentation.getInstrumentation();
        device.callActivityOnPause(screen);
        device.callActivityOnStop(screen);
        device.callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds [uid] to the service channel; the bind's outcome is not awaited. */
    public static void bindChannel(long uid) {
        ServiceManager.bindService(uid, 0, null, new IBindCallback() {
            @Override
            public void onBindSuccess(BindResponse response) {
            }

            @Override
            public void onBindFail(ServiceFailResult failResult, Exception exception) {
            }

            @Override
            public void onKickOut(long userId, int resultCode, String description) {
            }
        });
    }

    /** Unbinds the service channel; the outcome is not awaited. */
    public static void unbindChannel() {
        ServiceManager.unbindService(new IUnbindCallback() {
            @Override
            public void onBindSuccess(String context, int resultCode, String description) {
            }

            @Override
            public void onBindFail(ServiceFailResult failResult, Exception exception) {
            }
        });
    }

    /** On Wi-Fi (the test device's default mobile network counts as 2G, where shows are refused). */
    public static void onWifi() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The device's gallery answers a pick; the picture [name] in the app's cache is the one to hand back. */
    public static File galleryPicture(String name) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.example";
        gallery.activityInfo.name = "gallery.example.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        File picture = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** The visible text view under root that shows text, or null. */
    public static View findVisible(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen that [from] started, once the main looper has run. */
    public static Intent nextStarted(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        return next;
    }

    /**
     * A tap a second after the last: screens drop taps within 800 ms of the last one or of the
     * clock's start (DebouncedClickListener), and ButterKnife takes the next tap only after the
     * main looper has run.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The photo screen that [caller] started for a result asks the gallery, which answers with [picture]; the crop
     * screen takes it ("Use photo"), and the cropped picture goes back to [caller].
     */
    public static void pickAndCrop(Activity caller, File picture) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult photoAsked = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("the photo screen opens", photoAsked);
        ActivityController<PhotoActivity> photo = Robolectric.buildActivity(PhotoActivity.class, photoAsked.intent).setup();
        Intent galleryAsked = nextStarted(photo.get());
        shadowOf(photo.get()).receiveResult(galleryAsked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropAsked = nextStarted(photo.get());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropAsked).setup().get();
        waitUntil(() -> ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
        TextView usePhoto = crop.findViewById(R.id.tv_select);
        assertEquals(crop.getString(R.string.crop_usephoto), usePhoto.getText().toString());
        click(usePhoto);
        waitUntil(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(photo.get()).receiveResult(cropAsked, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(photo.get().isFinishing());
        shadowOf(caller).receiveResult(photoAsked.intent, shadowOf(photo.get()).getResultCode(), shadowOf(photo.get()).getResultIntent());
    }
}
