/*
 * Declares an empty, non-final public class with no fields or methods.
 */
package com.fentezo.hagotv.framework;

public class FrameworkBase {
}
