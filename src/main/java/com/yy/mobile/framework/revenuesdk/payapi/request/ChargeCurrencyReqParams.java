package com.yy.mobile.framework.revenuesdk.payapi.request;

/**
 * Orders currency. expand is the order's extra JSON; from marks where the payment started.
 */
public class ChargeCurrencyReqParams extends PayReqParams {
    private String expand;
    private int from;

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
