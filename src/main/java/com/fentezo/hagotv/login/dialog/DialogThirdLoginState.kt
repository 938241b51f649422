package com.fentezo.hagotv.login.dialog

import com.fentezo.hagotv.login.R
import tv.athena.util.ContextHolder

/**
 * The content of [LoginTipDialog] after a failed login, offering the third-party logins (the same
 * texts as [ThirdLoginTipState]). Implementers handle the chosen login in [clickItem]: 2 is
 * Facebook, 3 is Google.
 */
interface DialogThirdLoginState : LoginTipDialog.State {

    override fun getTitle(): String =
            ContextHolder.appContext!!.resources.getString(R.string.login_dialog_third_login_title)

    override fun getContent(): String =
            ContextHolder.appContext!!.resources.getString(R.string.login_dialog_third_login_content)

    /**
     * 0 keeps the spacer shown and the return button hidden.
     */
    override fun getBottomStyle(): Int = 0

    override fun onReturnClick() {
    }
}
