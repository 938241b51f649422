/*
 * Collects the inputs of a gift-list request in public fields through a chained builder. Besides
 * user and channel ids, these are a receiver uid, a props-type filter, a country code, a live
 * category id, a client version and a retry schedule. Every setter writes one field of the
 * builder's single instance, and build() returns that instance itself rather than a copy.
 */
package com.yy.mobile.framework.revenuesdk.gift.requestparam;

import java.util.ArrayList;

/**
 * Parameters of a gift request; build one with LoadAllGiftParamBuilder. appId and channelId 0 mean those
 * of the service. retry holds the wait in ms before each retry (null: default).
 */
public class LoadAllGiftParam {
    /**
     * Fields the builder never sets stay 0 for numbers and null for the strings and the retry
     * list.
     */
    public long uid;
    public int appId;
    public int channelId;
    public long sid;
    public long ssid;
    public long recvUid;
    public String filterPropsTypes;
    public String countryCode;
    public int liveCategoryId;
    public String clientVersion;
    public ArrayList<Integer> retry;

    @Override
    public String toString() {
        // String concatenation prints unset string fields as "null", and retry is not included in
        // the text.
        return "LoadAllGiftParam{" + "uid=" + uid + ", " + "appId=" + appId + ", " + "channelId=" + channelId + ", " + "sid=" + sid + ", " + "ssid=" + ssid + ", " + "recvUid=" + recvUid + ", " + "filterPropsTypes=" + filterPropsTypes + ", " + "countryCode=" + countryCode + ", " + "liveCategoryId=" + liveCategoryId + ", " + "clientVersion=" + clientVersion + "}";
    }

    public static final class LoadAllGiftParamBuilder {
        /**
         * This one instance is shared by all setters and returned by every build() call, so
         * reusing a builder after build() changes the earlier result.
         */
        private final LoadAllGiftParam param = new LoadAllGiftParam();

        private LoadAllGiftParamBuilder() {
        }

        public static LoadAllGiftParamBuilder aLoadAllGiftParam() {
            return new LoadAllGiftParamBuilder();
        }

        public LoadAllGiftParamBuilder setUid(long uid) {
            param.uid = uid;
            return this;
        }

        public LoadAllGiftParamBuilder setAppId(int appId) {
            param.appId = appId;
            return this;
        }

        public LoadAllGiftParamBuilder setChannelId(int channelId) {
            param.channelId = channelId;
            return this;
        }

        public LoadAllGiftParamBuilder setSid(long sid) {
            param.sid = sid;
            return this;
        }

        public LoadAllGiftParamBuilder setSsid(long ssid) {
            param.ssid = ssid;
            return this;
        }

        public LoadAllGiftParamBuilder setRecvUid(long recvUid) {
            param.recvUid = recvUid;
            return this;
        }

        public LoadAllGiftParamBuilder setFilterPropsTypes(String filterPropsTypes) {
            param.filterPropsTypes = filterPropsTypes;
            return this;
        }

        public LoadAllGiftParamBuilder setCountryCode(String countryCode) {
            param.countryCode = countryCode;
            return this;
        }

        public LoadAllGiftParamBuilder setLiveCategoryId(int liveCategoryId) {
            param.liveCategoryId = liveCategoryId;
            return this;
        }

        public LoadAllGiftParamBuilder setClientVersion(String clientVersion) {
            param.clientVersion = clientVersion;
            return this;
        }

        /**
         * The list is kept by reference, not copied.
         */
        public LoadAllGiftParamBuilder setRetry(ArrayList<Integer> retry) {
            param.retry = retry;
            return this;
        }

        public LoadAllGiftParam build() {
            // There is no check that required fields were set; unset ones simply keep their
            // defaults.
            return param;
        }
    }
}
