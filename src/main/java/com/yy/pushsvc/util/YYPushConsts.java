package com.yy.pushsvc.util;

/**
 * Constants of the push SDK.
 */
public final class YYPushConsts {
    /** The name of the SDK's directory on external storage. */
    private static final String PUSH_IDENTIFICATION = "yypush";

    private YYPushConsts() {
    }

    public static String getPushIdentification() {
        return PUSH_IDENTIFICATION;
    }
}
