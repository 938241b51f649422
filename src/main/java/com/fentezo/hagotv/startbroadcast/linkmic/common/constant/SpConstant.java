/*
 * Declares an empty interface with no constants or methods, so no code can depend on anything in
 * it.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.constant;

public interface SpConstant {
}
