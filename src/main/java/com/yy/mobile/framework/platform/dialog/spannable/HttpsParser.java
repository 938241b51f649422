package com.yy.mobile.framework.platform.dialog.spannable;

/**
 * Turns plain http links into https links.
 */
public class HttpsParser {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    /**
     * "http://a.example/x" gives "https://a.example/x" (scheme matched without case). Any other
     * string, null included, is returned as it is.
     */
    public static String convertToHttps(String url) {
        if (url == null) {
            return null;
        }
        if (url.regionMatches(true, 0, HTTP, 0, HTTP.length())) {
            return HTTPS + url.substring(HTTP.length());
        }
        return url;
    }
}
