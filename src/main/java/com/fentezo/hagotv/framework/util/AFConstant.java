/*
 * Declares an empty interface with no constants or methods.
 */
package com.fentezo.hagotv.framework.util;

public interface AFConstant {
}
