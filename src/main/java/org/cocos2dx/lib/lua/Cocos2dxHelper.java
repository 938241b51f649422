/*
 * Connects an Android activity to the native engine through static state and JNI methods. init
 * stores the activity and, only while no setup has run since the last clear, sets up audio,
 * bitmaps, the vibrator and the native context. Preference getters and setters, vibrate and
 * runOnUiThread read sActivity, so they need init first and must not run after clear. Work for the
 * engine goes to the GL thread through the global surface view. WebSocket requests from native are
 * passed to the launcher callback, and socket events go back to native on the GL thread.
 */
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.cocos2dx.lib.ICocos2dxLauncher;
import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;

public class Cocos2dxHelper {
    private static final String TAG = Cocos2dxHelper.class.getSimpleName();
    private static Activity sActivity = null;

    private static Set<PreferenceManager.OnActivityResultListener> onActivityResultListeners = new LinkedHashSet<>();

    private static Vibrator sVibrateService = null;
    private static boolean sInited = false;
    private static int sInstanceIndex = 0;

    /**
     * Name of the single SharedPreferences file that every getter, setter and delete in this class
     * opens, always with mode 0 (MODE_PRIVATE).
     */
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";

    private static native void nativeSetContext(final Context context,
                                                final AssetManager assetManager);

    public static native String nativeGetLZ4FileOffsetAndLength(String content, int[]res);

    private static native void nativeSetEditTextDialogResult(final byte[] bytes);

    private static native void nativeNotifyWebSocketOnOpen(final String url, final int connectionId);

    private static native void nativeNotifyWebSocketOnStringMessage(final String message, final int connectionId);

    private static native void nativeNotifyWebSocketOnBinaryMessage(final byte[] data, final int connectionId);

    private static native void nativeNotifyWebSocketOnError(final String message, final int connectionId);

    private static native void nativeNotifyWebSocketOnClose(final String message, final int connectionId);

    public static native String nativeAddTextureByBytes(String textureFile, byte[] bytes);

    /**
     * Each call replaces sActivity and increments sInstanceIndex, but setup runs only while
     * sInited is false. A second init with a new activity before clear keeps the vibrator and
     * native context from the first activity. The asset manager passed to native is read from
     * AndroidHelper after AndroidHelper.init has run in the same block.
     */
    public static void init(final Activity activity) {
        sActivity = activity;
        ++sInstanceIndex;
        Log.i(TAG, "init: activity: " + activity + ", lua-instance: " + sInstanceIndex);
        if (!sInited) {
            AndroidHelper.init(activity);
            AudioHelper.initAudioDeviceInfo(sActivity);
            AudioHelper.initAudio(activity);
            Cocos2dxBitmap.setContext(activity);
            sVibrateService = (Vibrator)sActivity.getSystemService(Context.VIBRATOR_SERVICE);
            Cocos2dxHelper.nativeSetContext(sActivity, AndroidHelper.getAssetManager());
            sInited = true;
        }
    }

    /**
     * Resetting sInited lets the next init redo the full setup, while sInstanceIndex is kept, so
     * instance numbers keep rising across clear and init cycles.
     */
    public static void clear() {
        AudioHelper.cleanAudio();
        Cocos2dxAccelerometerHelper.cleanAccelerometer();
        sActivity = null;
        sVibrateService = null;
        sInited = false;
        AndroidHelper.clear();
        Log.i(TAG, "clear-end, lua-instance: " + sInstanceIndex);
    }

    public static Activity getActivity() {
        return sActivity;
    }

    /**
     * Counts init calls since the class was loaded; clear does not reset it.
     */
    static int getInstanceIndex() {
        return sInstanceIndex;
    }

    /**
     * Only logs an error; the flag is ignored.
     */
    public static void setKeepScreenOn(boolean value) {
        Log.e(TAG, "setKeepScreenOn was removed!");
    }

    /**
     * Duration is in seconds and is cast to whole milliseconds by truncation, e.g. 0.5 gives 500
     * ms and 0.0015 gives 1 ms. sVibrateService is set only by init.
     */
    public static void vibrate(float duration) {
        sVibrateService.vibrate((long)(duration * 1000));
    }

    public static void onResume() {
        Cocos2dxAccelerometerHelper.onEnterForeground();
    }

    public static void onPause() {
        Cocos2dxAccelerometerHelper.onEnterBackground();
    }

    /**
     * Only logs an error; nothing is shown.
     */
    private static void showDialog(String title, String message) {
        Log.e(TAG, "showDialog was removed!");
    }

