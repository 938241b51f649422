/*
 * Forwards to ToastUtil.show; show and showToast with text do the same.
 */
package tv.athena.util.toast

/** Shows a toast; see [ToastUtil]. */
object ToastHelper {
    @JvmStatic
    fun show(text: String) = ToastUtil.show(text)

    @JvmStatic
    fun showToast(resId: Int) = ToastUtil.show(resId)

    @JvmStatic
    fun showToast(text: String) = ToastUtil.show(text)
}
