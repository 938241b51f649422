package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;

import org.json.JSONObject;

/**
 * Asks for the gifts in the user's bag.
 */
public class GetUserPropsRequest extends BaseJsonRequest {
    @Override
    public int getCmd() {
        return 2012;
    }

    @Override
    protected void writeFields(JSONObject json) {
    }
}
