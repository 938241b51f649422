/*
 * Downloads a game package with resume support, keyed by URL, and reports progress, success or
 * failure to a listener. downloadFile skips a URL that is already in flight and limits each
 * DownLoadInfo to maxRetryCount attempts. It then compares the file on disk with the expected
 * total length saved in CommonPref. If they match, success is reported on a coroutine; otherwise a
 * ranged request asks for the bytes after what is already on disk. downloadingRequests holds each
 * in-flight request until removeDownload cancels and drops it, and both methods lock on the class.
 * Every failure path resets the saved length to 0, so the next attempt discards the partial file.
 */
package com.fentezo.hagotv.game.gamedownload;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.cache.HttpCodeUtils;
import com.fentezo.hagotv.game.cache.ResourceKeyUtils;
import com.fentezo.hagotv.game.iface.GameDownLoadApi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.http.api.IHttpService;
import tv.athena.http.api.IRequest;
import tv.athena.http.api.IResponse;
import tv.athena.http.api.callback.ICallback;
import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.taskexecutor.CoroutineTask;

/**
 * game下载器
 */
public class GamePkgDownloader {

    /**
     * 下载文件监听器call back
     */
    public interface OnFileDownloaderListener {
        /**
         * 文件下载的百分比
         */
        void onDownloadFilePercent(DownLoadInfo downLoadInfo, float percent);

        /**
         * 文件下载成功
         */
        void onDownloadFileSuccess(DownLoadInfo downLoadInfo);

        /**
         * 文件下载失败
         */
        void onDownloadFileFailure(DownLoadInfo downLoadInfo, String errMsg);
    }

    private static String TAG = "GamePkgDownloader";


    /**
     * This is the chunk size for reads, and also the threshold at or below which a saved total
     * length is treated as absent.
     */
    private static int bufferSize = 1024 * 2;

    /**
     * downLoadCount is raised on every accepted call, not only on failures. With 3, a fourth call
     * for the same DownLoadInfo returns before any request and does not call the listener.
     */
    public static int maxRetryCount = 3;

    /**
     * 正在下载的集合
     */
    private static LinkedHashMap<String, Pair<DownLoadInfo, IRequest<InputStream>>> downloadingRequests = new LinkedHashMap<>();

