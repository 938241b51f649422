/*
 * Lets a lambda, given the clicked view, handle a view's clicks.
 */
package tv.athena.util.ext

import android.view.View

inline fun View.setClickListener(crossinline listener: (View) -> Unit) {
    // Replaces any click listener the view already had.
    this.setOnClickListener { v -> listener.invoke(v) }
}
