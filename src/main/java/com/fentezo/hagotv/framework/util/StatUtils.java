package com.fentezo.hagotv.framework.util;

/**
 * Statistics reporting under another name; every call goes to {@link HiidoUtils}.
 */
public class StatUtils {

    public static void sendEvent(String... params) {
        HiidoUtils.sendEvent(params);
    }
}