    /**
     * 下载文件
     */
    public static synchronized void downloadFile(final DownLoadInfo downLoadInfo, String resourceFilePath, final OnFileDownloaderListener listener) {
        // A repeat call for a URL that is already in flight is ignored before downLoadCount is
        // raised, and its listener is never called.
        if (downloadingRequests != null && downloadingRequests.containsKey(downLoadInfo.downLoadUrl)) {
            KLog.info(TAG, "this url is DownLoading url = " + downLoadInfo.downLoadUrl);
            return;
        }
        downLoadInfo.downLoadCount++;
        if (downLoadInfo.downLoadCount > maxRetryCount) {
            KLog.info(TAG, "retry time out count =" + downLoadInfo.downLoadCount);
            return;
        }

        String path = downLoadInfo.filePath;
        final File file = new File(path + File.separator + resourceFilePath);
        File fileDir = file.getParentFile();
        //文件夹不存在，则创建文件夹
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                KLog.info(TAG, "dir mkdir falied dir =" + fileDir.getAbsolutePath());
            }
        }
        // lengthSp is the full size recorded from the last response, or 0 if nothing was recorded
        // or a failure reset it.
        long lengthSp = CommonPref.getSharedInstance().getLong(ResourceKeyUtils.buildLengthKey(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId), 0L);
        // A recorded size of 2048 bytes or less, including the 0 written after a failure, means
        // the file is deleted and the download restarts from byte 0.
        if (lengthSp <= bufferSize && file.exists()) {
            file.delete();
        }
        final long currentLength = file.length();
        // A non-empty file exactly as long as the recorded total counts as complete. For example,
        // 20000 bytes on disk with 20000 recorded skips the network.
        if (file.exists() && currentLength > 0 && currentLength == lengthSp) {
            KLog.info(TAG, "current file has downLoad length =" + currentLength);
            CoroutineTask<Boolean> threadBoolean = new CoroutineTask<>(new Function1() {
                @Override
                public Object invoke(Object o) {
                    return handleSuccess((CoroutineScope) o);
                }

                public Boolean handleSuccess(CoroutineScope coroutineScope) {
                    KLog.info(TAG, "has DownloadSuccess");
                    if (listener != null) {
                        removeDownload(downLoadInfo.downLoadUrl);
                        listener.onDownloadFileSuccess(downLoadInfo);
                    }
                    return null;
                }
            });
            threadBoolean.runOn(CoroutineTask.DEFAULT_DISPATCHER).run();
            return;
        }

        CommonPref.getSharedInstance().putBoolean(ResourceKeyUtils.buildUnzipKey(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId), false);
        final IHttpService httpService = AxisServiceLocator.getService(IHttpService.class);
        if (null != httpService) {
            GameDownLoadApi gameDownLoadApi = httpService.create(GameDownLoadApi.class);
            // The range "bytes=N-" asks only for the missing bytes; when the file is empty, N is 0
            // and the whole file is requested.
            final IRequest<InputStream> downloadRequest = gameDownLoadApi.downloadContinueFile(downLoadInfo.downLoadUrl, "bytes=" + currentLength + "-");
            if (downloadRequest == null) {
                KLog.info(TAG, "request == null");
                return;
            }
            // The request is registered before enqueue, so a repeat call made while it runs is
            // caught by the check at the top.
            downloadingRequests.put(downLoadInfo.downLoadUrl, new Pair<>(downLoadInfo, downloadRequest));
            downloadRequest.enqueue(new ICallback<InputStream>() {
                @Override
                public void onResponse(@NotNull IResponse<? extends InputStream> response) {
                    KLog.info(TAG, "onResponse url =" + downLoadInfo.downLoadUrl);
                    int httpCode = response.getStatusCode();
                    if (!HttpCodeUtils.isSuccessCode(httpCode)) {
                        KLog.info(TAG, "response.getStatusCode =" + response.getStatusCode());
                        removeDownload(downLoadInfo.downLoadUrl);
                        CommonPref.getSharedInstance().putLong(ResourceKeyUtils.buildLengthKey(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId), 0L);
                        listener.onDownloadFileFailure(downLoadInfo, "网络异常，http Status code =" + response.getStatusCode());
                        return;
                    }
                    //开始写文件
                    final long start = (httpCode == HttpURLConnection.HTTP_PARTIAL) ? currentLength : 0;
                    InputStream inputStream = null;
                    RandomAccessFile accessFile = null;
                    byte[] buf = new byte[bufferSize];
                    try {
                        final String totalLeng = response.getHeader("content-length");
                        final long total = (!TextUtils.isEmpty(totalLeng)) ? Long.valueOf(totalLeng) : 0;
                        // For a 206, content-length counts only the remaining bytes, so the total
                        // is start plus that value. For example, 5000 bytes on disk plus 15000
                        // remaining gives 20000.
                        CommonPref.getSharedInstance().putLong(ResourceKeyUtils.buildLengthKey(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId), start + total);
                        KLog.info(TAG, "total = " + total + "currentLength = " + currentLength);
                        inputStream = response.getResult();
                        accessFile = new RandomAccessFile(file, "rw");
                        accessFile.setLength(start);
                        accessFile.seek(start);
                        int len;
                        long sum = start;
                        while ((len = inputStream.read(buf)) != -1) {
                            // If removeDownload cancels the request, the loop stops; the bytes
                            // written so far stay on disk and no success is reported.
                            if (downloadRequest.isCanceled()) {
                                break;
                            }
                            accessFile.write(buf, 0, len);
                            sum += len;
                            if (start + total > 0) {
                                // Progress counts bytes already on disk. In the example above,
                                // after 10000 new bytes sum is 15000 and percent is 0.75. Progress
                                // is not reported when the total is unknown.
                                listener.onDownloadFilePercent(downLoadInfo, 1.0f * sum / (start + total));
                            }
                        }
                        accessFile.close();
                        if (!downloadRequest.isCanceled()) {
                            // The entry is removed before the listener runs, so a downloadFile
                            // call made from inside the listener is not rejected as already in
                            // flight.
                            removeDownload(downLoadInfo.downLoadUrl);
                            listener.onDownloadFileSuccess(downLoadInfo);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                        removeDownload(downLoadInfo.downLoadUrl);
                        // Resetting the length to 0 makes the next attempt delete the partial
                        // file, because 0 is at most bufferSize.
                        CommonPref.getSharedInstance().putLong(ResourceKeyUtils.buildLengthKey(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId), 0L);
                        listener.onDownloadFileFailure(downLoadInfo, e.toString());
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (accessFile != null) {
                                accessFile.close();
                            }
                        } catch (IOException e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull IRequest<InputStream> request, @Nullable Throwable t) {
                    KLog.info(TAG, "onfailure" + t);
                    removeDownload(downLoadInfo.downLoadUrl);
                    CommonPref.getSharedInstance().putLong(ResourceKeyUtils.buildLengthKey(downLoadInfo.gameName, downLoadInfo.gameVersion, downLoadInfo.gameId), 0L);
                    listener.onDownloadFileFailure(downLoadInfo, (null == t ? null : t.toString()));
                }
            });
        }
    }

    /**
     * Cancels the request if it is still running and drops the URL from the map. Empty or unknown
     * URLs are ignored, and any exception is only logged.
     */
    private static synchronized void removeDownload(String downLoadUrl) {
        try {
            if (!TextUtils.isEmpty(downLoadUrl) && (downloadingRequests.containsKey(downLoadUrl))) {
                Pair<DownLoadInfo, IRequest<InputStream>> pair = downloadingRequests.get(downLoadUrl);
                IRequest<InputStream> request = pair.second;
                if (null != request && !request.isCanceled()) {
                    request.cancel();
                }
                downloadingRequests.remove(downLoadUrl);
            }
        } catch (Throwable throwable) {
            KLog.info(TAG, "removeDownLoad e = " + throwable.toString());
        }
    }
}
