package com.yy.mobile.framework.revenuesdk.baseapi.protocolbase;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A request to the revenue server. On the wire it is the UTF-8 JSON object
 * {"cmd": cmd, "appId": appId, "seq": seq, "jsonMsg": "<the request's own fields as JSON text>"}.
 */
public abstract class BaseJsonRequest {

    private static final String TAG = "BaseJsonRequest";

    public String seq = "";
    public long uid;
    public int appId;
    public int usedChannel;
    public long sid;
    public long ssid;

    protected BaseJsonRequest() {
    }

    public abstract int getCmd();

    /**
     * Writes the request's fields into json; the common fields are already there.
     */
    protected abstract void writeFields(JSONObject json) throws JSONException;

    public String toJsonMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("seq", seq);
            json.put("uid", uid);
            json.put("appId", appId);
            json.put("usedChannel", usedChannel);
            json.put("sid", sid);
            json.put("ssid", ssid);
            writeFields(json);
        } catch (JSONException e) {
            RLog.error(TAG, "toJsonMsg error cmd = " + getCmd(), e);
        }
        return json.toString();
    }

    public byte[] marshall() {
        JSONObject packet = new JSONObject();
        try {
            packet.put("cmd", getCmd());
            packet.put("appId", appId);
            packet.put("seq", seq);
            packet.put("jsonMsg", toJsonMsg());
        } catch (JSONException e) {
            RLog.error(TAG, "marshall error cmd = " + getCmd(), e);
        }
        return packet.toString().getBytes(StandardCharsets.UTF_8);
    }
}
