/*
 * Each query reads the active NetworkInfo afresh and turns it into a connected flag, a wifi flag
 * or one of the NETWORK_* codes. The telephony service supplies the operator code. A null context
 * or missing service reads as no network.
 */
package tv.athena.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/**
 * Network state from the ConnectivityManager. Types: 1 wifi, 2 2G, 3 3G, 4 4G, 5 another or
 * unknown mobile network, 0 none.
 */
object NetworkUtil {
    const val NETWORK_NONE = 0
    const val NETWORK_WIFI = 1
    const val NETWORK_2G = 2
    const val NETWORK_3G = 3
    const val NETWORK_4G = 4
    const val NETWORK_OTHER = 5

    /**
     * Lets Java callers write NetworkUtil.instance, which is the same object as
     * NetworkUtil.INSTANCE.
     */
    @JvmField
    val instance = this

    private fun activeNetwork(context: Context?): NetworkInfo? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return try {
            // A SecurityException here is treated the same as having no active network.
            manager?.activeNetworkInfo
        } catch (e: SecurityException) {
            null
        }
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val info = activeNetwork(context) ?: return false
        // Requires connected, not merely connecting, so a network still coming up gives false.
        return info.isConnected
    }

    /**
     * Same check as isNetworkAvailable.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isWifi(context: Context?): Boolean {
        val info = activeNetwork(context) ?: return false
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        val info = activeNetwork(context)
        // An absent or disconnected network gives 0 before the type is examined.
        if (info == null || !info.isConnected) {
            return NETWORK_NONE
        }
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI
        }
        // Any connected type other than wifi and mobile gives 5, the same code as an unrecognised
        // mobile subtype.
        if (info.type != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER
        }
        // Maps the mobile subtype, so HSPAP gives 3 and LTE gives 4. Subtypes not listed, such as
        // NR, fall to 5.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> NETWORK_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> NETWORK_3G
            TelephonyManager.NETWORK_TYPE_LTE -> NETWORK_4G
            else -> NETWORK_OTHER
        }
    }

    /** The operator's MCC+MNC, e.g. "46000"; empty when unknown. */
    @JvmStatic
    fun getOperator(context: Context?): String {
        // A null context or missing telephony service gives an empty string, as does a null
        // simOperator.
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        return manager.simOperator ?: ""
    }
}
