/*
 * Binds an account to the device's push token, one request at a time. bindAccount first records
 * the account in bindFailedAccount. If no token exists yet, it returns SUCCESS without posting and
 * leaves the account pending. Otherwise it marks itself running and posts on a new thread. On code
 * 0, submit clears the pending account and saves the bind info; it then reports the outcome and
 * dispatches the code to TokenStore.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.simplify.PushDBHelper;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds an account to this device's push token on the push server, so that pushes to the account
 * reach the device. A bind that fails (or waits for the token) is remembered and retried when a
 * token arrives (TokenStore.addToken).
 */
public final class YYTokenBindHttp extends PushHttpPost {
    private static final YYTokenBindHttp instance = new YYTokenBindHttp();

    /**
     * The account still to be bound; "" means none is pending. It is set before every attempt and
     * cleared only on success, so a failed or deferred bind keeps it.
     */
    private volatile String bindFailedAccount = "";
    private volatile boolean isRunning = false;

    private YYTokenBindHttp() {
        super("BindAccount", "YYTokenBindHttp");
    }

    public static YYTokenBindHttp getinstance() {
        return instance;
    }

    /** The account whose bind is still to be done, or "". */
    public String getBindFailedAccount() {
        return bindFailedAccount;
    }

    public synchronized YYPushKitErrorCodes bindAccount(final Context context, final String account) {
        if (context == null || account == null || account.isEmpty()) {
            PushLog.inst().log("YYTokenBindHttp.bindAccount, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        // While a post runs, a new account is refused and bindFailedAccount keeps the running one.
        if (isRunning) {
            return YYPushKitErrorCodes.ON_PENDING;
        }
        bindFailedAccount = account;
        // In the deferred case isRunning stays false, so a later call can still start a post.
        if (TokenStore.getInstance().getTokenID().isEmpty()) {
            PushLog.inst().log("YYTokenBindHttp.bindAccount yytoken is empty, bind when it arrives");
            return YYPushKitErrorCodes.SUCCESS;
        }
        isRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                submit(context, account);
            }
        }, "YYTokenBindHttp").start();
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
            // The code is read before the null check, and listeners get whatever resCode yields
            // for a failed post.
            resCode = resCode(result);
            if (result != null && resCode == 0) {
                state = REPORT_SUCCESS;
                bindFailedAccount = "";
                // The bound account is recorded in TokenStore only after the server accepted it;
                // only the account field is filled.
                PushDBHelper.PushAccountInfo info = new PushDBHelper.PushAccountInfo();
                info.mAccount = account;
                TokenStore.getInstance().saveBindInfo(info);
            }
            PushReporter.getInstance().uploadHttpResponseToHiido(state, "BindAccountResEventId", uploadFailReason);
            TokenStore.getInstance().dispatchBindRes(context, AppPushInfo.getYYKey(context), account, resCode);
        } catch (JSONException e) {
            PushLog.inst().log("YYTokenBindHttp.submit exception:" + e);
        } finally {
            // Resets the flag under the lock bindAccount holds, whatever happened in the try.
            synchronized (this) {
                isRunning = false;
            }
        }
    }
}
