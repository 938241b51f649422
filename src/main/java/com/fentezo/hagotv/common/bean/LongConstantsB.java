package com.fentezo.hagotv.common.bean;

/**
 * Three long kind codes, 1 to 3, plus a default kind of 0.
 */
public class LongConstantsB {
    public static long KIND_1 = 1;
    public static long KIND_2 = 2;
    public static long KIND_3 = 3;
    public static long KIND_DEFAULT = 0;
}
