package com.yy.mobile.framework.revenuesdk.payapi.bean;

/**
 * One change of a wallet: what happened (optName), when (optTime, epoch ms), by how much, and the
 * balance after it.
 */
public class RevenueRecord {
    public int id;
    public String optName;
    public long optTime;
    public long amountChange;
    public long amountRemain;
    public long freezedRemain;
}
