/*
 * Runs a GameLauncher runtime inside a single Activity. The order is: construct, call create() to
 * wire the launcher to its callback handler, then call startGameFromInfo; resume, pause and
 * destroy are passed on to the launcher. startGameFromInfo builds a config map from the download
 * info, sets the screen orientation, and sends JS games and Lua games down separate start paths.
 * The JS path creates per-game folders, injects a window.nativeApp bridge when the runtime is
 * ready, and posts StartGameStatusEvent results. Calls that need the activity do nothing once it
 * is null, finishing or destroyed.
 */
package com.fentezo.hagotv.game.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.game.api.GameFlagMessage;
import com.fentezo.hagotv.game.api.StartGameStatusEvent;
import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.cache.ZipUtils;
import com.fentezo.hagotv.game.jsapi.GameApiDispatcher;
import com.fentezo.hagotv.game.launcher.GameConfBuilder;
import com.fentezo.hagotv.game.launcher.GameLauncherHandler;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.webgame.runtime.GameLauncher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

public class GamePlayer {
    private static String TAG = "GamePlayer";
    private GameLauncher gameLauncher = null;
    private GameLauncherHandler gameLauncherCallback = null;
    private Activity activity = null;
    /**
     * Set only by startJsGame. It stays null for Lua games and until a JS game has started.
     */
    public String gameCacheDir;

     private IJsSupportWebApi webApi = null;

    public GamePlayer(Activity activity) {
        this.activity = activity;
        gameLauncher = new GameLauncher();
        gameLauncherCallback = new GameLauncherHandler();
    }

    /**
     * Must run before any start. init(this) gives the handler a reference back to this player, and
     * registering it lets runtime callbacks reach the handler.
     */
    public void create() {
        KLog.info(TAG, "onCreate");

        gameLauncherCallback.init(this);
        gameLauncher.setGameLauncherCallback(gameLauncherCallback);
    }

    public void resume() {
        KLog.info(TAG, "onResume");
        if (this.gameLauncher != null) {
            this.gameLauncher.onResume();
        }
    }

    public void pause() {
        KLog.info(TAG, "onPause");
        if (this.gameLauncher != null) {
            this.gameLauncher.onPause();
        }
    }

    /**
     * The launcher is destroyed before its handler. Clearing the activity makes isActivityValid
     * false, so later start, exit notification and runOnUiThread calls do nothing.
     */
    public void destroy() {
        KLog.info(TAG, "onDestroy");
        if (this.gameLauncher != null) {
            this.gameLauncher.onDestroy();
            gameLauncher = null;
        }

        if (this.gameLauncherCallback != null) {
            this.gameLauncherCallback.destroy();
            this.gameLauncherCallback = null;
        }

        this.activity = null;
    }

    public void setWebApi(IJsSupportWebApi api) {
        webApi = api;
    }

    public IJsSupportWebApi getWebApi() {
        return webApi;
    }

