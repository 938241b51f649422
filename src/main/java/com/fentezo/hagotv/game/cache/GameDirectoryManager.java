/*
 * Works out where unpacked game bundles live on disk, below the app cache directory. buildGameDir
 * makes a path from the cache root, the game name, the version code and the hash, then adds a
 * js-games or lua-games subfolder. getExistingGameDir and hasGameDir accept that path only if it
 * already exists, and createGameRootDir creates it. getEntryPath looks through that folder, depth
 * first, for the entry page and returns the folder that holds it. If the cache root is missing,
 * every lookup here returns null or false.
 */
package com.fentezo.hagotv.game.cache;

import android.text.TextUtils;

import com.yy.mobile.framework.config.BasicConfig;

import java.io.File;

import tv.athena.klog.api.KLog;

public class GameDirectoryManager {

    private static String TAG = "FileDirectoryManager";
    public static String DEMO_MESSAGE_NAME = "message-demo";
    public static String DEFAULT_VERSION = "1";

    public static String getEntryPath(String gameName, String fileHash, int versionCode, boolean isJsProject) {
        // The result is the folder that contains the entry page, not the page's own path. For
        // example, if .../js-games/dist/index.html exists, the result is .../js-games/dist.
        return findEntryPath(gameName, fileHash, versionCode, isJsProject, "index.html");
    }

    private static String findEntryPath(String gameName, String fileHash, int versionCode, boolean isJsProject, String fileName) {
        String gameDir = "";
        String savePath = null;
        // hasGameDir and getExistingGameDir each rebuild the path and check that it exists. The
        // directory is therefore resolved twice, and the result is null whenever it is not on
        // disk.
        if (false == hasGameDir(gameName, fileHash, versionCode, isJsProject)) {
            return null;
        } else {
            gameDir = getExistingGameDir(gameName, fileHash, versionCode, isJsProject);
            if (!TextUtils.isEmpty(gameDir)) {
                File searchPath = new File(gameDir);
                savePath = findFileInDirectory(searchPath, fileName);
            }

        }
        return savePath;
    }

    /**
     * Entries are visited in listFiles order. A matching file returns at once; a folder is
     * searched before the entries after it. The match is by substring, so a name such as
     * "index.html.bak" also counts. Folders whose names contain "MACOX" are skipped. The result is
     * the parent folder of the first match, or null.
     */
    private static String findFileInDirectory(File searchPath, String fileName) {
        String savePath = null;
        try {
            File[] gameFiles = searchPath.listFiles();
            if (null != gameFiles && gameFiles.length > 0) {
                for (int i = 0; i < gameFiles.length; i++) {
                    if (!gameFiles[i].isDirectory()) {
                        if (gameFiles[i].getName().contains(fileName)) {
                            //找到这个文件之就直接返回
                            KLog.info(TAG, "searchPath =" + gameFiles[i].getParent());
                            return gameFiles[i].getParent();
                        }
                    } else {
                        //文件夹不带MACOX
                        if (!gameFiles[i].getName().contains("MACOX")) {
                            savePath = findFileInDirectory(gameFiles[i], fileName);
                            if (!TextUtils.isEmpty(savePath)) {
                                // A non-empty result from a subfolder ends the scan. An empty
                                // result sets savePath back to null, and the loop moves on to the
                                // next entry.
                                break;
                            }
                        }
                    }
                }
            }
            // For a path that does not exist, listFiles gives null, so the loop above does nothing
            // and this branch logs and returns null.
            if (null == searchPath || !searchPath.exists()) {
                KLog.info(TAG, "searchPalyingPath null");
                return null;
            }
        } catch (Exception e) {
            KLog.info(TAG, "searchError e " + e.toString());
        }

        return savePath;
    }


    public static boolean hasGameDir(String gameName, String fileHash, int versionCode, boolean isJsProject) {
        return !TextUtils.isEmpty(getExistingGameDir(gameName, fileHash, versionCode, isJsProject));
    }

    /**
     * If the folder already exists, its path is returned as it is. The result is null if the cache
     * root is missing or mkdirs fails.
     */
    public static String createGameRootDir(String gameName, String fileHash, int versionCode, boolean isJsProject) {

        String s = buildGameDir(gameName, fileHash, versionCode, isJsProject);

        if (!TextUtils.isEmpty(s)) {
            File rootDir = new File(s);
            if (!rootDir.exists() && !rootDir.mkdirs()) {
                KLog.info(TAG, "make game dir mkGameRootDir");
                return null;
            }
            return s;
        }

        return null;
    }

    /**
     * The parent is the per-game name_version_hash folder, which both the js-games and the
     * lua-games subfolders share.
     */
    public static String getGameParentDir(String gameName, String fileHash, int versionCode, boolean isJsProject) {

        String gameDir = getExistingGameDir(gameName, fileHash, versionCode, isJsProject);
        if (!TextUtils.isEmpty(gameDir)) {
            File parentFile = new File(gameDir).getParentFile();
            if (parentFile != null && parentFile.exists()) {
                return parentFile.getAbsolutePath();
            }
        }

        return null;
    }

    public static String getExistingGameDir(String gameName, String fileHash, int versionCode, boolean isJsProject) {

        String s = buildGameDir(gameName, fileHash, versionCode, isJsProject);
        if (!TextUtils.isEmpty(s)) {
            File rootDir = new File(s);
            if (rootDir.exists()) {
                return s;
            }
        }

        return null;
    }

    /**
     * Example: cache root /c, gameName "chess", versionCode 3, fileHash "ab12", JS project gives
     * "/c/chess_3_ab12/js-games/" with a trailing separator. Only the cache root has to exist
     * here, not the game folder.
     */
    private static String buildGameDir(String gameName, String fileHash, int versionCode, boolean isJsProject) {
        File gameRootDir = CacheDirHelper.INSTANCE.getAppCacheDir(BasicConfig.getInstance().getAppContext());
        if (gameRootDir != null && gameRootDir.exists()) {
            StringBuilder sb = new StringBuilder();
            sb.append(gameRootDir.getAbsolutePath());
            sb.append(File.separator);
            sb.append(gameName);
            sb.append("_");
            sb.append(versionCode);
            sb.append("_");
            sb.append(fileHash);
            sb.append(File.separator);

            sb.append(isJsProject ? "js-games" : "lua-games");
            sb.append(File.separator);

            return sb.toString();
        }
        return null;
    }

}
