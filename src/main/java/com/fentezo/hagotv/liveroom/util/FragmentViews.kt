@file:JvmName("FragmentViews")

package com.fentezo.hagotv.liveroom.util

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which must exist: between onCreateView and onDestroyView. The support
 * library's Fragment has no such method.
 */
fun Fragment.requireView(): View {
    return view ?: throw IllegalStateException("Fragment $this has no view: called before onCreateView or after onDestroyView")
}
