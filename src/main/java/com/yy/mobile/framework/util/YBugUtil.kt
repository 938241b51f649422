/*
 * Starts YBugLauncher only in debuggable builds and passes it the log directory of the ILogService
 * found through Axis. In other builds it does nothing.
 */
package com.yy.mobile.framework.util

import android.app.Application
import com.duowan.qa.ybug.YBugLauncher
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.core.axis.Axis
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.KLog

object YBugUtil {

    fun initYBug(application: Application) {
        if (BasicConfig.getInstance().isDebuggable) {
            KLog.debug("BaseApplication", "initYBug debug == true")
            // Is null if Axis returns no ILogService.
            val logFileDir = Axis.getService(ILogService::class.java)?.catalog()
            KLog.debug("BaseApplication", "initYBug logPath = $logFileDir")
            YBugLauncher.init("YBUG_APP_ID", application, logFileDir)
        }
    }

}
