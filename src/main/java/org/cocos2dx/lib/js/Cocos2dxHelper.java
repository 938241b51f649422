/*
 * Acts as a static bridge between an Android activity, a JsLauncher and the native game runtime.
 * setActivity and then init gather device setup (class loader, assets, audio output parameters,
 * motion sensor, vibrator) and hand it to native code, and endGame clears that state again.
 * Java-to-native traffic such as messages, evaluated script, net-proxy, WebSocket, HTTP and
 * download events is sent to the GL thread through runOnGLThread. The private methods ending in
 * JNI answer device queries or forward requests to the launcher's ICocos2dxLauncherCallback, and
 * switch to the main thread where UI work or delivery needs it. All state lives in static fields,
 * and the activity and launcher are held weakly and checked for null on every use.
 */
package org.cocos2dx.lib.js;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.yy.webgame.runtime.none.DeviceMotionSensor;
import com.yy.webgame.runtime.none.JsLauncher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.ICocos2dxLauncher;
import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;

/**
 * Has only static members, so Java callers and native code all share one set of session fields,
 * and each endGame call resets that set for the next game.
 */
public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";
    // ===========================================================
    // Fields
    // ===========================================================

    private static DeviceMotionSensor motionSensor;
    /**
     * Records whether the game asked for the accelerometer, so resumeMotionSensor and
     * pauseMotionSensor only restart or stop a sensor the game had enabled.
     */
    private static boolean accelerometerEnabled;
    /**
     * Always ends with a separator once init has set it, and is null after endGame;
     * getWritablePath turns null into "".
     */
    private static String writablePath;

    /**
     * Weak, so this helper does not keep the launcher alive; every reader goes through
     * launcherRef.get() and handles a cleared reference.
     */
    private static WeakReference<JsLauncher> launcherRef;

    /**
     * Set by setActivity and required by init, which returns early without it; cleared to null by
     * endGame.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * Stored by notifyStartGameFailureJNI and read later, at delivery time, by the runnable that
     * notifyStartGameFailure posts.
     */
    private static String startGameError;
    /**
     * gameConfigFlag, gameConfigIndex and gameConfigValue1 to gameConfigValue6 keep init's
     * arguments until applyGameConfigInfo passes them to native code; endGame restores false, -1
     * and null.
     */
    private static boolean gameConfigFlag;
    private static boolean gameConfigFlagTwo;
    /**
     * Starts at -1, the same value endGame writes back, so the state before the first init matches
     * the state after a reset.
     */
    private static int gameConfigIndex=-1;
    private static String gameConfigValue1;
    private static String gameConfigValue2;
    private static String gameConfigValue3;
    private static String gameConfigValue4;
    private static String gameConfigValue5;
    private static String gameConfigValue6;
    /**
     * Null before init and after endGame, in which case vibrateJNI and vibrateWithPatternJNI do
     * nothing.
     */
    private static Vibrator vibrator;
    /**
     * Target of the debug-view calls coming from native code; each such call is skipped while this
     * is null.
     */
    private static DebugViewListener debugView;
    /**
     * Incremented by every init that gets past the activity check and left untouched by endGame,
     * so it counts initialised games over the whole process.
     */
    private static int jsInstanceCount;
    /**
     * Set as the last step of init and cleared by endGame.
     */
    private static boolean gameStarted;
    private static boolean loadingViewClosedByGame;
    /**
     * Guards notifyStartGameFailure and notifyStartGameSuccessJNI so that only the first of the
     * two reports anything until endGame clears it.
     */
    private static boolean startGameNotified;
    /**
     * Shared by register and unregister; while it is null, getBatteryLevelJNI reports a full
     * battery.
     */
    private static BatteryLevelReceiver batteryReceiver;

    /**
     * Codes returned by getNetworkTypeJNI; anything other than Wi-Fi or mobile maps to
     * NETWORK_TYPE_UNKNOWN.
     */
    private final static int NETWORK_TYPE_UNKNOWN = 0;
    private final static int NETWORK_TYPE_WIFI = 1;
    private final static int NETWORK_TYPE_MOBILE = 2;

    /**
     * One buffer reused on every getDeviceMotionValueJNI call: indices 0 to 2 hold acceleration, 3
     * to 5 acceleration including gravity, and 6 to 8 rotation rate.
     */
    private static float[] deviceMotionValues = new float[9];

    /**
     * Reuses the existing receiver if there is one, so calling this twice registers the same
     * object again instead of creating a second receiver.
     */
    public static void registerBatteryLevelReceiver(Context context) {
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryLevelReceiver();
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the last
        // battery intent and the level is filled in at once instead of waiting for the next
        // change.
        Intent intent = context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        batteryReceiver.updateBatteryLevel(intent);
    }

    /**
     * Failures such as unregistering a receiver that is not registered are caught and logged, so
     * shutdown code can call this unconditionally.
     */
    public static void unregisterBatteryLevelReceiver(Context context) {
        try {
            if (context != null && batteryReceiver != null) {
                context.unregisterReceiver(batteryReceiver);
            }
        } catch (Exception ex) {
            Log.e(TAG, "unregisterBatteryLevelReceiver failed!", ex);
        }
        // Cleared even when unregistering failed, so getBatteryLevelJNI falls back to 1.0
        // afterwards.
        batteryReceiver = null;
    }

    /**
     * Must run before init, which reads this reference and does nothing when it is missing or
     * already cleared.
     */
    public static void setActivity(final Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Sends the values stored by init. After endGame it would send nulls, false and -1, so it only
     * carries real data between init and endGame.
     */
    static void applyGameConfigInfo() {
        nativeSetGameConfigInfo(gameConfigValue1, gameConfigValue2, gameConfigValue3, gameConfigValue4, gameConfigValue5, gameConfigValue6, gameConfigFlag, gameConfigIndex);
    }

    /**
     * Stores the configuration, then pushes the class loader, asset manager and audio device
     * parameters to native code, and only then sets gameStarted, so a game counts as started only
     * after all native setup calls have run.
     */
    public static void init(JsLauncher launcher, String value1, String value2, String value3, String value4, String value5, String value6,boolean flag,int index,boolean isClearGcUseifvsign) {
        // Without a live activity, the method leaves every field as it was, including
        // jsInstanceCount and gameStarted.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {
            return;
        }
        ++jsInstanceCount;
        Log.i(TAG, "init: activity: " + activity + ", js-instance: " + jsInstanceCount);
        launcherRef = new WeakReference<>(launcher);
        // value6 becomes the writable path with a trailing separator, for example "/data/game"
        // becomes "/data/game/", and null or empty becomes "".
        writablePath = appendPathSeparator(value6);
        gameConfigValue1 = value1;
        gameConfigValue2 = value2;
        gameConfigValue3 = value3;
        gameConfigValue4 = value4;
        gameConfigValue5 = value5;
        gameConfigValue6 = value6;
        gameConfigFlag=flag;
        gameConfigIndex=index;
        gameConfigFlagTwo=isClearGcUseifvsign;
        // Passing the application's class loader and assets lets native code load Java classes and
        // read packaged assets independently of this activity instance.
        nativeSetClassLoaderAndAssetManager(activity.getApplicationContext().getClassLoader(), activity.getApplication().getAssets());

        boolean isSupportLowlatency = activity.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        Log.i(TAG, "isSupportLowLatency:" + isSupportLowlatency);
        // Defaults of 44100 Hz and 192 frames are kept when the SDK is below 17 or the
        // AudioManager properties are missing.
        int sampleRate = 44100;
        int framesPerBuffer = 192;

        if (android.os.Build.VERSION.SDK_INT >= 17) {
            AudioManager am = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            String sampleRateStr = null;
            String framesPerBufferStr = null;
            try{
                sampleRateStr = am
                        .getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                framesPerBufferStr = am
                        .getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);

                // Each value is parsed separately, so a null property keeps only its own default.
                if (sampleRateStr != null)
                    sampleRate = Integer.parseInt(sampleRateStr);

                if (framesPerBufferStr != null)
                    framesPerBuffer = Integer.parseInt(framesPerBufferStr);
            }catch (Exception e){
                // Catches NumberFormatException from a malformed property, among others; a value
                // parsed before the failure is kept, and the rest keep their defaults.
                Log.e(TAG, e.getMessage(), e);
            }catch (Error e){
                Log.e(TAG, e.getMessage(), e);
            }

            Log.i(TAG, "sampleRate: " + sampleRate + ", framesPerBuffer: "
                    + framesPerBuffer);

        } else {
            Log.i(TAG, "android version is lower than 17");
        }
        // Always called, either with the device values or with the defaults, so native audio
        // always receives some configuration.
        nativeSetAudioDeviceInfo(isSupportLowlatency, sampleRate, framesPerBuffer);

        // A sensor that fails to initialize is dropped to null, and every later motion method
        // checks for null instead of touching it.
        motionSensor = new DeviceMotionSensor();
        if (!motionSensor.initialize(activity)) {
            motionSensor = null;
        }

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        gameStarted = true;
    }

    /**
     * Resets the per-game state set by init and by the JNI callbacks. It leaves jsInstanceCount
     * and batteryReceiver alone, so the battery receiver must be unregistered separately.
     */
    public static void endGame() {
        Log.i(TAG, "end, js-instance: " + jsInstanceCount);
        gameConfigValue1 = null;
        gameConfigValue2 = null;
        gameConfigValue3 = null;
        gameConfigValue4 = null;
        gameConfigValue5 = null;
        gameConfigValue6 = null;
        if (motionSensor != null) {
            motionSensor.stop();
            motionSensor = null;
        }
        accelerometerEnabled = false;
        gameConfigFlag = false;
        gameConfigIndex=-1;
        gameConfigFlagTwo=false;
        writablePath = null;
        startGameError = null;

        // Dropping the references here means later runOnGLThread calls only log and discard their
        // runnables, and runOnMainThread falls back to a main-looper Handler.
        activityRef = null;
        launcherRef = null;
        vibrator = null;
        debugView = null;
        loadingViewClosedByGame = false;
        startGameNotified = false;
        gameStarted = false;
    }

    public static boolean isGameStarted() {
        return gameStarted;
    }

    public static Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    static JsLauncher getLauncher() {
        return launcherRef != null ? launcherRef.get() : null;
    }

    public static int getJsInstanceCount() {
        return jsInstanceCount;
    }

    /**
     * runOnUiThread runs r immediately when already on the UI thread; without an activity, a
     * Handler on the main looper always posts r, even from the main thread.
     */
    public static void runOnMainThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(r);
        }
    }

    /**
     * When the launcher or its GL view is gone, r is logged and dropped, never queued for later,
     * so work sent here during teardown can silently not run.
     */
    public static void runOnGLThread(Runnable r) {
        JsLauncher launcher = launcherRef != null ? launcherRef.get() : null;
        if (launcher != null) {
            Cocos2dxGLSurfaceView view = launcher.getGLSurfaceView();
            if (view != null) {
                view.queueEvent(r);
            } else {
                Log.e(TAG, "runOnGLThread, Cocos2dxGLSurfaceView is null!");
            }
        } else {
            Log.e(TAG, "runOnGLThread, launcher is null!");
        }
    }

    /**
     * Example: "a/b" becomes "a/b/", "a/b/" is returned unchanged, and null or "" gives "".
     */
    private static String appendPathSeparator(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        return (path.endsWith(File.separator)) ? path : path + File.separator;
    }

