/*
 * Registers the device with the push server in one synchronous post. The body carries the app key,
 * the ticket, the current token ID, the device ID, the MAC address, and the SDK, app and system
 * versions with brand and model. On code 0 with a non-empty tokenID in the reply, the token is
 * saved to the database and handed to TokenStore under the "yypush" type. The method is
 * synchronized, so concurrent callers run one after another.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Build;

import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this device with the push server, which answers with the device's push token
 * ("tokenID"); the token is stored and handed to TokenStore. Runs on the caller's thread, one try:
 * callers run it off the main thread and again when the network comes back.
 */
public final class YYTokenLoginHttp extends PushHttpPost {
    private static final YYTokenLoginHttp instance = new YYTokenLoginHttp();

    private YYTokenLoginHttp() {
        super("RegisterToken", "YYTokenLoginHttp");
    }

    public static YYTokenLoginHttp getinstance() {
        return instance;
    }

    public synchronized void registerYYPush(Context context) {
        int state = REPORT_FAILED;
        try {
            JSONObject body = new JSONObject();
            body.put("appID", AppPushInfo.getYYKey(context));
            body.put("ticket", AppPushInfo.getYYAuthTicket(context));
            body.put("tokenID", TokenStore.getInstance().getTokenID());
            body.put("deviceID", DeviceProxy.getHdid(context));
            body.put("macAddr", AppPushInfo.getMac(context));
            body.put("sdkVer", AppPushInfo.getYYPushVersionNo());
            body.put("appVer", AppPushInfo.getAppVersion());
            body.put("sysVer", Build.VERSION.RELEASE);
            body.put("brand", Build.BRAND);
            body.put("model", Build.MODEL);
            body.put("term", 1);
            // A single try with no retry; after a failure, callers are left to run this again.
            String result = postOnce(body);
            if (result != null && resCode(result) == 0) {
                // The reply is parsed a second time to read tokenID. A reply with code 0 but no
                // token counts as a failure with its own reason.
                String token = new JSONObject(result).optString("tokenID", "");
                if (!token.isEmpty()) {
                    state = REPORT_SUCCESS;
                    // The token is saved before addToken, so the database already holds it when
                    // TokenStore acts on it.
                    TokenStore.getInstance().saveYYTokenToDb(context, token);
                    TokenStore.getInstance().addToken(context, "yypush", token);
                } else {
                    uploadFailReason = "no tokenID in answer";
                }
            }
        } catch (JSONException e) {
            uploadFailReason = e.toString();
            PushLog.inst().log("YYTokenLoginHttp.registerYYPush exception:" + e);
        }
        // Runs both after success and after a caught JSON error, sending whichever reason was last
        // set.
        PushReporter.getInstance().uploadHttpResponseToHiido(state, "RegisterTokenResEventId", uploadFailReason);
    }
}
