package tv.athena.util

/**
 * The app's identity in requests: "<package>/<version name>".
 */
object AppInfo {
    @JvmStatic
    fun get(): String {
        val context = ContextHolder.getAppContext() ?: return ""
        return context.packageName + "/" + VersionUtil.getVersion(context).getVersionName()
    }
}
