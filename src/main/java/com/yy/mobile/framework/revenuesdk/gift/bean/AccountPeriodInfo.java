package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * Currency of one type that expires: amount of it runs out at endTime (epoch milliseconds).
 */
public class AccountPeriodInfo {
    public int currencyType;
    public long amount;
    public long endTime;

    public int getCurrencyType() {
        return currencyType;
    }

    public long getAmount() {
        return amount;
    }

    public long getEndTime() {
        return endTime;
    }
}
