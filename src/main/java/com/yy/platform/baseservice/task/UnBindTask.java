package com.yy.platform.baseservice.task;

/**
 * Unbinding the user from the service channel.
 */
public final class UnBindTask {

    private UnBindTask() {
    }

    public static final class ResponseParam {
        public final int mResCode;

        public ResponseParam(int resCode) {
            mResCode = resCode;
        }
    }
}
