package com.fentezo.hagotv.framework.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bumptech.glide.Glide;
import com.yy.mobile.framework.config.BasicConfig;

import tv.athena.klog.api.KLog;

/**
 * Frees memory that can be rebuilt once the app's UI is hidden (TRIM_MEMORY_UI_HIDDEN): the image
 * memory cache and SQLite's spare page cache.
 */
public class MemoryTrimTask implements Runnable {

    private static final String TAG = "MemoryTrimTask";
    private static volatile MemoryTrimTask instance;

    public static MemoryTrimTask getInstance() {
        if (instance == null) {
            synchronized (MemoryTrimTask.class) {
                if (instance == null) {
                    instance = new MemoryTrimTask();
                }
            }
        }
        return instance;
    }

    private MemoryTrimTask() {
    }

    @Override
    public void run() {
        KLog.i(TAG, "trim memory on ui hidden");
        Context context = BasicConfig.getInstance().getAppContext();
        if (context != null) {
            // clearMemory must run on the main thread, where onTrimMemory calls this.
            Glide.get(context).clearMemory();
        }
        int released = SQLiteDatabase.releaseMemory();
        KLog.i(TAG, "sqlite released bytes: " + released);
    }
}
