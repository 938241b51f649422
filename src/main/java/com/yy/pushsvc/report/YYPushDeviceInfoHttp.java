/*
 * Uploads the device's third-party push tokens to the push server, together with app and device
 * details, and records which tokens the server accepted. doReportThiradpartyTokenTask runs its
 * setup once: it picks the URL, fills the shared body mJsonData, loads stored tokens into
 * mThirdPartyTokenMap and, if any exist, schedules a ReporPushDeviceInfoTask. addThirdpartyToken
 * and tryUploadDeviceInfoToPushServerByHttp schedule further tasks for new or still unsent tokens.
 * Each task posts every entry not yet marked uploaded, marks the ones the server echoes back, may
 * save a tokenID sent by the server, and reports per-token and overall events through
 * PushReporter.
 */
package com.yy.pushsvc.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;
import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.simplify.TokenStore;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;
import com.yy.pushsvc.util.SystemUtil;
import com.yy.pushsvc.util.TokenUploadState;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YYPushDeviceInfoHttp {

    private static YYPushDeviceInfoHttp instance = new YYPushDeviceInfoHttp();
    private final static String TAG = "YYPushDeviceInfoHttp";
    private final static String testDeviceinfoUrl = "https://%s:4080/push/ReportThirdToken";
    private static final String releaseDeviceinfoUrl = "https://short-push.example/push/ReportThirdToken";
    /**
     * Set on the first doReportThiradpartyTokenTask call and only read elsewhere in this class, so
     * the full setup runs once per process.
     */
    private volatile static boolean isUploadDeviceInfo = false;
    /**
     * Context from the setup call; a task uses it later to save a tokenID that the server sends
     * back.
     */
    private volatile static Context mContext = null;
    private volatile JSONObject mJsonData;
    private static String m_url;
    private static final int REPORT_SUCCESS = 0;
    private static final int REPORT_FAILED = 1;
    private static final int REPORT_TIMEOUT = 2;
    /**
     * Token per type code, each with an uploaded flag; it decides what still needs sending and is
     * shared by callers and every running task.
     */
    private ConcurrentHashMap<Integer, TokenUploadState> mThirdPartyTokenMap =
            new ConcurrentHashMap<Integer, TokenUploadState>();
    /**
     * Maps the type keys to the numeric type codes sent to the server: Xiaomi 1, HUAWEI 2, FCM
     * 128.
     */
    private ConcurrentHashMap<String, Integer> mKeymap = new ConcurrentHashMap<String, Integer>();

    private YYPushDeviceInfoHttp() {
        mKeymap.put("Xiaomi",1);
        mKeymap.put("HUAWEI",2);
        mKeymap.put("FCM", 128);
        mJsonData = new JSONObject();
    }

    public static YYPushDeviceInfoHttp getInstance() {
        return instance;
    }

    /**
     * Synchronized with addThirdpartyToken, so stored tokens and newly added ones do not
     * interleave while the map and body are built. setRequestUrl runs first because the task reads
     * m_url. When no token is stored, nothing is scheduled until addThirdpartyToken is called.
     */
    public synchronized void doReportThiradpartyTokenTask(Context context) {
        PushLog.inst().log("YYPushDeviceInfoHttp.doReportThiradpartyTokenTask");
        if (!isUploadDeviceInfo) {
            isUploadDeviceInfo = true;
        } else {
            PushLog.inst().log(
                    "YYPushDeviceInfoHttp.doReportThiradpartyTokenTask is already upload thirdparty token");
            return;
        }
        setRequestUrl();
        mContext = context;
        setReportValue(context);
        saveThirdPartyTokenToMapFromDb();
        if (mThirdPartyTokenMap.size() != 0) {
            PushLog.inst().log("YYPushDeviceInfoHttp.doReportThiradpartyTokenTask execute ReporPushDeviceInfoTask");
            scheduleReportTask();
        } else {
            PushLog.inst().log("YYPushDeviceInfoHttp.doReportThiradpartyTokenTask db has no token.");
        }
    }
    
    private void setRequestUrl() {
        String ip = AppPushInfo.getPushTestEnvIp();
        boolean isTest = (ip != null) &&
                (StringUtil.isIp(ip) || StringUtil.isDomain(ip));
        String url = releaseDeviceinfoUrl;
        if (isTest) {
            url = String.format(testDeviceinfoUrl, ip);
            PushLog.inst().log("YYPushDeviceInfoHttp.setRequestUrl connect to Test Environment:" + ip);
        } else {
            PushLog.inst().log("YYPushDeviceInfoHttp.setRequestUrl connect to Production Environment");
        }
        m_url = url;
    }

    public synchronized void addThirdpartyToken(String type, String token) {
        PushLog.inst().log(
                "YYPushDeviceInfoHttp.addThirdpartyToken type:" + type
                        + ", token:" + token);
        // type must be one of the keys of mKeymap; for any other value get returns null and
        // unboxing it to int throws NullPointerException.
        int tokenType = mKeymap.get(type);
        // If the same token is already recorded, the method returns whether or not it was
        // uploaded; a different token replaces the entry with uploaded set to false, so the new
        // one is sent.
        if(mThirdPartyTokenMap.containsKey(tokenType)) {
            if(mThirdPartyTokenMap.get(tokenType) == null ||
                    !token.equals(mThirdPartyTokenMap.get(tokenType).getToken())) {
                PushLog.inst().log("YYPushDeviceInfoHttp.addThirdpartyToken token updated, upload again");
                mThirdPartyTokenMap.remove(tokenType);
            } else {
                PushLog.inst().log(
                        "YYPushDeviceInfoHttp.addThirdpartyToken token already insert");
                return;
            }
        }
		mThirdPartyTokenMap.put(tokenType,new TokenUploadState(token, false));
		PushLog.inst().log(
				"YYPushDeviceInfoHttp.addThirdpartyToken execute ReporPushDeviceInfoTask");
		// Each added or changed token starts its own task, and that task sends every entry still
		// unmarked, not only this one.
		scheduleReportTask();
    }

    private void scheduleReportTask() {
        // A new Timer per call runs the task at once on its own thread and is cancelled in
        // finally, so that thread ends after one run; several tasks can therefore run at the same
        // time.
        final Timer timer = new Timer();
        final ReporPushDeviceInfoTask task = new ReporPushDeviceInfoTask();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 0);
    }

    /**
     * Filled once during setup; deviceID and hdid both take the DeviceProxy hdid, and tokenID is
     * whatever TokenStore holds at this moment. doSubmit adds thirdToken on each send.
     */
    private void setReportValue(Context context) {
        try {
            PushLog.inst().log("YYPushDeviceInfoHttp.setReportValue");
            mJsonData.put("appID", AppPushInfo.getYYKey(context));
            mJsonData.put("tokenID", TokenStore.getInstance().getTokenID());
            mJsonData.put("ticket", AppPushInfo.getYYAuthTicket(context));
            mJsonData.put("sdkVer", AppPushInfo.getYYPushVersionNo());
            mJsonData.put("appVer", AppPushInfo.getAppVersion());
            mJsonData.put("sysVer", Build.VERSION.RELEASE);
            mJsonData.put("brand", Build.BRAND);
            mJsonData.put("model", Build.MODEL);
            mJsonData.put("deviceID", DeviceProxy.getHdid(context));
            mJsonData.put("macAddr", AppPushInfo.getMac(context));
            mJsonData.put("hdid", DeviceProxy.getHdid(context));
            mJsonData.put("term", "1");
        } catch (JSONException e) {
            PushLog.inst().log(
                    "YYPushDeviceInfoHttp.setReportValue exception:"
                            + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * True from the moment setup has started, since doReportThiradpartyTokenTask is the only place
     * that sets the flag.
     */
    public synchronized boolean isNeedTryUploadTokenToPushServer() {
        return isUploadDeviceInfo;
    }

    public void tryUploadDeviceInfoToPushServerByHttp() {
        PushLog.inst().log("YYPushDeviceInfoHttp.tryUploadDeviceInfoToPushServerByHttp");
        // Schedules at most one task: the first entry found without the uploaded flag triggers it
        // and returns, because that task sends all unsent entries.
        if (mThirdPartyTokenMap.size() > 0) {
            for(Map.Entry<Integer, TokenUploadState> entry :
                    mThirdPartyTokenMap.entrySet()) {
                if(!entry.getValue().getIsUploaded()) {
                    PushLog.inst().log("YYPushDeviceInfoHttp.tryUploadDeviceInfoToPushServerByHttp execute ReporPushDeviceInfoTask");
					scheduleReportTask();
                    return;
                } else {
                    PushLog.inst().log(
                            "YYPushDeviceInfoHttp.tryUploadDeviceInfoToPushServerByHttp token has already uploaded, tokenType:"
                                    + entry.getKey());
                }
            }
        }
    }

    private void saveThirdPartyTokenToMapFromDb() {
        PushLog.inst().log("YYPushDeviceInfoHttp.saveThirdPartyTokenToMapFromDb");
        // Both getters must return non-null, because equals is called on their results; an empty
        // string means no stored token.
        String fcmToken = TokenStore.getInstance().getFcmToken();
        String thirdPartyToken = TokenStore.getInstance().getSysToken();
        if (!fcmToken.equals("")) {
            mThirdPartyTokenMap.put(mKeymap.get("FCM"), new TokenUploadState(fcmToken, false));
            PushLog.inst().log("YYPushDeviceInfoHttp.saveThirdPartyTokenToMapFromDb get fcm token from db");
        }
        if (!thirdPartyToken.equals("")) {
            PushLog.inst().log("YYPushDeviceInfoHttp.saveThirdPartyTokenToMapFromDb get thirdParty token from db");
            // The stored system token is a single value, and its type comes from the device:
            // HUAWEI (2) when SystemUtil.isHuaWei is true, Xiaomi (1) otherwise.
            String thirdPartyTokenType = "Xiaomi";
            if (SystemUtil.isHuaWei()) {
                thirdPartyTokenType = "HUAWEI";
            }
            mThirdPartyTokenMap.put(mKeymap.get(thirdPartyTokenType), new TokenUploadState(thirdPartyToken, false));
        }
    }

    public class ReporPushDeviceInfoTask extends TimerTask {

        private String responseContent;
        /**
         * This task's own copy of the tokens it has sent, each with its own uploaded flag, used
         * afterwards to tell which ones failed.
         */
        private ConcurrentHashMap<Integer, TokenUploadState> needReportThirdPartyTokenMap =
                new ConcurrentHashMap<Integer, TokenUploadState>();
        //report token to PushServer。
        private int mReportState;
        private JSONObject mResponseContent;
        private String uploadFailReason;

        public ReporPushDeviceInfoTask() {

        }

        @Override
        public void run() {
            boolean doUploadResult = false;
            uploadFailReason = "uploadInitState";
            mReportState = REPORT_TIMEOUT;
            // At most four attempts (retryCount 4 down to 1), with 3 s after each failure. Each
            // attempt re-reads mThirdPartyTokenMap, so entries accepted in an earlier attempt are
            // not sent again.
            int retryCount = 5;
            while (--retryCount > 0) {
                doUploadResult = doSubmit();
                if (doUploadResult) {
                    mReportState = REPORT_SUCCESS;
                    break;
                }
                mReportState = REPORT_FAILED;
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    uploadFailReason = e.getMessage();
                    PushLog.inst().log(
                            "YYPushDeviceInfoHttp.run sleep exception " + e.getMessage());
                    break;
                }
            }

            // When the last reason only says that HTTP succeeded, or no attempt set a reason, the
            // response body is appended so the event shows what the server returned.
            if(uploadFailReason.equals("httpStatusCode:200, reason:OK")) {
                uploadFailReason = uploadFailReason + " " + responseContent;
            } else if(uploadFailReason.equals("uploadInitState")) {
                uploadFailReason = uploadFailReason + " " + responseContent;
            }

            // Each sent entry that the server did not confirm gets a failure event; codes other
            // than FCM and Xiaomi fall through to the HUAWEI event.
            for(Map.Entry<Integer, TokenUploadState> entry :
                    needReportThirdPartyTokenMap.entrySet()) {
                if(!entry.getValue().getIsUploaded()){
                    if(mKeymap.get("FCM").equals(entry.getKey())) {
                        PushReporter.getInstance().reportEvent("report_fcm_token_failure", uploadFailReason);
                    } else if(mKeymap.get("Xiaomi").equals(entry.getKey())) {
                        PushReporter.getInstance().reportEvent("report_xiaomi_token_failure", uploadFailReason);
                    } else {
                        PushReporter.getInstance().reportEvent("report_huawei_token_failure", uploadFailReason);
                    }
                }
            }
            PushReporter.getInstance().uploadHttpResponseToHiido(mReportState,"PushDeviceinfoResByHttpEventId", uploadFailReason);
        }

        /**
         * Returns true in two cases: the POST got a 200 with a non-empty body and no resCode other
         * than 200, or nothing was left to send. Parsing errors in the response are written to
         * uploadFailReason but do not by themselves make the result false.
         */
        private boolean doSubmit() {
            try {
                JSONArray tokenArray = new JSONArray();
                JSONObject tokenObject = null;
                for(Map.Entry<Integer, TokenUploadState> entry :
                        mThirdPartyTokenMap.entrySet()) {
                    tokenObject = new JSONObject();
                    if(!entry.getValue().getIsUploaded()) {
                        tokenObject.put("token", entry.getValue().getToken());
                        tokenObject.put("type", entry.getKey());
                        tokenArray.put(tokenObject);
                        needReportThirdPartyTokenMap.put(entry.getKey(),
                                new TokenUploadState(entry.getValue().getToken(), false));
                        if(mKeymap.get("FCM").equals(entry.getKey())) {
                            PushReporter.getInstance().reportEvent("report_fcm_token");
                        } else if(mKeymap.get("Xiaomi").equals(entry.getKey())) {
                            PushReporter.getInstance().reportEvent("report_xiaomi_token");
                        } else {
                            PushReporter.getInstance().reportEvent("report_huawei_token");
                        }
                    }
                }
                // An empty map, with nothing stored at all, is a failure. A non-empty map with
                // nothing unsent means everything was already accepted, so this counts as success
                // without a request.
                if(tokenArray.length() == 0 && mThirdPartyTokenMap.size() == 0) {
                    uploadFailReason = "db has no thirdParty token";
                    return false;
                }
                if(tokenArray.length() == 0) {
                    PushLog.inst().log(
                            "YYPushDeviceInfoHttp.doSubmit all token already uploaded");
                    return true;
                }
                String postData;
                // thirdToken is set and the body serialized under the outer lock, so neither the
                // setup in doReportThiradpartyTokenTask nor another task changes mJsonData in the
                // middle.
                synchronized (YYPushDeviceInfoHttp.this) {
                    mJsonData.put("thirdToken", tokenArray);
                    postData = mJsonData.toString();
                }
                PushLog.inst().log(
                        "YYPushDeviceInfoHttp.doSubmit start to upload deviceinfo by http tokenSize:" +  tokenArray.length());
                boolean ignoreCert = !m_url.equals(releaseDeviceinfoUrl);
                PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(m_url, postData, ignoreCert);
                int statusCode = resp.statusCode;
                String reason = resp.reason;
                uploadFailReason = "httpStatusCode:" + statusCode + ", reason:" + reason;
                if (statusCode != 200) {
                    PushLog.inst().log(
                            "YYPushDeviceInfoHttp.doSubmit post from data error:" + statusCode + ", reason:" + reason);
                    return false;
                }
                responseContent = resp.result;
                try {
                    mResponseContent = new JSONObject(responseContent);
                    if(mResponseContent.has("thirdToken")) {
                        // The response's thirdToken is read as a string and then parsed again into
                        // an array.
                        JSONArray resArray = new JSONArray(mResponseContent.getString("thirdToken"));
                        JSONObject object = null;
                        String token = "";
                        int type = 0;
                        for(int num = 0;  num < resArray.length(); num++) {
                            object = (JSONObject) resArray.get(num);
                            if(object.has("type")) {
                                type = object.getInt("type");
                                // The token comes from what this task sent for that type; a type
                                // the task did not send gives null here, and the resulting
                                // exception ends up in the inner catch.
                                token = needReportThirdPartyTokenMap.get(type).getToken();
                                synchronized (YYPushDeviceInfoHttp.this) {
                                    // An entry is marked uploaded only if the shared entry still
                                    // holds the token that was sent; e.g. if addThirdpartyToken
                                    // replaced the FCM token during the POST, the new token stays
                                    // unsent for the next task.
                                    TokenUploadState current = mThirdPartyTokenMap.get(type);
                                    if (current != null && token.equals(current.getToken())) {
                                        mThirdPartyTokenMap.put(type, new TokenUploadState(token, true));
                                    }
                                }
                                needReportThirdPartyTokenMap.remove(type);
                                needReportThirdPartyTokenMap.put(type, new TokenUploadState(token, true));
                                if(mKeymap.get("FCM").equals(type)) {
                                    PushReporter.getInstance().reportEvent("report_fcm_token_success");
                                } else if(mKeymap.get("Xiaomi").equals(type)) {
                                    PushReporter.getInstance().reportEvent("report_xiaomi_token_success");
                                } else {
                                    PushReporter.getInstance().reportEvent("report_huawei_token_success");
                                }
                            }
                        }
                    }
                    // Checked after the tokens are marked, so echoed tokens stay uploaded even
                    // when resCode is not 200 and the attempt is retried.
                    if(mResponseContent.has("resCode")) {
                        int resCode = mResponseContent.getInt("resCode");
                        if(resCode != 200)  {
                            uploadFailReason = "push server resCode:" + resCode;
                            return false;
                        }
                    }
                    // A non-empty tokenID from the server that differs from the stored one is
                    // saved, using the context kept from setup.
                    if(mResponseContent.has("tokenID")) {
                        String serviceYYToken = mResponseContent.getString("tokenID");
                        if(!TextUtils.isEmpty(serviceYYToken) &&
                                !serviceYYToken.equals(TokenStore.getInstance().getTokenID())) {
                            PushLog.inst().log("YYPushDeviceInfoHttp.doSubmit got yyToken save yyToken to db");
                            TokenStore.getInstance().saveYYTokenToDb(mContext, serviceYYToken);
                        } else {
                            PushLog.inst().log("YYPushDeviceInfoHttp.doSubmit has already got yyToken do not need save yyToken");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "doSubmit exception:" + e.getMessage());
                    uploadFailReason = "YYPushDeviceInfoHttp.doSubmit exception:" + e.getMessage();
                }
                PushLog.inst().log("YYPushDeviceInfoHttp.doSubmit result content:" + responseContent);
                // Also reached after a parsing exception; only a null or empty body turns the
                // attempt into a failure at this point.
                if (responseContent == null || responseContent.isEmpty()) {
                    uploadFailReason = "responseContent is null or empty mStatusCode:" + statusCode;
                    return false;
                }
            } catch (Exception e) {
                uploadFailReason = "YYPushDeviceInfoHttp.dosubmit final exception:" + e.toString();
                PushLog.inst().log(
                        "YYPushDeviceInfoHttp.doSubmit exception:" + e);
                return false;
            }
            return true;
        }
    }
}
