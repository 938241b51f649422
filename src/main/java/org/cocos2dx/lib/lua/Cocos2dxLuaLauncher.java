/*
 * Runs a Lua game engine inside a host Activity. It builds a full-size frame layout that holds a
 * GL surface view, forwards activity lifecycle events, and passes app, net-proxy and WebSocket
 * messages into the engine. One lazily created instance and a static byte state shared by all
 * callers decide what most methods do. Teardown has three stages. cleanEngine runs on the caller's
 * thread and sets state 4, clearNativeEngine runs on the GL thread and sets state 5, and
 * clearNativeCallback reports the result, sets state 6 and drops the instance, so the next
 * getLauncher builds a fresh one.
 */
package org.cocos2dx.lib.lua;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.yy.webgame.runtime.none.ForceLayoutFrameLayout;

import java.util.Map;

import org.cocos2dx.lib.ICocos2dxLauncher;
import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;

public class Cocos2dxLuaLauncher implements ICocos2dxLauncher {

    private static final String TAG = "Cocos2dxLuaLauncher";

    // 游戏引擎状态：0未初始化，1初始化中，2初始化完成，3正在运行，4正在清理,5:native层正在清理，6:native层清理完成;初始引擎未active状态：0,1,4,5,6,active状态：2,3
    /** 未初始化 */
    public static final byte ES_NONE = 0;
    /** 初始化中 */
    public static final byte ES_INIT_START = 1;
    /** 初始化完毕 */
    public static final byte ES_INITED = 2;
    /** 正在运行 */
    public static final byte ES_RUNNING = 3;
    /** 开始清理 */
    public static final byte ES_CLEAR_START = 4;
    /** native层开始清理 */
    public static final byte ES_NATIVE_CLEAR_START = 5;
    /** 清理完成 */
    public static final byte ES_CLEARED = 6;

    /**
     * The single shared instance. getLauncher creates it and clearNativeCallback sets it back to
     * null.
     */
    private static Cocos2dxLuaLauncher mLuaLauncher = null;
    /**
     * Holds one of the ES_* values and is static, so it outlives the instance. Before getLauncher
     * first runs it defaults to 0, which equals ES_NONE.
     */
    private static int mEngineState;

    private ViewGroup gameView = null;
    private Cocos2dxGLSurfaceView glSurfaceView = null;
    private Cocos2dxEditBoxHelper editBoxHelper = null;
    /**
     * The value -1 means no pending error. It is set to 1 when the GL thread exits before native
     * clearing has started, and clearNativeCallback then reports it through onExitGameError
     * instead of an exit success or failure.
     */
    private int pendingExitError = -1;

    private ICocos2dxLauncherCallback launcherCallback = null;

    private Cocos2dxLuaLauncher() {

    }

    /**
     * The state is reset to ES_NONE only when a new instance is created; returning an existing
     * instance leaves the state as it is.
     */
    public static Cocos2dxLuaLauncher getLauncher() {
        if (mLuaLauncher == null) {
            mLuaLauncher = new Cocos2dxLuaLauncher();
            setEngineState(ES_NONE);
        }
        return mLuaLauncher;
    }

