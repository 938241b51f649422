/*
 * Adds up the bytes this app's uid receives while on a non-Wi-Fi network and keeps the running
 * total in CommonPref. start records a TrafficStats baseline in lastRxBytes. A network change to
 * mobile resets that baseline, and any other change saves the delta. stop saves and then clears.
 * saveFlow adds current bytes minus the baseline to the stored total and zeroes the baseline.
 * getFormattedTotalFlow reports a fixed fraction of that total in decimal units.
 */
package com.fentezo.hagotv.liveroom.util

import android.content.Context
import android.net.TrafficStats
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref

object LiveFlowStatistics {

    /**
     * Holds the TrafficStats baseline; 0 means no mobile interval is open, so saveFlow skips
     * saving.
     */
    private var lastRxBytes = 0L
    private const val totalRecvFlowKey = "total_recv_flow"

    // 展示的流量按累计接收流量的该比例计算
    private const val flowRatio = 0.2

    private const val tag = "LiveFlowStatistics"

    private const val kilobyte = 1000L
    private const val megabyte = kilobyte * 1000
    private const val gigabyte = megabyte * 1000

    /**
     * Locale.ENGLISH keeps '.' as the decimal point, and "#.00" gives two decimals, so 1234 bytes
     * becomes "1.23KB".
     */
    private val decimalFormat = DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    fun start(context: Context) {
        SlyRegistry.subscribe(this)
        if (isMobileNetwork(context)) {
            val totalRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid())
            lastRxBytes = totalRxBytes
        } else {
            lastRxBytes = 0L
        }
    }

    fun stop(context: Context) {
        SlyRegistry.unSubscribe(this)
        if (isMobileNetwork(context)) {
            saveFlow()
        }
        lastRxBytes = 0L
    }

    private fun isMobileNetwork(context: Context): Boolean {
        return  NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isWifi(context)
    }


    @MessageBinding
    fun onNetWorkChangeEvent(netWorkChangeEvent: NetWorkChangeEvent) {
        KLog.d(tag, "netWork change,lastState:${netWorkChangeEvent.oldState},currentState:"
                + netWorkChangeEvent.newState)
        when(netWorkChangeEvent.newState) {
            NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI -> {
                lastRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid())
            }
            else -> {
                saveFlow()
            }
        }
    }

    fun getTotalRecvFlow() : Long {
        return CommonPref.getInstance()!!.getLong(totalRecvFlowKey, 0)
    }

    fun getFormattedTotalFlow() : String {
        // For example, a stored total of 10,000,000 bytes times 0.2 gives 2,000,000, which formats
        // as "2.00MB" because the units are 1000-based.
        return formatBytes((getTotalRecvFlow() * flowRatio).toLong())
    }

    fun saveFlow() {
        if (lastRxBytes > 0) {
            val flow = TrafficStats.getUidRxBytes(android.os.Process.myUid()) - lastRxBytes
            KLog.i(tag,"save flow=$flow")
            CommonPref.getInstance()!!.putLong(totalRecvFlowKey, getTotalRecvFlow() + flow)
        }
        // Zeroing the baseline means a repeated call adds nothing until start or a mobile-connect
        // event sets a new baseline.
        lastRxBytes = 0
    }

    private fun formatBytes(bytes: Long): String {
        return when {
            bytes < kilobyte -> "${bytes}B"
            bytes < megabyte -> "${decimalFormat.format(bytes*1f/kilobyte)}KB"
            bytes < gigabyte -> "${decimalFormat.format(bytes*1f/megabyte)}MB"
            else -> "${decimalFormat.format(bytes*1f/gigabyte)}GB"
        }
    }
}
