/*
 * Sends a tag-deletion request for the current push token to the push server over HTTPS on a
 * background thread and reports how it went. delTag checks its input, then under the instance lock
 * picks the production or test URL, fills the shared request body mJsonData and starts one
 * ReportTask. While that task runs, isRunning stays true and further calls get ON_PENDING.
 * ReportTask retries the POST, sends a result event, keeps the tags in postTag when no token
 * exists, and passes the server resCode to TokenStore.dispatchDelTagRes before clearing isRunning.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Message;

import com.yy.pushsvc.receiver.YYPushKitErrorCodes;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYDelTagHttp {
    private final static String TAG = "YYDelTagHttp";
    private static YYDelTagHttp instance = new YYDelTagHttp();
    private static String releaseDelTagUrl = "https://short-push.example/push/DelTag";
    private static String testDelTagUrl = "https://%s:4080/push/DelTag";
    public static YYDelTagHttp getInstance() {
        return instance;
    }
    private YYDelTagHttp() {
    }

    /**
     * Guarded by the instance lock: asynSubmit sets it when a ReportTask thread starts, and the
     * end of ReportTask.run clears it, so only one request is in flight at a time.
     */
    private Boolean isRunning = false;
    /**
     * Last failure text, shared by every task; building a ReportTask resets it to uploadInitState,
     * and it is sent with the result event.
     */
    private volatile static String uploadFailReason;
    private static final int REPORT_SUCCESS = 0;
    private static final int REPORT_FAILED = 1;
    private static final int REPORT_TIMEOUT = 2; 
    private volatile JSONObject mJsonData = new JSONObject();
    private static String m_url;
    /**
     * Holds the tags of the latest request when that request ended with no token; a successful
     * POST clears it, and getPostFailTag exposes it.
     */
    private volatile static JSONArray postTag = null;

    /**
     * Returns once the thread is started, so SUCCESS means the request was queued, not that the
     * server accepted it; the server result arrives later through TokenStore.dispatchDelTagRes.
     */
    public YYPushKitErrorCodes delTag(Context context, JSONArray tags) {
        if (context == null || tags == null || tags.length() == 0) {
            PushLog.inst().log("YYDelTagHttp.delTag, param error!");
            return YYPushKitErrorCodes.PARAM_ERROR;
        }
        // URL selection, body filling and thread start share one lock, so a second caller cannot
        // overwrite mJsonData while a request is being set up; while one is running, callers stop
        // at ON_PENDING.
        synchronized (this) {
            if (isRunning) {
                return YYPushKitErrorCodes.ON_PENDING;
            }
            setRequestUrl();
            setReportValue(context, tags);
            asynSubmit(context);
        }
        return YYPushKitErrorCodes.SUCCESS;
    }

    private void setRequestUrl() {
        String ip = AppPushInfo.getPushTestEnvIp();
        boolean isTest = (ip != null) &&
                (StringUtil.isIp(ip) || StringUtil.isDomain(ip));
        String url = releaseDelTagUrl;
        if (isTest) {
        	url = String.format(testDelTagUrl, ip);
        	PushLog.inst().log("YYDelTagHttp.setRequestUrl connect to Test Environment:" + ip);
        } else {
            PushLog.inst().log("YYDelTagHttp.setRequestUrl connect to Production Environment");
        }
        m_url = url;
    }

    private void asynSubmit(Context context) {
        synchronized (this) {
            if (!isRunning) {
                new Thread(new ReportTask(context)).start();
                isRunning = !isRunning;
            }
        }
    }

    public JSONArray getPostFailTag() {
        return postTag;
    }

    private void setReportValue(Context context, JSONArray tags) {
        try {
            PushLog.inst().log("YYDelTagHttp.setReportValue");
            // Each call overwrites these keys, so the body carries the tags and ticket of the
            // latest request.
            mJsonData.put("tokenID", TokenStore.getInstance().getTokenID());
            mJsonData.put("appID", AppPushInfo.getYYKey(context));
            mJsonData.put("tag", tags);
            mJsonData.put("term", 1);
            mJsonData.put("ticket", AppPushInfo.getYYAuthTicket(context));
        } catch (JSONException e) {
            PushLog.inst().log(
                    "YYDelTagHttp.setReportValue exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private class ReportTask implements Runnable {
        private String responseContent;
        private JSONObject responseJsonObject;
        private Context mContext;

        private ReportTask(Context context) {
            this.mContext = context;
            uploadFailReason = "uploadInitState";
        }

        @Override
        public void run() {
            boolean doUploadResult = false;
            Message uploadResult = new Message();
            uploadResult.what = REPORT_TIMEOUT;
            // At most four attempts: inside the loop retryCount runs 4, 3, 2, 1, and each failure
            // waits 5000 + (5 - retryCount) * 500 ms, i.e. 5.5 s, 6 s, 6.5 s and 7 s, including
            // the wait after the last attempt.
            int retryCount = 5;
            while (--retryCount > 0) {
                doUploadResult = doSubmit();
                if (doUploadResult) {
                    uploadResult.what = REPORT_SUCCESS;
                    uploadResult.obj = responseContent;
                    break;
                }
                uploadResult.what = REPORT_FAILED;
                try {
                    Thread.sleep(5000 + (5 - retryCount) * 500);
                } catch (InterruptedException e) {
                    uploadFailReason = e.getMessage();
                    PushLog.inst().log(
                            "YYDelTagHttp.run sleep exception " + e.getMessage());
                    break;
                }
            }

            try {
                // With no token, doSubmit never posts, so the tags are kept for a later attempt
                // through getPostFailTag.
                if ((TokenStore.getInstance().getTokenID() == null ||
                		TokenStore.getInstance().getTokenID().equals(""))
                		&& mJsonData.has("tag")) {
                    postTag = mJsonData.getJSONArray("tag");
                }
                // An HTTP success whose body gives a non-zero PushHttpPost.resCode is reported as
                // REPORT_FAILED; otherwise the state left by the loop is reported unchanged.
                PushReporter.getInstance().uploadHttpResponseToHiido(uploadResult.what == REPORT_SUCCESS
                        && PushHttpPost.resCode(responseContent) != 0 ? REPORT_FAILED : uploadResult.what,
                        "DelTagResEventId", uploadFailReason);
                if (uploadResult.what == REPORT_SUCCESS) {
                    responseJsonObject = new JSONObject(responseContent);
                    postTag = null;
                }
                // Stays -1 when the POST failed or the body has no resCode, so dispatchDelTagRes
                // still gets a value when no server code was read.
                int resCode = -1;
                if (responseJsonObject != null && responseJsonObject.has("resCode")) {
                    resCode = responseJsonObject.getInt("resCode");
                }
                TokenStore.getInstance().dispatchDelTagRes(
                        mContext, mJsonData.getInt("appID"), resCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared last, under the same lock that delTag checks, so a new request can start
            // only after this one has finished reporting.
            synchronized (YYDelTagHttp.this) {
                isRunning = false;
            }
        }

        private boolean doSubmit() {
            try {
                if (TokenStore.getInstance().getTokenID() == null ||
                		TokenStore.getInstance().getTokenID().equals("")) {
                    uploadFailReason = "yyToken is null";
                    PushLog.inst()
                            .log("YYDelTagHttp.doSubmit yytoken is null");
                    return false;
                }
                // the token may have been missing when the request body was built
                if (mJsonData.optString("tokenID") == null ||
                        mJsonData.optString("tokenID").equals("")) {
                    mJsonData.put("tokenID", TokenStore.getInstance()
                            .getTokenID());
                }
                PushLog.inst().log(
                        "YYDelTagHttp.doSubmit yytoken is not null");
                PushLog.inst().log(
                        "YYDelTagHttp.doSubmit start to upload");
                // Any URL other than the production one is a test host, and only then is the
                // certificate check turned off.
                boolean ignoreCert = !m_url.equals(releaseDelTagUrl);
                PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(m_url, mJsonData.toString(), ignoreCert);
                int statusCode = resp.statusCode;
                String reason = resp.reason;
                uploadFailReason = "httpStatusCode:" + statusCode + ", reason:" + reason;
                if (statusCode != 200) {
                    PushLog.inst().log(
                            "YYDelTagHttp.doSubmit post from data error" + uploadFailReason);
                    return false;
                }
                responseContent = resp.result;
                PushLog.inst().log("YYDelTagHttp.doSubmit mResult content:" +
                        responseContent);
                // A 200 with an empty body counts as a failure, so the loop retries it.
                if (responseContent == null || responseContent.isEmpty()) {
                    uploadFailReason = "reposeContent is null or empty statusCode:" +
                            statusCode;
                    return false;
                }
            } catch (Exception e) {
                uploadFailReason = e.toString();
                PushLog.inst().log(
                        "YYDelTagHttp.doSubmit post failed exception:" + e);
                return false;
            }
            return true;
        }
    }
}
