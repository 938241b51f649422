package com.fentezo.hagotv.common.bean;

/**
 * Five long type codes, 1 through 5, as mutable static fields.
 */
public class LongConstantsA {
    public static long TYPE_1 = 1;
    public static long TYPE_2 = 2;
    public static long TYPE_3 = 3;
    public static long TYPE_4 = 4;
    public static long TYPE_5 = 5;
}
