/*
 * Shows long, centered toasts from a string or a string resource, using the context from
 * ContextHolder. Every variant goes through makeToast, so LENGTH_LONG and center gravity always
 * apply. Only show(resId, duration) changes the duration, and it does so after the toast is built.
 */
package tv.athena.util.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import tv.athena.util.ContextHolder

object ToastUtil {

    /**
     * Fetched again on every access rather than stored.
     */
    private val context: Context
        get() = ContextHolder.getContext()

    private fun makeToast(resId: Int): Toast {
        return makeToast(context.getString(resId))
    }

    private fun makeToast(text: String): Toast {
        val toast = ToastFactory.makeText(context, text, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }

    /**
     * 显示资源id对应文字的toast
     */
    @JvmStatic
    fun show(resId: Int) {
        makeToast(resId).show()
    }

    /**
     * 显示资源id对应文字的toast，并指定显示时长
     */
    @JvmStatic
    fun show(resId: Int, duration: Int) {
        val toast = makeToast(resId)
        toast.duration = duration
        toast.show()
    }

    /**
     * 显示指定文字的toast
     */
    @JvmStatic
    fun show(text: String) {
        makeToast(text).show()
    }
}
