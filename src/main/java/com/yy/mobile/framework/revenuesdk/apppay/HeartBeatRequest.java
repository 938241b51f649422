package com.yy.mobile.framework.revenuesdk.apppay;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the user online for the revenue server; no answer is expected.
 */
public class HeartBeatRequest extends BaseJsonRequest {
    public String token;

    @Override
    public int getCmd() {
        return 1030;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("token", token);
    }
}
