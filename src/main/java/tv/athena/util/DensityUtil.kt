/*
 * Each overload goes through DimensUtils, which adds 0.5 and truncates, so 1.5 dp at density 2
 * gives 3.
 */
package tv.athena.util

import android.content.Context

/** dp to pixels; see [DimensUtils]. */
object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = DimensUtils.dip2px(context, dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = DimensUtils.dp2px(dp)
}
