package com.yy.mobile.framework.webview.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the web pages' slow work (image encoding and the like).
 */
public class ScheduledTask {

    private static volatile ScheduledTask sInstance;

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WebScheduledTask");
        thread.setDaemon(true);
        return thread;
    });

    public static ScheduledTask getInstance() {
        if (sInstance == null) {
            synchronized (ScheduledTask.class) {
                if (sInstance == null) {
                    sInstance = new ScheduledTask();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs task on the background thread after delayMillis.
     */
    public void scheduledDelayed(Runnable task, long delayMillis) {
        mExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
