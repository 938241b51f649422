/*
 * Carries the user and channel ids of a request, plus a retry schedule, and is filled through a
 * chained builder. Each setter assigns one field on the builder's single instance. build() returns
 * that instance unchanged, so the builder and the result stay linked after building.
 */
package com.yy.mobile.framework.revenuesdk.gift.requestparam;

import java.util.ArrayList;

/**
 * Parameters of a gift request; build one with LoadPackageGiftParamBuilder. appId and channelId 0 mean those
 * of the service. retry holds the wait in ms before each retry (null: default).
 */
public class LoadPackageGiftParam {
    /**
     * An unset field stays 0, and retry stays null.
     */
    public long uid;
    public int appId;
    public int channelId;
    public long sid;
    public long ssid;
    public ArrayList<Integer> retry;

    @Override
    public String toString() {
        // retry is the one field this text leaves out.
        return "LoadPackageGiftParam{" + "uid=" + uid + ", " + "appId=" + appId + ", " + "channelId=" + channelId + ", " + "sid=" + sid + ", " + "ssid=" + ssid + "}";
    }

    public static final class LoadPackageGiftParamBuilder {
        /**
         * Never replaced, so every build() from the same builder returns the same object.
         */
        private final LoadPackageGiftParam param = new LoadPackageGiftParam();

        private LoadPackageGiftParamBuilder() {
        }

        public static LoadPackageGiftParamBuilder aLoadPackageGiftParam() {
            return new LoadPackageGiftParamBuilder();
        }

        public LoadPackageGiftParamBuilder setUid(long uid) {
            param.uid = uid;
            return this;
        }

        public LoadPackageGiftParamBuilder setAppId(int appId) {
            param.appId = appId;
            return this;
        }

        public LoadPackageGiftParamBuilder setChannelId(int channelId) {
            param.channelId = channelId;
            return this;
        }

        public LoadPackageGiftParamBuilder setSid(long sid) {
            param.sid = sid;
            return this;
        }

        public LoadPackageGiftParamBuilder setSsid(long ssid) {
            param.ssid = ssid;
            return this;
        }

        /**
         * The caller's list object itself is stored here.
         */
        public LoadPackageGiftParamBuilder setRetry(ArrayList<Integer> retry) {
            param.retry = retry;
            return this;
        }

        public LoadPackageGiftParam build() {
            return param;
        }
    }
}
