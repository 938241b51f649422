/*
 * Sorts the device's active network into a single enum value. getActiveNetworkInfo gets the
 * ConnectivityManager from the app context held by BasicConfig. getNetworkType maps the network's
 * type to a value, and for mobile networks uses the subtype code or subtype name to pick a
 * generation, logging each decision.
 */
package com.fentezo.hagotv.startbroadcast.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.support.annotation.RequiresPermission
import android.telephony.TelephonyManager
import com.fentezo.hagotv.framework.log.AppLog
import com.yy.mobile.framework.config.BasicConfig

object NetworkTypeUtil{

    private var TAG = "NetworkTypeUtil"

    /**
     * NETWORK_NO means there is no usable active network. NETWORK_UNKNOWN means a mobile network
     * whose generation could not be matched.
     */
    enum class NetworkType{
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    fun getActiveNetworkInfo() : NetworkInfo? {
        var linkNetwork : NetworkInfo?
        val connMgr = BasicConfig.getInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        linkNetwork = connMgr?.activeNetworkInfo
        return linkNetwork
    }

    /**
     * 获取当前网络连接类型
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    fun getNetworkType(): NetworkType {
        // The result stays NETWORK_NO when there is no active network, when it is not available,
        // or when its type is not ethernet, Wi-Fi or mobile. For example, a connected Bluetooth or
        // VPN type returns NETWORK_NO.
        var networkType = NetworkType.NETWORK_NO
        val networkInfo = getActiveNetworkInfo()
        if (networkInfo != null && networkInfo.isAvailable) {
            val nType = networkInfo.type
            AppLog.log(TAG,"getNetworkType $nType")
            when (nType) {
                ConnectivityManager.TYPE_ETHERNET -> networkType = NetworkType.NETWORK_ETHERNET
                ConnectivityManager.TYPE_WIFI -> networkType = NetworkType.NETWORK_WIFI
                ConnectivityManager.TYPE_MOBILE -> {
                    val type = networkInfo.subtype
                    val subtypeName = networkInfo.subtypeName
                    AppLog.log(TAG,"getNetworkType type == Mobile $type -- $subtypeName")
                    when (type) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> {
                            networkType = NetworkType.NETWORK_2G
                            AppLog.log(TAG,"getNetworkType type == 2G")
                        }
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                            networkType = NetworkType.NETWORK_3G
                            AppLog.log(TAG,"getNetworkType type == 3G")
                        }
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> {
                            networkType = NetworkType.NETWORK_4G
                            AppLog.log(TAG,"getNetworkType type == 4G")
                        }
                        else -> {
                            // Unlisted subtype codes fall back to the subtype name, compared
                            // ignoring case. A name of WCDMA, TD-SCDMA or CDMA2000 gives 3G. Any
                            // other name, such as one for a newer code, gives NETWORK_UNKNOWN.
                            if (subtypeName.equals("TD-SCDMA", ignoreCase = true) ||
                                    subtypeName.equals("WCDMA", ignoreCase = true) ||
                                    subtypeName.equals("CDMA2000", ignoreCase = true)) {
                                networkType = NetworkType.NETWORK_3G
                                AppLog.log(TAG,"getNetworkType $subtypeName  type == 3G")
                            } else {
                                networkType = NetworkType.NETWORK_UNKNOWN
                            }
                        }
                    }
                }
            }
        }
        // The final value is logged on every path, including NETWORK_NO.
        AppLog.log(TAG,"getNetworkType final $networkType")
        return networkType
    }
}
