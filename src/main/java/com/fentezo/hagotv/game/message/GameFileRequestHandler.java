/*
 * Answers a game's request for a static file by telling the GameLauncher where the file can be
 * found, trying three sources in turn. requestFile filters out URLs that look dynamic, turns the
 * path after the host into a file name, and rejects names that resolve outside the entry
 * directory. It then reports success if the name opens from the APK assets or if a copy already
 * exists in the entry directory. Otherwise it downloads the URL into that directory with
 * FileDownloader and reports the result. Each outcome is reported through the launcher under the
 * caller's callbackId.
 */
package com.fentezo.hagotv.game.message;

import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.fentezo.hagotv.game.player.GamePlayer;
import com.fentezo.hagotv.game.gamedownload.FileDownloader;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.webgame.runtime.GameLauncher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import tv.athena.klog.api.KLog;

/**
 * 描述：游戏下载请求
 */
public class GameFileRequestHandler {
    private static final String TAG = "a";
    private GamePlayer player = null;

    /**
     * 构造函数
     * @param gamePlayer 游戏管理器
     */
    public GameFileRequestHandler(GamePlayer gamePlayer) {
        player = gamePlayer;
    }

    /**
     * 取出文件
     * @param url 文件地址
     * @param callbackId 回调编号
     * @param httpClient 下载使用的客户端
     */
    public void requestFile(final String url, final int callbackId, final OkHttpClient httpClient) {
        // Both the player and its launcher are needed to answer, so without either of them the
        // request gets no reply at all.
        if (player == null) {
            return;
        }
        final GameLauncher launcher = player.getGameLauncher();
        if (launcher == null) {
            return;
        }
        //规则：包含"."且不以".jsp", ".php", ".do", ".cgi", ".action"结尾、也不包含".jsp?", ".php?", ".do?", ".cgi?", ".action?"的才是静态资源
        if (!url.contains(".")
                ||url.endsWith(".jsp")
                || url.endsWith(".php")
                || url.endsWith(".do")
                || url.endsWith(".cgi")
                || url.endsWith(".action")
                || url.contains(".jsp?")
                || url.contains(".php?")
                || url.contains(".do?")
                || url.contains(".cgi?")
                || url.contains(".action?")) {
            // Dynamic or extension-less URLs get the separate not-a-download reply instead of a
            // failure.
            launcher.notifyNotDownloadFileRequest(callbackId);
            return;
        }
        // 找到URL根路径的"/"位置
        int rootIndex = -1;
        if (!url.startsWith("http")) {
            rootIndex = url.indexOf("/");
        } else {
            int str3WIndex = url.indexOf("//");
            if (str3WIndex != -1) {
                rootIndex = url.indexOf("/", str3WIndex + 2);
            }
        }
        if (rootIndex == -1) {
            KLog.info(TAG, "onTryDownloadFile failed, could not find url root!");
            if (launcher != null) {
                launcher.notifyDownloadFileFailure(callbackId);
            }
            return;
        }
        final String fileName;
        String params = "?";
        int paramsIndex = url.indexOf(params);
        // A "?" at position 0 is not treated as the start of a query, since paramsIndex must be
        // positive.
        if (paramsIndex > 0) {
            fileName = url.substring(rootIndex + 1, paramsIndex);
        } else {
            fileName = url.substring(rootIndex + 1);
        }

        String entryDir = GameDirectoryManager.getEntryPath(GameDirectoryManager.DEMO_MESSAGE_NAME, GameDirectoryManager.DEFAULT_VERSION, 1, true);
        // Canonicalising resolves ".." and links, so a name like "../x" that would land outside
        // the entry directory is refused before any read or write.
        if (!isInsideDirectory(entryDir, new File(entryDir + File.separator + fileName))) {
            KLog.info(TAG, "onTryDownloadFile failed, file outside of entry directory: " + fileName);
            launcher.notifyDownloadFileFailure(callbackId);
            return;
        }

        boolean isAPKFile = false;
        // 先尝试在APK资源中找
        InputStream is = null;
        // The stream is opened only to test that the asset exists and is closed straight away; any
        // exception means the file is not bundled.
        try {
            is = BasicConfig.getInstance().getAppContext().getAssets().open(GameDirectoryManager.getEntryPath(GameDirectoryManager.DEMO_MESSAGE_NAME, GameDirectoryManager.DEFAULT_VERSION, 1, true) + "/" + fileName);
            isAPKFile = true;
        } catch (Exception e) {
            KLog.info(TAG, "file ( " + fileName + " ) doesn't exist in APK");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    KLog.info(TAG, "is close error");
                }
            }
        }
        if (isAPKFile) {
            KLog.info(TAG, "onDownloadFileSuccess in APK: " + fileName);
            final String localFileName = fileName;
            // The reply is posted to the UI thread, and the launcher is fetched again there
            // because it may have gone away in the meantime.
            player.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameLauncher launcher = player.getGameLauncher();
                    if (launcher != null) {
                        launcher.notifyDownloadFileSuccess(localFileName, true, callbackId);
                    }
                }
            });
            return;
        }

        String filePath = GameDirectoryManager.getEntryPath(GameDirectoryManager.DEMO_MESSAGE_NAME, GameDirectoryManager.DEFAULT_VERSION, 1, true) + File.separator + fileName;
        File f = new File(filePath);
        // A file already in the entry directory is used as is, with no check of its age or size.
        if (f.exists()) {
            KLog.info(TAG, "file ( " + filePath + " ) exists, use cache directly");
            final String localFileName = fileName;
            player.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameLauncher launcher = player.getGameLauncher();
                    if (launcher != null) {
                        launcher.notifyDownloadFileSuccess(localFileName, true, callbackId);
                    }
                }
            });
            return;
        }
        KLog.info(TAG, "file ( " + filePath + " ) doesn't exist, try to download from ( " + url + " )");

        // These callbacks are not posted to the UI thread here, so they notify the launcher on
        // whatever thread FileDownloader uses, passing the path it reports.
        FileDownloader.downloadFile(httpClient, url, filePath, new FileDownloader.OnFileDownloaderListener() {
            @Override
            public void onDownloadFileSuccess(String filePath) {
                KLog.info(TAG, "onDownloadFileSuccess: " + filePath);
                GameLauncher launcher = player.getGameLauncher();
                if (launcher != null) {
                    launcher.notifyDownloadFileSuccess(filePath, true, callbackId);
                }
            }

            @Override
            public void onDownloadFileFailure(String filePath) {
                KLog.info(TAG, "onDownloadFileFailure: " + filePath);
                GameLauncher launcher = player.getGameLauncher();
                if (launcher != null) {
                    launcher.notifyDownloadFileFailure(callbackId);
                }
            }
        });
    }

    /**
     * Appending the separator to the base keeps a sibling such as "/a/bc" from matching base
     * "/a/b"; an IOException counts as outside.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 释放
     */
    public void release() {
    }
}
