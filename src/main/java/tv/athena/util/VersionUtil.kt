package tv.athena.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's version from its package info: name ("2.0.1"), code, and the numbers of the name.
 */
object VersionUtil {

    class Version(private val versionName: String, private val versionCode: Int) {
        fun getVersionName(): String = versionName

        fun getVersionCode(): Int = versionCode

        /** The name and code, e.g. "2.0.1(120)". */
        fun getVersionString(): String = "$versionName($versionCode)"

        /** The numbers of the name, e.g. [2, 0, 1] for "2.0.1"; a part that is not a number is 0. */
        fun getVersionNumbers(): IntArray {
            val parts = versionName.split('.', '-').filter { it.isNotEmpty() }
            return IntArray(parts.size) { parts[it].takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        }

        override fun toString(): String = getVersionString()
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersion(context: Context?): Version {
        val ctx = context ?: ContextHolder.getAppContext() ?: return Version("", 0)
        return try {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            Version(info.versionName ?: "", info.versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            Version("", 0)
        }
    }

    @JvmStatic
    fun getLocalVersion(context: Context?): Version = getVersion(context)

    @JvmStatic
    fun of(context: Context?): Version = getVersion(context)

    @JvmStatic
    fun getAppVersion(context: Context?): String = getVersion(context).getVersionName()
}
