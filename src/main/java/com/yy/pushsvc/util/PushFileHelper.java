/*
 * Lazily created singleton that lays out the SDK's directories on external storage:
 * <external>/<identification>/<package> with data/RunningStatus/info.txt, log, and
 * config/LogPath.txt. init computes every path first, then creates the directories and files only
 * if storage is mounted, and marks itself initialized only when all of them exist. Until a
 * successful init, further init calls recompute and retry; the getters return the computed paths,
 * or null before init has run with a non-null context.
 */
package com.yy.pushsvc.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class PushFileHelper
{
    private Context mContext = null;
    private String mPkgName = null;
    private volatile boolean mInit = false;

    private String pushDir = null;
    private String pushDirCrashInfo = null;
    private String pushDirLog = null;
    private String pushFileCrashInfo = null;

    private String pushDirConfig = null;
    private String pushFileConfigPath = null;

    private PushFileHelper() { }

    public void init(Context context)
    {
        // A null context or a prior successful init returns early; after a failed attempt the next
        // call tries again.
        if (context == null || mInit) {
            return;
        }

        mContext = context;
        mPkgName = mContext.getPackageName();

        // For example, package "com.example" gives a log directory of
        // <external>/<identification>/com.example/log.
        pushDir = Environment.getExternalStorageDirectory() + File.separator + YYPushConsts.getPushIdentification() + File.separator + mPkgName;
        pushDirCrashInfo = pushDir + "/data/RunningStatus";
        pushDirLog = pushDir + "/log";

        pushDirConfig = pushDir + "/config";

        pushFileCrashInfo = pushDirCrashInfo + "/info.txt";
        pushFileConfigPath = pushDirConfig + "/LogPath.txt";

        // Paths are already assigned at this point, so the getters return them even when storage
        // is unmounted and the directories may not exist.
        if (!externalStorageExist())
            return;

        // Short-circuits at the first directory that cannot be created, leaving later ones
        // untouched.
        if (!mkdir(pushDir) || !mkdir(pushDirCrashInfo) || !mkdir(pushDirLog) || !mkdir(pushDirConfig)) {
            return;
        }

        if (!createFile(pushFileCrashInfo) || !createFile(pushFileConfigPath)) {
            return;
        }

        mInit = mPkgName != null;

        return;
    }

    private static PushFileHelper mInstance = null;
    /**
     * Creates the shared instance on first call; init must run before the getters return paths.
     */
    public static PushFileHelper instance()
    {
        if (null == mInstance)
            mInstance = new PushFileHelper();

        return mInstance;
    }

    private boolean externalStorageExist()
    {
        boolean state = false;
        try {
            state = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    private boolean mkdir(String fpath)
    {
        File file = new File(fpath);
        // Any existing path counts as success; the mkdirs result is ignored and existence is
        // checked again instead.
        if (!file.exists()) {
            file.mkdirs();

            if (!file.exists()) {
                return false;
            }
        }

        return true;
    }

    private boolean createFile(String fpath)
    {
        File file = new File(fpath);
        // An existing path returns true; after createNewFile, the result depends on whether the
        // file now exists, and an IOException gives false.
        if (!file.exists()) {
            try {
                file.createNewFile();
                return file.exists();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * Null until init has run with a non-null context; may point to a directory that was never
     * created.
     */
    public String getPushLogDir()
    {
        return pushDirLog;
    }
    public String getPushLogConfigFilePath ()
    {
        return pushFileConfigPath;
    }
}
