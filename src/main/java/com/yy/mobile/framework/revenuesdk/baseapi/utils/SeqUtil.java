package com.yy.mobile.framework.revenuesdk.baseapi.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Request sequence ids, unique within the process and across restarts.
 */
public class SeqUtil {

    private static final String PREFIX = UUID.randomUUID().toString().substring(0, 8);
    private static final AtomicLong sSeq = new AtomicLong(0);

    public static String increaseSeqId() {
        return PREFIX + "-" + sSeq.incrementAndGet();
    }
}
