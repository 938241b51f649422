/*
 * Gathers the inputs of a ranking request in public fields: user and channel ids, three string
 * selectors (code, rtype, ctype), a latest flag, a size, a time parameter and a retry schedule. A
 * builder fills them. Unlike the sibling builders, its factory is named getBuilder(). Every setter
 * writes one field of a single shared instance that build() returns as is.
 */
package com.yy.mobile.framework.revenuesdk.gift.requestparam;

import java.util.ArrayList;

/**
 * Parameters of a gift request; build one with RankEntranceParamBuilder. appId and channelId 0 mean those
 * of the service. retry holds the wait in ms before each retry (null: default).
 */
public class RankEntranceParam {
    /**
     * Fields the builder skips keep defaults: 0 for the numbers, false for latest, and null for
     * the strings and retry.
     */
    public long uid;
    public int appId;
    public int channelId;
    public String code;
    public String rtype;
    public String ctype;
    public boolean latest;
    public int size;
    public int timeParam;
    public ArrayList<Integer> retry;

    @Override
    public String toString() {
        // Every field except retry is printed; null strings appear as "null".
        return "RankEntranceParam{" + "uid=" + uid + ", " + "appId=" + appId + ", " + "channelId=" + channelId + ", " + "code=" + code + ", " + "rtype=" + rtype + ", " + "ctype=" + ctype + ", " + "latest=" + latest + ", " + "size=" + size + ", " + "timeParam=" + timeParam + "}";
    }

    public static final class RankEntranceParamBuilder {
        /**
         * The same object backs all setters and every build() result from this builder.
         */
        private final RankEntranceParam param = new RankEntranceParam();

        private RankEntranceParamBuilder() {
        }

        public static RankEntranceParamBuilder getBuilder() {
            return new RankEntranceParamBuilder();
        }

        public RankEntranceParamBuilder setUid(long uid) {
            param.uid = uid;
            return this;
        }

        public RankEntranceParamBuilder setAppId(int appId) {
            param.appId = appId;
            return this;
        }

        public RankEntranceParamBuilder setChannelId(int channelId) {
            param.channelId = channelId;
            return this;
        }

        public RankEntranceParamBuilder setCode(String code) {
            param.code = code;
            return this;
        }

        public RankEntranceParamBuilder setRtype(String rtype) {
            param.rtype = rtype;
            return this;
        }

        public RankEntranceParamBuilder setCtype(String ctype) {
            param.ctype = ctype;
            return this;
        }

        /**
         * With no call, latest stays false.
         */
        public RankEntranceParamBuilder setLatest(boolean latest) {
            param.latest = latest;
            return this;
        }

        public RankEntranceParamBuilder setSize(int size) {
            param.size = size;
            return this;
        }

        public RankEntranceParamBuilder setTimeParam(int timeParam) {
            param.timeParam = timeParam;
            return this;
        }

        /**
         * Stored by reference; later edits to the caller's list are seen here.
         */
        public RankEntranceParamBuilder setRetry(ArrayList<Integer> retry) {
            param.retry = retry;
            return this;
        }

        /**
         * No field is checked or defaulted here; the object is returned exactly as the setters
         * left it.
         */
        public RankEntranceParam build() {
            return param;
        }
    }
}
