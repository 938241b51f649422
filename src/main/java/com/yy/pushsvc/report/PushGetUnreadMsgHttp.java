package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the messages the push server kept for this device while it could not be reached (at most
 * the app's maximum) and hands them to TokenStore. Once a fetch succeeds it is not repeated in this
 * process (AppPushInfo's unread flag).
 */
public final class PushGetUnreadMsgHttp extends PushHttpPost {
    private static final PushGetUnreadMsgHttp instance = new PushGetUnreadMsgHttp();

    private volatile boolean isRunning = false;

    private PushGetUnreadMsgHttp() {
        super("GetUnreadMsg", "PushGetUnreadMsgHttp");
    }

    public static PushGetUnreadMsgHttp getInstance() {
        return instance;
    }

    public boolean isRunningGetUnreadMsg() {
        return isRunning;
    }

    public synchronized void getUnreadMsgFromPushServer(final Context context) {
        if (isRunning || context == null) {
            return;
        }
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(context);
            }
        }, "PushGetUnreadMsgHttp").start();
    }

    private void fetch(Context context) {
        int state = REPORT_FAILED;
        try {
            if (TokenStore.getInstance().getTokenID().isEmpty()) {
                uploadFailReason = "yyToken is null";
            } else {
                JSONObject body = new JSONObject();
                body.put("tokenID", TokenStore.getInstance().getTokenID());
                body.put("appID", AppPushInfo.getYYKey(context));
                body.put("account", TokenStore.getInstance().getBindAccount());
                body.put("maxNum", AppPushInfo.getUnreadMsgMaxNum());
                body.put("term", 1);
                String result = postWithRetry(body);
                if (result != null && resCode(result) == 0) {
                    state = REPORT_SUCCESS;
                    AppPushInfo.setUnreadMsgFlag(true);
                    JSONArray msgs = new JSONObject(result).optJSONArray("msgs");
                    if (msgs != null && msgs.length() > 0) {
                        TokenStore.getInstance().dispacthUnreadMsg(context, "FCM", msgs);
                    }
                }
            }
        } catch (JSONException e) {
            uploadFailReason = e.toString();
            PushLog.inst().log("PushGetUnreadMsgHttp.fetch exception:" + e);
        } finally {
            isRunning = false;
        }
        PushReporter.getInstance().uploadHttpResponseToHiido(state, "GetUnreadMsgResEventId", uploadFailReason);
    }
}
