package tv.athena.util

import android.content.Context

/**
 * Short name of the app/device facts used in reports: a(context) the version shown to users,
 * c() the version name, a() the screen resolution ("1080x1920").
 */
class v private constructor(private val context: Context?) {

    @JvmName("versionFor")
    fun a(context: Context?): String = VersionUtil.getVersion(context ?: this.context).getVersionName()

    fun c(): String = VersionUtil.getVersion(context).getVersionName()

    fun a(): String = "${DimensUtils.getScreenWidth(context)}x${DimensUtils.getScreenHeight(context)}"

    companion object {
        @JvmStatic
        fun a(context: Context?): v = v(context)
    }
}
