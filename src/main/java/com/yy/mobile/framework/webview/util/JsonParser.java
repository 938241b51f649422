package com.yy.mobile.framework.webview.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import tv.athena.klog.api.KLog;

/**
 * JSON helpers for the web bridge: tv.athena.util.JsonParser under the framework's names, plus
 * reading a JSON asset.
 */
public class JsonParser {

    private static final String TAG = "JsonParser";
    public static String toJson(Object object) {
        return tv.athena.util.JsonParser.INSTANCE.toJson(object);
    }

    /**
     * The object of type clazz read from json, or null when json is empty or malformed.
     */
    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return tv.athena.util.JsonParser.INSTANCE.fromJson(json, clazz);
    }

    /**
     * The text of the asset fileName, or "" when the context is null or the asset cannot be read.
     */
    public static String getJson(String fileName, Context context) {
        if (context == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            KLog.error(TAG, "getJson error: " + fileName, e);
            return "";
        }
        return builder.toString();
    }
}
