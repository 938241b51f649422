package tv.athena.util.ext

import android.view.View
import tv.athena.util.e.setClickListener as setViewClickListener

/** Sets [listener] as the view's click listener; see [tv.athena.util.e.setClickListener]. */
inline fun View.setClickListener(crossinline listener: (View) -> Unit) = setViewClickListener { v -> listener(v) }
