package com.yy.mobile.framework.webview.util;

import android.text.TextUtils;

import com.yy.mobile.framework.utils.UrlParser;

/**
 * Marks a web page URL with what opened it ("platform", "bind_phone", ...), so the web screen can
 * act on it when it closes. The mark travels as the URL's ext parameter.
 */
public class WebViewUrlExt {

    private static final String EXT = "ext";

    /**
     * url with ext=extValue set; url itself when it is empty.
     */
    public static String urlAppend(String url, String extValue) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = UrlParser.replaceParam(url, EXT, extValue, true);
        return TextUtils.isEmpty(result) ? url : result;
    }

    /**
     * The ext mark of url, or null when it has none.
     */
    public static String getExt(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return UrlParser.getUrlParams(url).get(EXT);
    }
}