    /**
     * Sets a fixed landscape or portrait orientation, not a sensor-driven one, and only while the
     * activity is usable.
     */
    private void setHorizontal(boolean horizontal) {
        if (isActivityValid()) {

            if (horizontal) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public GameLauncher getGameLauncher() {
        return gameLauncher;
    }

    /**
     * 通过downloadinfo 开始游戏
     */
    public void startGameFromInfo(DownLoadInfo downLoadInfo) {
        HashMap<String, Object> gameConf = parseGameConfig(downLoadInfo);
        if (gameConf == null) {
            KLog.info(TAG, "onCreate, gameConfObj is null");
            return;
        }

        String engineType = (String) gameConf.get("engineType");

        // The config must contain a Boolean under "horizontalScreen"; a missing value would fail
        // when unboxed.
        boolean isHorizontal = (Boolean) gameConf.get("horizontalScreen");

        setHorizontal(isHorizontal);

        // Only "luaEngine" and "jsEngine" are recognised. For any other value the orientation has
        // already been changed, but nothing starts.
        if ("luaEngine".equals(engineType)) {
            startLuaGame(gameConf);
        } else if ("jsEngine".equals(engineType)) {
            startJsGame(gameConf);
        } else {
            KLog.info(TAG, "onCreate engine not support:" + engineType);
            return;
        }
    }

    public void exitGame() {
        KLog.info(TAG, "IExitGameCallback: callExitGame");
        if (this.gameLauncher == null) {
            KLog.info(TAG, "IExitGameCallback: callExitGame: mGameLauncher is null ");
            return;
        }
        // The exit result is posted as GameFlagMessage(true) or GameFlagMessage(false), but only
        // while the activity is still usable.
        this.gameLauncher.exitGame(new GameLauncher.IExitGameCallback() {
            @Override
            public void onExitGameSuccess() {
                if (isActivityValid()) {
                    Sly.postMessage(new GameFlagMessage(true));
                }
                KLog.info(TAG, "IExitGameCallback: onExitGameSuccess");
            }

            @Override
            public void onExitGameFailure(int errorCode, String message) {
                KLog.info(TAG, "IStartGameCallback: onExitGameFailure errorCode=" + errorCode + " message:" + message);
                if (isActivityValid()) {
                    Sly.postMessage(new GameFlagMessage(false));
                }
            }
        });
    }

    private void startJsGame(final HashMap<String, Object> gConfig) {
        String gameName = (String) gConfig.get("gameName");
        // Example: root dir /r and gameName "chess" give /r/chess/gameWritablePath and
        // /r/chess/gameCacheDir. The folders depend only on the name, so different versions of a
        // game share them.
        String gameWritablePath = BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + gameName
                + File.separator + "gameWritablePath";
        ZipUtils.createDirectory(gameWritablePath);

        String gameCacheDir = BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + gameName + File.separator
                + "gameCacheDir";
        ZipUtils.createDirectory(gameCacheDir);
        this.gameCacheDir = gameCacheDir;

        // Entries are copied into a new map, so the caller's gConfig is not changed by the added
        // paths or by gameMode 1.
        final Map<String, Object> configObject = new HashMap<>();
        configObject.putAll(gConfig);
        configObject.put("gameCacheDir", gameCacheDir);
        configObject.put("gameWritablePath", gameWritablePath);
        configObject.put("gameMode", 1);

        // The folders above are created even when this check then stops the start.
        if (!isActivityValid()) {
            KLog.info(TAG, "checkActivityEffective");
            return;
        }

        KLog.info(TAG, "startGame configObject = " + configObject.toString());
        gameLauncher.startGame(activity, configObject, new GameLauncher.IStartGameCallback() {
            @Override
            public void onStartGameSuccess() {
                KLog.info(TAG, "onStartGameSuccess ...");
                // gameLauncher is checked again because destroy may have set it to null before
                // this callback arrives.
                if (null != gameLauncher && null != gameLauncher.getGameView()) {
                    gameLauncher.getGameView().setVisibility(View.VISIBLE);
                    // The "hideLoading" message, sent with callback id 1234, carries one value of
                    // each primitive width plus a 30-byte array holding 0 to 29.
                    Map<String, Object> paramsObject = new HashMap<String, Object>();
                    paramsObject.put("hello", "world");
                    paramsObject.put("aaa", 2.344f);
                    paramsObject.put("bbb", false);
                    paramsObject.put("ccc", 123);
                    paramsObject.put("ddd", 111L);
                    paramsObject.put("eee", 123.444523213);
                    paramsObject.put("shortKey", (short) 30001);
                    paramsObject.put("byteKey", (byte) 123);
                    paramsObject.put("longKey", 9007199254740992l);
                    byte bb[] = new byte[30];
                    for (int i = 0; i < bb.length; i++) {
                        bb[i] = (byte) i;
                    }
                    paramsObject.put("bin", bb);
                    gameLauncher.sendMessage("hideLoading", paramsObject, 1234);

                    // This second message uses GameApiDispatcher's keys to name the function
                    // "onStartGameSuccess", with empty params and trace and callback 0. Only after
                    // that is SUCCESS posted.
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put(GameApiDispatcher.FUNCTION_NAME, "onStartGameSuccess");
                    data.put(GameApiDispatcher.PARAMS, "");
                    data.put(GameApiDispatcher.CALLBACK_TRACE, "");
                    gameLauncher.sendMessage("game", data, 0);

                    Sly.postMessage(new StartGameStatusEvent(StartGameStatusEvent.STATUS.SUCCESS));
                } else {
                    KLog.info(TAG, "mGameLauncher = " + gameLauncher);
                }
            }

            @Override
            public void onStartGameFailure(int errorCode, String message) {
                // Only this JS path posts a FAILED status. The Lua path's failure callback just
                // logs.
                KLog.info(TAG, "onStartGameFailure: " + message);
                Sly.postMessage(new StartGameStatusEvent(StartGameStatusEvent.STATUS.FAILED));
            }

            @Override
            public void onRuntimeReady() {
                KLog.info(TAG, "onRuntimeReady ...");

                // The script defines window.nativeApp. Its notification functions forward through
                // yyrt.sendMessageToApp. getMatchTeamList and getTeamUserList call
                // yyrt.sendMessageToAppSync and parse the returned string as JSON. onPKFinish
                // turns its result into a JSON string before sending it. gameInfo.gurl records the
                // page URL.
                StringBuilder js = new StringBuilder();
                js.append("window.nativeApp = {\n");
                js.append("onPKLoading: function() { yyrt.sendMessageToApp('onPKLoading'); },\n");
                js.append("onPKLoadingTips: function(tips) { yyrt.sendMessageToApp('onPKLoadingTips', { tips: tips }); },\n");
                js.append("onPKFinishLoading: function() { yyrt.sendMessageToApp('onPKFinishLoading'); },\n");
                js.append("onPKLoadFail: function(message) { yyrt.sendMessageToApp('onPKLoadFail', { message: message }); },\n");
                js.append("onPKStart: function() { yyrt.sendMessageToApp('onPKStart'); },\n");
                js.append("onPKFinish: function(result) { yyrt.sendMessageToApp('onPKFinish', { result: JSON.stringify(result) }); },\n");
                js.append("onPKExceptionFinish: function(message) { yyrt.sendMessageToApp('onPKExceptionFinish', { message: message }); },\n");
                js.append("getMatchTeamList: function() { var jsonStr = yyrt.sendMessageToAppSync('getMatchTeamList'); return JSON.parse(jsonStr); },\n");
                js.append("getTeamUserList: function(teamId) { var jsonStr = yyrt.sendMessageToAppSync('getTeamUserList', { teamId: teamId }); return JSON.parse(jsonStr);},\n");
                js.append("};\n");
                js.append("window.nativeApp.gameInfo = { gurl: window.location.href };\n");
                if (gameLauncher != null) {
                    gameLauncher.evalString(js.toString());
                }
                // UNKNOWN is posted at the runtime-ready stage, before the start succeeds or
                // fails.
                Sly.postMessage(new StartGameStatusEvent(StartGameStatusEvent.STATUS.UNKNOWN));
            }

        });
    }

    /**
     * Lua games get the config map unchanged, without gameMode or cache paths, and none of its
     * callbacks post a StartGameStatusEvent.
     */
    private void startLuaGame(final HashMap<String, Object> gConfig) {
        String sharedPath = BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + "sharedWritableDir";
        ZipUtils.createDirectory(sharedPath);

        if (!isActivityValid()) {
            KLog.info(TAG, "startLuaGame checkActivityEffective return");
            return;
        }
        gameLauncher.startGame(activity, gConfig, new GameLauncher.IStartGameCallback() {
            @Override
            public void onStartGameSuccess() {
                KLog.info(TAG, "IStartGameCallback: onStartGameSuccess");
                if (gameLauncher != null && gameLauncher.getGameView() != null) {
                    gameLauncher.getGameView().setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onStartGameFailure(int errorCode, String message) {
                KLog.info(TAG, "IStartGameCallback: onStartGameFailure errorCode=" + errorCode
                        + " message:" + message);

            }

            @Override
            public void onRuntimeReady() {
                KLog.info(TAG, "IStartGameCallback: onRuntimeReady");

            }

        });
    }

    public HashMap<String, Object> parseGameConfig(DownLoadInfo downLoadInfo) {
        return GameConfBuilder.buildGameConf(downLoadInfo);
    }

    /**
     * The view is added only if it has no parent, so calling this again does not re-add a view
     * that is already attached.
     */
    public void attachGameView(ViewGroup parent) {
        if (gameLauncher != null) {
            View gameView = gameLauncher.getGameView();
            if (gameView != null && gameView.getParent() == null) {
                parent.addView(gameView);
            }
        }
    }


    /**
     * If the activity is no longer usable, the runnable is dropped without being run.
     */
    public void runOnUiThread(Runnable runnable) {
        if (isActivityValid()) {
            activity.runOnUiThread(runnable);
        }
    }

    private boolean isActivityValid() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Does nothing after destroy, because gameLauncher is null by then.
     */
    public void sendMessage(String key, Map<String, Object> message, int callback) {
        if (gameLauncher != null) {
            gameLauncher.sendMessage(key, message, callback);
        }
    }
}
