package com.yy.platform.loginlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.yy.platform.loginlite.proto.ProtoHeader;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * State of the login SDK: the header every request carries (app, device, system), and the logged-in
 * user with its credit, kept in the app's preferences so that a credit login works after a
 * restart. The one-time password is an 8-digit TOTP (HMAC-SHA1, 30-second steps) keyed by the
 * user's credit, or by the device id when nobody is logged in.
 */
public final class LoginliteHelper {
    private static final String PREF_NAME = "loginlite";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LAST_UID = "last_uid";
    private static final String KEY_CREDIT_PREFIX = "credit_";
    private static final String KEY_TIME_PREFIX = "login_time_";
    private static final long OTP_STEP_MILLIS = 30_000L;

    private static SharedPreferences prefs;
    private static ProtoHeader header;
    private static String appId = "";
    private static String bizType = "";
    private static String domain = "";

    private LoginliteHelper() {
    }

    public static synchronized void init(Context context, String appId, String bizType, String domain) {
        LoginliteHelper.appId = appId == null ? "" : appId;
        LoginliteHelper.bizType = bizType == null ? "" : bizType;
        LoginliteHelper.domain = domain == null ? "" : domain;
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        header = ProtoHeader.newBuilder()
                .setInfVer(AuthCore.VERSION)
                .setAppId(LoginliteHelper.appId)
                .setSys("android")
                .setSysVer(Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE)
                .setAppVer(appVersion(context))
                .setDeviceId(deviceId)
                .setRegion(Locale.getDefault().getCountry())
                .build();
    }

    private static String appVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The header of every request; the default instance before init.
     */
    public static synchronized ProtoHeader getHeader() {
        return header != null ? header : ProtoHeader.getDefaultInstance();
    }

    public static String getBizType() {
        return bizType;
    }

    public static String getDomain() {
        return domain;
    }

    /**
     * Keeps the user's credit and login time (milliseconds) and makes it the logged-in user.
     */
    public static synchronized void saveLoginInfo(long uid, String credit, long loginTimeMillis) {
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putLong(KEY_LAST_UID, uid)
                .putString(KEY_CREDIT_PREFIX + uid, credit == null ? "" : credit)
                .putLong(KEY_TIME_PREFIX + uid, loginTimeMillis)
                .apply();
    }

    /**
     * The stored credit of a user, or "" when there is none.
     */
    public static synchronized String getCredit(long uid) {
        if (prefs == null) {
            return "";
        }
        return prefs.getString(KEY_CREDIT_PREFIX + uid, "");
    }

    /**
     * The logged-in user, or 0.
     */
    public static synchronized long getLastUid() {
        return prefs == null ? 0L : prefs.getLong(KEY_LAST_UID, 0L);
    }

    /**
     * A one-time password for the given address (may be empty), valid for the current 30 seconds.
     */
    public static synchronized byte[] getOtp(String url) {
        long uid = getLastUid();
        String credit = getCredit(uid);
        String key = credit.isEmpty() ? (prefs == null ? "" : prefs.getString(KEY_DEVICE_ID, "")) : credit;
        long step = System.currentTimeMillis() / OTP_STEP_MILLIS;
        String message = appId + "|" + uid + "|" + (url == null ? "" : url) + "|" + step;
        return String.format(Locale.US, "%08d", totp(key, message)).getBytes(StandardCharsets.UTF_8);
    }

    private static int totp(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            byte[] keyBytes = key.isEmpty() ? new byte[]{0} : key.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA1"));
            byte[] hash = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return binary % 100_000_000;
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What binds the logged-in user to the service channel: the user, the app and a one-time
     * password, as JSON. Empty when nobody is logged in.
     */
    public static synchronized byte[] getServiceToken() {
        long uid = getLastUid();
        if (uid == 0L) {
            return new byte[0];
        }
        try {
            JSONObject token = new JSONObject();
            token.put("uid", uid);
            token.put("appId", appId);
            token.put("otp", new String(getOtp(""), StandardCharsets.UTF_8));
            return token.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }

    /**
     * Forgets the logged-in user's credit; cleanUserBind also forgets which user was logged in.
     */
    public static synchronized void logout(boolean cleanUserBind) {
        if (prefs == null) {
            return;
        }
        long uid = getLastUid();
        SharedPreferences.Editor editor = prefs.edit()
                .remove(KEY_CREDIT_PREFIX + uid)
                .remove(KEY_TIME_PREFIX + uid);
        if (cleanUserBind) {
            editor.remove(KEY_LAST_UID);
        }
        editor.apply();
    }
}
