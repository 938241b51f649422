package com.yy.pushsvc.report;

import com.yy.pushsvc.simplify.AppPushInfo;
import com.yy.pushsvc.util.PushHttpUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

import org.json.JSONObject;

/**
 * A JSON request to one function of the push server, as the report classes send them: the
 * production address, or the test environment's when a test address is set
 * (AppPushInfo.setPushTestEnvIp), up to four tries with a growing pause, and the reason of the last
 * failure for the statistics.
 */
abstract class PushHttpPost {
    static final int REPORT_SUCCESS = 0;
    static final int REPORT_FAILED = 1;
    static final int REPORT_TIMEOUT = 2;

    private static final String RELEASE_URL = "https://short-push.example/push/%s";
    private static final String TEST_URL = "https://%s:4080/push/%s";

    private final String function;
    private final String tag;
    protected volatile String uploadFailReason = "uploadInitState";

    PushHttpPost(String function, String tag) {
        this.function = function;
        this.tag = tag;
    }

    private String url() {
        String ip = AppPushInfo.getPushTestEnvIp();
        boolean isTest = (ip != null) && (StringUtil.isIp(ip) || StringUtil.isDomain(ip));
        if (isTest) {
            PushLog.inst().log(tag + ".url connect to Test Environment:" + ip);
            return String.format(TEST_URL, ip, function);
        }
        return String.format(RELEASE_URL, function);
    }

    /**
     * Posts the body once; the answer's content, or null (with uploadFailReason set) when the
     * server did not answer 200 with content.
     */
    protected String postOnce(JSONObject body) {
        String url = url();
        boolean ignoreCert = !url.startsWith("https://short-push.example/");
        PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(url, body.toString(), ignoreCert);
        uploadFailReason = "httpStatusCode:" + resp.statusCode + ", reason:" + resp.reason;
        if (resp.statusCode != 200) {
            PushLog.inst().log(tag + ".post error " + uploadFailReason);
            return null;
        }
        if (resp.result == null || resp.result.isEmpty()) {
            uploadFailReason = "reposeContent is null or empty statusCode:" + resp.statusCode;
            return null;
        }
        PushLog.inst().log(tag + ".post result:" + resp.result);
        return resp.result;
    }

    /**
     * postOnce up to four times, pausing 5.5 s, 6 s, 6.5 s between tries. Returns the answer or
     * null.
     */
    protected String postWithRetry(JSONObject body) {
        int retryCount = 5;
        while (--retryCount > 0) {
            String result = postOnce(body);
            if (result != null) {
                return result;
            }
            if (retryCount == 1) {
                break;
            }
            try {
                Thread.sleep(5000 + (5 - retryCount) * 500);
            } catch (InterruptedException e) {
                uploadFailReason = e.getMessage();
                break;
            }
        }
        return null;
    }

    /** The "resCode" of an answer, or -1. */
    static int resCode(String result) {
        if (result == null) {
            return -1;
        }
        try {
            return new JSONObject(result).optInt("resCode", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
