/*
 * Declares an empty final class with no members, with every PMD warning suppressed.
 */
package com.dorvarex.hamo;

@SuppressWarnings("PMD")
public final class HamoConstants {

}
