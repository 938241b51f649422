package com.yy.simpleui.immersion;

/**
 * This class defines an enumeration of flags that can be set to
 * hide bars
 */

public enum BarHide {
    /**
     * Enum constants rather than bit masks, so exactly one mode is chosen at a time.
     */
    FLAG_HIDE_STATUS_BAR, // Hide only the status bar, the navigation bar is still visible
    FLAG_HIDE_NAVIGATION_BAR, //Hide only the navigation bar, the status bar is still visible
    FLAG_HIDE_BAR, //Hide both the navigation bar and the status bar
    FLAG_SHOW_BAR //Show both the navigation bar and the status bar
}
