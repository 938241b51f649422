package tv.athena.util

import android.content.Context

/**
 * The app/device facts used in reports: getVersionName(context) the version shown to users,
 * getVersionName() the version name, getResolution() the screen resolution ("1080x1920").
 */
class AppDeviceInfo private constructor(private val context: Context?) {

    fun getVersionName(context: Context?): String = VersionUtil.getVersion(context ?: this.context).getVersionName()

    fun getVersionName(): String = VersionUtil.getVersion(context).getVersionName()

    fun getResolution(): String = "${DimensUtils.getScreenWidth(context)}x${DimensUtils.getScreenHeight(context)}"

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): AppDeviceInfo = AppDeviceInfo(context)
    }
}
