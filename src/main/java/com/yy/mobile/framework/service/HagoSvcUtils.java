/*
 * A thin static layer over SvcChannel. send forwards a HagoSvcReq with the shared client headers.
 * The subscribe and unsubscribe helpers turn groupType and groupId values into ServiceGroup lists.
 * The single-ID and callback-less overloads all end in the list versions, which wrap the caller's
 * callback so each result is logged before being passed on; that callback may be null.
 */
package com.yy.mobile.framework.service;

import java.util.ArrayList;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.IMessageCallback;
import tv.athena.service.api.ISubscribeGroupTypeCallback;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceGroup;
import tv.athena.service.api.SvcChannel;

public class HagoSvcUtils {

    public static final String TAG = "HagoSvcUtils";

    /**
     * Logs the request, then hands its fields to SvcChannel. No parameter check happens here;
     * ProtocolService.sendMsg runs checkParam before calling.
     */
    public static void send(HagoSvcReq req, IMessageCallback callback) {
        KLog.info(TAG, "send funcName=" + req.mFunctionName + " serName=" + req.mServerName +
                " param=" + req);
        SvcChannel.send(req.mContent, req.mServerName, req.mFunctionName, req.mReqParam, HagoSvcReq.mClientHeaders, callback);
    }

    public static void subscribeBroadcast(long groupType, long groupId) {
        // Skips only when both values are 0; e.g. type 5 with ID 0 still subscribes. The
        // three-argument overload has no such check.
        if (groupType == 0 && groupId == 0) {
            KLog.info(TAG, "groupType and groupID is 0");
            return;
        }
        KLog.info(TAG, "groupType:" + groupType + " groupID :" + groupId);
        subscribeBroadcast(groupType, groupId, null);
    }

    public static void subscribeBroadcast(long groupType, long groupId, final ISubscribeGroupTypeCallback callback) {
        ArrayList<Long> subList = new ArrayList<>();
        subList.add((groupId));
        subscribeBroadcastList(groupType, subList, callback);
    }


    public static void subscribeBroadcastList(long groupType, ArrayList<Long> groupId) {
        subscribeBroadcastList(groupType, groupId, null);
    }

    /**
     * A null or empty ID list still calls SvcChannel.subscribe, with an empty group list.
     */
    public static void subscribeBroadcastList(long groupType, ArrayList<Long> groupId, final ISubscribeGroupTypeCallback callback) {
        ArrayList<ServiceGroup> groupIdList = new ArrayList<>();
        if (groupId != null && !groupId.isEmpty()) {
            // Each ID is paired with the same groupType, so one call subscribes several groups of
            // one type.
            for (int i = 0; i < groupId.size(); i++) {
                groupIdList.add((new ServiceGroup(groupType, groupId.get(i))));
            }
        }
        // The wrapper logs each outcome before forwarding it, and forwards only when the caller
        // gave a callback.
        SvcChannel.subscribe(groupIdList, new ISubscribeGroupTypeCallback() {
            @Override
            public void onSuccess(String s, int i) {
                KLog.info(TAG, "service success,context:" + s + ",resultCode:" + i);
                if (callback != null) {
                    callback.onSuccess(s, i);
                }
            }

            @Override
            public void onFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "service fail,resultCode:" + serviceFailResult.getCode());
                if (callback != null) {
                    callback.onFail(serviceFailResult, e);
                }
            }
        });
    }

    /**
     * Unlike subscribeBroadcast, there is no check for a zero type and ID here.
     */
    public static void unSubscribeBroadcast(long groupType, long groupId) {
       unSubscribeBroadcast(groupType, groupId, null);
    }

    public static void unSubscribeBroadcast(long groupType, long groupId, final ISubscribeGroupTypeCallback callback) {
        ArrayList<Long> groupIdList = new ArrayList<>();
        groupIdList.add((groupId));
        unSubscribeBroadcastList(groupType, groupIdList, callback);
    }


    public static void unSubscribeBroadcastList(long groupType, ArrayList<Long> groupId) {
        unSubscribeBroadcastList(groupType, groupId, null);
    }

    /**
     * A null or empty ID list still calls SvcChannel.unsubscribe, with an empty group list.
     */
    public static void unSubscribeBroadcastList(long groupType, ArrayList<Long> groupId, final ISubscribeGroupTypeCallback callback) {
        ArrayList<ServiceGroup> groupIdList = new ArrayList<>();
        if (groupId != null && !groupId.isEmpty()) {
            for (int i = 0; i < groupId.size(); i++) {
                groupIdList.add((new ServiceGroup(groupType, groupId.get(i))));
            }
        }
        // Mirrors the subscribe wrapper, with its own log text.
        SvcChannel.unsubscribe(groupIdList, new ISubscribeGroupTypeCallback() {
            @Override
            public void onSuccess(String s, int i) {
                KLog.info(TAG, "unScribebroadcast service success,context:" + s + ",resultCode:" + i);
                if (callback != null) {
                    callback.onSuccess(s, i);
                }
            }

            @Override
            public void onFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "unScribebroadcast service fail,resultCode:" + serviceFailResult.getCode());
                if (callback != null) {
                    callback.onFail(serviceFailResult, e);
                }
            }
        });
    }
}
