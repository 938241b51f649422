/*
 * Declares an empty public class with no fields or methods.
 */
package com.fentezo.hagotv.liveroom.util;

public class EmptyUtil {
}
