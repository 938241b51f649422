package com.yy.mobile.framework.revenuesdk.payapi.bean;

/**
 * A store purchase: its data as the store signed it, the signature, and the uid that bought it
 * (0 when unknown).
 */
public class PurchaseInfo {
    public String data;
    public String signature;
    public long uid;

    public PurchaseInfo(String data, String signature) {
        this.data = data;
        this.signature = signature;
    }

    public PurchaseInfo(String data, String signature, long uid) {
        this(data, signature);
        this.uid = uid;
    }
}
