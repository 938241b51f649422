/*
 * Supplies a tab's title and the drawable resources for its selected and unselected icons.
 */
package com.yy.simpleui.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Tab
 */

public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
