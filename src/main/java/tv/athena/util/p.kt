package tv.athena.util

import android.content.Context

/** Short name: dp to pixels; see [DimensUtils]. */
object p {
    @JvmStatic
    fun a(dp: Float, context: Context?): Int = DimensUtils.dip2px(context, dp)
}
