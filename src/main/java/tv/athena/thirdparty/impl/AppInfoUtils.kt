package tv.athena.thirdparty.impl

import tv.athena.thirdparty.impl.appinfo.AppInfo

/** The installed version of another app; see [AppInfo]. */
object AppInfoUtils {
    @JvmStatic
    fun getAppVersion(packageName: String): String = AppInfo.getVersionName(packageName)
}
