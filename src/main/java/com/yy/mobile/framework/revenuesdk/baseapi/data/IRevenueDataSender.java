package com.yy.mobile.framework.revenuesdk.baseapi.data;

import java.util.ArrayList;

/**
 * Carries a marshalled request to the revenue server. Answers come back through
 * RevenueDataParser.
 */
public interface IRevenueDataSender {
    /**
     * @param retryStrategy the wait in ms before each retry; null for the default
     */
    void sendData(int appId, String seq, ArrayList<Integer> retryStrategy, byte[] data);
}
