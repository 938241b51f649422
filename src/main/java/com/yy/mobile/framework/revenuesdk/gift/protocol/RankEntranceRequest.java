package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a ranking board (code) of a type (rtype), counted over a period (ctype, timeParam
 * days); size 0 means the whole board.
 */
public class RankEntranceRequest extends BaseJsonRequest {
    public String code;
    public String rtype;
    public String ctype;
    public boolean latest;
    public int size;
    public int timeParam;

    @Override
    public int getCmd() {
        return 2048;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("code", code);
        json.put("rtype", rtype);
        json.put("ctype", ctype);
        json.put("latest", latest);
        json.put("size", size);
        json.put("timeParam", timeParam);
    }
}
