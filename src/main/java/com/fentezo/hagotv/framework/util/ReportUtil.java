package com.fentezo.hagotv.framework.util;

import com.yy.hiidostatis.defs.obj.Property;

/**
 * Statistics reporting under another name; every call goes to {@link HiidoUtils}.
 */
public class ReportUtil {

    public static void sendEvent(String... params) {
        HiidoUtils.sendEvent(params);
    }

    public static void sendEvent(String eventId, String key, Property property) {
        HiidoUtils.sendEvent(eventId, key, property);
    }
}
