package tv.athena.util.toast

/** Shows a toast; see [ToastUtil]. */
object ToastCompat {
    @JvmStatic
    fun show(text: String) = ToastUtil.show(text)

    @JvmStatic
    fun show(resId: Int) = ToastUtil.show(resId)
}
