/*
 * Tries to raise the push process to foreground priority, choosing the path by SDK level each time
 * the service is started. Below 18 it calls startForeground with an empty Notification. From 18 to
 * 23 it reads the app icon, posts a notification with that icon under SERVICE_ID and starts
 * InnerService. InnerService reads the shared static iconId, calls startForeground with the same
 * SERVICE_ID, then removes that notification with stopForeground(true) and stops itself. From SDK
 * 24 on nothing is done.
 */
package com.yy.pushsvc.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.yy.pushsvc.util.PushLog;

/**
 * 提高push服务进程的存活率
 */
public class ForegroundLiveService extends Service {
    private static final String TAG = "ForegroundLiveService";
    private static final int SERVICE_ID = 1;
    /**
     * Written by ForegroundLiveService before it starts InnerService and read by InnerService; it
     * is volatile so both services see the latest value, and zero means no icon is known, so both
     * skip the notification.
     */
    private static volatile int iconId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (android.os.Build.VERSION.SDK_INT < 18) {
            // SDK 18 以下使用空通知即可进入前台
            try {
                startForeground(SERVICE_ID, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (android.os.Build.VERSION.SDK_INT < 24) {
            // SDK 18~23 需要带图标的通知，随后由 InnerService 移除
            try {
                // The application icon's resource id, which is zero when the manifest sets none; a
                // notification needs a small icon, so zero skips the foreground step for this SDK
                // range.
                int icon = getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.icon;

                if (icon == 0) {
                    // 没有icon，不展示
                } else {
                    iconId = icon;
                    // 显示一个通知，变相实现效果
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setSmallIcon(iconId);
                    Notification notification = builder.build();
                    startForeground(SERVICE_ID, notification);

                    // Runs after iconId is assigned, so InnerService finds the icon already set
                    // when it starts.
                    startService(new Intent(this, InnerService.class));
                    PushLog.inst().log("ForegroundLiveService.onStartCommand start InnerService");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } // SDK 24 及以上不做处理

        // Returns the base Service start mode whichever branch ran, including branches whose
        // exceptions were only printed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class InnerService extends Service {
        private static final String TAG = "InnerService";

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            PushLog.inst().log("InnerService.onStartCommand");
            try {
                if (iconId == 0) {
                    // 没有icon，不展示
                } else {
                    // 显示一个通知，变相实现效果， 隐藏
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setSmallIcon(iconId);
                    Notification notification = builder.build();
                    // Uses the same SERVICE_ID as the outer service; stopForeground(true) then
                    // removes the notification posted under that id.
                    startForeground(SERVICE_ID, notification);

                    stopForeground(true);
                    stopSelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
