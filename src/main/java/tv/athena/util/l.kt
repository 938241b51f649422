package tv.athena.util

import android.content.Context

/**
 * Short name of [NetworkUtil]: a, c and d tell whether a network is connected, b whether it is
 * wifi, f the network type.
 */
object l {
    @JvmStatic
    fun a(context: Context?): Boolean = NetworkUtil.isNetworkAvailable(context)

    @JvmStatic
    fun b(context: Context?): Boolean = NetworkUtil.isWifi(context)

    @JvmStatic
    fun c(context: Context?): Boolean = NetworkUtil.isNetworkAvailable(context)

    @JvmStatic
    fun d(context: Context?): Boolean = NetworkUtil.isNetworkAvailable(context)

    @JvmStatic
    fun f(context: Context?): Int = NetworkUtil.getNetworkType(context)
}
