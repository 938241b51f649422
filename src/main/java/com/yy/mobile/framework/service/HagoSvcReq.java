/*
 * Describes one service request: target server and function names, a nano-protobuf parameter, an
 * extra content string and a timeout. HagoSvcUtils.send passes these fields along with the static
 * mClientHeaders map. That map is shared by all requests, so headers set through
 * setClientHeaderCountry or setCommonHeaders apply to every later send.
 */
package com.yy.mobile.framework.service;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.athena.klog.api.KLog;

public class HagoSvcReq {

    /**
     * One map for every request. put and putAll overwrite keys already present, so a later country
     * value replaces the earlier one.
     */
    public static Map<String, String> mClientHeaders = new HashMap<>();

    public static void setClientHeaderCountry(String country) {
        mClientHeaders.put("country", country);
    }

    public static void setCommonHeaders(Map<String, String> headers) {
        mClientHeaders.putAll(headers);
    }

    public String mContent;
    public String mFunctionName;
    public String mServerName;
    public MessageNano mReqParam;
    public int mTimeoutTime;
    public ArrayList<Integer> retryArray = new ArrayList<>();

    /**
     * Starts with empty content and three retry entries of 3; mTimeoutTime stays 0.
     */
    public HagoSvcReq() {
        mContent = "";
        retryArray.add(3);
        retryArray.add(3);
        retryArray.add(3);
    }

    /**
     * mContent is not checked; ProtocolService.sendMsg drops any request that fails this test.
     */
    public boolean checkParam() {
        return !(mServerName == null || mFunctionName == null || mReqParam == null);
    }

    @Override
    public String toString() {
        // Falls back to an empty string if building the text throws.
        String desc = "";
        try {
            desc = "HagoSvcReq{" +
                    "mContent='" + mContent + '\'' +
                    ", mFunctionName='" + mFunctionName + '\'' +
                    ", mServerName='" + mServerName + '\'' +
                    ", mReqParam=" + mReqParam +
                    '}';
        } catch (Exception e) {
            KLog.info(HagoSvcReq.class.getSimpleName(), "toString error", e);
        }
        return desc;
    }
}
