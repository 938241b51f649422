package com.yy.platform.baseservice.task;

/**
 * Binding a user to the service channel, so that calls and unicasts carry that user.
 */
public final class BindTask {

    private BindTask() {
    }

    public static final class ResponseParam {
        public final long mUid;
        public final int mResCode;

        public ResponseParam(long uid, int resCode) {
            mUid = uid;
            mResCode = resCode;
        }
    }
}
