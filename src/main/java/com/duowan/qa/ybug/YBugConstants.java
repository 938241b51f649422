/*
 * Declares an empty final class with every PMD warning suppressed.
 */
package com.duowan.qa.ybug;

@SuppressWarnings("PMD")
public final class YBugConstants {

}
