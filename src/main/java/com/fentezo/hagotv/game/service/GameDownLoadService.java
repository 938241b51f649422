/*
 * Drives a game package download through a GameDownloadHelper and passes its outcome to one
 * outside IGameDownloadCallback, acting itself as the helper's callback. startDownload builds the
 * game root directory and zip name, then hands the work to the helper. On success, the zip found
 * in info.filePath is unzipped once, recorded by a shared preference flag keyed on name, version
 * and id, and success is reported only when that flag is set. Failures restart the download while
 * info.downLoadCount is within GamePkgDownloader.maxRetryCount, and progress is forwarded only
 * when its whole-percent value changes. Events arriving before setCallback are dropped.
 */
package com.fentezo.hagotv.game.service;

import android.text.TextUtils;

import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.fentezo.hagotv.game.cache.ResourceKeyUtils;
import com.fentezo.hagotv.game.cache.ZipUtils;
import com.fentezo.hagotv.game.gamedownload.GameDownloadHelper;
import com.fentezo.hagotv.game.gamedownload.GamePkgDownloader;
import com.fentezo.hagotv.game.gamedownload.IGameDownloadCallback;

import java.io.File;

import tv.athena.klog.api.KLog;

public class GameDownLoadService implements IGameDownloadCallback {
    private static String TAG = GameDownLoadService.class.getSimpleName();
    public static String DEFAULT_DOWNLOAD_URL = "http://download.example/common/web-mobile.zip";
    private GameDownloadHelper downloadTask = null;
    private IGameDownloadCallback callback = null;
    /**
     * Last whole percentage forwarded; it starts at 0, so a first report of 0 percent is not
     * passed on.
     */
    private int lastPercent = 0;

    public GameDownLoadService() {
        downloadTask = new GameDownloadHelper();
    }

    public void setCallback(IGameDownloadCallback callback) {
        this.callback = callback;
    }

    public void startDownload(DownLoadInfo info) {
        if (null == downloadTask || null == info) {
            KLog.info(TAG, "mHandler = " + downloadTask);
            KLog.info(TAG, "info =" + info);
            return;
        }
        try {
            String downLoadUrl = info.downLoadUrl;
            String destPath = info.filePath;

            if (!TextUtils.isEmpty(downLoadUrl) && !TextUtils.isEmpty(destPath)) {
                // Registering this class first routes the helper's success, failure and progress
                // events back through the overrides below.
                downloadTask.setCallback(this);
                // info.filePath is only tested for emptiness; the target directory is rebuilt
                // here, and the zip name follows name_version.zip, so "snake" version "1.2" gives
                // "snake_1.2.zip".
                destPath = GameDirectoryManager.createGameRootDir(info.gameName, info.gameVersion, info.gameId, info.isJsGame);
                String zipPath = info.gameName + "_" + info.gameVersion + ".zip";
                downloadTask.startDownload(info, destPath, zipPath);
            } else {
                KLog.info(TAG, "url is empty url = " + downLoadUrl);
                if (callback != null) {
                    callback.downFailed(info);
                }
            }
        } catch (Throwable t) {
            // A throwable during setup is reported straight to the outer callback as a failure and
            // is not retried through downFailed.
            KLog.info(TAG, "onHandleIntent error =" + t.toString());
            if (callback != null) {
                callback.downFailed(info);
            }
        }
    }

    @Override
    public void downloadUrlIllegal(String url) {
        KLog.info(TAG, "downloadUrlIllegal =" + url);
        if (callback != null) {
            callback.downloadUrlIllegal(url);
        }
    }

    @Override
    public void downLoadSuccess(DownLoadInfo info) {
        // The unzip runs first and the flag is read afterwards; if no zip was found or nothing was
        // extracted, the flag stays false and this success becomes a failure to the outer
        // callback, with no retry.
        unzipDownloaded(info);
        String unzipKey = ResourceKeyUtils.buildUnzipKey(info.gameName, info.gameVersion, info.gameId);
        if (!tv.athena.util.pref.CommonPref.getSharedInstance().getBoolean(unzipKey, false)) {
            if (callback != null) {
                callback.downFailed(info);
            }
            return;
        }
        if (callback != null) {
            callback.downLoadSuccess(info);
        }
    }

    @Override
    public void downFailed(DownLoadInfo info) {
        KLog.info(TAG, "downFailed info.url = " + info.downLoadUrl + " info failCount = " + info.downLoadCount);
        // The test uses <=, so a count equal to maxRetryCount still retries; the retry re-enters
        // startDownload, which registers this callback again.
        if (info.downLoadCount <= GamePkgDownloader.maxRetryCount) {
            startDownload(info);
        } else {
            if (callback != null) {
                callback.downFailed(info);
            }
        }
    }

    @Override
    public void downLoading(float percent) {
        KLog.info(TAG, "percent =" + percent);
        if (callback != null) {
            // The value is scaled by 100 and truncated, so 0.4567 becomes 45; without an outer
            // callback, nothing is forwarded and lastPercent is left unchanged.
            int temp = (int) (percent * 100);
            if (temp != lastPercent) {
                lastPercent = temp;
                callback.downLoading(lastPercent);
            }

        }
    }

    /**
     * Scans the directory in info.filePath and extracts the first entry whose name contains ".zip"
     * into that same directory. The loop stops after that entry whether or not extraction worked,
     * and extraction is skipped when the flag is already set. The flag is written only when
     * ZipUtils reports more than zero extracted items. The order of entries depends on listFiles.
     */
    private void unzipDownloaded(DownLoadInfo info) {
        String parentPath = info.filePath;
        if (TextUtils.isEmpty(parentPath)) return;
        KLog.info(TAG, "zip parentpath = " + parentPath);
        File parentFile = new File(parentPath);
        if (!parentFile.exists()) return;
        File filelist[] = parentFile.listFiles();
        if (filelist == null || filelist.length <= 0) return;
        for (int i = 0; i < filelist.length; i++) {
            int unzipCount = 0;
            // contains rather than endsWith, so a name such as "a.zip.tmp" also matches.
            if (filelist[i].getName().contains(".zip")) {
                String unzipKey = ResourceKeyUtils.buildUnzipKey(info.gameName, info.gameVersion, info.gameId);
                boolean unzip = tv.athena.util.pref.CommonPref.getSharedInstance().getBoolean(unzipKey, false);
                if (unzip)
                    break;
                unzipCount = ZipUtils.unzipFile(filelist[i].getAbsolutePath(), parentPath);
                if (unzipCount > 0) {
                    tv.athena.util.pref.CommonPref.getSharedInstance().putBoolean(unzipKey, true);
                }
                break;
            }
        }
    }

}
