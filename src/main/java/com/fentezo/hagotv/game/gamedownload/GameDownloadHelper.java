/*
 * Checks a game package URL and, if it is accepted, starts the download through GamePkgDownloader.
 * The downloader's success, progress and failure events are passed on to the IGameDownloadCallback
 * set with setCallback. The callback field is read when each event fires, so it can be set or
 * replaced after startDownload. If it is null, events are only logged.
 */
package com.fentezo.hagotv.game.gamedownload;

import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.cache.ZipUtils;

import tv.athena.klog.api.KLog;

public class GameDownloadHelper {

    private IGameDownloadCallback callback = null;

    public void setCallback(IGameDownloadCallback callback) {
        this.callback = callback;
    }

    public void startDownload(DownLoadInfo downLoadInfo, String path, String resourceDir) {
        String downLoadUrl = downLoadInfo.downLoadUrl;
        // Rejects URLs that contain no dot, and URLs that end in, or have a query after, .jsp,
        // .php, .do, .cgi or .action. For example, "x/get.php?id=1" matches ".php?" and is
        // rejected, while "x/game.zip" passes.
        if (!(downLoadUrl.contains(".")) || downLoadUrl.endsWith(".jsp") || downLoadUrl.endsWith(".php") ||
                downLoadUrl.endsWith(".do") || downLoadUrl.endsWith(".cgi") || downLoadUrl.endsWith(".action") || downLoadUrl.contains(".jsp?") ||
                downLoadUrl.contains(".php?") || downLoadUrl.contains(".do?") ||
                downLoadUrl.contains(".cgi?") || downLoadUrl.contains(".action?")) {
            if (callback != null) {
                callback.downloadUrlIllegal(downLoadUrl);
            }
            return;
        }

        // Only path is created here; the downloader itself writes the file under
        // downLoadInfo.filePath joined with resourceDir.
        ZipUtils.createDirectory(path);
        GamePkgDownloader.downloadFile(downLoadInfo, resourceDir, new GamePkgDownloader.OnFileDownloaderListener() {
            @Override
            public void onDownloadFileSuccess(DownLoadInfo info) {
                KLog.debug("GamePkgDownloadHelper", "onDownloadFileSuccess: " + info.filePath);
                if (callback != null) {
                    callback.downLoadSuccess(info);
                }
            }

            @Override
            public void onDownloadFilePercent(DownLoadInfo downLoadInfo, float percent) {
                KLog.info("GamePkgDownloadHelper", "percent = " + percent);
                if (callback != null) {
                    callback.downLoading(percent);
                }
            }

            @Override
            public void onDownloadFileFailure(DownLoadInfo info, String errMsg) {
                KLog.info("GamePkgDownloadHelper", "onDownloadFileFailure: " + errMsg);
                if (callback != null) {
                    callback.downFailed(info);
                }
            }
        });
    }
}
