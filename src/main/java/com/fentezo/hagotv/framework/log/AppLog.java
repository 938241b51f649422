/*
 * Sends each app log line to two places. Every call first writes to KLog at debug level. Then,
 * unless suppressed, it wraps the tag and the formatted message in a JSON object and pushes that,
 * with the current user id, to the IYunLog delegate created at class load. isLogSuppressed returns
 * false, so every call reaches the delegate.
 */
package com.fentezo.hagotv.framework.log;

import com.google.gson.JsonObject;
import com.fentezo.hagotv.framework.log.aliyun.AliYunLogImpl;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;

import org.jetbrains.annotations.NotNull;

import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.util.string.StringFormatter;

public class AppLog {


    private static IYunLog yunLogDelegate;

    static {
        yunLogDelegate = new AliYunLogImpl();
    }

    public static IYunLog getYunLog() {
        return yunLogDelegate;
    }

    /**
     * Same as log.
     */
    public static void info(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void log(String tag, String format, Object... args) {
        KLog.d(tag, format, args);

        if (isLogSuppressed()) {
            return;
        }

        String log = formatMessage(tag, format, args);
        String uid = getCurrentUid();
        yunLogDelegate.pushNormal(uid, log);
    }

    /**
     * For tag Pay and the message ok, the result is {"TAG":"Pay","LOG":"ok"}.
     */
    private static String formatMessage(String tag, String format, Object... args) {
        String message = StringFormatter.format(format, args);
        JsonObject json = new JsonObject();
        json.addProperty("TAG", tag);
        json.addProperty("LOG", message);

        return json.toString();
    }

    @NotNull
    private static String getCurrentUid() {
        // Falls back to -1 when the personal center service is not registered or no user is logged
        // in.
        String uid = "-1";
        IPersonalCenter personalCenter = AxisServiceLocator.getService(IPersonalCenter.class);

        if (personalCenter == null) {
            return uid;
        }

        UserInfo userInfo = personalCenter.getCurrentLoginUserInfo();
        if (userInfo == null) {
            return uid;
        }

        return String.valueOf(userInfo.uid);
    }

    private static boolean isLogSuppressed() {
        return false;
    }

}
