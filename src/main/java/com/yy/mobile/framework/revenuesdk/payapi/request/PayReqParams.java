/*
 * Mutable bean for the fields shared by payment requests: uid, token, app id, sid, used channel,
 * currency type and client version. ChargeCurrencyReqParams, QueryCurrencyReqParams and
 * ReportPurchaseReqParams extend it. Every getter returns the field as stored and every setter
 * overwrites it without checks.
 */
package com.yy.mobile.framework.revenuesdk.payapi.request;

/**
 * Who pays and for what: the fields every payment request carries.
 */
public class PayReqParams {
    /**
     * A new instance starts with 0 in every numeric field and null in token and clientVersion.
     */
    private long uid;
    private String token;
    private int appId;
    private long sid;
    private int usedChannel;
    private int currencyType;
    private String clientVersion;

    public long getUid() {
        return uid;
    }

    /**
     * No validation: 0 or negative uids are stored as given.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public int getUsedChannel() {
        return usedChannel;
    }

    public void setUsedChannel(int usedChannel) {
        this.usedChannel = usedChannel;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
