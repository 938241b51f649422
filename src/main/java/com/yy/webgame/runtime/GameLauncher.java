package com.yy.webgame.runtime;

import android.app.Activity;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.yy.webgame.runtime.none.JsLauncher;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxUtils;
import org.cocos2dx.lib.ICocos2dxLauncher;
import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;
import org.cocos2dx.lib.lua.Cocos2dxLuaLauncher;

/**
 * GameLauncher class, external callers can use this class to launch Lua/JS games.
 *
 */
public class GameLauncher implements ICocos2dxLauncherCallback {

    /**
     * The tag of GameLauncher
     */
    private static final String TAG = "GameLauncher";

    /**
     * If it's debug environment
     */
    private static final boolean DEBUG = false;

    /**
     * The callback that was passed to {@link #startGame(Activity, Map, IStartGameCallback)}
     */
    private IStartGameCallback startGameCallback;

    /**
     * The callback that was passed to {@link #exitGame(IExitGameCallback)}
     */
    private IExitGameCallback exitGameCallback;

    /**
     * The callback that was passed to {@link #setGameLauncherCallback(IGameLauncherCallback)}
     */
    private IGameLauncherCallback gameLauncherCallback;

    /**
     * The cocos2dx launcher instance
     */
    private ICocos2dxLauncher cocos2dxLauncher;

    /**
     * True during onRuntimeReady.
     */
    private boolean runtimeReady = false;

    /**
     * The version of the GameLauncher runtime
     */
    private static String runtimeVersion;

    /**
     * Whether runtime so was loaded
     */
    private static boolean runtimeSoLoaded = false;

    /**
     * Specify if auto load yyruntime.so when startGame API was called
     */
    private static boolean autoLoadRuntimeSo = true;

    /**
     * The count of start game
     */
    private static int gameStartCount = 0;

    /**
     * The start callback is one-shot. After success or failure it is cleared, so at most one
     * result reaches the caller per startGame, and later reports are only logged.
     */
    @Override
    public void onStartGameSuccess() {
        if (startGameCallback != null) {
            startGameCallback.onStartGameSuccess();
            // Set startGameCallback to null once startGameCallback had been invoked
            startGameCallback = null;
        } else {
            Log.e(TAG, "onStartGameSuccess: mStartGameCallback is null!");
        }
    }

    @Override
    public void onStartGameFailure(int errorCode, String errorMsg) {
        if (startGameCallback != null) {
            startGameCallback.onStartGameFailure(errorCode, errorMsg);
            // Set startGameCallback to null once startGameCallback had been invoked
            startGameCallback = null;
        } else {
            Log.e(TAG, "onStartGameFailure: mStartGameCallback is null!");
        }
    }

    /**
     * runtimeReady is true only while onRuntimeReady runs. evalString therefore works only when
     * called synchronously from inside that callback; any later call, even on the same thread, is
     * only logged.
     */
    @Override
    public void onRuntimeReady() {
        if (startGameCallback != null) {
            runtimeReady = true;
            startGameCallback.onRuntimeReady();
            runtimeReady = false;
        } else {
            Log.e(TAG, "onRuntimeReady: mStartGameCallback is null!");
        }
    }

    /**
     * With no exit callback registered, the missing callback is reported through onExitGameError,
     * which also clears gameLauncherCallback.
     */
    @Override
    public void onExitGameSuccess() {
        if (exitGameCallback != null) {
            exitGameCallback.onExitGameSuccess();
            // exitGameCallback is one-shot, so a second success report takes the missing-callback
            // path.
            Log.i(TAG, "Set mExitGameCallback to null!");
            exitGameCallback = null;
            if (startGameCallback != null) {
                Log.e(TAG, "mStartGameCallback isn't null!");
            }
        } else {
            Log.e(TAG, "onExitGameSuccess: mExitGameCallback is null!");
            onExitGameError(GameLauncherConstants.EXIT_ERROR_NULL_EXIT_CALLBACK);
        }
    }

    @Override
    public void onExitGameFailure(int errorCode, String errorMsg) {
        if (exitGameCallback != null) {
            exitGameCallback.onExitGameFailure(errorCode, errorMsg);
            exitGameCallback = null;
        } else {
            Log.e(TAG, "onExitGameFailure: mExitGameCallback is null!");
            onExitGameError(GameLauncherConstants.EXIT_ERROR_NULL_EXIT_CALLBACK);
        }
    }

