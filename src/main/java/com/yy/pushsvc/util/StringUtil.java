/*
 * String checks used by the push SDK: emptiness, IPv4 and host-name shape, and turning a throwable
 * into its printed stack trace.
 */
package com.yy.pushsvc.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

public final class StringUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Labels hold 1 to 63 letters, digits or inner hyphens, and the name must end in a top level
     * of two or more letters, so a dotted IP address never matches.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}$");

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A dotted IPv4 address. */
    public static boolean isIp(String s) {
        return s != null && IPV4.matcher(s).matches();
    }

    /** A host name such as push.example.com. */
    public static boolean isDomain(String s) {
        return s != null && DOMAIN.matcher(s).matches();
    }

    /** The exception with its stack trace. */
    public static String exception2String(Throwable e) {
        if (e == null) {
            return "null";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
