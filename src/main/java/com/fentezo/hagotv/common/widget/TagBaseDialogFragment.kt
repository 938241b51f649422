/*
 * Base for bottom-anchored dialog fragments; subclasses supply only the content view. show adds
 * the fragment and runs the transaction at once. onCreate applies the dialog style, and
 * onCreateView sets up the window before asking createContentView for the view. onResume sizes the
 * window to full width and 227 dp tall.
 */
package com.fentezo.hagotv.common.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.utils.ScreenUtils

abstract class TagBaseDialogFragment : DialogFragment() {

    override fun show(fragmentManager: FragmentManager, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, tag)
        // commitAllowingStateLoss lets show run after the host saved its state, and
        // executePendingTransactions completes the add before show returns.
        transaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, so this happens in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_up_down)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog.window
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        val window2 = dialog.window
        if (window2 != null) {
            window2.setGravity(Gravity.BOTTOM)
        }

        dialog.setCanceledOnTouchOutside(true)

        return createContentView(inflater, container)
    }

    override fun onResume() {
        super.onResume()
        val window = dialog.window
        if (window != null) {
            // 227 dp is converted to pixels and reapplied on every resume.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().dip2px(227)
            )
        }
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

}
