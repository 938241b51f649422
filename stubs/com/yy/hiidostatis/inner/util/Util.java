// Stand-in for the analytics SDK's string helpers.
package com.yy.hiidostatis.inner.util;

public class Util {
    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    /** Escapes the divider (and the escape character) so that joined values can be split again. */
    public static String replaceEncode(String value, String divider) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace(divider, "\\" + divider);
    }
}
