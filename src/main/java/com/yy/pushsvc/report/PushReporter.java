package com.yy.pushsvc.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

/**
 * The push SDK's statistics, sent through the analytics SDK: each event carries the SDK version,
 * the app's push key and the bound account. Nothing is sent before init.
 */
public final class PushReporter {
    private static final String ACT_PUSH = "pushsdk";
    private static final String EVENT_PREFIX = "yypush_";
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String HMS_PACKAGE = "com.huawei.hwid";

    private static final PushReporter instance = new PushReporter();

    private volatile Context context;

    private PushReporter() {
    }

    public static PushReporter getInstance() {
        return instance;
    }

    /** Later calls keep the first context. */
    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private boolean ready() {
        if (context == null) {
            PushLog.inst().log("PushReporter not initialised, event dropped");
            return false;
        }
        return true;
    }

    private StatisContent content(String event) {
        StatisContent content = new StatisContent();
        content.put("event", event);
        content.put("sdkver", AppPushInfo.getYYPushVersion(context));
        content.put("appkey", String.valueOf(AppPushInfo.getYYKey(context)));
        content.put("uid", String.valueOf(TokenStore.getInstance().getBindAccount()));
        content.put("brand", Build.BRAND);
        return content;
    }

    public void reportEvent(String event) {
        reportEvent(event, "");
    }

    public void reportEvent(String event, String detail) {
        if (!ready()) {
            return;
        }
        StatisContent content = content(event);
        content.put("detail", detail == null ? "" : detail);
        HiidoSDK.instance().reportStatisticContent(ACT_PUSH, content);
    }

    public void newReportSucEvtToHiido(String eventId) {
        if (!ready()) {
            return;
        }
        Property property = new Property();
        property.putString("result", "success");
        HiidoSDK.instance().reportTimesEvent(TokenStore.getInstance().getBindAccount(), EVENT_PREFIX + eventId, "0", property);
    }

    public void newReportFailEvtToHiido(String eventId, String code, String reason) {
        if (!ready()) {
            return;
        }
        Property property = new Property();
        property.putString("result", "fail");
        property.putString("code", code == null ? "" : code);
        property.putString("reason", reason == null ? "" : reason);
        HiidoSDK.instance().reportTimesEvent(TokenStore.getInstance().getBindAccount(), EVENT_PREFIX + eventId, code, property);
    }

    /** state: 0 success, 1 failed, 2 timed out. */
    public void uploadHttpResponseToHiido(int state, String eventId, String reason) {
        if (state == 0) {
            newReportSucEvtToHiido(eventId);
        } else {
            newReportFailEvtToHiido(eventId, String.valueOf(state), reason);
        }
    }

    public void reportRegisterEventToHiido(String eventId) {
        if (!ready()) {
            return;
        }
        Property property = new Property();
        property.putString("brand", Build.BRAND);
        property.putString("model", Build.MODEL);
        HiidoSDK.instance().reportTimesEvent(TokenStore.getInstance().getBindAccount(), EVENT_PREFIX + eventId, "", property);
    }

    public void reportRegisterEventToHiido(Context context, String eventId) {
        init(context);
        reportRegisterEventToHiido(eventId);
    }

    public void reportNotificationEventToHiido(String eventId, String tokenType, Property property) {
        if (!ready()) {
            return;
        }
        Property p = property != null ? property.copy() : new Property();
        p.putString("channel", tokenType == null ? "" : tokenType);
        HiidoSDK.instance().reportTimesEvent(TokenStore.getInstance().getBindAccount(), EVENT_PREFIX + eventId, tokenType, p);
    }

    public void reportPermissionEventToHiido(String eventId, String brand, Property property) {
        if (!ready()) {
            return;
        }
        Property p = property != null ? property.copy() : new Property();
        p.putString("brand", brand == null ? "" : brand);
        HiidoSDK.instance().reportTimesEvent(TokenStore.getInstance().getBindAccount(), EVENT_PREFIX + eventId, brand, p);
    }

    /** Reports whether Google Play services are installed, and their version. */
    public void reportGooglePlayServiceToHiido(Context context) {
        init(context);
        reportPackageVersion("GooglePlayServiceState", GMS_PACKAGE);
    }

    /** Reports whether Huawei Mobile Services are installed, and their version. */
    public void reportHmsVersionEventToHiido(Context context) {
        init(context);
        reportPackageVersion("HmsVersionState", HMS_PACKAGE);
    }

    private void reportPackageVersion(String eventId, String packageName) {
        if (!ready()) {
            return;
        }
        String version = "none";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            PushLog.inst().log("PushReporter." + eventId + " " + packageName + " not installed");
        }
        Property property = new Property();
        property.putString("version", version);
        HiidoSDK.instance().reportTimesEvent(TokenStore.getInstance().getBindAccount(), EVENT_PREFIX + eventId, version, property);
    }
}
