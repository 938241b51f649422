package tv.athena.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel the app was built for: the `CHANNEL` meta-data of the application in
 * the manifest, "official" when there is none.
 */
object ChannelUtils {
    const val DEFAULT_CHANNEL = "official"

    class ChannelInfo(private val channel: String) {
        fun getChannel(): String = channel
    }

    @JvmStatic
    fun getChannelInfo(context: Context?): ChannelInfo = ChannelInfo(readChannel(context))

    private fun readChannel(context: Context?): String {
        val ctx = context ?: ContextHolder.getAppContext() ?: return DEFAULT_CHANNEL
        return try {
            val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString()?.takeIf { it.isNotEmpty() } ?: DEFAULT_CHANNEL
        } catch (e: PackageManager.NameNotFoundException) {
            DEFAULT_CHANNEL
        }
    }
}
