package com.yy.mobile.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and edits the query parameters of a URL string. The fragment (after '#') is kept as it is.
 */
public class UrlParser {

    /**
     * The query parameters in order, decoded. An empty map for a null or empty url.
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        String query = splitQuery(url)[1];
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(key), decode(value));
        }
        return params;
    }

    public static String getUriParam(Uri uri, String key) {
        if (uri == null || key == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * Appends key=value (value encoded). Returns "" for an empty url or key.
     */
    public static String addParams(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        String[] parts = splitQuery(url);
        String pair = encode(key) + "=" + encode(value == null ? "" : value);
        String query = TextUtils.isEmpty(parts[1]) ? pair : parts[1] + "&" + pair;
        return parts[0] + "?" + query + parts[2];
    }

    /**
     * Sets the value of key: every occurrence is replaced, or the pair is appended when the url
     * does not have it. encode tells whether the value is URL-encoded first. Returns "" for an
     * empty url or key.
     */
    public static String replaceParam(String url, String key, String value, boolean encode) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        String newValue = value == null ? "" : (encode ? encode(value) : value);
        String[] parts = splitQuery(url);
        StringBuilder query = new StringBuilder();
        boolean found = false;
        if (!TextUtils.isEmpty(parts[1])) {
            for (String pair : parts[1].split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String pairKey = eq >= 0 ? pair.substring(0, eq) : pair;
                if (query.length() > 0) {
                    query.append('&');
                }
                if (key.equals(decode(pairKey))) {
                    query.append(pairKey).append('=').append(newValue);
                    found = true;
                } else {
                    query.append(pair);
                }
            }
        }
        if (!found) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(key)).append('=').append(newValue);
        }
        return parts[0] + "?" + query + parts[2];
    }

    /**
     * [0] the part before '?', [1] the query without '?', [2] the fragment with its '#' or "".
     */
    private static String[] splitQuery(String url) {
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        int question = url.indexOf('?');
        if (question < 0) {
            return new String[]{url, "", fragment};
        }
        return new String[]{url.substring(0, question), url.substring(question + 1), fragment};
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
