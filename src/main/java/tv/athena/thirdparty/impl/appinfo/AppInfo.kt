/*
 * Resolves app resources by name and queries installed packages through the Android package
 * manager. Resource lookups go through getResourcePackage, so names are searched in the package
 * that owns the application icon. The package queries use the context from ContextHolder and scan
 * the whole installed list.
 */
package tv.athena.thirdparty.impl.appinfo

import android.content.Context
import android.content.pm.PackageInfo
import tv.athena.util.ContextHolder

/**
 *
 * 1、获取APP的资源Resource id
 * 2、获取APP的资源包名
 * 3、获取APP的字符串资源
 * 4、判断程序是否安装、获取已安装应用的版本名
 */
object AppInfo {

    /**
     * Takes the package name from the resource id of the application icon, and falls back to the
     * context package name when the icon id is 0 or less, meaning no icon is set.
     */
    @JvmStatic
    fun getResourcePackage(context: Context): String {
        val applicationIcon =
            context.applicationContext.applicationInfo.icon
        return if (applicationIcon > 0) {
            context.resources.getResourcePackageName(applicationIcon)
        } else {
            context.packageName
        }
    }

    /**
     * Returns 0 when no resource with that name and type exists in the resolved package, as
     * getIdentifier does.
     */
    @JvmStatic
    fun getResourceId(context: Context, key: String, resourceType: String): Int {
        return context.resources.getIdentifier(key, resourceType, getResourcePackage(context))
    }

    @JvmStatic
    fun getStringOrDefault(context: Context, key: String, defaultValue: String): String {
        val res = context.resources ?: return defaultValue
        val id = getResourceId(context, key, "string")
        // An id of 0 means the key was not found, so the default is returned instead of asking
        // Resources for it.
        return if (id > 0) {
            res.getString(id)
        } else {
            defaultValue
        }
    }

    /**
     * 判断程序是否安装
     *
     * @param packageName 应用包名
     * @return 是否已安装
     */
    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean {
        // Compares each installed package by exact name, and an empty or null list yields false.
        // Exceptions from the package manager are not caught here, unlike in getVersionName.
        val packageManager = ContextHolder.getContext().packageManager
        val packages: List<PackageInfo>? = packageManager.getInstalledPackages(0)
        if (packages != null && packages.size > 0) {
            for (i in packages.indices) {
                if (packages[i].packageName == packageName) return true
            }
        }
        return false
    }


    /** [isPackageInstalled] under the name some callers use. */
    @JvmStatic
    fun isInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

    /** [getVersionName] under the name some callers use. */
    @JvmStatic
    fun getVersion(packageName: String): String = getVersionName(packageName)

    /**
     * 获取应用版本名
     * @param packageName 应用包名
     * @return 版本名
     */
    @JvmStatic
    fun getVersionName(packageName: String): String {
        val packageManager = ContextHolder.getContext().packageManager
        // Stays empty when the package is missing, when its versionName is null or when the lookup
        // throws, so callers cannot tell these cases apart.
        var version = ""
        try {
            val packages: List<PackageInfo>? = packageManager.getInstalledPackages(0)
            if (packages != null && packages.size > 0) {
                for (i in packages.indices) {
                    if (packages[i].packageName == packageName) {
                        version = packages[i].versionName ?: ""
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
        return version
    }
}
