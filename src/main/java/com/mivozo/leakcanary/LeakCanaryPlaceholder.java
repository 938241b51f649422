/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivozo.leakcanary;

public class LeakCanaryPlaceholder {
}
