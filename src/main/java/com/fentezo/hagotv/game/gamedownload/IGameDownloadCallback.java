/*
 * Receives GameDownloadHelper's results: a finished or failed package, progress as a fraction of
 * the total, or a rejected URL.
 */
package com.fentezo.hagotv.game.gamedownload;

import com.fentezo.hagotv.game.bean.DownLoadInfo;

public interface IGameDownloadCallback {

    public void downLoadSuccess(DownLoadInfo info);

    public void downFailed(DownLoadInfo info);

    public void downLoading(float percent);

    public void downloadUrlIllegal(String downLoadUrl);
}
