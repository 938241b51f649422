package com.yy.pushsvc.template;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Whether the system draws notifications on a dark background, so that custom notifications pick
 * their dark or light colours: true in night mode, or when the system's notification title text is
 * light.
 */
class NoficationBar {
    private static final double LIGHT_TEXT_LUMINANCE = 0.5;

    boolean isDarkNotificationBar(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        TypedArray a = context.obtainStyledAttributes(android.R.style.TextAppearance_Material_Notification_Title,
                new int[]{android.R.attr.textColor});
        try {
            int color = a.getColor(0, Color.BLACK);
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            return luminance > LIGHT_TEXT_LUMINANCE;
        } finally {
            a.recycle();
        }
    }
}
