/*
 * Opens the about and feedback screens from any Context by first resolving it to an Activity; when
 * ContextUtils returns no Activity, the call does nothing. The feedback variant passes its type
 * under "TYPE_FEEDBACK" and logs the error instead of throwing if building or starting the intent
 * fails.
 */
package com.fentezo.hagotv.settings.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fentezo.hagotv.settings.AboutActivity;
import com.fentezo.hagotv.settings.feedback.FeedbackActivity;
import tv.athena.klog.api.KLog;

public class NavigationUtils {

    public static void toAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null)
            activity.startActivity(intent);
    }


    public static void toFeedback(Context context, int feedbackType) {
        try {
            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.putExtra("TYPE_FEEDBACK", feedbackType);
            Activity activity = ContextUtils.getActivity(context);
            if (activity != null)
                activity.startActivity(intent);
        } catch (Exception e) {
            KLog.error("NavigationUtils", "toFeedback error", e, new Object[0]);
        }
    }
}
