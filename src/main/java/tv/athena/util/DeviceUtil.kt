package tv.athena.util

import android.content.Context

/** The device id; see [DeviceUtils]. */
object DeviceUtil {
    @JvmStatic
    fun getDeviceId(context: Context?): String = DeviceUtils.getInstance(context).getDeviceId()
}
