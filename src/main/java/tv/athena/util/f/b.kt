package tv.athena.util.f

/** Short name of [ToastUtil]: a(resId), a(resId, duration) and a(text) show a centred toast. */
object b {
    @JvmStatic
    fun a(resId: Int) = ToastUtil.show(resId)

    @JvmStatic
    fun a(resId: Int, duration: Int) = ToastUtil.show(resId, duration)

    @JvmStatic
    fun a(text: String) = ToastUtil.show(text)
}
