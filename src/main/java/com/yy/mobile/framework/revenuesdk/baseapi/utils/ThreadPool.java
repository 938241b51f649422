/*
 * Lazily builds one shared ThreadPool; its two executors are created with it and shared by every
 * caller of getDefault.
 */
package com.yy.mobile.framework.revenuesdk.baseapi.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's background threads: one for disk work, a small scheduled pool for network work.
 */
public class ThreadPool {

    /**
     * volatile lets the double-checked locking in getDefault publish a fully built pool to other
     * threads.
     */
    private static volatile ThreadPool sDefault;

    /**
     * With a single thread, disk tasks run one at a time in submission order.
     */
    private final ExecutorService mDiskIO = Executors.newSingleThreadExecutor(factory("revenue-disk"));
    private final ScheduledExecutorService mNetworkIO = Executors.newScheduledThreadPool(2, factory("revenue-net"));

    public static ThreadPool getDefault() {
        if (sDefault == null) {
            synchronized (ThreadPool.class) {
                if (sDefault == null) {
                    sDefault = new ThreadPool();
                }
            }
        }
        return sDefault;
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public ScheduledExecutorService networkIO() {
        return mNetworkIO;
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            // Threads are numbered per factory, for example revenue-net-1 and revenue-net-2. As
            // daemon threads, they do not keep the process alive at exit.
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