// ===========================================================
// Getter & Setter
// ===========================================================

    public static String getWritablePath() {
        // Never returns null, so native callers always get a string, at worst "".
        return (writablePath != null) ? writablePath : "";
    }

    /**
     * The lifecycle pair of pause and resume only affects a sensor the game enabled through
     * enableAccelerometerJNI; otherwise both are no-ops.
     */
    public static void resumeMotionSensor() {
        if (accelerometerEnabled && (motionSensor != null)) {
            motionSensor.start();
        }
    }

    public static void pauseMotionSensor() {
        if (accelerometerEnabled && (motionSensor != null)) {
            motionSensor.stop();
        }
    }

    public static void setDebugViewListener(DebugViewListener listener) {
        debugView = listener;
    }

    static DebugViewListener getDebugViewListener() {
        return debugView;
    }

    /**
     * Always goes through the GL thread queue, even when already on it, so the message is
     * delivered after work that is already queued. Exceptions from native code are caught inside
     * the runnable.
     */
    public static void sendMessageToGame(final String type, final Map<String, Object> message, final int requestId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    nativeSendMessageToGame(type, message, requestId);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The name check treats any thread whose name starts with "GLThread", the prefix GLSurfaceView
     * gives its render thread, as the GL thread and runs the script at once; other threads queue
     * it.
     */
    public static void evalString(final String script) {
        if (Thread.currentThread().getName().startsWith("GLThread")) {
            nativeEvalString(script);
        } else {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    nativeEvalString(script);
                }
            });
        }
    }

    /**
     * The UTF-8 decode happens on the caller's thread before any switch, so a failed decode or a
     * null header is logged and nothing reaches native code.
     */
    public static void notifyReceiveDataFromNetProxy(final String url, final byte[] header, final byte[] data) {
        try {
            // Decoding here mirrors onNotifyNetProxySendDataJNI, which encodes the outgoing header
            // back to UTF-8 bytes.
            final String headerText = new String(header, "UTF-8");
            if (Thread.currentThread().getName().startsWith("GLThread")) {
                nativeNotifyReceiveDataFromNetProxy(url, headerText, data);
            } else {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeNotifyReceiveDataFromNetProxy(url, headerText, data);
                    }
                });
            }
        } catch (Exception ex) {
            Log.e(TAG, "notifyReceiveDataFromNetProxy, convert header to string failed!", ex);
        }
    }

    /**
     * This and the other WebSocket notifiers each wrap one native call in a runnable for the GL
     * thread, keyed by connectionId; they are dropped the same way as runOnGLThread when no GL
     * view exists.
     */
    public static void notifyWebSocketOpen(final String url, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnOpen(url, connectionId);
            }
        });
    }

    public static void notifyWebSocketStringMessage(final String data, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnStringMessage(data, connectionId);
            }
        });
    }

    public static void notifyWebSocketBinaryMessage(final byte[] data, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnBinaryMessage(data, connectionId);
            }
        });
    }

    public static void notifyWebSocketError(final String err, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnError(err, connectionId);
            }
        });
    }

    public static void notifyWebSocketClose(final String reason, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnClose(reason, connectionId);
            }
        });
    }

    /**
     * Response and failure both report for the same connectionId that onHttpConnectionSendJNI
     * passed out, so the native side can match the reply to its request.
     */
    public static void notifyHttpConnectionResponse(final int statusCode, final String headers, final byte[] data, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyHttpConnectionResponse(statusCode, headers, data, connectionId);
            }
        });
    }

    public static void notifyHttpConnectionFailure(final String err, final int connectionId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyHttpConnectionFailure(err, connectionId);
            }
        });
    }

    /**
     * The download notifiers return progress and results for a downloadId that came from
     * onTryDownloadFileJNI, always on the GL thread.
     */
    public static void notifyDownloadFileSuccess(final String filePath, final boolean result, final int downloadId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyDownloadFileSuccess(filePath, result, downloadId);
            }
        });
    }

    public static void notifyDownloadFileFailure(final int downloadId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyDownloadFileFailure(downloadId);
            }
        });
    }

    /**
     * Progress is passed as plain int byte counts, so values above Integer.MAX_VALUE cannot be
     * represented.
     */
    public static void notifyDownloadFileProgress(final int downloaded, final int total, final int downloadId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyDownloadFileProgress(downloaded, total, downloadId);
            }
        });
    }

    public static void notifyNotDownloadFileRequest(final int downloadId) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeNotifyNotDownloadFileRequest(downloadId);
            }
        });
    }
