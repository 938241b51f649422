/*
 * Unbinds an account from the device's push token, one request at a time. unBindAccount records
 * the account as pending and drops the local bind info through TokenStore before any post. If no
 * token exists yet, it returns SUCCESS and leaves the unbind pending. Otherwise it marks itself
 * running and posts on a new thread. submit clears the pending account only on code 0, reports the
 * outcome, dispatches the code to listeners and releases the running flag in finally.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unbinds an account from this device's push token on the push server (logout). An unbind that
 * fails is remembered and retried when a token arrives.
 */
public final class YYTokenUnBindHttp extends PushHttpPost {
    private static final YYTokenUnBindHttp instance = new YYTokenUnBindHttp();

    /**
     * The account still to be unbound, or "" when none; only a successful post clears it.
     */
    private volatile String unBindFailedAccount = "";
    private volatile boolean isRunning = false;

    private YYTokenUnBindHttp() {
        super("UnBindAccount", "YYTokenUnBindHttp");
    }

    public static YYTokenUnBindHttp getinstance() {
        return instance;
    }

    /** The account whose unbind is still to be done, or "". */
    public String getUnBindFailedAccount() {
        return unBindFailedAccount;
    }

    public synchronized YYPushKitErrorCodes unBindAccount(final Context context, final String account) {
        if (context == null || account == null || account.isEmpty()) {
            PushLog.inst().log("YYTokenUnBindHttp.unBindAccount, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        // While a post runs, a new account is refused and the pending account stays the running
        // one.
        if (isRunning) {
            return YYPushKitErrorCodes.ON_PENDING;
        }
        unBindFailedAccount = account;
        // The local bind record goes before the post, so it is already gone whether or not the
        // server later accepts the unbind.
        TokenStore.getInstance().removeBindInfo();
        // In the deferred case isRunning stays false, so a later call can still start a post.
        if (TokenStore.getInstance().getTokenID().isEmpty()) {
            PushLog.inst().log("YYTokenUnBindHttp.unBindAccount yytoken is empty, unbind when it arrives");
            return YYPushKitErrorCodes.SUCCESS;
        }
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                submit(context, account);
            }
        }, "YYTokenUnBindHttp").start();
        return YYPushKitErrorCodes.SUCCESS;
    }

    private void submit(Context context, String account) {
        int state = REPORT_FAILED;
        int resCode = -1;
        try {
            JSONObject body = new JSONObject();
            body.put("tokenID", TokenStore.getInstance().getTokenID());
            body.put("appID", AppPushInfo.getYYKey(context));
            body.put("account", account);
            body.put("ticket", AppPushInfo.getYYAuthTicket(context));
            body.put("term", 1);
            String result = postWithRetry(body);
            // The code given to listeners comes from resCode(result) even when result is null.
            resCode = resCode(result);
            if (result != null && resCode == 0) {
                state = REPORT_SUCCESS;
                unBindFailedAccount = "";
            }
            PushReporter.getInstance().uploadHttpResponseToHiido(state, "UnBindAccountResEventId", uploadFailReason);
            TokenStore.getInstance().dispatchUnBindRes(context, AppPushInfo.getYYKey(context), account, resCode);
        } catch (JSONException e) {
            PushLog.inst().log("YYTokenUnBindHttp.submit exception:" + e);
        } finally {
            // Uses the same lock as unBindAccount, so its check of isRunning is ordered with this
            // reset.
            synchronized (this) {
                isRunning = false;
            }
        }
    }
}
