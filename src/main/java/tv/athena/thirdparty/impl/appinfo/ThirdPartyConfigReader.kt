package tv.athena.thirdparty.impl.appinfo

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads a third party's settings (client ids, secrets, redirect addresses) from the
 * application's meta-data in the manifest.
 */
object ThirdPartyConfigReader {
    @JvmStatic
    fun getConfigValue(context: Context?, key: String, defaultValue: String): String {
        if (context == null) {
            return defaultValue
        }
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString() ?: defaultValue
        } catch (e: PackageManager.NameNotFoundException) {
            defaultValue
        }
    }
}
