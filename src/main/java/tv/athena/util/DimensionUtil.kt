package tv.athena.util

import android.content.Context

/** dp to pixels; see [DimensUtils]. */
object DimensionUtil {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = DimensUtils.dip2px(context, dp)
}
