/*
 * Keeps one process-wide user agent suffix in a static field; the getter returns null until the
 * setter is called.
 */
package com.yy.mobile.framework.webview;

public class GlobalConfig {
    private static String sUserAgentSuffix;

    public static String getUserAgentSuffix() {
        return sUserAgentSuffix;
    }

    /**
     * UserAgent 的后缀
     * @param userAgentSuffix 待设置的值
     */
    public static void setUserAgentSuffix(String userAgentSuffix) {
        GlobalConfig.sUserAgentSuffix = userAgentSuffix;
    }

}
