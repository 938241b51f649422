/*
 * Builds '#'-joined expose keys and sends home-page expose events: appendExposeKey adds a segment
 * of three zeros plus the caller's key, and reportExpose logs the module id and key before passing
 * them to HiidoUtils.sendEvent after two fixed leading values.
 */
package com.fentezo.hagotv.home.util;

import com.fentezo.hagotv.framework.util.HiidoUtils;

import tv.athena.klog.api.KLog;

/**
 *
 * 数据上报助手类
 *
 */
public class ExposeReporter {
    public static String moduleIdFirst = "1001";
    public static String moduleIdSecond = "1002";
    public static String moduleIdThird = "1003";

    /**
     * 拼接exposeIndex
     * @param sb 拼接目标
     * @param key3 追加在末尾的key
     * @return sb
     */

    public static StringBuilder appendExposeKey(StringBuilder sb, String key3) {
        // Only segments after the first get a '#' separator, e.g. an empty builder given "a" then
        // "b" ends as 0_0_0_a#0_0_0_b.
        if(sb.length() > 0) {
            sb.append("#");
        }
        sb.append(0);
        sb.append("_");
        sb.append(0);
        sb.append("_");
        sb.append(0);
        sb.append("_");
        sb.append(key3);
        return sb;
    }

    public static void reportExpose(String moduleID, String key2) {
        KLog.info("exposehome", "moduleID="+moduleID+";key2="+key2);
        HiidoUtils.sendEvent(new String[]{"10102", "0002", moduleID, key2});
    }
}
