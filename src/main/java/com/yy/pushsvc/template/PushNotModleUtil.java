package com.yy.pushsvc.template;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notification templates ("models"), by type, fetched from the push server and kept in the
 * app's preferences: all of them in the background at start, or one on demand when a push needs a
 * template not stored yet.
 */
public final class PushNotModleUtil {
    private static final String PREF_NAME = "yypush_notification_models";
    private static final String RELEASE_URL = "https://short-push.example/push/GetTemplate";
    private static final String TEST_URL = "https://%s:4080/push/GetTemplate";

    private static PushNotModleUtil instance;

    private final Context context;
    private final SharedPreferences prefs;

    /** A template could not be fetched. */
    public static class SyncModelException extends Exception {
        public SyncModelException(String message) {
            super(message);
        }
    }

    private PushNotModleUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PushNotModleUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PushNotModleUtil(context);
        }
        return instance;
    }

    /** The stored template of a type, or null. */
    public String getFromData(String type) {
        return prefs.getString(type, null);
    }

    /** Fetches every template in the background and stores them. */
    public void asyncInitModleJson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray models = request(null).optJSONArray("models");
                    if (models == null) {
                        return;
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    for (int i = 0; i < models.length(); i++) {
                        JSONObject model = models.getJSONObject(i);
                        editor.putString(model.getString("type"), model.getString("model"));
                    }
                    editor.apply();
                } catch (Exception e) {
                    PushLog.inst().log("PushNotModleUtil.asyncInitModleJson exception:" + e);
                }
            }
        }, "PushNotModleUtil").start();
    }

    /** Fetches one template now (on the caller's thread), stores and returns it. */
    public String getSyncModleJson(String type) throws SyncModelException {
        try {
            String model = request(type).optString("model", "");
            if (TextUtils.isEmpty(model)) {
                throw new SyncModelException("no template of type " + type);
            }
            prefs.edit().putString(type, model).apply();
            return model;
        } catch (JSONException e) {
            throw new SyncModelException(e.toString());
        }
    }

    /** type null asks for all templates. */
    private JSONObject request(String type) throws SyncModelException, JSONException {
        JSONObject body = new JSONObject();
        body.put("appID", AppPushInfo.getYYKey(context));
        body.put("sdkVer", AppPushInfo.getYYPushVersionNo());
        if (type != null) {
            body.put("type", type);
        }
        String ip = AppPushInfo.getPushTestEnvIp();
        boolean isTest = ip != null && (StringUtil.isIp(ip) || StringUtil.isDomain(ip));
        String url = isTest ? String.format(TEST_URL, ip) : RELEASE_URL;
        PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(url, body.toString(), isTest);
        if (resp.statusCode != 200 || TextUtils.isEmpty(resp.result)) {
            throw new SyncModelException("httpStatusCode:" + resp.statusCode + ", reason:" + resp.reason);
        }
        return new JSONObject(resp.result);
    }
}
