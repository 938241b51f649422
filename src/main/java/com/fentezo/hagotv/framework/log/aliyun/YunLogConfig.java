/*
 * Builds the JSON text of each log record. The constructor gathers fixed device and app fields
 * into a map once. formatLog builds a new JSONObject from that map and adds the network type,
 * local and UTC+8 timestamps, uid and message. Device id and app version are read once, so they
 * stay fixed for the object's lifetime; network type and time are read again on every call.
 */
package com.fentezo.hagotv.framework.log.aliyun;

import android.annotation.SuppressLint;
import android.os.Build;

import com.fentezo.hagotv.framework.log.ILogConfig;
import com.yy.mobile.framework.config.BasicConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import tv.athena.klog.api.KLog;
import tv.athena.util.DeviceUtil;
import tv.athena.util.NetworkUtil;
import tv.athena.util.VersionUtil;

public class YunLogConfig implements ILogConfig{
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormat;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat beijingTimeFormat ;
    /**
     * Base fields shared by every record; per-record keys are put on the JSONObject built in
     * formatLog, not into this map.
     */
    private Map<String, Object> params = new HashMap<>();
    YunLogConfig() {
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        beijingTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Fixed UTC+8 offset, so this second timestamp does not depend on the device's time zone,
        // while timeFormat uses the device default zone.
        beijingTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));// 广州是东8区
        params.put("scode", "YOUR_SCODE");
        params.put("app", "hamo-android");
        params.put("devId", getDeviceId());
        params.put("model", Build.MODEL);
        params.put("plat", "android");
        params.put("datatype", "0");
        params.put("ver", getAppVersion());
        params.put("osVer", Build.VERSION.RELEASE);

    }

    @Override
    public String formatLog(String uid, String info) {
        JSONObject jsonObject = new JSONObject(params);
        try {
            jsonObject.put("net", getNetworkType());
            // LogUploadService later parses "time" with the same pattern to decide whether a
            // cached record is too old to resend.
            jsonObject.put("time", getTime());
            jsonObject.put("beijinTime", getBeijingTime());
            jsonObject.put("uid", uid);
            jsonObject.put("info", info);
        } catch (Throwable e) {
            KLog.error("YunLogConfig", "formatLog error e=" + e.toString());
        }
        return jsonObject.toString();
    }

    private Object getAppVersion() {
        return VersionUtil.getAppVersion(BasicConfig.getInstance().getAppContext());
    }

    private String getDeviceId() {
        return DeviceUtil.getDeviceId(BasicConfig.getInstance().getAppContext());
    }
    private String getTime() {
        return timeFormat.format(new Date());
    }
    private String getBeijingTime() {
        return beijingTimeFormat.format(new Date());
    }
    private String getNetworkType() {
        String tmp = null;
        int networkType = NetworkUtil.getNetworkType(BasicConfig.getInstance().getAppContext());
        // Maps the utility's codes 1 to "wifi", 2 to "2g", 3 to "3g" and 4 to "4g"; any other
        // value, such as 0 or 5, gives "unknow".
        switch (networkType) {

            case 1:
                tmp = "wifi";
                break;
            case 2:
                tmp = "2g";
                break;
            case 3:
                tmp = "3g";
                break;
            case 4:
                tmp = "4g";
                break;
            default:
                tmp = "unknow";
        }

        return tmp;
    }
}
