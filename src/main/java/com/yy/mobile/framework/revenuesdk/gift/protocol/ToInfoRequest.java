package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;

import org.json.JSONObject;

/**
 * Asks for the user's wallets, bag and expiring currency.
 */
public class ToInfoRequest extends BaseJsonRequest {
    @Override
    public int getCmd() {
        return 2001;
    }

    @Override
    protected void writeFields(JSONObject json) {
    }
}
