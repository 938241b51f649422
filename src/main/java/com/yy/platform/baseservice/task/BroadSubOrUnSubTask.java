/*
 * Holds only the result type that subscribe and unsubscribe calls share; mResCode carries the
 * outcome.
 */
package com.yy.platform.baseservice.task;

/**
 * Subscribing or unsubscribing broadcast groups.
 */
public final class BroadSubOrUnSubTask {

    private BroadSubOrUnSubTask() {
    }

    public static final class ResponseParam {
        public final int mResCode;

        public ResponseParam(int resCode) {
            mResCode = resCode;
        }
    }
}