    /**
     * gameLauncherCallback is cleared after the first exit error. Every later message, log,
     * network and download request from the game is then dropped until setGameLauncherCallback is
     * called again.
     */
    @Override
    public void onExitGameError(int errorCode) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onExitGameError(errorCode);
            gameLauncherCallback = null;
        } else {
            Log.e(TAG, "onExitGameError: mGameLauncherCallback is null!");
        }
    }

    @Override
    public void onReceiveMessage(String name, Map<String, Object> param, int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onReceiveMessage(name, param, id);
        }
    }

    /**
     * Without a registered callback, the game receives null as the synchronous reply.
     */
    @Override
    public Object onReceiveMessageSync(String name, Map<String, Object> param, int id) {
        if (gameLauncherCallback != null) {
            return gameLauncherCallback.onReceiveMessageSync(name, param, id);
        } else {
            return null;
        }
    }

    @Override
    public void onReportException(int type, String location, String level, String category, String message) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onReportException(type, location, level, category, message);
        }
    }

    @Override
    public void onSetCrashExtensionField(String extensionMsg) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onSetCrashExtensionField(extensionMsg);
        }
    }

    @Override
    public void onLogMessage(int level, String tag, String msg) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onLogMessage(level, tag, msg);
        }
    }

    @Override
    public void onLogMessage(int level, String tag, String msg, Throwable e) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onLogMessage(level, tag, msg, e);
        }
    }

    @Override
    public void onStatisticEvent(String category, String arg) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onStatisticEvent(category, arg);
        }
    }

    @Override
    public void onNotifyNetProxySendData(String gameId, byte[] header, byte[] msg) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onNotifyNetProxySendData(gameId, header, msg);
        }
    }

    @Override
    public void onWebSocketRequestOpen(String url, String protocols, int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onWebSocketRequestOpen(url, protocols, id);
        }
    }

    @Override
    public void onWebSocketRequestSendString(String msg, int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onWebSocketRequestSendString(msg, id);
        }
    }

    @Override
    public void onWebSocketRequestSendBinary(byte[] msg, int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onWebSocketRequestSendBinary(msg, id);
        }
    }

    @Override
    public void onWebSocketRequestClose(int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onWebSocketRequestClose(id);
        }
    }

    @Override
    public void onHttpConnectionSend(int id, String url, byte[] data, String contentType, int method,
                                     int timeout, int retryCount, int downloadingMode) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onHttpConnectionSend(
                    id, url, data, contentType, method, timeout, retryCount, downloadingMode
            );
        }
    }

    @Override
    public void onHttpConnectionAbort(int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onHttpConnectionAbort(id);
        }
    }

    @Override
    public void onTryDownloadFile(String url, int id) {
        if (gameLauncherCallback != null) {
            gameLauncherCallback.onTryDownloadFile(url, id);
        }
    }

    /**
     * Get runtime version
     *
     * @return runtime version
     */
    public static String getVersion() {
        // An empty native result is stored as null, so the native call is retried on the next
        // getVersion.
        if (TextUtils.isEmpty(runtimeVersion)) {
            // This is a native method, so the runtime library must already be loaded: by
            // startGame, or by the host when autoLoadRuntimeSo is false.
            runtimeVersion = nativeGetRuntimeVersion();
            if (TextUtils.isEmpty(runtimeVersion)) {
                runtimeVersion = null;
            }
        }
        if (runtimeVersion == null) {
            Log.w(TAG, "getVersion return null since runtime so wasn't loaded!");
        }
        return runtimeVersion;
    }

    /**
     * Set IGameLauncherCallback callback. This API should be invoked before startGame API has been invoked.
     * IGameLauncherCallback callback will be invoked repeatedly after startGame API has been invoked.
     *
     * @param gameLauncherCallback callback which implements IGameLauncherCallback
     */
    public void setGameLauncherCallback(IGameLauncherCallback gameLauncherCallback) {
        // Main thread only; the field is read by the forwarding callbacks without locking.
        GameLauncherUtils.checkMainThread();
        this.gameLauncherCallback = gameLauncherCallback;
    }

    /**
     * Start the game.
     * If the game start up failed, IStartGameCallback callback will be invoked.
     *
     * @param activity The activity used to build the game dialog
     * @param gameConf The game configuration data. You must provide values for the engineType, gamePath, gameName and gameUrl key.
     *                 The following is an example:
     *                 <pre>
     *                 {@code
     *                 Map gameconf = new HashMap();
     *                 gameconf.put("engineType", GameLauncherConstants.ENGINE_TYPE_LUA); // Must be GameLauncherConstants.ENGINE_TYPE_LUA or GameLauncherConstants.ENGINE_TYPE_JS
     *                 gameconf.put("gamePath",   "common/luaGameTemplate");
     *                 gameconf.put("gameName",   "LuaGameTemplate");
     *                 gameconf.put("gameUrl",    "http://game.example/webgame/#!/svs/LuaGameTemplate");
     *                 }
     *                 </pre>
     * @param callback The callback that process the start game result.
     */
    public void startGame(Activity activity, Map<String, Object> gameConf, IStartGameCallback callback) {
        GameLauncherUtils.checkMainThread();
        // The count rises before any check, so ignored and failed starts are also counted in the
        // log.
        gameStartCount++;
        // If a launcher from an earlier start is still present, this call does nothing: the new
        // callback is neither stored nor invoked. onDestroy, or the exit runnable once it has run,
        // clears the launcher.
        if (cocos2dxLauncher != null) {
            android.util.Log.e(TAG, "GameLauncher was initialized, but destroy method isn't called!");
            return;
        }

        this.startGameCallback = callback;

        // Failures are posted rather than called inline, so the caller sees them after startGame
        // returns. The runnable reads the field when it runs, so an onDestroy in between
        // suppresses the report.
        if (activity == null) {
            GameLauncherUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (startGameCallback != null) {
                        startGameCallback.onStartGameFailure(GameLauncherConstants.ERROR_NULL_ACTIVITY,
                                "startGame activity is null");
                        startGameCallback = null;
                    }
                }
            });
            return;
        }

        // gameConf must be non-null and its engine type must be a String. The match against the
        // two constants is exact and case-sensitive.
        String engineType = (String) gameConf.get(GameLauncherConstants.CONF_KEY_ENGINE_TYPE);
        if (GameLauncherConstants.ENGINE_TYPE_LUA.equals(engineType)) {
            // Lua uses the launcher returned by getLauncher; JS gets a new instance on each start.
            cocos2dxLauncher = Cocos2dxLuaLauncher.getLauncher();
        } else if (GameLauncherConstants.ENGINE_TYPE_JS.equals(engineType)) {
            cocos2dxLauncher = new JsLauncher();
        } else {
            GameLauncherUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (startGameCallback != null) {
                        startGameCallback.onStartGameFailure(GameLauncherConstants.ERROR_WRONG_ENGINE_TYPE,
                                "invalid engineType");
                        startGameCallback = null;
                    }
                }
            });
            return;
        }
        // Registered before init so that anything reported during init reaches this object.
        cocos2dxLauncher.setCocos2dxLauncherCallback(this);

        // If loading fails here, cocos2dxLauncher is cleared again, so a later startGame call can
        // retry the load.
        if (autoLoadRuntimeSo) {
            if (!loadRuntimeSo()) {
                cocos2dxLauncher = null;
                GameLauncherUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (startGameCallback != null) {
                            startGameCallback.onStartGameFailure(GameLauncherConstants.ERROR_FAILED_TO_LOAD_SO,
                                    "Loading yyruntime.so failed");
                            startGameCallback = null;
                        }
                    }
                });
                return;
            }
        }

        // Init runs only after the library step. With autoLoadRuntimeSo false, the host must have
        // loaded the library already.
        cocos2dxLauncher.init(activity, gameConf);
        Log.setCocos2dxLauncher(cocos2dxLauncher);

        Runtime runtime = Runtime.getRuntime();
        // Integer division by 1048576 gives whole MiB, truncated: 52,428,799 bytes logs as 49.
        final long usedMemBeforeStartGame = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        final long maxMemBeforeStartGame = runtime.maxMemory() / 1048576L;
        // getVersion runs after the load step, so when auto-loading is on its native call has its
        // library.
        Log.i(TAG, "StartGame: GameLauncher version: " + getVersion() + ", start game count: " + gameStartCount);
        Log.i(TAG, "[memory] startGame: Used heap: " + usedMemBeforeStartGame + "MB, max heap size: " +
                maxMemBeforeStartGame + "MB, available heap size: " + (maxMemBeforeStartGame - usedMemBeforeStartGame) + "MB");
    }

    /**
     * Exit the game.
     * The result is reported through the IExitGameCallback interface.
     * If the launcher is missing, onExitGameFailure is invoked immediately.
     *
     * @param callback The callback that process the exit game result.
     */
    public void exitGame(IExitGameCallback callback) {
        GameLauncherUtils.checkMainThread();
        Log.i(TAG, "exitGame: GameLauncher version: " + (cocos2dxLauncher != null ? getVersion() : null));
        Runtime runtime = Runtime.getRuntime();
        final long usedMemBeforeStartGame = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        final long maxMemBeforeStartGame = runtime.maxMemory() / 1048576L;
        Log.i(TAG, "[memory] exitGame: Used heap: " + usedMemBeforeStartGame + "MB, max heap size: " +
                maxMemBeforeStartGame + "MB, available heap size: " + (maxMemBeforeStartGame - usedMemBeforeStartGame) + "MB");
        // Stored before requestExit so the launcher's result reports can find it. It is cleared by
        // onExitGameSuccess or onExitGameFailure, not by the runnable below.
        this.exitGameCallback = callback;
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.requestExit(
                    new Runnable() {
                        @Override
                        public void run() {
                            // This runs only when the launcher invokes it; until then all three
                            // fields stay set and forwarding continues.
                            gameLauncherCallback = null;
                            startGameCallback = null;
                            cocos2dxLauncher = null;
                        }
                    });
        } else {
            // With no launcher, the failure is delivered synchronously before exitGame returns,
            // unlike the posted start failures.
            Log.e(TAG, "exitGame: mCocos2dxLauncher is null");
            startGameCallback = null;
            if (exitGameCallback != null) {
                exitGameCallback.onExitGameFailure(GameLauncherConstants.ERROR_NULL_COCOS2DX_LAUNCHER,
                        "Cocos2dxLauncher is null");
                exitGameCallback = null;
            }
            gameLauncherCallback = null;
        }
    }

    /**
     * Let game go to background state
     */
    public void onPause() {
        GameLauncherUtils.checkMainThread();
        Log.i(TAG, "onPause");
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.onPause();
        }
    }

    /**
     * Let game go to foreground state.
     */
    public void onResume() {
        GameLauncherUtils.checkMainThread();
        Log.i(TAG, "onResume");
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.onResume();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        GameLauncherUtils.checkMainThread();
        Log.i(TAG, "onWindowFocusChanged, hasFocus: " + hasFocus);
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Release all resources used in the game
     */
    public void onDestroy() {
        GameLauncherUtils.checkMainThread();
        Log.i(TAG, "onDestroy");
        // onDestroy is forwarded before the reference is dropped. The callbacks below are cleared
        // even with no launcher, which also silences any start failure still queued.
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.onDestroy();
            cocos2dxLauncher = null;
        }
        startGameCallback = null;
        exitGameCallback = null;
        gameLauncherCallback = null;
    }

    /**
     * Obtain the game view which is used to show the game
     *
     * @return the game view
     */
    public View getGameView() {
        GameLauncherUtils.checkMainThread();
        if (cocos2dxLauncher != null) {
            return cocos2dxLauncher.getGameView();
        } else {
            Log.e(TAG, "getGameView return null!");
        }
        return null;
    }

    /**
     * Get the game's SurfaceView.
     *
     * @return the game's SurfaceView
     */
    public SurfaceView getSurfaceView() {
        GameLauncherUtils.checkMainThread();
        if (cocos2dxLauncher != null) {
            return cocos2dxLauncher.getSurfaceView();
        } else {
            Log.e(TAG, "getSurfaceView return null!");
        }
        return null;
    }

    /**
     * Send message to game
     *
     * @param name    Message name
     * @param param   Message param
     * @param handler Message handler
     */
    public void sendMessage(String name, Map<String, Object> param, int handler) {
        // Like the notify methods below, this has no main-thread check and drops the call when no
        // launcher exists.
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.sendMessage(name, param, handler);
        }
    }

    /**
     * Evaluate script
     *
     * @param script script, lua code for lua engine and javascript code for js engine
     */
    public void evalString(String script) {
        if (cocos2dxLauncher != null) {
            // Honoured only inside onRuntimeReady; see runtimeReady.
            if (runtimeReady) {
                cocos2dxLauncher.evalString(script);
            } else {
                Log.e(TAG, "Don't evalString outside onRuntimeReady callback!");
            }
        }
    }

    public void notifyReceiveDataFromNetProxy(String gameId, byte[] header, byte[] msg) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyReceiveDataFromNetProxy(gameId, header, msg);
        }
    }

    public void notifyWebSocketOnOpen(String openInfo, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyWebSocketOnOpen(openInfo, id);
        }
    }

    public void notifyWebSocketOnStringMessage(String msg, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyWebSocketOnStringMessage(msg, id);
        }
    }

    public void notifyWebSocketOnBinaryMessage(byte[] msg, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyWebSocketOnBinaryMessage(msg, id);
        }
    }

    public void notifyWebSocketOnError(String errMsg, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyWebSocketOnError(errMsg, id);
        }
    }

    public void notifyWebSocketOnClose(String closeInfo, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyWebSocketOnClose(closeInfo, id);
        }
    }

    public void notifyHttpConnectionResponse(int id, String headers, byte[] data, int statusCode) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyHttpConnectionResponse(id, headers, data, statusCode);
        }
    }

    public void notifyHttpConnectionFailure(String msg, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyHttpConnectionFailure(msg, id);
        }
    }

    public void notifyDownloadFileSuccess(String filePath, boolean bImmediateGain, int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyDownloadFileSuccess(filePath, bImmediateGain, id);
        }
    }

    public void notifyDownloadFileFailure(int id) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyDownloadFileFailure(id);
        }
    }

    public void notifyDownloadFileProgress(int downloadId, int sumBytesDownloaded, int sumToDownload) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyDownloadFileProgress(
                    downloadId, sumBytesDownloaded, sumToDownload
            );
        }
    }

    public void notifyNotDownloadFileRequest(int downloadId) {
        if (cocos2dxLauncher != null) {
            cocos2dxLauncher.notifyNotDownloadFileRequest(downloadId);
        }
    }

    /**
     * Specify if auto load yyruntime.so when startGame API was called.
     * If setAutoLoadRuntimeSo been invoked with true parameter, GameLauncher will automatically load the yyruntime.so library
     * when startGame being invoked.
     *
     * @param autoLoadRuntimeSo true means auto load yyruntime.so when startGame API was called, false means don't do it.
     */
    public static void setAutoLoadRuntimeSo(boolean autoLoadRuntimeSo) {
        // Static, so it applies to every GameLauncher instance, and only to startGame calls made
        // afterwards.
        GameLauncher.autoLoadRuntimeSo = autoLoadRuntimeSo;
    }

    /**
     * Load the runtime so library
     *
     * @return true means load yyruntime.so so library succeed, false means load failed
     */
    private static boolean loadRuntimeSo() {
        // The library is loaded at most once per process. The flag is set only after a successful
        // load, so a failed load is retried on the next startGame.
        if (runtimeSoLoaded) {
            Log.i(TAG, "Runtime so was loaded, no need to load again!");
            return true;
        }

        // StrictMode is paused for the library load and resumed in finally, even when loading
        // fails.
        Cocos2dxUtils.pauseStrictMode();
        long start = System.nanoTime();
        try {
            System.loadLibrary("yyruntime");
        } catch (final Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        } finally {
            Cocos2dxUtils.resumeStrictMode();
        }

        long end = System.nanoTime();
        // Nanoseconds to whole milliseconds, truncated: 12,700,000 ns logs as 12 ms.
        Log.i(TAG, "System.loadLibrary wastes: " + (end - start) / 1000000 + " ms");
        runtimeSoLoaded = true;

        return true;
    }

    /**
     * Implemented in the runtime library; calling it before the library is loaded throws
     * UnsatisfiedLinkError.
     */
    private static native String nativeGetRuntimeVersion();

    /**
     * The callback that process the start game result
     */
    public interface IStartGameCallback {
        /**
         * Start game succeed
         */
        void onStartGameSuccess();

        /**
         * Start game failed
         *
         * @param errorCode The error code. You can use GameLauncherConstants error codes to compare it.
         * @param errorMsg  The error message
         */
        void onStartGameFailure(int errorCode, String errorMsg);

        /**
         * Told caller runtime ready, caller can invoke {@link GameLauncher#evalString(String)} method.
         */
        void onRuntimeReady();
    }

    /**
     * The callback that process the exit game result
     */
    public interface IExitGameCallback {
        /**
         * Exit game succeed
         */
        void onExitGameSuccess();

        /**
         * Exit game failed
         *
         * @param errorCode The error code. You can use GameLauncherConstants error codes to compare it.
         * @param errorMsg  The error message
         */
        void onExitGameFailure(int errorCode, String errorMsg);
    }
}
