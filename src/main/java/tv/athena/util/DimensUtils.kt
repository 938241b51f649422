package tv.athena.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * dp/sp to pixels. Without a context the display metrics of the application context (or, before
 * it is set, of the system) are used. The other dimension helpers of this package are this one
 * under their callers' names.
 */
object DimensUtils {

    private fun metrics(context: Context?) =
        (context ?: ContextHolder.getAppContext())?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun dip2px(dp: Float): Int = dip2px(null, dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dip2px(null, dp)

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dip2px(context, dp)

    /** dp to pixels without rounding. */
    @JvmStatic
    fun dipToPx(dp: Float, context: Context?): Float = dp2pxFloat(context, dp)

    /** dp to pixels without rounding. */
    @JvmStatic
    fun dp2pxFloat(context: Context?, dp: Float): Float = dp * metrics(context).density

    @JvmStatic
    fun toPx(dp: Float): Float = dp2pxFloat(null, dp)

    @JvmStatic
    fun sp2px(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(null))

    @JvmStatic
    fun px2dip(context: Context?, px: Float): Int = (px / metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}

/** This many dp in whole pixels. */
fun Float.dp2px(): Int = DimensUtils.dp2px(this)

/** This many dp in whole pixels. */
fun Int.dp2px(): Int = DimensUtils.dp2px(this.toFloat())
