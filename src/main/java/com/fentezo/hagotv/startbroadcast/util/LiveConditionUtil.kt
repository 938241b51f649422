/*
 * Decides whether the device has enough physical memory to go live. The config bean is loaded
 * once, on first access to the object. conformCondition reads total RAM from ActivityManager,
 * converts it to gigabytes rounded to one decimal, and compares the result with the configured
 * minimum, or with a built-in 1 GB when no config exists.
 */
package com.fentezo.hagotv.startbroadcast.util

import android.app.ActivityManager
import android.content.Context
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.startbroadcast.bean.LiveConditionBean
import com.yy.mobile.framework.config.BasicConfig
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import tv.athena.config.manager.AppConfig
import tv.athena.klog.api.KLog

object LiveConditionUtil {

    private var tag = "LiveConditionUtil"

    private var configKey = "liveCondition"

    private var minMemory = 1f

    private var bytesPerGb = 1_073_741_824f

    private var conditionBean: LiveConditionBean? = null

    init {
        conditionBean = AppConfig.instance.getConfig(configKey, LiveConditionBean::class.java)
        AppLog.log(tag, "init $conditionBean")
    }

    fun conformCondition() : Boolean {
        val totalMemory = formatMemorySize(getTotalMemory())
        AppLog.log(tag, "conformCondition totalMemory = $totalMemory")
        // Without config the built-in 1 GB threshold applies, and an unknown memory size, read as
        // 0, fails it.
        val bean = conditionBean ?: return totalMemory >= minMemory
        return if (totalMemory < bean.minMemory) {
            AppLog.log(tag, "conformCondition minMemory = ${bean.minMemory}")
            false
        } else {
            true
        }
    }

    //获取机身内存
    private fun getTotalMemory(): Long? {
        val basicConfig = BasicConfig.getInstance()
        val activityManager =
            basicConfig.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        activityManager?.let {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val totalMem = memoryInfo.totalMem
            AppLog.log(tag, "totalMem = $totalMem")
            return totalMem
        }
        return null
    }

    private fun formatMemorySize(size: Long?): Float {
        // A null size means the activity service could not be obtained; both null and negative
        // sizes count as 0 GB.
        if (size == null) return 0f
        if (size < 0) return 0f
        // Locale.US keeps the decimal separator a dot, so toFloat below can parse the text. For
        // example, 3_758_096_384 bytes divided by 1_073_741_824 gives 3.5, formatted as "3.5".
        val df = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        df.applyPattern("0.0")
        val conditionSizeGB = df.format(size / bytesPerGb)
        try {
            AppLog.log(tag, "formatMemorySize $conditionSizeGB")
            return conditionSizeGB.toFloat()
        } catch (e: Exception) {
            KLog.error(tag, "formatMemorySize onerror", e.cause)
            return 0f
        }
    }

}
