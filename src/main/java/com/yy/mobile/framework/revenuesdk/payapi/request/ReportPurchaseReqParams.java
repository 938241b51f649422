package com.yy.mobile.framework.revenuesdk.payapi.request;

/**
 * Reports a store purchase to be credited; from marks where the report started.
 */
public class ReportPurchaseReqParams extends PayReqParams {
    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
