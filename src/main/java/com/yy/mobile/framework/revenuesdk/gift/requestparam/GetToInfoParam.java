/*
 * Holds the ids for one user's request in a channel, plus a retry schedule, in public fields. The
 * nested builder's setters each write one field of a single instance and return the builder for
 * chaining. build() hands back that same instance, so a setter called after build() still changes
 * the object already returned.
 */
package com.yy.mobile.framework.revenuesdk.gift.requestparam;

import java.util.ArrayList;

/**
 * Parameters of a gift request; build one with GetToInfoParamBuilder. appId and channelId 0 mean those
 * of the service. retry holds the wait in ms before each retry (null: default).
 */
public class GetToInfoParam {
    /**
     * Any field the builder never sets keeps Java's default of 0 or null.
     */
    public long uid;
    public int appId;
    public int channelId;
    public long sid;
    public long ssid;
    public ArrayList<Integer> retry;

    @Override
    public String toString() {
        // retry is left out of this text, so two params that differ only in their retry schedule
        // print the same.
        return "GetToInfoParam{" + "uid=" + uid + ", " + "appId=" + appId + ", " + "channelId=" + channelId + ", " + "sid=" + sid + ", " + "ssid=" + ssid + "}";
    }

    public static final class GetToInfoParamBuilder {
        /**
         * Created once per builder and never replaced; every setter and each build() call share
         * this object.
         */
        private final GetToInfoParam param = new GetToInfoParam();

        private GetToInfoParamBuilder() {
        }

        public static GetToInfoParamBuilder aGetToInfoParam() {
            return new GetToInfoParamBuilder();
        }

        public GetToInfoParamBuilder setUid(long uid) {
            param.uid = uid;
            return this;
        }

        public GetToInfoParamBuilder setAppId(int appId) {
            param.appId = appId;
            return this;
        }

        public GetToInfoParamBuilder setChannelId(int channelId) {
            param.channelId = channelId;
            return this;
        }

        public GetToInfoParamBuilder setSid(long sid) {
            param.sid = sid;
            return this;
        }

        public GetToInfoParamBuilder setSsid(long ssid) {
            param.ssid = ssid;
            return this;
        }

        /**
         * The caller's list reference is stored as is, so later changes to that list show up in
         * this param.
         */
        public GetToInfoParamBuilder setRetry(ArrayList<Integer> retry) {
            param.retry = retry;
            return this;
        }

        public GetToInfoParam build() {
            return param;
        }
    }
}
