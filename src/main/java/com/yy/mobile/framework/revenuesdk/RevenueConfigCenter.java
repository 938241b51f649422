package com.yy.mobile.framework.revenuesdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The RevenueConfig of each initialised app id.
 */
public class RevenueConfigCenter {

    private static final Map<Integer, RevenueConfig> sConfigs = new ConcurrentHashMap<>();

    public static void addConfig(int appId, RevenueConfig config) {
        if (config != null) {
            sConfigs.put(appId, config);
        }
    }

    /**
     * null for an app id that was never initialised.
     */
    public static RevenueConfig getConfig(int appId) {
        return sConfigs.get(appId);
    }

    public static void removeConfig(int appId) {
        sConfigs.remove(appId);
    }
}
