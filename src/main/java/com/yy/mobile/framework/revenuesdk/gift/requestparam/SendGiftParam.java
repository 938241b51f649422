/*
 * Describes a gift send in public fields filled through a chained builder. It carries the app,
 * channel and session ids, the props id and count, and three uid and nickname pairs (sender,
 * receiver and real receiver). It also carries an expand string, an auto-buy flag, pay details and
 * a retry schedule. Unlike the other request params it has no uid field; the sender is given only
 * by senderuid. Every setter writes one field of a single instance that build() returns itself.
 */
package com.yy.mobile.framework.revenuesdk.gift.requestparam;

import java.util.ArrayList;

/**
 * Parameters of a gift request; build one with SendGiftParamBuilder. appId and channelId 0 mean those
 * of the service. retry holds the wait in ms before each retry (null: default).
 */
public class SendGiftParam {
    /**
     * Unset fields keep Java defaults: 0 for numbers, false for isAutoBuy, null for strings and
     * retry.
     */
    public int appId;
    public int channelId;
    public long sid;
    public long ssid;
    /**
     * propsId and count are plain ints with no range check here, so 0 or negative values pass
     * through unchanged.
     */
    public int propsId;
    public int count;
    public long senderuid;
    public String sendernickname;
    /**
     * recveruid and realRecveruid are separate fields, each with its own nickname, and the builder
     * sets them independently; nothing here copies one into the other.
     */
    public long recveruid;
    public String recvernickname;
    public long realRecveruid;
    public String realRecvernickname;
    public String expand;
    public boolean isAutoBuy;
    public String payGateOrderId;
    public String payWay;
    public String payAdditionInfo;
    public ArrayList<Integer> retry;

    @Override
    public String toString() {
        // Lists all fields except retry; the uid fields appear by value and null strings as
        // "null".
        return "SendGiftParam{" + "appId=" + appId + ", " + "channelId=" + channelId + ", " + "sid=" + sid + ", " + "ssid=" + ssid + ", " + "propsId=" + propsId + ", " + "count=" + count + ", " + "senderuid=" + senderuid + ", " + "sendernickname=" + sendernickname + ", " + "recveruid=" + recveruid + ", " + "recvernickname=" + recvernickname + ", " + "realRecveruid=" + realRecveruid + ", " + "realRecvernickname=" + realRecvernickname + ", " + "expand=" + expand + ", " + "isAutoBuy=" + isAutoBuy + ", " + "payGateOrderId=" + payGateOrderId + ", " + "payWay=" + payWay + ", " + "payAdditionInfo=" + payAdditionInfo + "}";
    }

    public static final class SendGiftParamBuilder {
        /**
         * Shared by all setters and returned by every build(), so reusing the builder changes
         * params built before.
         */
        private final SendGiftParam param = new SendGiftParam();

        private SendGiftParamBuilder() {
        }

        public static SendGiftParamBuilder aSendGiftParam() {
            return new SendGiftParamBuilder();
        }

        public SendGiftParamBuilder setAppId(int appId) {
            param.appId = appId;
            return this;
        }

        public SendGiftParamBuilder setChannelId(int channelId) {
            param.channelId = channelId;
            return this;
        }

        public SendGiftParamBuilder setSid(long sid) {
            param.sid = sid;
            return this;
        }

        public SendGiftParamBuilder setSsid(long ssid) {
            param.ssid = ssid;
            return this;
        }

        public SendGiftParamBuilder setPropsId(int propsId) {
            param.propsId = propsId;
            return this;
        }

        public SendGiftParamBuilder setCount(int count) {
            param.count = count;
            return this;
        }

        public SendGiftParamBuilder setSenderuid(long senderuid) {
            param.senderuid = senderuid;
            return this;
        }

        public SendGiftParamBuilder setSendernickname(String sendernickname) {
            param.sendernickname = sendernickname;
            return this;
        }

        public SendGiftParamBuilder setRecveruid(long recveruid) {
            param.recveruid = recveruid;
            return this;
        }

        public SendGiftParamBuilder setRecvernickname(String recvernickname) {
            param.recvernickname = recvernickname;
            return this;
        }

        public SendGiftParamBuilder setRealRecveruid(long realRecveruid) {
            param.realRecveruid = realRecveruid;
            return this;
        }

        public SendGiftParamBuilder setRealRecvernickname(String realRecvernickname) {
            param.realRecvernickname = realRecvernickname;
            return this;
        }

        public SendGiftParamBuilder setExpand(String expand) {
            param.expand = expand;
            return this;
        }

        /**
         * The setter keeps the field's "is" prefix in its name: setIsAutoBuy, not setAutoBuy.
         */
        public SendGiftParamBuilder setIsAutoBuy(boolean isAutoBuy) {
            param.isAutoBuy = isAutoBuy;
            return this;
        }

        public SendGiftParamBuilder setPayGateOrderId(String payGateOrderId) {
            param.payGateOrderId = payGateOrderId;
            return this;
        }

        public SendGiftParamBuilder setPayWay(String payWay) {
            param.payWay = payWay;
            return this;
        }

        public SendGiftParamBuilder setPayAdditionInfo(String payAdditionInfo) {
            param.payAdditionInfo = payAdditionInfo;
            return this;
        }

        /**
         * The list itself is stored, not a copy.
         */
        public SendGiftParamBuilder setRetry(ArrayList<Integer> retry) {
            param.retry = retry;
            return this;
        }

        /**
         * Required fields are not checked; whatever the setters left, including defaults, is sent
         * as is.
         */
        public SendGiftParam build() {
            return param;
        }
    }
}
