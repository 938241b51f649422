/*
 * Holds the one set of start-up settings for a game launch in a static instance, which
 * setDataByConfig fills from a string-keyed map and getData hands out. setDataByConfig checks the
 * required string entries first and only then reads the optional typed entries, each with a
 * fallback default. If a check fails, the previous instance stays untouched. cleanData drops the
 * instance, so getData returns null until the next successful configuration. The instance getters
 * are read-only views of those values.
 */
package org.cocos2dx.lib.lua;

import android.text.TextUtils;

import java.util.Map;

import org.cocos2dx.lib.Log;

/**
 * 管理游戏启动相关数据
 */
public class EngineData {

    /**
     * Keys looked up in the map passed to setDataByConfig. gameName, language and
     * sharedWritableDir must be non-empty; gamePath and gameURL are read but may be absent and
     * stay null.
     */
    public static final String CONF_KEY_NAME = "gameName";
    public static final String CONF_KEY_PATH = "gamePath";
    public static final String CONF_KEY_URL = "gameUrl";
    public static final String CONF_KEY_LANGUAGE = "language";
    public static final String CONF_KEY_PKGLIST = "pkgList";
    public static final String CONF_KEY_SHARED_WRITE_PATH = "sharedWritableDir";

    /**
     * Optional keys. Each is used only when its map value has the expected boxed type (Boolean, or
     * Integer for logLevel); absence or any other type keeps the default that setDataByConfig
     * chooses.
     */
    public static final String CONF_KEY_FIX_LUA_WEB_SOCKET = "fixLuaWebSocket";
    public static final String CONF_KEY_TRANSPARENT_GLSURFACEVIEW = "transparentGLSurfaceView";
    public static final String CONF_KEY_HORIZONTAL_SCREEN = "horizontalScreen";
    public static final String CONF_KEY_EXTERNAL_APP_MUSIC = "extAppMusic";
    public static final String CONF_KEY_MIN_LOG_LEVEL = "logLevel";
    public static final String CONF_KEY_HIDE_VIRTUAL_BUTTON_WHEN_ON_RESUME = "hideVirtualButtonWhenOnResume";



    private String gameName = null;
    private String gamePath = null;
    private String gameURL = null;
    private String language = null;
    private String[] pkgList = null;


    private String sharedWritableDir = null;

    private boolean useFixLuaWebSocket = false;
    private boolean transparentGLSurfaceView = false;
    private boolean horizontalScreen = false;
    /**
     * Starts true, but setDataByConfig always overwrites it, and with false when extAppMusic is
     * missing or not a Boolean. A configured instance is therefore false unless the map supplies
     * true.
     */
    private boolean externalAppMusic = true; ///< 是否开启后台播放游戏中的音乐，默认开
    private int minLogLevel = 0;                ///<日志输出等级，见 Log 定义
    private static final String TAG = "EngineData";

    /**
     * Shared instance, created lazily by the first successful setDataByConfig and cleared by
     * cleanData.
     */
    private static EngineData mData = null;

    /**
     * 根据配置设置生成EngineData数据
     * 
     * @param data
     * @return
     */
    public static boolean setDataByConfig(Map<String, Object> data) {
        // Any present value that is not a String makes these casts throw ClassCastException; only
        // absent or String values are valid here.
        String gameName = (String) data.get(CONF_KEY_NAME);
        String gamePath = (String) data.get(CONF_KEY_PATH);
        String gameURL = (String)data.get(CONF_KEY_URL);
        String language = (String)data.get(CONF_KEY_LANGUAGE);
        String sharedWritableDir = (String)data.get(CONF_KEY_SHARED_WRITE_PATH);

        // All required checks run before mData is touched, so a rejected config returns false and
        // keeps any earlier data. TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(gameName)) {
            Log.e(TAG, "StartGame setDataByConfig, gameName is null");
            return false;
        } else if (TextUtils.isEmpty(language)) {
            Log.e(TAG, "StartGame setDataByConfig, language is null");
            return false;
        }else if (TextUtils.isEmpty(sharedWritableDir)) {
            Log.e(TAG, "StartGame setDataByConfig, sharedWritableDir is null");
            return false;
        }

        String[] pkgList = null;
        // pkgList not must
        Object obj = data.get(CONF_KEY_PKGLIST);
        // Only an actual String[] is accepted. A List or a single String leaves pkgList null.
        if(null != obj && obj instanceof String[]){
            pkgList = (String[])obj;
        }

