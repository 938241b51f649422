package tv.athena.util

import android.content.Context

/** Screen size and dp to pixels; see [DimensUtils]. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = DimensUtils.getScreenWidth(context)

    @JvmStatic
    fun dip2px(dp: Float, context: Context?): Int = DimensUtils.dip2px(context, dp)
}
