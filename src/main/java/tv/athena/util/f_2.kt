package tv.athena.util

/** Short name: dp to pixels with the application's display metrics; see [DimensUtils]. */
object f_2 {
    @JvmStatic
    fun a(dp: Float): Int = DimensUtils.dp2px(dp)
}
