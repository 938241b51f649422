/*
 * Handles an activity launch whose data URI carries a Huawei notification click. It initializes
 * logging and reporting, reads the URI query in the fixed order
 * msgid=...&pushid=...&payload=<base64>, decodes the payload and dispatches the message to
 * TokenStore as a "NotificationClicked" event from "HUAWEI". The activity finishes in onCreate on
 * success and again in onStart, so it does not stay open either way.
 */
package com.yy.pushsvc.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHuaweiActivity extends Activity {

    private static final String TAG = "PushHuaweiActivity";

    @Override
    protected void onStart() {
        super.onStart();
        if (!isFinishing()) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Version, log and reporter setup come before parsing so the logging and reporting inside
        // parseIntent have been initialized.
        try {
            AppPushInfo.getYYPushVersion(getApplicationContext());
            PushLog.inst().init(getApplicationContext());
            PushLog.inst().log("PushHuaweiActivity.onCreate:StartPushHuaweiActivity");
            //初始化数据上报模块
            PushReporter.getInstance().init(getApplicationContext());
            Intent intent = getIntent();
            parseIntent(intent);
            // Reached only when nothing above threw; exceptions from parsing or Base64 decoding
            // land in the catch below.
            finish();
        } catch (Exception e) {
            PushLog.inst().log("PushHuaweiActivity.onCreate, exception:" + StringUtil.exception2String(e));
            e.printStackTrace();
        }
        Log.e(TAG, "onCreate: " );

    }

    private void parseIntent(Intent intent) {
        // A launch without a data URI does nothing further.
        if (intent.getData() != null) {
            // content format: msgid=...&pushid=...&payload=base64
            String content = intent.getData().getQuery();
            // Field order is strict: the query must begin with msgid, then pushid, then payload,
            // and any other order is logged and dropped.
            if (content.startsWith("msgid")) {
                long msgId = Long.parseLong(intent.getData().getQueryParameter("msgid"));

                // Skips past the first '&', e.g. "msgid=5&pushid=9&payload=eyJ9" becomes
                // "pushid=9&payload=eyJ9", then "payload=eyJ9" below.
                String newSubContent = content.substring(content.indexOf("&") + 1);
                if (newSubContent.startsWith("pushid")) {
                    long pushId = Long.parseLong(intent.getData().getQueryParameter("pushid"));
                    newSubContent = newSubContent.substring(newSubContent.indexOf("&") + 1);
                    if (newSubContent.startsWith("payload")) {
                        // The payload is the raw text after the first '=' of the remaining string,
                        // so any later '&' parts stay inside it.
                        String payload = newSubContent.substring(newSubContent.indexOf("=") + 1);
                        if (payload.equals("")) {
                            PushLog.inst().log("PushHuaweiActivity.parseIntent payload is empty");
                        } else {
                            JSONObject msg = new JSONObject();
                            try {
                                msg.put("msgid", msgId);
                                // Decoded with Base64.DEFAULT and turned into a string with the
                                // platform default charset; invalid Base64 throws
                                // IllegalArgumentException, caught in onCreate.
                                msg.put("payload", new String(Base64.decode(payload, Base64.DEFAULT)));
                                msg.put("pushid", pushId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // TokenStore is initialized with this activity before the dispatch,
                            // which itself receives the application context.
                            TokenStore.getInstance().init(this);
                            TokenStore.getInstance().dispatchNotification(getApplicationContext(), "NotificationClicked", "HUAWEI", msg);
                        }
                    } else {
                        PushLog.inst().log("PushHuaweiActivity.parseIntent newSubContent.startsWith not payload");
                    }
                } else {
                    PushLog.inst().log("PushHuaweiActivity.parseIntent content has no pushid");
                }
            } else {
                PushLog.inst().log("PushHuaweiActivity.parseIntent content.startsWith not msgid");
            }
        }
    }
}
