package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the gift list of a channel and live category. lastMd5Hash is the version the client
 * holds; the server answers with no list when it is still current.
 */
public class GetPropsByAppIdRequest extends BaseJsonRequest {
    public long recvUid;
    public String filterPropsTypes;
    public String countryCode;
    public int liveCategoryId;
    public String lastMd5Hash = "";
    public String clientVersion;

    @Override
    public int getCmd() {
        return 2010;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("recvUid", recvUid);
        json.put("filterPropsTypes", filterPropsTypes);
        json.put("countryCode", countryCode);
        json.put("liveCategoryId", liveCategoryId);
        json.put("lastMd5Hash", lastMd5Hash);
        json.put("clientVersion", clientVersion);
    }
}
