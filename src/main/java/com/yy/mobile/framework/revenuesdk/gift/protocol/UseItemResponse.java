/*
 * Parses a sent-gift reply into private fields read through getters; each key falls back to 0 or
 * the empty string when missing, so after parse no string getter returns null.
 */
package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonResponse;

import org.json.JSONObject;

/**
 * The server's record of a sent gift; confirmUrl carries order data for gift-backed payments.
 */
public class UseItemResponse extends BaseJsonResponse {
    private int propsId;
    private int count;
    /**
     * The reply key is senderUid with a capital U, unlike recveruid and realRecveruid.
     */
    private long senderUid;
    private String sendernickname;
    private long recveruid;
    private String recvernickname;
    private long realRecveruid;
    private String realRecvernickname;
    private String expend;
    private String confirmUrl;

    public UseItemResponse(String jsonMsg) {
        super(jsonMsg);
    }

    @Override
    protected void parse(JSONObject json) {
        // optInt and optLong convert numeric strings, so "5" reads as 5, while a value that cannot
        // be converted falls back to 0.
        propsId = json.optInt("propsId", 0);
        count = json.optInt("count", 0);
        senderUid = json.optLong("senderUid", 0);
        sendernickname = json.optString("sendernickname", "");
        recveruid = json.optLong("recveruid", 0);
        recvernickname = json.optString("recvernickname", "");
        realRecveruid = json.optLong("realRecveruid", 0);
        realRecvernickname = json.optString("realRecvernickname", "");
        expend = json.optString("expend", "");
        // confirmUrl is kept as the raw string; nothing here parses or checks it.
        confirmUrl = json.optString("confirmUrl", "");
    }

    public int getPropsId() {
        return propsId;
    }

    public int getCount() {
        return count;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public String getSendernickname() {
        return sendernickname;
    }

    public long getRecveruid() {
        return recveruid;
    }

    public String getRecvernickname() {
        return recvernickname;
    }

    public long getRealRecveruid() {
        return realRecveruid;
    }

    public String getRealRecvernickname() {
        return realRecvernickname;
    }

    public String getExpend() {
        return expend;
    }

    public String getConfirmUrl() {
        return confirmUrl;
    }
}
