/*
 * Pairs each gift request's seq with its callback. registerCallback stores the callback; whichever
 * of onCallbackSuccess or onCallbackFail comes first removes it from the map and posts the call to
 * the main looper.
 */
package com.yy.mobile.framework.revenuesdk.gift;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pending gift requests by seq. The first answer for a seq goes to its callback on the main
 * thread and ends the request; later answers for it are dropped.
 */
class CallbackMode {

    private static final String TAG = "CallbackMode";
    private static final CallbackMode sInstance = new CallbackMode();

    private final Map<String, IGiftRequestCallback> mCallbacks = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    static CallbackMode getInstance() {
        return sInstance;
    }

    void registerCallback(String seq, IGiftRequestCallback callback) {
        if (seq != null && callback != null) {
            // A second register for the same seq replaces the first callback, which is then never
            // called.
            mCallbacks.put(seq, callback);
        }
    }

    /**
     * Unchecked because the stored callback is a raw type and result is untyped.
     */
    @SuppressWarnings("unchecked")
    void onCallbackSuccess(String seq, Object result) {
        // remove is atomic on the concurrent map, so when two answers for one seq race, only one
        // gets the callback.
        final IGiftRequestCallback callback = seq == null ? null : mCallbacks.remove(seq);
        if (callback == null) {
            RLog.warn(TAG, "onCallbackSuccess: no callback for seq = %s", seq);
            return;
        }
        mMainHandler.post(() -> callback.onSuccess(result));
    }

    void onCallbackFail(String seq, int code, String msg) {
        final IGiftRequestCallback callback = seq == null ? null : mCallbacks.remove(seq);
        if (callback == null) {
            RLog.warn(TAG, "onCallbackFail: no callback for seq = %s, code = %d", seq, code);
            return;
        }
        mMainHandler.post(() -> callback.onFail(code, msg));
    }
}
