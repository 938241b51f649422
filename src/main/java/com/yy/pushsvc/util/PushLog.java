package com.yy.pushsvc.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The push SDK's log: every line goes to logcat at once and is queued for the log file, which the
 * log thread (this Runnable, started once by YYPush) appends to. Lines queued before the file is
 * known are written when it is. The file lives in the directory set by setupLogDir, or in the app's
 * files directory once init has a context.
 */
public final class PushLog implements Runnable {
    private static final String LOG_FILE_NAME = "pushsdk.log";
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024;
    private static final PushLog instance = new PushLog();

    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private volatile String tag = "YYPush";
    private volatile String logDir;

    private PushLog() {
    }

    public static PushLog inst() {
        return instance;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The directory for the log file; the first one set wins over init's default. */
    public synchronized void setupLogDir(String path) {
        if (path != null && !path.isEmpty()) {
            logDir = path;
        }
    }

    /** Uses the app's files directory when no log directory was set. */
    public synchronized void init(Context context) {
        if (logDir == null && context != null) {
            logDir = new File(context.getFilesDir(), "pushsvc").getAbsolutePath();
        }
    }

    /** The log file's path, or null before a directory is known. */
    public String getLogPath() {
        String dir = logDir;
        return dir == null ? null : new File(dir, LOG_FILE_NAME).getAbsolutePath();
    }

    public void log(String msg) {
        Log.i(tag, msg);
        String line;
        synchronized (format) {
            line = format.format(new Date()) + " " + tag + " " + msg;
        }
        queue.offer(line);
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                String line = queue.take();
                String path = getLogPath();
                while (path == null) {
                    Thread.sleep(1000);
                    path = getLogPath();
                }
                write(path, line);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void write(String path, String first) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (file.length() > MAX_FILE_SIZE) {
            file.renameTo(new File(path + ".1"));
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(first);
            writer.write('\n');
            String line;
            while ((line = queue.poll()) != null) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            Log.e(tag, "PushLog.write failed: " + e.getMessage());
        }
    }
}
