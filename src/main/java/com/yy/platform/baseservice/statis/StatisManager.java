package com.yy.platform.baseservice.statis;

import com.yy.platform.baseservice.YYServiceCore;

/**
 * Keeps the channel's statistics settings: the feature flags it was started with and the network
 * receiver whose state and change counts go into the reports. deInit forgets both.
 */
public final class StatisManager {
    private static final StatisManager instance = new StatisManager();

    private int flags;
    private YYServiceCore.NetworkReceiver networkReceiver;

    private StatisManager() {
    }

    public static StatisManager getInstance() {
        return instance;
    }

    public synchronized void init(int flags, YYServiceCore.NetworkReceiver receiver) {
        this.flags = flags;
        this.networkReceiver = receiver;
    }

    public synchronized void deInit() {
        flags = 0;
        networkReceiver = null;
    }

    public synchronized int getFlags() {
        return flags;
    }

    /**
     * The network type the receiver last saw, or -1 when not started.
     */
    public synchronized int getNetworkType() {
        return networkReceiver != null ? networkReceiver.getNetworkType() : -1;
    }
}
