/*
 * Turns a past timestamp into a short label: clock time for the same day count, a relative day
 * label for one to six days back, and a full date beyond that. daysSince supplies the day count
 * that picks the form.
 */
package com.fentezo.hagotv.personalcenter.time;

import android.content.Context;

import com.fentezo.hagotv.personalcenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormatter {

    public static String formatTime(long milliseconds, Context context) {
        String strTime = "";
        int day = daysSince(milliseconds);
        // Seven or more days back, for example a count of 10, shows the date as year.month.day in
        // the default time zone.
        if (day >= 7) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);
            strTime = new SimpleDateFormat("yyyy.MM.dd").format(calendar.getTime());
        } else if (day >= 2) {
            strTime = day + " " + context.getString(R.string.time_days_before);
        } else if (day >= 1) {
            // A count of exactly 1 uses the singular string resource.
            strTime = 1 + " " + context.getString(R.string.time_day_before);
        } else {
            // A count of 0, or a negative one for a future time, shows only hours and minutes.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);
            strTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        }
        return strTime;
    }

    // Approximate day difference to now, counting every year as 365 days.
    public static int daysSince(long milliseconds) {
        int day = 0;
        Calendar curTime = Calendar.getInstance();
        curTime.setTimeInMillis(System.currentTimeMillis());
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        // Example: now is day 2 of year Y+1 and the time is day 360 of year Y, so 365 + (2 - 360)
        // = 7.
        day = (curTime.get(Calendar.YEAR) - time.get(Calendar.YEAR)) * 365 + (curTime.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR));
        return day;
    }
}
