package com.fentezo.hagotv.settings.utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class DateFormatCache {
    /**
     * Shared static map. HashMap and SimpleDateFormat are not thread-safe, so access has to stay
     * on one thread or be synchronized by callers.
     */
    private static HashMap<String, SimpleDateFormat> formatCache = new HashMap<>();
}
