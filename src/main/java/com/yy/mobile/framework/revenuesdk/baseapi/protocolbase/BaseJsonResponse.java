/*
 * Parses the common fields of an answer in the constructor, then hands the same JSONObject to the
 * subclass's parse, so constructing a response is all it takes to have it ready.
 */
package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the revenue server: the jsonMsg text of a PSCIMessageResponse. result 1 is
 * success; message explains a failure.
 */
public abstract class BaseJsonResponse {

    private static final String TAG = "BaseJsonResponse";

    protected String seq = "";
    protected int result;
    protected String message = "";
    protected long uid;
    protected int appId;
    protected int usedChannel;

    protected BaseJsonResponse(String jsonMsg) {
        JSONObject json;
        try {
            // A null text is read as {}, which leaves result at 0.
            json = new JSONObject(jsonMsg == null ? "{}" : jsonMsg);
        } catch (JSONException e) {
            RLog.error(TAG, "parse response error: " + jsonMsg, e);
            json = new JSONObject();
            // Bad JSON falls through with an empty object, so this result of -1 and this message
            // survive the has check below.
            result = -1;
            message = "bad response";
        }
        if (json.has("result")) {
            // A result that is present but not an integer reads as -1.
            result = json.optInt("result", -1);
            message = json.optString("message", "");
        }
        seq = json.optString("seq", "");
        uid = json.optLong("uid", 0);
        appId = json.optInt("appId", 0);
        usedChannel = json.optInt("usedChannel", 0);
        // parse is called before the subclass constructor body and its field initializers run, so
        // parse must not rely on subclass fields being set.
        parse(json);
    }

    /**
     * Reads the response's own fields from json.
     */
    protected abstract void parse(JSONObject json);

    public String getSeq() {
        return seq;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public long getUid() {
        return uid;
    }

    public int getAppId() {
        return appId;
    }

    public int getUsedChannel() {
        return usedChannel;
    }
}
