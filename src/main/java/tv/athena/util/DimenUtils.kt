package tv.athena.util

import android.content.Context

/** dp to pixels; see [DimensUtils]. */
object DimenUtils {
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = DimensUtils.dip2px(context, dp)
}
