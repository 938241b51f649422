/*
 * Forwards to DimensUtils. The Int versions round by adding 0.5 and truncating. The Float versions
 * keep the fraction.
 */
package tv.athena.util

import android.content.Context

/** dp to pixels; see [DimensUtils]. */
object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = DimensUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = DimensUtils.dip2px(context, dp)

    /**
     * Same as dp2px(dp). Without a context the application's metrics are used, or the system's
     * when none is set.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = DimensUtils.dp2px(dp)

    /** dp to pixels without rounding. */
    @JvmStatic
    fun dpToPxExact(dp: Float): Float = DimensUtils.dp2pxFloat(null, dp)

    @JvmStatic
    fun dp2pxFloat(dp: Float): Float = DimensUtils.dp2pxFloat(null, dp)
}
