package tv.athena.util.view

import android.view.View
import tv.athena.util.ext.setClickListener as setViewClickListener

/** Sets [listener] as the view's click listener; see [tv.athena.util.ext.setClickListener]. */
inline fun View.setClickListener(crossinline listener: (View) -> Unit) = setViewClickListener { v -> listener(v) }
