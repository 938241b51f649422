package com.yy.cim.shared;

import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.UUID;

public final class LogId {
    /**
     * 2^10; the loop counter fills the low 10 bits.
     */
    private static final long MAX_10BIT_NUM = 1024;
    /**
     * 2^18; the device hash fills 18 bits.
     */
    private static final long MAX_18BIT_NUM = 1024 * 256;
    private final static LogId instance = new LogId();

    private long mBeginTime = (System.currentTimeMillis() / 1000);
    private long mDeviceHashID = 0;
    private long mCurrLoopCnt = 0;

    private final class Terminal {
        static final int ANDROID = 1;
    }

    /**
     * The hash comes from a random UUID, so it changes every time the process starts.
     */
    private LogId() {
        try {
            String deviceId = UUID.randomUUID().toString();
            mDeviceHashID = genHashNum(deviceId.getBytes());
        } catch (Throwable e) {
            Log.e("LogId", Trace.once("Failed constructing IDGenerator").info("exception", e.getMessage()));
        }
    }

    private long genHashNum(byte[] source) {
        if (source == null || source[0] == 0) {
            return 0;
        }

        long hash = 5381;
        for (byte ch : source) {
            hash = (hash * 33) ^ ch;
        }

        // Java's % keeps the sign, so the result lies in -262143..262143. The mask at the shift
        // keeps only its 18 low bits.
        return hash % MAX_18BIT_NUM;
    }

    public static long generate() {
        return instance.makeId();
    }

    private long makeId() {
        // The counter runs 0..1022. After 1023 IDs the start time moves to the current second, or
        // one past the previous start time if that is not later, and counting restarts.
        if (mCurrLoopCnt >= (MAX_10BIT_NUM - 1)) {
            long now = (System.currentTimeMillis() / 1000);
            mBeginTime = now > mBeginTime ? now : mBeginTime + 1;
            mCurrLoopCnt = 0;
        }

        // Layout: seconds (upper bits) | terminal flag | 18-bit device hash | 10-bit loop counter
        long sequence = Terminal.ANDROID << 60 & 0x0fffffffffffffffL;
        // The mask keeps 31 bits of seconds at bits 32–62, so bit 63 stays clear and IDs are never
        // negative.
        sequence |= mBeginTime << 32 & 0x7fffffff00000000L;
        sequence |= mDeviceHashID << 10 & 0xffffc00L;
        sequence |= mCurrLoopCnt & 0x3ffL;

        mCurrLoopCnt++;
        return sequence;
    }
}
