/*
 * Sends this device's tags to the push server, with at most one request in flight. setTag checks
 * its input and refuses with ON_PENDING while a request runs. Otherwise it sets isRunning under
 * the instance lock and starts a thread. submit posts the tags, reports the outcome and dispatches
 * the server's code through TokenStore, then clears the flag in finally so the next call can run.
 * A SUCCESS return only means the request was started.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets tags of this device on the push server (pushes can target tags). isAll replaces all the
 * device's tags with these; otherwise they are added.
 */
public final class YYSetTagHttp extends PushHttpPost {
    private static final YYSetTagHttp instance = new YYSetTagHttp();

    /**
     * Guards against overlapping requests; setTag sets it and submit clears it, both under this
     * object's lock.
     */
    private volatile boolean isRunning = false;

    private YYSetTagHttp() {
        super("SetTag", "YYSetTagHttp");
    }

    public static YYSetTagHttp getInstance() {
        return instance;
    }

    public synchronized YYPushKitErrorCodes setTag(final Context context, final JSONArray tags, final boolean isAll) {
        if (context == null || tags == null || tags.length() == 0) {
            PushLog.inst().log("YYSetTagHttp.setTag, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        // A call made while one is in flight gets ON_PENDING, and its tags are not queued.
        if (isRunning) {
            return YYPushKitErrorCodes.ON_PENDING;
        }
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                submit(context, tags, isAll);
            }
        }, "YYSetTagHttp").start();
        return YYPushKitErrorCodes.SUCCESS;
    }

    private void submit(Context context, JSONArray tags, boolean isAll) {
        int state = REPORT_FAILED;
        try {
            String result = null;
            // Without a token the post is skipped and result stays null; the outcome is still
            // reported and dispatched below, using resCode(null).
            if (TokenStore.getInstance().getTokenID().isEmpty()) {
                uploadFailReason = "yyToken is null";
            } else {
                JSONObject body = new JSONObject();
                body.put("tokenID", TokenStore.getInstance().getTokenID());
                body.put("appID", AppPushInfo.getYYKey(context));
                body.put("tag", tags);
                body.put("isAll", isAll);
                body.put("term", 1);
                body.put("ticket", AppPushInfo.getYYAuthTicket(context));
                result = postWithRetry(body);
                if (result != null && resCode(result) == 0) {
                    state = REPORT_SUCCESS;
                }
            }
            PushReporter.getInstance().uploadHttpResponseToHiido(state, "SetTagResEventId", uploadFailReason);
            // Listeners receive the raw server code, so they can tell a rejection from a success.
            TokenStore.getInstance().dispatchSetTagRes(context, AppPushInfo.getYYKey(context), resCode(result));
        } catch (JSONException e) {
            PushLog.inst().log("YYSetTagHttp.submit exception:" + e);
        } finally {
            // Uses the same lock as setTag, so the check-and-set there sees this reset in order.
            // Being in finally, it also runs after a JSONException.
            synchronized (this) {
                isRunning = false;
            }
        }
    }
}
