/*
 * Drives the settings screen's login/logout button and reacts to auth messages. refreshLoginState
 * sets the label and click action from AuthManager.isLogin() and subscribes the helper to
 * SlyRegistry, so the @MessageBinding handlers can then flip the button on login and logout
 * events; unregisterMessages must be called to stop them. Clicking login opens the /Login/Home
 * route, clicking logout asks for confirmation first, and a later successful LoginEvent whose
 * result is finish_current closes the SettingActivity.
 */
package com.fentezo.hagotv.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.login.api.event.LoginEvent
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthLogoutHelper
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog

class SettingLoginHelper(loginBtn: TextView, activity: SettingActivity) {

    private var loginButton: TextView
    private var settingActivity: SettingActivity

    init {
        loginButton = loginBtn
        settingActivity = activity
    }

    fun refreshLoginState() {
        if (AuthManager.isLogin()) {
            showLogoutButton()
        } else {
            showLoginButton()
        }
        // Subscribing here, after the button is set, is what enables onLoginSuccess,
        // onLogoutSuccess and loginFrom; without it the button keeps its initial state.
        registerMessages()
    }

    fun unregisterMessages() {
        SlyRegistry.unsubscribe(this)
    }

    private fun registerMessages() {
        SlyRegistry.subscribe(this)
    }

    private fun showLoginButton() {
        loginButton.setText(R.string.setting_login)
        // Each show method replaces the previous click listener, so the button only has the action
        // that matches its current label.
        loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                invokeLogin(this@SettingLoginHelper)
            }
        })
    }

    private fun showLogoutButton() {
        loginButton.setText(R.string.setting_logout)
        loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                invokeLogout(this@SettingLoginHelper)
            }
        })
    }

    private fun navigateToLogin() {
        HiidoUtils.sendEvent(
            "10204",
            "0001"
        )
        val bundle: Bundle = Bundle()
        bundle.putString("from", "1")
        // loginFrom finishes the settings activity when a successful LoginEvent carries this same
        // finish_current result.
        bundle.putString("result", "finish_current")
        ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
    }

    private fun showLogoutConfirm() {
        HiidoUtils.sendEvent(
            "10204",
            "0002"
        )
        val dialog: ConfirmDialog = ConfirmDialog.Builder()
            .content(settingActivity.getString(R.string.confirm_to_logout))
            .canceledOnTouchOutside(false)
            .cancelText(settingActivity.getString(R.string.cancel))
            .confirmText(settingActivity.getString(R.string.btn_confirm))
            .confirmListener(LogoutConfirmListener())
            .build()
        dialog.show(settingActivity)
    }

    /**
     * A nested, not inner, class, so it holds no reference to the helper; it re-checks isLogin at
     * confirm time and logs any exception from logout instead of letting it escape the click.
     */
    class LogoutConfirmListener : ConfirmDialog.Builder.ConfirmListener() {
        override fun onConfirm() {
            if (AuthManager.isLogin()) {
                try {
                    AuthLogoutHelper.logout()
                } catch (ex: Exception) {
                    KLog.error("SettingLoginHelper", "logoutfail", ex)
                }
            }
        }
    }

    @MessageBinding
    fun onLoginSuccess(event: LoginSuccessEvent) {
        showLogoutButton()
    }

    @MessageBinding
    fun onLogoutSuccess(event: LogoutEvent) {
        showLoginButton()
        // Once logged out, open the login page again
        if (!AuthManager.isLogin()) {
            val bundle: Bundle = Bundle()
            bundle.putString("from", "1")
            bundle.putString("result", "finish_current")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
        }
    }

    @MessageBinding
    fun loginFrom(event: LoginEvent) {
        if (event.isSuccess) {
            if ("finish_current" == event.result) {
                settingActivity.finish()
            }
        }
    }

    /**
     * These let the anonymous click listeners reach the private navigateToLogin and
     * showLogoutConfirm through an explicit helper argument.
     */
    companion object {
        fun invokeLogin(helper: SettingLoginHelper) {
            helper.navigateToLogin()
        }

        fun invokeLogout(helper: SettingLoginHelper) {
            helper.showLogoutConfirm()
        }
    }
}