        Log.d(TAG, "[Config] " + CONF_KEY_NAME + ": " + gameName
                + ", "  + CONF_KEY_PATH + ": " + gamePath
                + ", "  + CONF_KEY_URL + ": " + gameURL
                + ", " + CONF_KEY_LANGUAGE + ": " + language
                + " haredWritableDir:" + sharedWritableDir);

        boolean extAppMusic = false;///< 是否开启后台播放游戏中的音乐，未配置时为关
        obj = data.get(CONF_KEY_EXTERNAL_APP_MUSIC);
        if (null != obj && obj instanceof Boolean) {
            extAppMusic = (Boolean) obj;
        }
        Log.d(TAG, "[Config] " + CONF_KEY_EXTERNAL_APP_MUSIC + "=" + extAppMusic);

        boolean fixLuaWebSocket = false; // 是否启用LUA自动加载修复Bug的WebSocekt实现，默认关
        obj = data.get(CONF_KEY_FIX_LUA_WEB_SOCKET);
        if(null != obj && obj instanceof Boolean){
            fixLuaWebSocket = (Boolean)obj;
        }
        Log.d(TAG, "[Config] " + CONF_KEY_FIX_LUA_WEB_SOCKET + "=" + fixLuaWebSocket);


        boolean transparentGLSurfaceView = false; // GLSurfaceView 是否透明置顶，默认关
        obj = data.get(CONF_KEY_TRANSPARENT_GLSURFACEVIEW);
        if(null != obj && obj instanceof Boolean){
            transparentGLSurfaceView = (Boolean)obj;
        }
        Log.d(TAG, "[Config] " + CONF_KEY_TRANSPARENT_GLSURFACEVIEW+ "=" + transparentGLSurfaceView);


        boolean horizontalScreen = false; // 是否横屏，默认关
        obj = data.get(CONF_KEY_HORIZONTAL_SCREEN);
        if(null != obj && obj instanceof Boolean){
            horizontalScreen = (Boolean)obj;
        }
        Log.d(TAG, "[Config] " + CONF_KEY_HORIZONTAL_SCREEN+ "=" + horizontalScreen);

        int logLevel = 0;// 游戏侧日志控制等级
        obj = data.get(CONF_KEY_MIN_LOG_LEVEL);
        // Only a boxed Integer counts. For example, a Long 3 fails the instanceof test and the
        // level stays 0.
        if(null != obj && obj instanceof Integer){
            logLevel = (Integer)obj;
        }
        Log.d(TAG, "[Config] " + CONF_KEY_MIN_LOG_LEVEL + "=" + logLevel);

        // The existing instance is reused, so a reference taken earlier from getData sees the new
        // values. Every field is overwritten, including with null or false for keys missing this
        // time.
        if (null == mData){ mData = new EngineData(); }

        mData.setGameName(gameName);
        mData.setGamePath(gamePath);
        mData.setGameURL(gameURL);
        mData.setLanguage(language);
        mData.setPkgList(pkgList);
        mData.setSharedWritableDir(sharedWritableDir);
        mData.useFixLuaWebSocket = fixLuaWebSocket;
        mData.transparentGLSurfaceView = transparentGLSurfaceView;
        mData.horizontalScreen = horizontalScreen;
        mData.externalAppMusic = extAppMusic;
        mData.minLogLevel = logLevel;
        return true;
    }


    /**
     * 当游戏关闭时，清理数据
     */
    public static void cleanData(){
        // After this, getData returns null until setDataByConfig succeeds again.
        mData =null;
    }

    /**
     * 获取 EngineData 对象
     * @return
     */
    public static EngineData getData() {
        // Null before the first successful setDataByConfig and after cleanData; callers must check
        // for it.
        return mData;
    }

    // setter and getter

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGamePath() {
        return gamePath;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public String getGameURL() {
        return gameURL;
    }

    public void setGameURL(String gameURL) {
        this.gameURL = gameURL;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String[] getPkgList() {
        return pkgList;
    }

    public void setPkgList(String[] pkgList) {
        this.pkgList = pkgList;
    }

    public String getSharedWritableDir() {
        return sharedWritableDir;
    }

    public void setSharedWritableDir(String sharedWritableDir) {
        this.sharedWritableDir = sharedWritableDir;
    }

    public boolean isHorizontalScreen() {
        return horizontalScreen;
    }

    public boolean isUseFixLuaWebSocket() {
        return useFixLuaWebSocket;
    }

    public boolean isTransparentGLSurfaceView() {
        return transparentGLSurfaceView;
    }

    public int getMinLogLevel() {
        return minLogLevel;
    }

    public boolean getExternalAppMusic()
    {
        return externalAppMusic;
    }
}