    /**
     * If the launcher is null the request is dropped without a log; if only its callback is null
     * an error is logged. The three send and close methods below follow the same pattern and log
     * the same message text.
     */
    private static void onWebSocketRequestOpenJNI(String url, String protocols, int connectionId) {
        ICocos2dxLauncher launcher = Cocos2dxLuaLauncher.getLauncher();
        if(launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if(callback != null) {
                callback.onWebSocketRequestOpen(url, protocols, connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onWebSocketRequestSendStringJNI(String message, int connectionId) {
        ICocos2dxLauncher launcher = Cocos2dxLuaLauncher.getLauncher();
        if(launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if(callback != null) {
                callback.onWebSocketRequestSendString(message, connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onWebSocketRequestSendBinaryJNI(byte[] data, int connectionId) {
        ICocos2dxLauncher launcher = Cocos2dxLuaLauncher.getLauncher();
        if(launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if(callback != null) {
                callback.onWebSocketRequestSendBinary(data, connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    private static void onWebSocketRequestCloseJNI(int connectionId) {
        ICocos2dxLauncher launcher = Cocos2dxLuaLauncher.getLauncher();
        if(launcher != null) {
            ICocos2dxLauncherCallback callback = launcher.getCocos2dxLauncherCallback();
            if(callback != null) {
                callback.onWebSocketRequestClose(connectionId);
            } else {
                Log.e(TAG, "onWebSocketRequestOpenJNI, ICocos2dxLauncherCallback is null!");
            }
        }
    }

    /**
     * The UTF-8 bytes are built on the caller's thread, and only the final array is captured for
     * the GL thread. "UTF8" is a charset alias every Java runtime must support, so the catch is
     * not expected to run. If no GL view exists the result is dropped by runOnGLThread.
     */
    public static void setEditTextDialogResult(final String pResult) {
        try {
            final byte[] bytesUTF8 = pResult.getBytes("UTF8");

                runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                        Cocos2dxHelper.nativeSetEditTextDialogResult(bytesUTF8);
                    }
                });

        } catch (UnsupportedEncodingException pUnsupportedEncodingException) {
            //never
        }
    }

    /**
     * A key stored under another type makes getBoolean throw, and the raw value is converted
     * instead: a String via Boolean.parseBoolean (case-insensitive "true"), and an Integer or
     * Float is true unless it is zero. A missing key or any other type gives defaultValue.
     */
    public static boolean getBoolForKey(String key, boolean defaultValue) {
        SharedPreferences settings = sActivity.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Object ret = settings.getAll().get(key);
            if (ret instanceof String) {
                return Boolean.parseBoolean(ret.toString());
            } else if (ret instanceof Integer) {
                return ((Integer)ret).intValue() == 0 ? false : true;
            } else if (ret instanceof Float) {
                return ((Float)ret).floatValue() == 0.0f ? false : true;
            }
        }
        return defaultValue;
    }

    /**
     * Fallback conversion after a type mismatch: a Float is truncated (2.9 gives 2), a String is
     * parsed and throws NumberFormatException out of this method if it is not an integer, and true
     * gives 1. A stored false gives defaultValue, not 0.
     */
    public static int getIntegerForKey(String key, int defaultValue) {
        SharedPreferences settings = sActivity.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Object ret = settings.getAll().get(key);
            if (ret instanceof String) {
                return Integer.parseInt(ret.toString());
            } else if (ret instanceof Float) {
                return ((Float)ret).intValue();
            } else if (ret instanceof Boolean && ((Boolean)ret).booleanValue()) {
                return 1;
            }
        }
        return defaultValue;
    }

    /**
     * Fallback conversion after a type mismatch: an Integer 3 gives 3.0, a String is parsed with
     * Float.parseFloat, and true gives 1.0. A stored false or any other type gives defaultValue.
     */
    public static float getFloatForKey(String key, float defaultValue) {
        SharedPreferences settings = sActivity.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getFloat(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            Object ret = settings.getAll().get(key);
            if (ret instanceof String) {
                return Float.parseFloat(ret.toString());
            } else if (ret instanceof Integer) {
                return ((Integer)ret).floatValue();
            } else if (ret instanceof Boolean && ((Boolean)ret).booleanValue()) {
                return 1.0f;
            }
        }
        return defaultValue;
    }

    /**
     * Doubles are stored and read as floats, so precision is lost, e.g. 0.1 comes back as about
     * 0.10000000149011612.
     */
    public static double getDoubleForKey(String key, double defaultValue) {
        return getFloatForKey(key, (float)defaultValue);
    }

    /**
     * After a type mismatch the stored value's toString is returned, e.g. Integer 5 gives "5" and
     * true gives "true", and defaultValue is not used.
     */
    public static String getStringForKey(String key, String defaultValue) {
        SharedPreferences settings = sActivity.getSharedPreferences(PREFS_NAME, 0);
        try {
            return settings.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return settings.getAll().get(key).toString();
        }
    }

    /**
     * Every setter uses apply, which updates the in-memory preferences at once and writes to disk
     * in the background, so a getter right after sees the new value.
     */
    public static void setBoolForKey(String key, boolean value) {
        SharedPreferences.Editor editor = sActivity.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setIntegerForKey(String key, int value) {
        SharedPreferences.Editor editor = sActivity.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setFloatForKey(String key, float value) {
        SharedPreferences.Editor editor = sActivity.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Narrowed to float so that getDoubleForKey, which reads through getFloat, can find it.
     */
    public static void setDoubleForKey(String key, double value) {
        SharedPreferences.Editor editor = sActivity.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putFloat(key, (float)value);
        editor.apply();
    }

    public static void setStringForKey(String key, String value) {
        SharedPreferences.Editor editor = sActivity.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void deleteValueForKey(String key) {
        SharedPreferences.Editor editor = sActivity.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Decodes the input byte array with the source encoding and encodes it with the destination encoding
     *
     * @param content The content to conversion
     *
     * @return The content after conversion, or null if an encoding is unsupported
     */
    public static byte[] conversionEncoding(byte[] content, String src, String dest) {
        //1、decodes the content with the source encoding

        try {
            // Decoding uses the src charset, e.g. GBK bytes with src "GBK" and dest "UTF-8" give
            // the same text as UTF-8 bytes. A charset name that is not supported lands in the
            // catch and gives null.
            String str = new String(content, src);
            //2、conversion encoding
            byte[] result = str.getBytes(dest);

            return result;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "conversionEncoding failed ,exception is " + e.toString() );
        }

        return null;


    }

    /**
     * The surface view is read from its static field on each call. A null runnable or a missing
     * view drops the work with a warning, and it is not queued for later.
     */
    public static void runOnGLThread(final Runnable r) {
        if (r == null) {
            Log.w(TAG, "runOnGLThread, runnable is null");
            return;
        }
        final Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView;
        if (glView == null) {
            Log.w(TAG, "runOnGLThread, glView is null");
            return;
        }
        glView.queueEvent(r);
    }

    /**
     * Same null checks as runOnGLThread, but it goes through queueEndEvent; every WebSocket
     * notification below is posted this way.
     */
    public static void runOnGLThreadInEndQueue(final Runnable r) {
        if (r == null) {
            Log.w(TAG, "runOnGLThreadInEndQueue, runnable is null");
            return;
        }
        final Cocos2dxGLSurfaceView glView = Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView;
        if (glView == null) {
            Log.w(TAG, "runOnGLThreadInEndQueue, glView is null");
            return;
        }
        glView.queueEndEvent(r);
    }

    /**
     * Runs r through the stored activity, so after clear, or before the first init, r is dropped
     * with a warning.
     */
    public static void runOnUiThread(final Runnable r) {
        if (r == null) {
            Log.w(TAG, "runOnUiThread, r is null");
            return;
        }
        if (sActivity == null) {
            Log.w(TAG, "runOnUiThread activity is null");
            return;
        }
        sActivity.runOnUiThread(r);
    }

    /**
     * Socket callbacks can arrive on any thread; each notify method captures its arguments and
     * calls the matching native method only on the GL thread.
     */
    static void notifyWebSocketOnOpen(final String url, final int connectionId) {
        runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnOpen(url, connectionId);
            }
        });
    }

    static void notifyWebSocketOnStringMessage(final String message, final int connectionId) {
        runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnStringMessage(message, connectionId);
            }
        });
    }

    static void notifyWebSocketOnBinaryMessage(final byte[] data, final int connectionId) {
        runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnBinaryMessage(data, connectionId);
            }
        });
    }

    static void notifyWebSocketOnError(final String message, final int connectionId) {
        runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnError(message, connectionId);
            }
        });
    }

    /**
     * Like the other notifications, the close event is lost with a warning if no GL view exists
     * when it arrives.
     */
    static void notifyWebSocketOnClose(final String message, final int connectionId) {
        runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                nativeNotifyWebSocketOnClose(message, connectionId);
            }
        });
    }

    public static native void nativeSetAudioDeviceInfo(boolean isSupportLowLatency, int deviceSampleRate, int deviceFramesPerBuffer);
}
