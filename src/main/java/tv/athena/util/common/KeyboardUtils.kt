package tv.athena.util.common

import android.view.View

/** Short name: a(view) focuses [view] and shows the soft keyboard for it. */
object KeyboardUtils {
    @JvmStatic
    fun a(view: View?) = tv.athena.util.KeyboardUtils.showSoftInput(view?.context, view)
}
