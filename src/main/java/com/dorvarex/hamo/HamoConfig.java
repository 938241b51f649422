/*
 * Declares an empty final class holding an empty, static nested HamoConfigEntry class.
 */
package com.dorvarex.hamo;

public final class HamoConfig {

    public static final class HamoConfigEntry {

    }
}
