/*
 * Wraps the service layer's broadcast subscription. Each call pairs one group type with one or
 * more group ids as GroupType values and subscribes or unsubscribes them in a single request. The
 * single-id overloads wrap the id in a list and delegate to the list versions. Results only go to
 * the log, so callers learn nothing of success or failure.
 */
package com.dorvarex.hamo.livingroom.convert;

import java.util.ArrayList;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.GroupType;
import tv.athena.service.api.ISubscribeGroupTypeCallback;
import tv.athena.service.api.Service;
import tv.athena.service.api.ServiceFailResult;

public class SubscribeUtils {
    public static void subscribe(long groupType, long groupId) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(Long.valueOf(groupId));
        subscribe(groupType, arrayList);
    }

    public static void subscribe(long groupType, ArrayList<Long> groupIds) {
        ArrayList groupTypes = new ArrayList();
        // A null or empty id list is not rejected; the request is still sent with an empty
        // GroupType list.
        if (groupIds != null && !groupIds.isEmpty()) {
            for (int i = 0; i < groupIds.size(); i++) {
                groupTypes.add(new GroupType(groupType, groupIds.get(i).longValue()));
            }
        }
        // The callback runs when the service answers, and both outcomes are logged under the same
        // tag.
        Service.subscribeBroadcast(groupTypes, new ISubscribeGroupTypeCallback() {
            @Override
            public void onSuccess(String context, int resultCode) {
                KLog.info("HagoSvcUtils", "service success,context:" + context + ",resultCode:" + resultCode);
            }

            @Override
            public void onFail(ServiceFailResult serviceFailResult, Exception exc) {
                KLog.info("HagoSvcUtils", "service fail,resultCode:" + serviceFailResult.getResultCode());
            }
        });
    }

    public static void unsubscribe(long groupType, long groupId) {
        ArrayList<Long> arrayList = new ArrayList<>();
        arrayList.add(Long.valueOf(groupId));
        unsubscribe(groupType, arrayList);
    }

    public static void unsubscribe(long groupType, ArrayList<Long> groupIds) {
        ArrayList groupTypes = new ArrayList();
        if (groupIds != null && !groupIds.isEmpty()) {
            for (int i = 0; i < groupIds.size(); i++) {
                groupTypes.add(new GroupType(groupType, groupIds.get(i).longValue()));
            }
        }
        // Mirrors subscribe: the same pairing of type and ids, sent to unSubscribeBroadcast.
        Service.unSubscribeBroadcast(groupTypes, new ISubscribeGroupTypeCallback() {
            @Override
            public void onSuccess(String context, int resultCode) {
                KLog.info("HagoSvcUtils", "unScribebroadcast service success,context:" + context + ",resultCode:" + resultCode);
            }

            @Override
            public void onFail(ServiceFailResult serviceFailResult, Exception exc) {
                KLog.info("HagoSvcUtils", "unScribebroadcast service fail,resultCode:" + serviceFailResult.getResultCode());
            }
        });
    }
}
