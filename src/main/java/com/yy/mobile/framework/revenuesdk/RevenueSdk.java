/*
 * Keeps one Revenue per app id in a concurrent map and exposes each as IRevenue. initRevenue
 * stores the config in RevenueConfigCenter first and then swaps the instance; readers use the map
 * directly without locking.
 */
package com.yy.mobile.framework.revenuesdk;

import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the revenue SDK: one IRevenue per app id.
 */
public class RevenueSdk {

    private static final String TAG = "RevenueSdk";

    private static final Map<Integer, Revenue> sRevenues = new ConcurrentHashMap<>();

    public static void addLogDelegate(IRLogDelegate delegate) {
        RLog.addLogDelegate(delegate);
    }

    /**
     * Builds the instance for appId with config, replacing an earlier one. Returns null for a
     * null config.
     */
    public static synchronized IRevenue initRevenue(int appId, RevenueConfig config) {
        // A null config leaves any earlier instance and config for appId in place.
        if (config == null) {
            RLog.error(TAG, "initRevenue: config is null, appId = %d", appId);
            return null;
        }
        RLog.info(TAG, "initRevenue: appId = %d, uid = %d", appId, config.getUid());
        RevenueConfigCenter.addConfig(appId, config);
        // The old instance is released before the new one is built, so its receivers are removed
        // from the data parser before the new services register. synchronized keeps two inits of
        // the same app id from interleaving these steps.
        Revenue old = sRevenues.remove(appId);
        if (old != null) {
            old.release();
        }
        Revenue revenue = new Revenue(appId, config);
        sRevenues.put(appId, revenue);
        return revenue;
    }

    public static IRevenue getRevenue(int appId) {
        return sRevenues.get(appId);
    }

    public static List<IRevenue> getAllRevenue() {
        return new ArrayList<IRevenue>(sRevenues.values());
    }
}
