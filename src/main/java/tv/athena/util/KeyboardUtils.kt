/*
 * Both calls fetch the InputMethodManager and return quietly when the view, activity or service is
 * missing.
 */
package tv.athena.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtils {
    @JvmStatic
    fun showSoftInput(context: Context?, view: View?) {
        if (view == null) {
            return
        }
        // Focus is requested first so the keyboard opens for this view.
        view.requestFocus()
        // A null context falls back to the view's own context.
        val manager = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        if (activity == null) {
            return
        }
        // With nothing focused, the decor view is used instead; it carries the same window's
        // token.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flag 0 hides the keyboard however it was opened, unlike HIDE_IMPLICIT_ONLY.
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
