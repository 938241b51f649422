package com.yy.mobile.framework.revenuesdk.payapi.bean;

/**
 * Unicast: amount was paid and currencyAmount of currencyType credited.
 */
public class CurrencyChargeMessage {
    public int appid;
    public long uid;
    public int usedChannel;
    public int currencyType;
    public long amount;
    public long currencyAmount;
    public String expand;
}
