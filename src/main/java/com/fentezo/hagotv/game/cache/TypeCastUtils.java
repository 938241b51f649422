/*
 * Unpacks untyped values into int, long, String or Vector. A null value or a value of another type
 * gives -1 or null, so a stored -1 looks the same as a type mismatch. No widening is done, so
 * asInt given a Long returns -1.
 */
package com.fentezo.hagotv.game.cache;

import java.util.Vector;

public class TypeCastUtils {

    public static int asInt(Object integer) {
        if (integer == null || !(integer instanceof Integer)) {
            return -1;
        }
        return ((Integer) integer).intValue();
    }

    public static long asLong(Object obj) {
        if (obj == null || !(obj instanceof Long)) {
            return -1;
        }
        return ((Long) obj).longValue();
    }

    public static String asString(Object obj) {
        if (obj == null || !(obj instanceof String)) {
            return null;
        }
        return (String) obj;
    }

    /**
     * Only the outer type is checked. Element types are cast without a check, so a Vector of
     * non-String items passes through.
     */
    public static Vector<String> asVector(Object obj) {
        if (obj == null || !(obj instanceof Vector)) {
            return null;
        }
        return (Vector<String>) obj;
    }

}
