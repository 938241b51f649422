package com.fentezo.hagotv.startbroadcast.linkmic.normal.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.dialog.BaseDialog

/**
 * "Please wait" while the anchor's line invitation is being looked up. It cannot be dismissed by
 * the user; the line component hides it when the lookup answers.
 */
class InviteLineSearchDialog : BaseDialog() {

    override fun getTagName(): String {
        return TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadingDialog)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.layout_dialog_inviteline_search, container, false)
    }

    companion object {
        private val TAG = InviteLineSearchDialog::class.java.simpleName
    }
}
