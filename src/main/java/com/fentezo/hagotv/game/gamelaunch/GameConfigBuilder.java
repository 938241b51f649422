/*
 * Builds the configuration map that the web game runtime needs to start a downloaded game.
 * buildGameConf looks up the game's entry path, reads the current locale and calls createConf with
 * the JS engine driver. createConf passes the path through resolveGamePath, builds the base map
 * with GameLauncherUtils and adds a display name under "dispName". resolveGamePath only copies
 * bundled assets to external storage when runOnJS and fPackage are both true.
 */
package com.fentezo.hagotv.game.gamelaunch;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.fentezo.hagotv.framework.util.LocaleUtils;
import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.webgame.runtime.GameLauncherUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 游戏的启动配置
 */

public class GameConfigBuilder {
    private static final String logTag = "a";
    /**
     * Read once when the class loads; sharedDir and every copy target are built from it.
     */
    private static final String storageRoot = Environment.getExternalStorageDirectory().getPath();
    private static final String sharedDir = storageRoot + File.separator + "sharedWritableDir";

    public static HashMap<String, Object> buildGameConf(DownLoadInfo gameInfo) {
        String fullGamePath = GameDirectoryManager.getEntryPath(gameInfo.gameName, gameInfo.gameVersion, gameInfo.gameId, gameInfo.isJsGame);
        String gameRoot = gameInfo.gameName;
        String locale = LocaleUtils.instance.getLocaleString();
        // The same fixed local URL is passed as the launch URL for every game.
        String testLaunchUrl = "https://localhost:8888/?hello=world&aaa=111&bbb=222";
        // runOnJS and fPackage are both false here, so resolveGamePath returns fullGamePath
        // unchanged. The display name comes out as "<gameName> - JS".
        return createConf("jsEngine",gameRoot, fullGamePath, testLaunchUrl, locale, false, false, 0, sharedDir, false, false, false);
    }

    /**
     * For example, ("Foo", true, false, true) gives "Foo (pkg) - JS", and all-false flags give
     * just "Foo".
     */
    public static String buildDisplayName(String gameName, boolean fPackage, boolean runOnLua, boolean runOnJS) {
        return gameName + (fPackage ? " (pkg)" : "") + (runOnLua ? " - Lua" : "") + (runOnJS ? " - JS" : "");
    }

    private static HashMap<String, Object> createConf(
            String runEngineDriver,
            String gameNameRoot,
            String gamePath, String launchUrl, String locale, boolean runOnJS, boolean fPackage, int multiSeatType, String sharedWritablePath, boolean debugMode,
            boolean enableCache, boolean enableSandbox) {
        String path = resolveGamePath(runOnJS, fPackage, gamePath);
        HashMap<String, Object> conf = GameLauncherUtils.createGameConf(runEngineDriver, gameNameRoot, path, launchUrl, locale, runOnJS, fPackage, multiSeatType, sharedWritablePath, debugMode, enableCache, enableSandbox);
        // The Lua and JS labels depend on the driver string, not on runOnJS. With "jsEngine" and
        // fPackage false, the map gets gameNameRoot plus " - JS".
        conf.put("dispName", buildDisplayName(gameNameRoot, fPackage, "luaEngine".equals(runEngineDriver), "jsEngine".equals(runEngineDriver)));
        return conf;
    }

    /**
     * Unless runOnJS and fPackage are both true, fileName is returned as given. Otherwise the
     * js-games and lua-games folders are created under external storage, and the asset tree named
     * fileName is copied to storageRoot/fileName. If that target already exists, the copy is
     * skipped.
     */
    private static String resolveGamePath(boolean runOnJS, boolean fPackage, String fileName) {
        String gamePath = fileName;
        if (runOnJS && fPackage) {
            // make sure the js and lua game dirs exist
            final File jsGameRootDir = new File(storageRoot + File.separator + "js-games");
            if (!jsGameRootDir.exists()) {
                // A failed mkdirs is only logged; the path is still resolved and returned.
                if (!jsGameRootDir.mkdirs()) {
                    Log.e(logTag, "mkdir not ok: dirPath=" + jsGameRootDir.getPath());
                }
            }
            final File luaGameRootDir = new File(storageRoot + File.separator + "lua-games");
            if (!luaGameRootDir.exists()) {
                if (!luaGameRootDir.mkdirs()) {
                    Log.e(logTag, "mkdir not ok: dirPath=" + luaGameRootDir.getPath());
                }
            }

            String unzipFile = storageRoot + File.separator + fileName;
            if (!(new File(unzipFile)).exists()) {
                copyAssets(BasicConfig.getInstance().getAppContext(), fileName, unzipFile);
            }
            gamePath = unzipFile;
        }
        return gamePath;
    }

    /**
     * Copies recursively. An asset path that lists no children is treated as a single file and
     * streamed in 1024-byte chunks. Otherwise the target folder is created and each child is
     * copied under the same relative name. Any exception is printed and swallowed, so the caller
     * cannot tell whether the copy completed.
     */
    private static void copyAssets(Context context,String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);

            if (fileNames.length <= 0) {
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            } else {
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