    @Override
    public boolean init(Activity activity, Map<String, Object> config) {
        if (activity == null) {
            Log.e(TAG, "init error, activity is null");
            return false;
        }
        return initEngine(activity, config);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // Only states 2 and 3 count as active, so resume before init finishes or during teardown
        // does nothing.
        if (!isEngineActive()) {
            Log.d(TAG, "onResume: engine is not active");
            return;
        }

        Cocos2dxAudioFocusManager.registerAudioFocusListener(Cocos2dxHelper.getActivity());

        // When the flag is set, the native side is told on the GL thread whether background music
        // will play: it passes 0 when it will and 1 when it won't.
        if (AudioHelper.autoSwitchExternalAppMusic) {
            Cocos2dxHelper.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    final boolean willPlayBackgroundMusic = AudioHelper.willPlayBackgroundMusic();
                    Log.d(TAG, "onResume: willPlayBackgroundMusic flag =" + willPlayBackgroundMusic);
                    Cocos2dxAudioFocusManager.nativeOnAudioFocusChange(willPlayBackgroundMusic ? 0 : 1);
                }
            });
        }

        Cocos2dxHelper.onResume();
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        // Mirrors onResume: the audio focus listener is removed and the helper and GL view are
        // paused only while the engine is active.
        if (!isEngineActive()) {
            Log.d(TAG, "onPause: engine is not active");
            return;
        }
        Cocos2dxAudioFocusManager.unregisterAudioFocusListener(Cocos2dxHelper.getActivity());
        Cocos2dxHelper.onPause();
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged() mHasFocus=" + hasFocus);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");

        // Returns early once cleanup has started or finished, so a repeat call, such as the one
        // from the detached-from-window callback, does nothing.
        if (isEngineState(ES_CLEAR_START) || isEngineState(ES_NATIVE_CLEAR_START)
                || isEngineState(ES_CLEARED)) {
            return;
        }

        Log.i(TAG, "onDestroy start");

        if (glSurfaceView != null) {
            // render only on request
            glSurfaceView.setRenderMode(0);
            // If the GL thread exits before native clearing has begun, exit error 1 is recorded
            // and native clearing runs right away without a done callback.
            glSurfaceView.setGLThreadExitCallback(new Runnable() {
                @Override
                public void run() {
                    if (!isEngineState(ES_NATIVE_CLEAR_START)) {
                        pendingExitError = 1;
                        clearNativeEngine(null);
                    }
                }
            });
        }
        // Passes null, so no done callback runs when teardown starts from destruction.
        cleanEngine(null);

        Log.i(TAG, "onDestroy end");
    }

    @Override
    public void setCocos2dxLauncherCallback(ICocos2dxLauncherCallback callback) {
        this.launcherCallback = callback;
    }

    @Override
    public ICocos2dxLauncherCallback getCocos2dxLauncherCallback() {
        return launcherCallback;
    }

    @Override
    public void requestExit(Runnable doneCallback) {
        Log.i(TAG, "requestExit");
        // Runs the same teardown as onDestroy but hands doneCallback on to clearAfterNative.
        cleanEngine(doneCallback);
    }

    @Override
    public View getGameView() {
        return gameView;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return glSurfaceView;
    }

    @Override
    public void sendMessage(String name, Map<String, Object> data, final int result) {
        Log.i(TAG, "sendMessage type=" + name);
        // Forwarded unchanged to the native bridge; nothing is checked here.
        NativeBridge.handleAppMessage(name, data, result);
    }

    @Override
    public void evalString(String codeStr) {
        Log.e(TAG, "evalString not implemented in lua engine, codeStr=" + codeStr);
    }

    @Override
    public void notifyReceiveDataFromNetProxy(String type, byte[] body1,
                                              byte[] body2) {
        NativeBridge.proxyReceive(type, body1, body2);
    }



    @Override
    public void notifyWebSocketOnOpen(String url, int busiId) {
        Cocos2dxHelper.notifyWebSocketOnOpen(url, busiId);
    }

    @Override
    public void notifyWebSocketOnStringMessage(String url, int busiId) {
        Cocos2dxHelper.notifyWebSocketOnStringMessage(url, busiId);
    }

    @Override
    public void notifyWebSocketOnBinaryMessage(byte[] result, int busiId) {
        Cocos2dxHelper.notifyWebSocketOnBinaryMessage(result, busiId);
    }

    @Override
    public void notifyWebSocketOnError(String description, int busiId) {
        Cocos2dxHelper.notifyWebSocketOnError(description, busiId);
    }

    @Override
    public void notifyWebSocketOnClose(String reason, int busiId) {
        Cocos2dxHelper.notifyWebSocketOnClose(reason, busiId);
    }


    @Override
    public void notifyHttpConnectionResponse(int busId, String statusCode, byte[] data, int busiId) {
        // These HTTP and download notifications only log an error, and nothing reaches the engine.
        Log.e(TAG, "notifyHttpConnectionResponse is supported for lua engine, please check your code!");
    }

    @Override
    public void notifyHttpConnectionFailure(String description, int busiId) {
        Log.e(TAG, "notifyHttpConnectionFailure is supported for lua engine, please check your code!");
    }

    @Override
    public void notifyDownloadFileSuccess(String url, boolean isSuccess, int busiId) {
        Log.e(TAG, "notifyDownloadFileSuccess is supported for lua engine, please check your code!");
    }

    @Override
    public void notifyDownloadFileFailure(int busiId) {
        Log.e(TAG, "notifyDownloadFileFailure is supported for lua engine, please check your code!");
    }

    @Override
    public void notifyDownloadFileProgress(int busiId, int nCurrentSize, int nTotalSize) {
        Log.e(TAG, "notifyDownloadFileProgress is supported for lua engine, please check your code!");
    }

    @Override
    public void notifyNotDownloadFileRequest(int busiId) {
        Log.e(TAG, "notifyNotDownloadFileRequest is supported for lua engine, please check your code!");
    }

    /**
     * Sets state 1 first. An invalid config posts failure code 2 to the UI thread and returns
     * false, leaving the state at 1, so cleanEngine will not run because that state is not active.
     * Native start is not triggered here, and the state only reaches 3 through initNativeCallback.
     */
    private boolean initEngine(Activity activity, Map<String, Object> config) {
        setEngineState(ES_INIT_START);
        if (!EngineData.setDataByConfig(config)) {
            notifyStartFailure(2, "Config object is invalid!");
            return false;
        }

        gameView = createRootView(activity);
        glSurfaceView = createGLSurfaceView(activity, EngineData.getData().isTransparentGLSurfaceView());
        // Removing the GL view from its window starts the same teardown as onDestroy.
        glSurfaceView.setDetachedFromWindowCallback(new Runnable() {
            @Override
            public void run() {
                onDestroy();
            }
        });
        gameView.addView(glSurfaceView);
        return true;
    }

    private void cleanEngine(final Runnable doneCallback) {
        // The first guard stops a second cleanup while one is under way, and the second skips
        // engines that are not in state 2 or 3.
        if (isEngineState(ES_CLEAR_START) || isEngineState(ES_NATIVE_CLEAR_START)) {
            Log.i(TAG, "cleanEngine, is clearing");
            return;
        }

        if (!isEngineActive()) {
            Log.i(TAG, "cleanEngine, engine is not active, status=" + mEngineState);
            return;
        }

        setEngineState(ES_CLEAR_START);
        Log.i(TAG, "cleanEngine");

        // Builds a JSON statistics event with function id 6 and the current time in milliseconds;
        // a successful start sends id 2 the same way.
        String params = "{\"function_Id\":\"6\",\"event_time\":\"" + System.currentTimeMillis() + "\"}";
        NativeBridge.sendHiddoEventToApp(Cocos2dxGLSurfaceView.mStatisticsID, params);

        if (glSurfaceView != null) {
            glSurfaceView.clearBeforeNative();
        }

        // Native clearing must run on the GL thread, so it is posted there after the Java-side
        // pre-clear.
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                clearNativeEngine(doneCallback);
            }
        });

    }


    /**
     * Reached either from cleanEngine's posted task or from the GL-thread exit callback. The state
     * check makes it run at most once until the state leaves 5 and 6.
     */
    private void clearNativeEngine(final Runnable doneCallback) {
        if (isEngineState(ES_NATIVE_CLEAR_START) || isEngineState(ES_CLEARED)) {
            return;
        }

        setEngineState(ES_NATIVE_CLEAR_START);

        Log.i(TAG, "cleanEngine, disable swap buffer :");
        if (glSurfaceView != null) {
            // Buffer swapping is turned off before the native clear starts.
            glSurfaceView.setSwapEnable(false);
        } else {
            Log.e(TAG, "nativeClear: setSwapEnable, mGLSurfaceView is null");
        }

        Log.i(TAG, "cleanEngine native clear start");
        Cocos2dxRenderer.nativeClear();
        Log.i(TAG, "cleanEngine native clear end");

        if (glSurfaceView != null) {
            glSurfaceView.clearAfterNative(doneCallback);
        } else {
            Log.e(TAG, "nativeClear: mGLSurfaceView is null");
        }
    }

    /**
     * Maps native init codes 11 to 15 to messages; any other code, such as 7, gives "Init lua game
     * unknownError:7".
     */
    private static String getInitErrorString(int errorCode) {
        switch (errorCode) {
            case 11:
                return "Can not open pkg file.";
            case 12:
                return "Load main.lua error.";
            case 13:
                return "FileUtil init error.";
            case 14:
                return "pkg file not exist.";
            case 15:
                return "Data is wrong in pkg file.";
            default:
                return "Init lua game unknownError:" + errorCode;
        }
    }

    /**
     * Receives the native init result. A code of 0 sets state 3, sends the start statistics event
     * and calls onStartGameSuccess on the UI thread; any other code reports a failure and leaves
     * the state unchanged.
     */
    protected void initNativeCallback(int errorCode) {
        Log.i(TAG, "initNativeCallback errorCode:" + errorCode);

        if (errorCode == 0) {
            setEngineState(ES_RUNNING);

            String params = "{\"function_Id\":\"2\",\"event_time\":\"" + System.currentTimeMillis() + "\"}";
            NativeBridge.sendHiddoEventToApp(Cocos2dxGLSurfaceView.mStatisticsID, params);
            Cocos2dxHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (launcherCallback == null) {
                        Log.e(TAG, "initNativeCallback: mLauncherCallback is null");
                    } else {
                        launcherCallback.onStartGameSuccess();
                    }
                }
            });
        } else {
            notifyStartFailure(errorCode, getInitErrorString(errorCode));
        }
    }

    /**
     * Reports exactly one exit outcome, in this order: a pending exit error above 0, then success
     * for code 0, then failure. For example, a GL exit that set the pending error to 1 followed by
     * native code 0 gives onExitGameError(1), not success. The callback is then cleared so nothing
     * is reported twice.
     */
    protected void clearNativeCallback(int errorCode) {
        Log.i(TAG, "clearNativeCallback errorCode:" + errorCode);

        EngineData.cleanData();

        if (launcherCallback == null) {
            Log.e(TAG, "clearNativeCallback: mLauncherCallback is null");
        } else {
            if (pendingExitError > 0) {
                Log.i(TAG, "clearNativeCallback onExitGameError:" + pendingExitError);
                launcherCallback.onExitGameError(pendingExitError);
                pendingExitError = -1;
            } else if (errorCode == 0) {
                launcherCallback.onExitGameSuccess();
            } else {
                launcherCallback.onExitGameFailure(errorCode, "err=" + errorCode);
            }
            launcherCallback = null;
        }

        // Dropping the instance and views makes the next getLauncher start from a fresh object in
        // state ES_NONE.
        mLuaLauncher = null;
        editBoxHelper = null;
        gameView = null;
        glSurfaceView = null;
        setEngineState(ES_CLEARED);
    }

    private Cocos2dxGLSurfaceView createGLSurfaceView(Activity activity, boolean isTransparent) {
        Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(activity);
        view.initEGLConfigChooser();
        // A transparent view needs both the transparent pixel format and z-order on top, so it
        // draws above the window.
        if (isTransparent) {
            view.getHolder().setFormat(PixelFormat.TRANSPARENT);
            view.setZOrderOnTop(true);
        }
        view.setCocos2dxRenderer(new Cocos2dxRenderer());
        // Replaces the static text input wrapper with one bound to this new view.
        Cocos2dxGLSurfaceView.sCocos2dxTextInputWraper = new Cocos2dxTextInputWrapper(view);
        return view;
    }

    /**
     * The root fills its parent, and the edit box helper is attached to this same layout.
     */
    private ViewGroup createRootView(Activity activity) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup rootView = new ForceLayoutFrameLayout(activity);
        rootView.setLayoutParams(params);
        editBoxHelper = new Cocos2dxEditBoxHelper((ForceLayoutFrameLayout)rootView);
        return rootView;
    }

    /**
     * Posted to the UI thread; if no callback is set, the failure is dropped without a log.
     */
    private void notifyStartFailure(final int errorCode, final String errorMessage) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (launcherCallback != null) {
                    launcherCallback.onStartGameFailure(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Static, so every caller shares one state, and each change is logged.
     */
    public static void setEngineState(byte mEngineState) {
        Log.d(TAG, "setEngineState:" + mEngineState);
        Cocos2dxLuaLauncher.mEngineState = mEngineState;
    }

    public static boolean isEngineState(byte state) {
        return mEngineState == state;
    }

    public static boolean isEngineActive() {
        return isEngineState(ES_INITED) || isEngineState(ES_RUNNING);
    }

    /**
     * True for states 0, 4, 5 and 6; states 1, 2 and 3 return false.
     */
    public static boolean isEngineNotInitOrCleared() {
        return isEngineState(ES_NONE) || isEngineState(ES_CLEAR_START) || isEngineState(ES_NATIVE_CLEAR_START)
                || isEngineState(ES_CLEARED);
    }

    /**
     * Also requires a live GL surface view instance, not only state 2 or 3.
     */
    public static boolean isCanWorkNormal() {
        return isEngineActive() && Cocos2dxGLSurfaceView.getInstance() != null;
    }

}
