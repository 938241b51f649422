package com.yy.mobile.framework.revenuesdk.baseapi.data;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageBroadcast;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageResponse;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageUnicast;

/**
 * Gets the revenue server's answers, unicasts and broadcasts for one app id. Each receiver
 * handles the commands and uris it knows and ignores the rest.
 */
public interface IRevenueDataReceiver {
    void onResponseData(int appId, PSCIMessageResponse response);

    void onUnicastData(int appId, PSCIMessageUnicast message);

    void onBroadcastData(int appId, PSCIMessageBroadcast message);

    /**
     * The request seqId got no answer (transport error or a non-200 reply).
     */
    void onRequestError(int appId, int errorCode, String seqId, String msg);
}
