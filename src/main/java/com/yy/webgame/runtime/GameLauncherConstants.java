package com.yy.webgame.runtime;

/**
 * Shared keys and codes. Start error codes, exit error codes and log levels are separate groups
 * that reuse the same small numbers: 1 is both ERROR_NULL_ACTIVITY and
 * EXIT_ERROR_DETACH_GAME_VIEW. Compare a code only against the group that belongs to the callback
 * delivering it. Start error codes are not contiguous: 8 to 10 are unassigned, and 12 is declared
 * before 11. GameLauncher.startGame matches the engine-type strings exactly and case-sensitively;
 * any other value gives ERROR_WRONG_ENGINE_TYPE. createGameConf stores isInAssets,
 * fixLuaWebSocket, horizontalScreen and transparentGLSurfaceView as Boolean objects. It adds
 * pkgList only when asked and never sets gameWritablePath, gameCacheDir, gameMode or extAppMusic.
 * The configuration map goes to the launcher's init as it is, so renaming a key string changes
 * which entry the launcher receives.
 */
public class GameLauncherConstants {
    // Engine type
    /**
     * Lua engine
     */
    public static final String ENGINE_TYPE_LUA = "luaEngine";

    /**
     * JavaScript engine
     */
    public static final String ENGINE_TYPE_JS = "jsEngine";

    // Error code
    /**
     * No error occurs
     */
    public static final int ERROR_NONE = 0;

    /**
     * Activity is null
     */
    public static final int ERROR_NULL_ACTIVITY = 1;

    /**
     * Invalid config object
     */
    public static final int ERROR_INVALID_CONFIG_OBJECT = 2;

    /**
     * GameLauncher hasn't been initialized
     */
    public static final int ERROR_NOT_INITIALIZED = 3;

    /**
     * Loading yyruntime.so failed
     */
    public static final int ERROR_FAILED_TO_LOAD_SO = 4;

    /**
     * Cocos2dxLauncher is null
     */
    public static final int ERROR_NULL_COCOS2DX_LAUNCHER = 5;

    /**
     * Initialize script engine failed
     */
    public static final int ERROR_FAILED_TO_INIT_ENGINE = 6;

    /**
     * Wrong engine type, it must be ENGINE_TYPE_LUA or ENGINE_TYPE_JS.
     */
    public static final int ERROR_WRONG_ENGINE_TYPE = 7;

    /**
     * Execute main.js/lua failed.
     */
    public static final int ERROR_EXE_MAIN_LUA = 12;

    /**
     * Can not open the package
     */
    public static final int ERROR_PKG_CAN_NOT_OPEN = 11;

    /**
     * File util is null
     */
    public static final int ERROR_NULL_FILEUTIL = 13;

    /**
     * Package file doesn't exist
     */
    public static final int ERROR_PKG_FILE_NOT_EXIST = 14;

    /**
     * Package data is wrong
     */
    public static final int ERROR_PKG_WRONG_DATA = 15;
    ///////////////////////////// Error code defined ///////////////////////////

    // Exit error define
    /**
     * Detach game view failed
     */
    public static final int EXIT_ERROR_DETACH_GAME_VIEW = 1;

    /**
     * Exit callback is null
     */
    public static final int EXIT_ERROR_NULL_EXIT_CALLBACK = 2;
    ///////////////////////////// Exit error define //////////////////////

    // Game log level
    /**
     * game debug log level
     */
    public static final int GAME_LOG_LEVEL_DEBUG = 0;

    /**
     * game info log level
     */
    public static final int GAME_LOG_LEVEL_INFO = 1;

    /**
     * game error log level
     */
    public static final int GAME_LOG_LEVEL_ERROR = 2;
    ///////////////////////////// Game log level define //////////////////////

    // Game configuration object key
    /**
     * Engine type, value must be ENGINE_TYPE_LUA or ENGINE_TYPE_JS. Required.
     */
    public static final String CONF_KEY_ENGINE_TYPE = "engineType";

    /**
     * Game Name, value must be a string and can not be null. Required.
     */
    public static final String CONF_KEY_NAME = "gameName";

    /**
     * Game Path, value must be a string and can not be null. Required.
     */
    public static final String CONF_KEY_PATH = "gamePath";

    /**
     * Game URL, value must be a string and can not be null. Required.
     */
    public static final String CONF_KEY_URL = "gameUrl";

    /**
     * The game writable folder, value must be a string and can be null. Optional.
     */
    public static final String CONF_KEY_GAME_WRITABLE_PATH = "gameWritablePath";

    /**
     * The language of the game. Required.
     */
    public static final String CONF_KEY_LANGUAGE = "language";

    /**
     * The game packages list, its type must be a String array. Optional.
     */
    public static final String CONF_KEY_PKGLIST = "pkgList";

    /**
     * If the game is in the assets folder which is packaged in APK, its value must be true; otherwise, its value must be false. Required.
     */
    public static final String CONF_IS_IN_ASSETS = "isInAssets";

    /**
     * The game cache folder, value must be a string and can be null. Optional.
     */
    public static final String CONF_KEY_GAME_CACHE_DIR = "gameCacheDir";

    /**
     * Sets the minimum log level, the value could
     * be GameLauncherConstants.GAME_LOG_LEVEL_DEBUG, GameLauncherConstants.GAME_LOG_LEVEL_INFO or
     * GameLauncherConstants.GAME_LOG_LEVEL_ERROR
     */
    public static final String CONF_KEY_MIN_LOG_LEVEL = "logLevel";

    /**
     * The game mode.
     */
    public static final String CONF_KEY_GAME_MODE = "gameMode";

    /**
     * The shared writable folder, value must be a string and can be null or empty string. Optional.
     */
    public static final String CONF_KEY_SHARED_WRITE_PATH = "sharedWritableDir";

    /**
     * The value must be a boolean. Whether to fix the Lua web socket API.
     */
    public static final String CONF_KEY_FIX_LUA_WEB_SOCKET = "fixLuaWebSocket";

    /**
     * Only 'true' or 'false' is valid. If you set the value of this key to 'true', game screen will display with horizontal way.
     * Otherwise, game screen will display with vertical way.
     */
    public static final String CONF_KEY_HORIZONTAL_SCREEN = "horizontalScreen";

    /**
     * The value must be a boolean. If it is set to true, GLSurfaceView's background color will be transparent.
     */
    public static final String CONF_KEY_TRANSPARENT_GLSURFACEVIEW = "transparentGLSurfaceView";

    /**
     * The value must be a boolean. If it is set to true, game will pause music played in background;
     * If it is set to false, game will play music together with music played in background
     */
    public static final String CONF_KEY_EXTERNAL_APP_MUSIC = "extAppMusic";
    ///////////////////////////////// Game configuration object key define /////////////////////
}
