/*
 * Reports batches of message statistics to the push server, each call on its own new thread.
 * doReportStatisticsByHttp checks the input and starts the thread. submit builds a body from the
 * current token ID, the app key and the batch, then posts it with retry. Only after a success code
 * does it delete each reported row through TokenStore. It then passes the outcome to PushReporter.
 */
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends message statistics (arrived, shown, clicked ...) to the push server. Each statistic is
 * kept in the database until the server takes it; then it is cleared.
 */
public final class YYPushReportStatisticsHttp extends PushHttpPost {
    private static final YYPushReportStatisticsHttp instance = new YYPushReportStatisticsHttp();

    private YYPushReportStatisticsHttp() {
        super("ReportStatistics", "YYPushReportStatisticsHttp");
    }

    public static YYPushReportStatisticsHttp getInstance() {
        return instance;
    }

    /**
     * statistics: objects with type, msgID, pushID, stat and thirdToken.
     */
    public void doReportStatisticsByHttp(final Context context, final JSONArray statistics) {
        // Missing or empty input returns at once without starting a thread, so nothing is posted
        // or reported.
        if (context == null || statistics == null || statistics.length() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                submit(context, statistics);
            }
        }, "YYPushReportStatisticsHttp").start();
    }

    private void submit(Context context, JSONArray statistics) {
        // Stays failed unless a non-null result carries code 0.
        int state = REPORT_FAILED;
        try {
            JSONObject body = new JSONObject();
            body.put("tokenID", TokenStore.getInstance().getTokenID());
            body.put("appID", AppPushInfo.getYYKey(context));
            body.put("statistics", statistics);
            body.put("term", 1);
            String result = postWithRetry(body);
            if (result != null && resCode(result) == 0) {
                state = REPORT_SUCCESS;
                // Rows are cleared only after the server accepted the whole batch; on failure they
                // stay stored and can go out in a later batch. Each item needs msgID and stat, the
                // pair that keys a stored row; if either is missing, JSONException ends the loop
                // early.
                for (int i = 0; i < statistics.length(); i++) {
                    JSONObject item = statistics.getJSONObject(i);
                    TokenStore.getInstance().removeReportedStatistics(context, item.getLong("msgID"), item.getInt("stat"));
                }
            }
        } catch (JSONException e) {
            // uploadFailReason is an inherited field, so the exception text becomes the reason
            // sent with the report below.
            uploadFailReason = e.toString();
            PushLog.inst().log("YYPushReportStatisticsHttp.submit exception:" + e);
        }
        PushReporter.getInstance().uploadHttpResponseToHiido(state, "ReportStatisticsResEventId", uploadFailReason);
    }
}
