/*
 * Stores log records whose upload failed and schedules their retry. enqueueLog posts each record
 * as a message to a dedicated HandlerThread. That thread appends the record as one line to a file
 * under the app's files directory. A timer started in the constructor periodically starts
 * LogUploadService, which moves that file aside and resends its lines. The static lock and paths
 * are shared with the service, so appending and moving the file never overlap.
 */
package com.fentezo.hagotv.framework.log.aliyun.weaknetlog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.framework.config.BasicConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import tv.athena.klog.api.KLog;

public class LogCache {
    private static String tag = "LogCacheService";

    /**
     * Resolved when the class is first loaded, so the app context must already be set up by then.
     */
    private static String logDir = resolveLogDir();
    private static String cacheDir = logDir + "CacheLog/";
    public static String failLogPath = cacheDir +"aliyunfaillog.txt";
    public static String failLogCopyPath = cacheDir + "aliyunfaillog_copy.txt";
    /**
     * Held by writeToFile while appending and by LogUploadService while moving the file, so no
     * record is written into a file that is being renamed.
     */
    public static Object lock = new Object();

    private static int WHAT_WRITE = 1;
    private HandlerThread thread = null;
    private Handler handler = null;
    private Looper looper = null;
    private Disposable uploadTimer = null;

    public LogCache() {
        startWorker();
    }

    private static String resolveLogDir() {
        Context context = BasicConfig.getInstance().getAppContext();
        return context.getFilesDir().getPath() + "/HAMO/";
    }
    private void startWorker() {
        thread = new HandlerThread("LogCacheService");
        thread.start();
        looper = thread.getLooper();
        // Messages to this handler run one at a time on the worker thread, so records are appended
        // in the order they were enqueued.
        handler = new WriteHandler(looper);
        startUploadTimer();
    }

    private final class WriteHandler extends Handler {
        WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_WRITE) {
                try {
                    writeToFile((String) msg.obj);
                } catch (Throwable e) {
                    KLog.error(tag, "handlerMessage error");
                }
            }
        }
    }


    private void ensureDirs() {
        try {
            File failLogfile = new File(failLogPath);
            // Once the log file exists its directories exist too, so the checks below are skipped.
            if(failLogfile.exists()) {
                return;
            }
            File dir = new File(logDir);
            if(!dir.exists()) {
                // mkdir creates only one level, which is why the parent directory is made before
                // the cache directory inside it.
                dir.mkdir();
            }
            dir = new File(cacheDir);
            if(!dir.exists()) {
                dir.mkdir();
            }
        } catch (Throwable e) {
            KLog.error(tag, e.toString());
        }
    }

    /**
     * Returns at once; the write happens later on the worker thread, and if it fails the record is
     * only logged.
     */
    public void enqueueLog(String log) {
        if(handler != null) {
            Message message = Message.obtain();
            if(message != null) {
                message.what = WHAT_WRITE;
                message.obj = log;
                handler.sendMessage(message);
            }
        }
    }


    private void writeToFile(String log) {
        synchronized (lock) {
            FileWriter writer = null;
            try {
                ensureDirs();
                writer = new FileWriter(failLogPath,true);
                writer.write(log);
                // Each record ends with CRLF so the uploader can read it back with readLine as one
                // record per line; a record with a line break inside would be split.
                writer.write("\r\n");
                writer.flush();
            } catch (Throwable e) {
                KLog.error(tag,"writeToFile = null");
            } finally {
                try {
                    if(writer != null) {
                        writer.close();
                    }
                } catch (Throwable e) {
                    KLog.error(tag,"writeToFile error");
                }
            }
        }
    }
    public void startUploadTimer() {
        // The first tick comes after 3 minutes, then every 30 minutes while the subscription
        // lives; each LogCache instance starts its own timer.
        uploadTimer = Observable.interval(3,30, TimeUnit.MINUTES)
            .subscribe(this::onTimerTick,LogCache::onTimerError);
    }
    private void onTimerTick(Long l) throws Exception {
        startUploadService();
    }
    private static void onTimerError(Throwable e) throws Exception {
        // After an error the interval stream ends, so this timer starts no further uploads.
        KLog.error(tag,"startUpload onerror");
    }
    private void startUploadService() {
        try {
            Context context = BasicConfig.getInstance().getAppContext();
            Intent intent = new Intent(context, LogUploadService.class);
            context.startService(intent);
        } catch (Throwable e) {
            KLog.error(tag, "sendIntent failed");
        }
    }
}
