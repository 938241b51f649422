/*
 * Builds the server requests of the payment service. The private constructor copies the shared
 * params into the base request's envelope fields, and the token, currency type and client version
 * into a JSON object. Each factory then adds its own cmd's keys, and writeFields copies every
 * stored key into the JSON the base class writes.
 */
package com.yy.mobile.framework.revenuesdk.apppay;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;
import com.yy.mobile.framework.revenuesdk.payapi.request.ChargeCurrencyReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.PayReqParams;
import com.yy.mobile.framework.revenuesdk.payapi.request.ReportPurchaseReqParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment requests: product list (1021), currency order (1022) and purchase report (1023).
 */
class PayRequest extends BaseJsonRequest {

    /**
     * AppPayServiceImpl.onResponseData accepts only answers carrying one of these three cmds.
     */
    static final int CMD_QUERY_PRODUCT_LIST = 1021;
    static final int CMD_CHARGE_CURRENCY = 1022;
    static final int CMD_REPORT_PURCHASE = 1023;

    private final int cmd;
    /**
     * Holds the keys gathered before marshalling; put fills it and writeFields reads it.
     */
    private final JSONObject fields = new JSONObject();

    private PayRequest(int cmd, String seq, PayReqParams params) {
        this.cmd = cmd;
        this.seq = seq;
        this.uid = params.getUid();
        this.appId = params.getAppId();
        this.usedChannel = params.getUsedChannel();
        this.sid = params.getSid();
        this.ssid = params.getSid();
        put("token", params.getToken());
        put("currencyType", params.getCurrencyType());
        put("clientVersion", params.getClientVersion());
    }

    static PayRequest queryProductList(String seq, PayReqParams params) {
        return new PayRequest(CMD_QUERY_PRODUCT_LIST, seq, params);
    }

    static PayRequest chargeCurrency(String seq, ChargeCurrencyReqParams params, String productId, double srcAmount) {
        PayRequest request = new PayRequest(CMD_CHARGE_CURRENCY, seq, params);
        request.put("productId", productId);
        request.put("srcAmount", srcAmount);
        request.put("expand", params.getExpand());
        request.put("from", params.getFrom());
        return request;
    }

    /**
     * Callers take from out of ChargeCurrencyReqParams for a new purchase, and out of
     * ReportPurchaseReqParams through fromOf for a pending one. So it is passed in rather than
     * read from params.
     */
    static PayRequest reportPurchase(String seq, PayReqParams params, String orderId, String purchaseData,
                                     String signature, int from) {
        PayRequest request = new PayRequest(CMD_REPORT_PURCHASE, seq, params);
        request.put("orderId", orderId);
        request.put("purchaseData", purchaseData);
        request.put("signature", signature);
        request.put("from", from);
        return request;
    }

    static int fromOf(ReportPurchaseReqParams params) {
        return params.getFrom();
    }

    /**
     * JSONObject.put with a null value removes the key, so a null token or order id is left out of
     * the request instead of being sent as null.
     */
    private void put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            // Only a NaN or infinite number can fail here; the key is then left out.
        }
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        // Each stored key is copied with its stored value; a key that was never put, or was
        // removed by a null, does not appear.
        for (java.util.Iterator<String> it = fields.keys(); it.hasNext(); ) {
            String key = it.next();
            json.put(key, fields.get(key));
        }
    }
}
