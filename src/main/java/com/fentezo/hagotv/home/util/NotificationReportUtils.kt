/*
 * Reads whether the app may post notifications, logs the result and sends it as an analytics event
 * through HiidoUtils, encoded as "1" or "0" under key1.
 */
package com.fentezo.hagotv.home.util

import android.support.v4.app.NotificationManagerCompat
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.klog.api.KLog

object NotificationReportUtils {

    fun reportNotificationStatus() {
        // Uses the application context, so this can be called without an activity at hand.
        val context = BasicConfig.getInstance().appContext
        val isNotificationEnable = NotificationManagerCompat.from(context).areNotificationsEnabled()
        KLog.info("NotificationReportUtils", "isNotificationEnable $isNotificationEnable")
        val pro = Property()
        if (isNotificationEnable) {
            pro.putString("key1", "1")
        } else {
            pro.putString("key1", "0")
        }
        HiidoUtils.sendEvent("10702", "0001", pro)
    }
}
