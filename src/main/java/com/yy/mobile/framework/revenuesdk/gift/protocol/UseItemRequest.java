/*
 * Builds the send-gift request: getCmd picks the command from isAutoBuy on each call, and
 * writeFields copies every public field into the request JSON under its own name.
 */
package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends count of gift propsId from senderUid to recveruid. With isAutoBuy the server buys what
 * the bag lacks (command 2009 instead of 2007).
 */
public class UseItemRequest extends BaseJsonRequest {
    public int propsId;
    public int count;
    public long senderUid;
    public String sendernickname;
    public long recveruid;
    public String recvernickname;
    public long realRecveruid;
    public String realRecvernickname;
    public long anchorUid;
    public String expend;
    public boolean isAutoBuy;
    public String payGateOrderId;
    public String payWay;
    public String payAdditionInfo;

    @Override
    public int getCmd() {
        // The choice is made on each call, so isAutoBuy must be set before the command is read;
        // true gives 2009, false 2007.
        return isAutoBuy ? 2009 : 2007;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("propsId", propsId);
        json.put("count", count);
        json.put("senderUid", senderUid);
        // JSONObject.put with a null value drops the key instead of storing null, so string fields
        // left unset are simply absent from the request.
        json.put("sendernickname", sendernickname);
        json.put("recveruid", recveruid);
        json.put("recvernickname", recvernickname);
        json.put("realRecveruid", realRecveruid);
        json.put("realRecvernickname", realRecvernickname);
        json.put("anchorUid", anchorUid);
        json.put("expend", expend);
        json.put("isAutoBuy", isAutoBuy);
        json.put("payGateOrderId", payGateOrderId);
        json.put("payWay", payWay);
        json.put("payAdditionInfo", payAdditionInfo);
    }
}
