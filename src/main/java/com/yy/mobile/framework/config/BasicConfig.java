/*
 * Process-wide singleton holding the app context, the debuggable flag, the root and log
 * directories, the external storage state, the top activity and the last launch time.
 * setAppContext has to run first, because it resolves the debug flag, and setRootDir, setLogDir
 * and startWatchingExternalStorage all read that context. Image paths are built under the root
 * directory, so setRootDir must run before getYYImageFileLocalPath or getYYImReceivedImageDir.
 * startExternalState reads the storage state and registers a receiver that refreshes the two
 * storage flags on mount and removal broadcasts.
 */
package com.yy.mobile.framework.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.lang.ref.WeakReference;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.file.FileUtils;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.storage.StorageUtils;
import tv.athena.util.taskexecutor.DelayedTask;

/**
 * <p>
 * BasicConfig 基础的配置项
 * </p>
 */
public class BasicConfig {
    private static final String TAG = "BasicConfig";
    public static final String LAST_APP_START_TIME = "LAST_APP_START_TIME";
    private static final String IMAGE_DIR = "/image";

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static BasicConfig mInstance = new BasicConfig();
    private Context mContext;
    /**
     * Set together by updateExternalStorageState: mounted makes both true, read-only makes only
     * this one true, and any other state makes both false.
     */
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    /**
     * Makes startExternalState run its check-and-register step once. The flag is set even when
     * registration returned early because the context was null, so later calls do not retry.
     */
    private volatile boolean mExternalStorageChecked = false;
    private File mRoot;
    private File mLogDir;
    /**
     * Held weakly so the activity can still be collected; getTopActivity then returns null.
     */
    private WeakReference<Context> mTopActivity;
    public String topActivityName;
    public long lastAppStartTime;
    private boolean isDebuggable;

    /**
     * Get singleton instance
     *
     * @return instance
     */
    public static BasicConfig getInstance() {
        return mInstance;
    }

    public void setAppContext(Context context) {
        this.mContext = context;
        setDebuggable();
    }

    public Context getAppContext() {
        return mContext;
    }

    public boolean isDebuggable() {
        return isDebuggable;
    }

    /**
     * Requires mContext. If the package lookup fails, the error is logged and isDebuggable keeps
     * its current value.
     */
    private void updateDebuggableFlag() {
        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo ai;

        try {
            ai = pm.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            KLog.error(TAG, null, e);
            ai = null;
        }
        if (ai != null) {
            setDebuggable((ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * If the "misDebugMode" preference exists, its value applies at once and the manifest flag
     * replaces it after 5000 ms. For example, a stored true on a non-debuggable build reads true
     * for about five seconds, then false. Without the preference, the manifest flag is read right
     * away.
     */
    private void setDebuggable() {
        if (CommonPref.getSharedInstance().contain("misDebugMode")) {
            isDebuggable = CommonPref.getSharedInstance().getBoolean("misDebugMode", false);
            // re-check the real flag from the package info after a delay
            new DelayedTask<>(ignored -> {
                updateDebuggableFlag();
                return null;
            }).runAfter(5000L);
        } else {
            updateDebuggableFlag();
        }
    }

    public void setDebuggable(boolean isDebuggable) {
        KLog.debug(TAG, "setDebuggable:" + isDebuggable);
        this.isDebuggable = isDebuggable;
    }

    /**
     * If StorageUtils.getDir returns null, no directory is created and mRoot becomes null.
     */
    public void setRootDir(String rootDirName) {
        File root = StorageUtils.getDir(mContext, rootDirName);
        if (root != null && !root.exists()) {
            root.mkdirs();
        }
        mRoot = root;
    }

    public File getRootDir() {
        return mRoot;
    }

    /**
     * If the directory can't be created, mLogDir still keeps that path. Any exception, including
     * from a null directory, is logged and swallowed.
     */
    public void setLogDir(String logDirName) {
        try {
            mLogDir = StorageUtils.getDir(mContext, logDirName);
            if (!mLogDir.exists() && !mLogDir.mkdirs()) {
                KLog.info(TAG, "Can't create log dir " + mLogDir);
                return;
            }
        } catch (Exception e) {
            KLog.error(TAG, "Set log dir error", e);
        }
    }

    public File getLogDir() {
        return mLogDir;
    }

    public synchronized void startExternalState() {
        if (!mExternalStorageChecked) {
            updateExternalStorageState();
            startWatchingExternalStorage();
            mExternalStorageChecked = true;
        }
    }

    public synchronized void updateExternalStorageState() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            //we can read the External Storage...
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            //Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }
    }

    public synchronized void startWatchingExternalStorage() {
        if (mContext == null) {
            KLog.info(TAG, "mContext null when startWatchingExternalStorage");
            return;
        }
        // Kept in a field, and it only reacts to ACTION_MEDIA_MOUNTED and ACTION_MEDIA_REMOVED.
        mExternalStorageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                KLog.info("ExternalStorageReceiver", "Storage: " + intent.getData());
                updateExternalStorageState();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mContext.registerReceiver(mExternalStorageReceiver, filter);
    }

    /**
     * 返回路径为:rootdir + image/
     *
     * @param path 必须是图片的绝对路径或纯图片名,不能是包含相对sd卡路径的相对路径
     */
    public String getYYImageFileLocalPath(String path) {
        if (FP.empty(path)) {
            return path;
        }
        int pos = path.lastIndexOf(File.separatorChar);
        String imgName = path;
        if (pos != -1) {
            imgName = path.substring(pos + 1);
        }
        String dstDir = getYYImReceivedImageDir();
        // Runs on every call so the returned path's parent directory exists.
        FileUtils.createDir(dstDir, true);
        return dstDir + imgName;
    }

    /**
     * 获取图片的文件根目录, 对外统一使用此方法获取图片的更目录.
     *
     * @return rootDir + IMAGE_DIR
     */
    public String getYYImReceivedImageDir() {
        // Ends with a separator so callers can append a file name directly.
        return getRootDir().getAbsolutePath() + IMAGE_DIR + File.separator;
    }

    public String getTopActivityName() {
        // Never returns null; an unset or empty name yields "".
        if (!FP.empty(topActivityName)) {
            return topActivityName;
        }
        return "";
    }

    public void setTopActivityName(String topActivityName) {
        this.topActivityName = topActivityName;
    }

    BroadcastReceiver mExternalStorageReceiver;

    public void setTopActivity(Context mTopActivity) {
        this.mTopActivity = new WeakReference<>(mTopActivity);
    }

    public Context getTopActivity() {
        if (mTopActivity == null) {
            return null;
        }
        return mTopActivity.get();
    }

    public long getLastAppStartTime() {
        return lastAppStartTime;
    }

    /**
     * Loads the time stored by the previous launch, then stores now for the next one. So if the
     * stored value is 1000, lastAppStartTime becomes 1000. On the first run the stored value reads
     * 0, so the current time is used instead.
     */
    public void initLastAppStartTime() {
        lastAppStartTime = CommonPref.getSharedInstance().getLong(LAST_APP_START_TIME);
        if (lastAppStartTime == 0) {
            lastAppStartTime = System.currentTimeMillis();
        }
        CommonPref.getSharedInstance().putLong(LAST_APP_START_TIME, System.currentTimeMillis());
    }
}