// ===========================================================
// Functions for JNI
// ===========================================================

    public static String getAvailableMemory() {
        // Returns null when there is no activity or when any step throws; otherwise it returns
        // availMem formatted by Formatter as a readable size string.
        Activity activity = getActivity();
        if (activity == null) return null;
        String strAvailMem = null;
        try {
            // get memory info
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // get available memory
            strAvailMem = Formatter.formatFileSize(activity.getBaseContext(), memoryInfo.availMem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAvailMem;
    }

    /**
     * Returns true only when the renderer's width is strictly greater than its height; a square
     * surface or a missing launcher, view or renderer gives false.
     */
    static boolean isRendererRunning() {
        JsLauncher launcher = getLauncher();
        if ((launcher != null) && (launcher.getGLSurfaceView() != null)) {
            Cocos2dxRenderer renderer = launcher.getGLSurfaceView().getCocos2dxRenderer();
            if (renderer != null) {
                return renderer.getWidth() > renderer.getHeight();
            }
        }
        return false;
    }

    /**
     * Returns the last level stored by the receiver, between 0 and 1, or 1.0 when no receiver is
     * registered.
     */
    private static float getBatteryLevelJNI() {
        return (batteryReceiver != null) ? batteryReceiver.batteryLevel : 1.0f;
    }

    /**
     * Only the active network counts; with no connection, no activity, or an exception from the
     * ConnectivityManager, the result is NETWORK_TYPE_UNKNOWN.
     */
    private static int getNetworkTypeJNI() {
        Activity activity = getActivity();
        if (activity == null) return NETWORK_TYPE_UNKNOWN;
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return NETWORK_TYPE_UNKNOWN;
        }

        if (activeNetworkInfo == null) return NETWORK_TYPE_UNKNOWN;

        // Ethernet, VPN and other connection types fall to the default and report
        // NETWORK_TYPE_UNKNOWN.
        switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_TYPE_MOBILE;
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    private static String getCocos2dxWritablePathJNI() {
        return getWritablePath();
    }

    private static String getCurrentLanguageJNI() {
        return Locale.getDefault().getLanguage();
    }

    private static String getDeviceModelJNI() {
        return android.os.Build.MODEL;
    }

    /**
     * The flag is set even when motionSensor is null, so a sensor created by a later init is not
     * started here; only resumeMotionSensor or another enable call starts it.
     */
    private static void enableAccelerometerJNI() {
        accelerometerEnabled = true;
        if (motionSensor != null) {
            motionSensor.start();
        }
    }

    /**
     * The interval is passed to the sensor unchanged, and the call is ignored when no sensor
     * exists.
     */
    private static void setAccelerometerIntervalJNI(float interval) {
        if (motionSensor != null) {
            motionSensor.setInterval(interval);
        }
    }

    /**
     * Clearing the flag first also stops resumeMotionSensor from restarting the sensor after the
     * next lifecycle resume.
     */
    private static void disableAccelerometerJNI() {
        accelerometerEnabled = false;
        if (motionSensor != null) {
            motionSensor.stop();
        }
    }

    /**
     * The view's flag is changed on the main thread, and the launcher is looked up again when the
     * runnable runs, so a launcher released in between is skipped.
     */
    private static void setKeepScreenOnJNI(final boolean value) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JsLauncher launcher = (launcherRef != null) ? launcherRef.get() : null;
                if (launcher == null) {
                    return;
                }
                if (launcher.getGLSurfaceView() != null) {
                    launcher.getGLSurfaceView().setKeepScreenOn(value);
                }

            }
        });
    }

    /**
     * duration is in seconds and is truncated to milliseconds, so 0.5 gives 500 ms and 0.0004
     * gives 0.
     */
    private static void vibrateJNI(float duration) {
        try {
            if ((vibrator != null) && vibrator.hasVibrator()) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // From API 26 the one-shot effect form is used with the default amplitude;
                    // older devices take the plain millisecond overload.
                    VibrationEffect ve = VibrationEffect.createOneShot((long) (duration * 1000), VibrationEffect.DEFAULT_AMPLITUDE);
                    vibrator.vibrate(ve);
                } else {
                    vibrator.vibrate((long) (duration * 1000));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // parameters: alternating durations in milliseconds, preceded by a zero delay
    // patternIndex: repeat index handed to the vibrator, negative plays once
    private static void vibrateWithPatternJNI(int[] parameters, int patternIndex) {
        try {
            if ((vibrator != null) && vibrator.hasVibrator()) {
                // An empty array or an array of only zeros cancels any running vibration instead
                // of starting a pattern.
                boolean isAllZero = false;
                if (parameters.length < 1) {
                    vibrator.cancel();
                    return;
                } else {
                    boolean hasNotZero = false;
                    for (int value : parameters) {
                        if (value != 0) {
                            hasNotZero = true;
                            break;
                        }
                    }
                    isAllZero = !hasNotZero;
                }

                if (isAllZero) {
                    vibrator.cancel();
                    return;
                }
                // A leading zero delay is prepended so the first parameter is the first vibrating
                // span, for example {100, 200, 300} becomes {0, 100, 200, 300}.
                long[] pattern = new long[parameters.length + 1];
                pattern[0] = 0;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    int[] amplitudes = new int[parameters.length + 1];
                    amplitudes[0] = 0;
                    for (int index = 0; index < parameters.length; ++index) {
                        int amplitudeIndex = index + 1;
                        pattern[amplitudeIndex] = parameters[index];
                        // Slot 0 and the even slots get amplitude 0 (silent), the odd slots get
                        // -1, which is VibrationEffect.DEFAULT_AMPLITUDE. For example, parameters
                        // {100, 200} give pattern {0, 100, 200} and amplitudes {0, -1, 0}.
                        amplitudes[amplitudeIndex] = amplitudeIndex % 2 == 1 ? -1 : 0;
                    }
                    VibrationEffect ve;
                    // A single parameter gives a pattern of length 2, so {300} plays as one 300 ms
                    // pulse and patternIndex is ignored.
                    if(pattern.length == 2 ){
                        ve = VibrationEffect.createOneShot(pattern[1], VibrationEffect.DEFAULT_AMPLITUDE);
                    }
                    else{
                        ve = VibrationEffect.createWaveform(pattern, amplitudes, patternIndex);
                    }
                    vibrator.vibrate(ve);
                } else {
                    // Before API 26 there are no amplitudes, and the platform alternates off and
                    // on spans starting with the zero delay, so the result matches the amplitude
                    // layout above.
                    for (int index = 0; index < parameters.length; ++index) {
                        pattern[index + 1] = parameters[index];
                    }
                    // patternIndex points into the prepended array, so index 0 restarts at the
                    // zero delay, and a negative index plays once.
                    vibrator.vibrate(pattern, patternIndex);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true only when startActivity did not throw; a URL no app can open throws
     * ActivityNotFoundException, which is caught and gives false.
     */
    private static boolean openURLJNI(final String url) {
        Activity activity = getActivity();
        if (activity == null) return false;
        boolean isSuccess = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Returns -1 when no activity, window manager or display is available.
     */
    private static int getDPIJNI() {
        Activity activity = getActivity();
        if (activity == null) return -1;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = activity.getWindowManager();
        if (wm != null) {
            Display d = wm.getDefaultDisplay();
            if (d != null) {
                d.getMetrics(metrics);
                // Android's baseline is 160 dpi at density 1.0, so density 2.0 gives 320 and 2.625
                // gives 420, truncated toward zero.
                return (int) (160 * metrics.density);
            }
        }
        return -1;
    }

    /**
     * Indices 0, 1 and 2 pick the first, second and third text; any other index is ignored.
     */
    private static void setGameInfoDebugViewTextJNI(int index, String text) {
        if (debugView != null) {
            if (index == 0) {
                debugView.setFirstDebugViewText(text);
            }
            else if (index == 1) {
                debugView.setSecondDebugViewText(text);
            }
            else if (index == 2) {
                debugView.setThirdDebugViewText(text);
            }
        }
    }

    private static void setJSBInvocationCountJNI(int count) {
        if (debugView != null) {
            debugView.setJSBInvocationCount(count);
        }
    }

    private static void openDebugViewJNI() {
        if (debugView != null) {
            debugView.openDebugView();
        }
    }

    private static void disableBatchGLCommandsToNativeJNI() {
        if (debugView != null) {
            debugView.disableBatchGLCommandsToNative();
        }
    }

    /**
     * With no sensor, the buffer is returned unchanged, all zeros at first or else the last values
     * read. Callers get the same array each time, so a later call overwrites values they still
     * hold.
     */
    private static float[] getDeviceMotionValueJNI() {
        if (motionSensor != null) {
            DeviceMotionSensor.MotionValues motionValues = motionSensor.getMotionValues();
            deviceMotionValues[0] = motionValues.acceleration.x;
            deviceMotionValues[1] = motionValues.acceleration.y;
            deviceMotionValues[2] = motionValues.acceleration.z;
            deviceMotionValues[3] = motionValues.accelerationIncludingGravity.x;
            deviceMotionValues[4] = motionValues.accelerationIncludingGravity.y;
            deviceMotionValues[5] = motionValues.accelerationIncludingGravity.z;
            deviceMotionValues[6] = motionValues.rotationRate.x;
            deviceMotionValues[7] = motionValues.rotationRate.y;
            deviceMotionValues[8] = motionValues.rotationRate.z;
        }
        return deviceMotionValues;
    }

    private static int getSDKVersionJNI() {
        return android.os.Build.VERSION.SDK_INT;
    }

    private static String getSystemVersionJNI() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns the display's Surface rotation constant, 0 for the natural orientation, and also 0
     * when there is no activity or a lookup returns null.
     */
    private static int getDeviceRotationJNI() {
        try {
            Activity activity = getActivity();
            if (activity == null) return 0;
            return ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Empty or null types are rejected at once; otherwise delivery happens later on the main
     * thread, so the native caller does not wait for the callback.
     */
    private static void sendMessageToAppJNI(final String type, final Map<String, Object> message, final int requestId) {
        if (TextUtils.isEmpty(type)) {
            Log.e(TAG, "sendMessageToAppJNI, type is null!");
            return;
        }

        // The launcher and callback are looked up when the runnable runs, so a session ended in
        // the meantime drops the message.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ICocos2dxLauncher launcher = getLauncher();
                if (launcher != null) {
                    ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
                    if (callback != null) {
                        callback.onReceiveMessage(type, message, requestId);
                    }
                }
            }
        });
    }

    /**
     * Runs the callback on the calling native thread and returns its result directly, so the
     * callback must not wait for that thread; null means the type was empty, or there was no
     * launcher or callback.
     */
    private static Object sendMessageToAppSyncJNI(final String type, final Map<String, Object> message, final int requestId) {
        if (TextUtils.isEmpty(type)) {
            Log.e(TAG, "sendMessageToAppSyncJNI, type is null!");
            return null;
        }

        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                return callback.onReceiveMessageSync(type, message, requestId);
            }
        }
        return null;
    }

    /**
     * This and the similar forwarders below call the callback on the caller's thread. They log
     * when the callback is missing and stay silent when the launcher itself is gone.
     */
    private static void notifyRuntimeReadyJNI() {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onRuntimeReady();
            } else {
                Log.e(TAG, "notifyRuntimeReadyJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * Script errors are reported through the general exception callback with 0 as its first
     * argument and an empty last argument.
     */
    private static void reportScriptExceptionJNI(String message, String location, String stack) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onReportException(0, message, location, stack, "");
            } else {
                Log.e(TAG, "reportScriptExceptionJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * Log level and tag are passed through unchanged, so the host decides how to map them.
     */
    private static void logMessageJNI(int level, String tag, String message) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onLogMessage(level, tag, message);
            } else {
                Log.e(TAG, "logMessageJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * eventId and extData are forwarded as given, with no check for null or empty.
     */
    private static void onStatisticEventJNI(String eventId, String extData) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onStatisticEvent(eventId, extData);
            } else {
                Log.e(TAG, "onStatisticEventJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    static String getStartGameError() {
        return startGameError;
    }

    /**
     * Only records the error. The report reaches the host when notifyStartGameFailure runs, and
     * that report reads this value at delivery time.
     */
    private static void notifyStartGameFailureJNI(String error) {
        startGameError = error;
    }

    /**
     * The guard flag is set before the launcher and callback are checked, so with no callback the
     * one-time notification is used up without being delivered.
     */
    static void notifyStartGameFailure() {
        if (!startGameNotified) {
            startGameNotified = true;
            JsLauncher launcher = getLauncher();
            if (launcher != null) {
                final ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
                if (callback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // getStartGameError is read inside the runnable, so an error stored
                            // after this is posted but before it runs is still included.
                            callback.onStartGameFailure(6, getStartGameError());
                        }
                    });
                }
            }
        }
    }

    /**
     * Shares startGameNotified with notifyStartGameFailure, so after a success a later failure is
     * ignored, and after a failure a success is ignored.
     */
    static void notifyStartGameSuccessJNI() {
        if (!startGameNotified) {
            startGameNotified = true;
            JsLauncher launcher = getLauncher();
            if (launcher != null) {
                final ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
                if (callback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStartGameSuccess();
                        }
                    });
                }
            }
        }
    }

    static boolean isStartGameNotified() {
        return startGameNotified;
    }

    /**
     * Set once per game and cleared only by endGame.
     */
    private static void setCloseLoadingViewByGameJNI() {
        loadingViewClosedByGame = true;
    }

    static boolean isLoadingViewClosedByGame() {
        return loadingViewClosedByGame;
    }

    /**
     * The header is sent as UTF-8 bytes; a null header throws inside the try and is logged instead
     * of being forwarded.
     */
    private static void onNotifyNetProxySendDataJNI(String url, String header, byte[] data) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                try {
                    callback.onNotifyNetProxySendData(url, header.getBytes("UTF-8"), data);
                } catch (Exception ex) {
                    Log.e(TAG, "onNotifyNetProxySendDataJNI convert (" + header + ") failed!", ex);
                }
            } else {
                Log.e(TAG, "onNotifyNetProxySendDataJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * The four WebSocket request forwarders share one pattern; each passes connectionId through so
     * the later notifyWebSocket calls can be matched to it.
     */
    private static void onWebSocketRequestOpenJNI(String url, String headers, int connectionId) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onWebSocketRequestOpen(url, headers, connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onWebSocketRequestSendStringJNI(String data, int connectionId) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onWebSocketRequestSendString(data, connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onWebSocketRequestSendBinaryJNI(byte[] data, int connectionId) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onWebSocketRequestSendBinary(data, connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onWebSocketRequestCloseJNI(int connectionId) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onWebSocketRequestClose(connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * All HTTP request parameters, including timeouts, retry count and the followRedirect int,
     * reach the callback unchanged; the reply comes back through notifyHttpConnectionResponse or
     * notifyHttpConnectionFailure.
     */
    private static void onHttpConnectionSendJNI(int connectionId,
                                                String url,
                                                byte[] headers,
                                                String method,
                                                int connectTimeout,
                                                int readTimeout,
                                                int retryCnt,
                                                int followRedirect) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onHttpConnectionSend(connectionId, url, headers, method, connectTimeout, readTimeout, retryCnt, followRedirect);
            } else {
                Log.e(TAG, "onHttpConnectionSendJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onHttpConnectionAbortJNI(int connectionId) {
        ICocos2dxLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onHttpConnectionAbort(connectionId);
            } else {
                Log.e(TAG, "onHttpConnectionAbortJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * Asks the host to fetch a file to savePath; the outcome comes back through the
     * notifyDownloadFile methods with the same downloadId.
     */
    private static void onTryDownloadFileJNI(final String savePath, final int downloadId) {
        JsLauncher launcher = getLauncher();
        if (launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if (callback != null) {
                callback.onTryDownloadFile(savePath, downloadId);
            } else {
                Log.e(TAG, "onTryDownloadFileJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }


// ===========================================================
// Functions for native methods
// ===========================================================

    private static native void nativeSetGameConfigInfo(String value4, String value3, String value2, String value1, String value0, String value5,boolean suporttrack,int min);
    /**
     * Implemented in the native library; the notify methods are only called from the GL thread by
     * the wrappers above, either through runOnGLThread or after the GLThread name check.
     */
    private static native void nativeSetAudioDeviceInfo(boolean isSupportLowLatency, int deviceSampleRate, int audioBufferSizeInFrames);
    private static native void nativeEvalString(String script);
    private static native void nativeSetClassLoaderAndAssetManager(ClassLoader classLoader, AssetManager assetManager);
    private static native void nativeSendMessageToGame(String type, Map<String, Object> message, int requestId);
    private static native void nativeNotifyReceiveDataFromNetProxy(String url, String header, byte[] data);
    private static native void nativeNotifyWebSocketOnOpen(String url, int connectionId);
    private static native void nativeNotifyWebSocketOnBinaryMessage(byte[] data, int connectionId);
    private static native void nativeNotifyWebSocketOnStringMessage(String data, int connectionId);
    private static native void nativeNotifyWebSocketOnError(String err, int connectionId);
    private static native void nativeNotifyWebSocketOnClose(String reason, int connectionId);
    private static native void nativeNotifyHttpConnectionResponse(int httpCode, String headers, byte[] data, int connectionId);
    private static native void nativeNotifyHttpConnectionFailure(String err, int connectionId);
    private static native void nativeNotifyDownloadFileSuccess(String filePath, boolean result, int downloadId);
    private static native void nativeNotifyDownloadFileFailure(int downloadId);
    private static native void nativeNotifyDownloadFileProgress(int downloaded, int total, int downloadId);
    private static native void nativeNotifyNotDownloadFileRequest(int downloadId);

    /**
     * Receives debug overlay updates that native code sends through the JNI methods above; each
     * method is skipped while no listener is set.
     */
    public interface DebugViewListener {
        public void setFirstDebugViewText(String text);

        public void setSecondDebugViewText(String text);

        public void setThirdDebugViewText(String text);

        public void setJSBInvocationCount(int count);

        public void openDebugView();

        public void setDebugViewScale(float scale);

        public void disableBatchGLCommandsToNative();
    }

    /**
     * Keeps the latest battery fraction in a public field that getBatteryLevelJNI reads without
     * locking, from whatever thread native code calls on.
     */
    static class BatteryLevelReceiver extends BroadcastReceiver {

        /**
         * Stays 0 until the first update; registerBatteryLevelReceiver sets it at once from the
         * sticky intent.
         */
        public float batteryLevel = 0.0f;

        /**
         * Private, so only Cocos2dxHelper can create the receiver.
         */
        private BatteryLevelReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            updateBatteryLevel(intent);
        }

        /**
         * A missing level extra defaults to 0 and a missing scale to 1, which yields 0 instead of
         * a division by zero.
         */
        public void updateBatteryLevel(Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);

            // Example: level 57 with scale 100 gives 0.57; the clamps then keep the value within 0
            // and 1, so a positive level over a zero scale, which is infinite, becomes 1.
            batteryLevel = level * 1.0f / scale;
            batteryLevel = Math.max(batteryLevel, 0.0f);
            batteryLevel = Math.min(batteryLevel, 1.0f);
        }
    }
}
