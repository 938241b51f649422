/*
 * Holds process-wide push settings as static fields. Some values are read lazily from the app
 * manifest's meta-data; the rest are flags the host sets through setters. The readers for push
 * version, app key and auth ticket return the cached field when it is filled and otherwise query
 * the package manager, logging a failure and keeping the old value. getYYPushVersionNo packs the
 * cached version string into one integer, and getPushReceiverAction builds a broadcast action from
 * the app key.
 */
package com.yy.pushsvc.simplify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AppPushInfo {
    private static volatile String mAppVersion = "";
    /**
     * Default version parts, used until a version string with at least three segments is parsed;
     * getYYPushVersionNo overwrites them in place.
     */
    private static int mMainVer = 3;
    private static int mSubVer = 0;
    private static int mSubVer2 = 0;
    private static volatile String mYYPushVersion = "";
    public static String HIIDO_APP_KEY = "YOUR_HIIDO_APP_KEY";
    private static volatile int mYYKey = 0;
    private static String mYYKeyName = "appKey";
    private static String mYYPushVersionName = "pushsdkversion";
    private static String EFOX_PUSH_APPID_NAME = "EFOX_PUSH_APPID";
    private static String R_FILE_PATH = "R_FILE_PATH";
    private static String mYYAuthTicket = "";
    private static String mYYAuthTicketName = "PushAuthUniTicket";
    private static String mXiaomiID = "";
    private static String mXiaomiKey = "";
    private static String pushTestIp = null;
    private static volatile boolean isDealFcmToken = false;

    // 是否需要调getUnreadMsg接口
    private static volatile boolean getUnreadMsgFlag = false;

    // 是否需要获取离线消息
    private static volatile boolean isNeedGetUnreadMsg = false;
    private static volatile int getUnreadMsgMaxNum = 3;

    /**
     * Holds the vendor switches; a missing key reads as true, so a vendor stays enabled until its
     * setter is called with false.
     */
    private static Map<String, Object> mParams = new HashMap<>();
    private static final String KEY_USE_XIAOMI = "use_xiaomi";
    private static final String KEY_USE_HUAWEI = "use_huawei";

    private static volatile int mSyncPeriod = 15*60; // 默认同步周期

    private static volatile boolean isNeedStartAccountSync = false;
    private static String APP_PUSH_RECEIVER_PREFIX = "com.yy.pushsrv.";

    public static void setAppVersion(String ver) {
        mAppVersion = ver;
    }

    public static String getAppVersion() {
        return mAppVersion;
    }

    public static String getYYPushVersion(Context context) {
        // A non-empty cached value skips the lookup, so later calls never re-read the manifest,
        // whatever context they pass.
        if (!TextUtils.isEmpty(mYYPushVersion)) {
            return mYYPushVersion;
        }

        if (context == null) {
            return mYYPushVersion;
        }

        try {
            // With no meta-data bundle this throws and the catch leaves the cache as it was; a
            // missing key stores null, which counts as empty, so the next call tries again.
            mYYPushVersion = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(mYYPushVersionName);
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.getPushSdkVersion error: " + StringUtil.exception2String(e));
        }

        return mYYPushVersion;
    }

    /**
     * Reads only the cached string, so the result depends on getYYPushVersion having run first;
     * with nothing cached it returns the current parts, 3000000 by default.
     */
    public static int getYYPushVersionNo() {
        String pushVer = mYYPushVersion;
        if(!StringUtil.isNullOrEmpty(pushVer)) {
            // Splits on dots, hyphens and underscores, so "3.2.15" gives 15 + 2*1000 + 3*1000*1000
            // = 3002015. Segments after the third are ignored, a non-numeric segment throws
            // NumberFormatException, and a part of 1000 or more carries into the part above it.
            String[] pushVerList = pushVer.split("\\.|-|_");
            int verNum = pushVerList.length;

            if (verNum < 3) { // 版本号不足三段时沿用当前值
                return mSubVer2 + mSubVer * 1000 + mMainVer * 1000 * 1000;
            }

            mMainVer = Integer.valueOf(pushVerList[0]);
            mSubVer = Integer.valueOf(pushVerList[1]);
            mSubVer2 = Integer.valueOf(pushVerList[2]);
        }
        return mSubVer2 + mSubVer * 1000 + mMainVer * 1000 * 1000;
    }

    public static int getYYKey(Context context) {
        // Only a positive key counts as cached; a zero or negative value from the manifest is read
        // again on every call.
        if (mYYKey > 0) {
            return mYYKey;
        }

        if (context == null) {
            return mYYKey;
        }

        try {
            mYYKey = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(mYYKeyName);
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.getYYKey error: " + StringUtil.exception2String(e));
        }

        return mYYKey;
    }

    public static String getYYAuthTicket(Context context) {
        if (!TextUtils.isEmpty(mYYAuthTicket)) {
            return mYYAuthTicket;
        }

        if (context == null) {
            return mYYAuthTicket;
        }

        try {
            // Unlike the other readers, this value is returned without being stored in
            // mYYAuthTicket, so every call that passes a context queries the package manager
            // again.
            return context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString(mYYAuthTicketName);
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.getYYAuthTicket error: " + StringUtil.exception2String(e));
        }

        return mYYAuthTicket;
    }

    public static String getPushReceiverAction(Context context) {
        // Appends the numeric key to the prefix, for example key 1234 gives "com.yy.pushsrv.1234";
        // when no key is found the action ends in 0.
        return APP_PUSH_RECEIVER_PREFIX + getYYKey(context);
    }

    public static String getXiaomiID() {
        return mXiaomiID;
    }

    public static String getXiaomiKey() {
        return mXiaomiKey;
    }

    public static void setXiaomiId(String xiaomiID) {
        mXiaomiID = xiaomiID;
    }

    public static void setXiaomiKey(String xiaomiKey) {
        mXiaomiKey = xiaomiKey;
    }

    public static void setUseXiaomi(boolean useXiaomi) {
        mParams.put(KEY_USE_XIAOMI, useXiaomi);
    }

    public static boolean getUseXiaomi() {
        if (!mParams.containsKey(KEY_USE_XIAOMI)) return true;
        return (boolean) mParams.get(KEY_USE_XIAOMI);
    }

    public static void setUseHuawei(boolean use) {
        mParams.put(KEY_USE_HUAWEI, use);
    }

    public static boolean getUseHuawei() {
        if (!mParams.containsKey(KEY_USE_HUAWEI)) return true;
        return (boolean) mParams.get(KEY_USE_HUAWEI);
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    // The address is URL-encoded, so its colons become %3A; a null manager,
                    // connection info or address, or any exception, falls through to the fixed
                    // placeholder.
                    String str = wi.getMacAddress();
                    if (str != null) {
                        try {
                            str = URLEncoder.encode(str, "UTF-8");
                            if (str != null) {
                                return str;
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.getMac error: " + StringUtil.exception2String(e));
        }
        return "YY_FAKE_MAC";
    }

    public static String getTestEnvIp() {
        return pushTestIp;
    }

    public static synchronized void setPushTestEnvIp(String testIp) {
        pushTestIp = testIp;
    }

    public static synchronized String getPushTestEnvIp() {
        return pushTestIp;
    }

    public static synchronized boolean isDealFcmToken() {
        return isDealFcmToken;
    }

    public static synchronized void setIsDealFcmToken() {
        isDealFcmToken = true;
    }

    public static String getPushEfoxAppId(Context context) {
        if (context == null) {
            return "";
        }

        String ret = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The id may be stored as a string or as an int; the int is tried only when the string
            // is empty, and an int of 0 counts as absent, so the string result is kept.
            ret = info.metaData.getString(EFOX_PUSH_APPID_NAME);
            if (TextUtils.isEmpty(ret)) {
                int retInt = info.metaData.getInt(EFOX_PUSH_APPID_NAME);
                if (retInt != 0) {
                    ret = String.valueOf(retInt);
                }
            }
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.getYYKey error: " + StringUtil.exception2String(e));
        }

        return ret;
    }

    public static String getRFilePath(Context context) {
        if (context == null) {
            return "";
        }

        String ret = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Uses the same string-then-int lookup as getPushEfoxAppId, with 0 again counting as
            // absent.
            ret = info.metaData.getString(R_FILE_PATH);

            if (TextUtils.isEmpty(ret)) {
                int retInt = info.metaData.getInt(R_FILE_PATH);
                if (retInt != 0) {
                    ret = String.valueOf(retInt);
                }
            }
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.getYYKey error: " + StringUtil.exception2String(e));
        }
        return ret;
    }

    public static void setUnreadMsgFlag(boolean flag){
        getUnreadMsgFlag = flag;
    }
    public static boolean getUnreadMsgFlag(){
        return getUnreadMsgFlag;
    }

    public static void setIsNeedGetUnreadMsg(boolean isNeed){
        isNeedGetUnreadMsg = isNeed;
    }
    //是否需要获取离线消息
    public static boolean getIsNeedGetUnreadMsg(){
        return isNeedGetUnreadMsg;
    }

    public static void setGetUnreadMsgMaxNum(int maxNum){
        getUnreadMsgMaxNum = maxNum;
    }
    //获取离线消息的最多请求次数
    public static int getUnreadMsgMaxNum(){
        return getUnreadMsgMaxNum;
    }

    /**
     * Replaces the default of 15*60 = 900 with any value, unchecked.
     */
    public static void setAccountSyncPeriod(int period) {mSyncPeriod = period;}
    public static int getAccountSyncPeriod(){return  mSyncPeriod;}

    public static void setIsNeedAccountSync(boolean isNeed){
        isNeedStartAccountSync = isNeed;
    }
    public static boolean getIsNeedAccountSync(){
        return isNeedStartAccountSync;
    }

    // region jiGuang
    // wake type
    public static final String START_SERVICE = "START_SERVICE";
    public static final String BIND_SERVICE = "BIND_SERVICE";
    public static final String CONTENTPROVIDER = "CONTENTPROVIDER";

    /**
     * Maps 1, 2 and 4 to their wake names; any other value, including a combination such as 3,
     * gives an empty string.
     */
    public static String jiGuangWakeType2WakeName(int wakeType) {
        String wakeName = "";
        switch (wakeType) {
            case 1:
                wakeName = START_SERVICE;
                break;
            case 2:
                wakeName = BIND_SERVICE;
                break;
            case 4:
                wakeName = CONTENTPROVIDER;
                break;
            default:
                break;
        }
        return wakeName;
    }

    public static final String DB_KEY_JIGUANG_PUSH_SWITCH = "DBKeyJiGuangPushSwitch";
    public static final String DB_KEY_FCM_TOKEN = "DBKeyFcmToken";
    public static final String DB_KEY_THIRD_PARTY_TOKEN = "DBKeyThirdPartyToken";

    // endregion
}
