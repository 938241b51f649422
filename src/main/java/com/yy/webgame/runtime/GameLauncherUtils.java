package com.yy.webgame.runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * GameLauncher tool class
 *
 */
public class GameLauncherUtils {
    /**
     * Bound to the main looper when the class loads, so posted tasks run on the main thread
     * whichever thread posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Post to the UI thread
     *
     * @param r the task to run
     */
    static void runOnMainThread(Runnable r) {
        // Tasks are always queued, even when posted from the main thread, so they run after the
        // current call returns rather than inline.
        mainHandler.post(r);
    }

    /**
     * This function is used to create game configuration object which is used to initialize GameLauncher.
     *
     * @param engineType             Engine type, it must be ENGINE_TYPE_LUA or ENGINE_TYPE_JS.
     * @param gameName               The name of the game
     * @param gamePath               The path of the game
     * @param gameUrl                The url of the game
     * @param language               The language of the game
     * @param bInAssets              If the game is in assets folder which is packaged with APK, the value is true.
     * @param bLoadPkgPAK            Whether the game path is put into the package list.
     * @param gameLogLevel           The value of game log level. Valid values are GameLauncherConstants.GAME_LOG_LEVEL_DEBUG/GAME_LOG_LEVEL_ERROR/GAME_LOG_LEVEL_INFO.
     * @param sharedWritableDir      The shared writable folder, value must be a string and can be null or empty string.
     * @param disableFixLuaWebSocket If disableFixLuaWebSocket is true, it will disable websockoet api overwrite.
     * @param horizontalScreen       If horizontalScreen is true, it will use horizontal way to show game screen.
     * @param transparentGLSurfaceView If transparentGLSurfaceView is TRUE, GLSurfaceView's background color will be transparent.
     * @return The game configurations Map which is used to initialize GameLauncher.
     */
    public static HashMap<String, Object> createGameConf(String engineType, String gameName,
                                                         String gamePath, String gameUrl, String language,
                                                         boolean bInAssets, boolean bLoadPkgPAK, int gameLogLevel,
                                                         String sharedWritableDir, boolean disableFixLuaWebSocket,
                                                         boolean horizontalScreen,
                                                         boolean transparentGLSurfaceView) {
        // Null strings are stored as null values. pkgList is added only when bLoadPkgPAK is true,
        // and then holds just gamePath.
        HashMap<String, Object> conf = new HashMap<String, Object>();

        conf.put(GameLauncherConstants.CONF_KEY_ENGINE_TYPE, engineType);
        conf.put(GameLauncherConstants.CONF_KEY_NAME, gameName);
        conf.put(GameLauncherConstants.CONF_KEY_PATH, gamePath);
        conf.put(GameLauncherConstants.CONF_KEY_URL, gameUrl);
        conf.put(GameLauncherConstants.CONF_KEY_LANGUAGE, language);
        conf.put(GameLauncherConstants.CONF_IS_IN_ASSETS, bInAssets);
        if (bLoadPkgPAK) {
            conf.put(GameLauncherConstants.CONF_KEY_PKGLIST, new String[]{gamePath});
        }
        conf.put(GameLauncherConstants.CONF_KEY_SHARED_WRITE_PATH, sharedWritableDir);
        conf.put(GameLauncherConstants.CONF_KEY_MIN_LOG_LEVEL, gameLogLevel);
        // The flag is inverted: disableFixLuaWebSocket true stores false.
        conf.put(GameLauncherConstants.CONF_KEY_FIX_LUA_WEB_SOCKET, !disableFixLuaWebSocket);
        conf.put(GameLauncherConstants.CONF_KEY_HORIZONTAL_SCREEN, horizontalScreen);
        conf.put(GameLauncherConstants.CONF_KEY_TRANSPARENT_GLSURFACEVIEW, transparentGLSurfaceView);
        return conf;
    }

    /**
     * Check if current thread is ui thread
     */
    static void checkMainThread() {
        // Throws rather than posting, so every GameLauncher entry point that calls it fails when
        // used from a background thread.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("API is not invoked in main thread!");
    }
}
