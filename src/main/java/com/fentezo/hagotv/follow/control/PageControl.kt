/*
 * Keeps a content view and a lazily inflated not-logged-in view in step with the login state.
 * refresh, the login and logout handlers delivered through Sly, and the subclass handlers all go
 * through updatePageState. It asks the PageControlCallback whether content is shown, records the
 * answer in contentShown, and shows either the content view or the not-logged-in view.
 */
package com.fentezo.hagotv.follow.control

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.follow.R
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthState
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

/**
 * Description: 内容View和未登录界面的UI处理
 */
open class PageControl(private val mContentView: View, private val mUnloginView: ViewStub) {

    private var callback: PageControlCallback? = null
    /**
     * Reset by refresh; while true, updatePageState(false) does not call the callback again.
     */
    private var contentShown = false
    private var lastLoginTime: Long = 0
    private val tag = javaClass.name
    private var unloginView: View? = null
    private var loginButton : View? = null

    fun setCallback(callback: PageControlCallback): PageControl {
        this.callback = callback
        return this
    }

    init {
        // Subscribing here lets the generated binder deliver login and logout messages to this
        // instance.
        Sly.subscribe(this)
    }


    /**
     * 更新内容
     */
    fun refresh(): PageControl {
        contentShown = false
        return updatePageState(false)
    }

    fun updatePageState(igonoreContentVisible: Boolean): PageControl {
        // A login still in progress counts as logged out, so the not-logged-in view stays up until
        // the state settles.
        val loginSuccess = tv.athena.auth.api.AuthManager.isLogin() && tv.athena.auth.api.AuthManager.getAuthState() != AuthState.LOGINING
        KLog.info(tag, "checkPageState igonoreContentVisible: $igonoreContentVisible login:$loginSuccess")
        // With the flag set, the callback is called whatever contentShown is, and its return value
        // is ignored. Otherwise it is asked only while contentShown is false, and its answer is
        // stored.
        if (loginSuccess && igonoreContentVisible) {
            contentShown = true
            callback?.onContentViewVisible(igonoreContentVisible)
        } else if (loginSuccess && contentShown != loginSuccess) {
            callback?.also {
                contentShown = it.onContentViewVisible(igonoreContentVisible)
            }
        }
        if (loginSuccess) {
            mContentView.visibility = View.VISIBLE
        } else if (mContentView.visibility != View.GONE) {
            callback?.onCententViewGone()
            mContentView.visibility = View.GONE
        }
        updateUnloginView(!loginSuccess)
        return this
    }

    /**
     * 控制未登录界面显示
     */
    private fun updateUnloginView(visible: Boolean) {
        if (visible) {
            // A ViewStub can be inflated only once, so the inflated view is kept and afterwards
            // only its visibility is changed.
            if (unloginView == null) {
                KLog.info(tag, "setUnLoginViewVisibility inflate visible: $visible")
                unloginView = mUnloginView.inflate()
                loginButton = unloginView!!.findViewById<TextView>(R.id.login)
                loginButton!!.setOnClickListener(LoginClickListener)
            } else {
                unloginView!!.visibility = View.VISIBLE
            }
        } else {
            unloginView?.visibility = View.GONE
        }
    }


    val isRegistered: Boolean
        get() = Sly.unSubscribe(this)

    @MessageBinding
    fun onLogOut(event: tv.athena.auth.api.event.LogoutEvent): PageControl {
        return updatePageState(false)
    }

    @MessageBinding
    fun onLoginSuccess(event: tv.athena.auth.api.event.LoginSuccessEvent) {
        KLog.info(tag, "onLoginSuccess")
        //登录成功后间隔不能小于10秒
        val loginTime = System.currentTimeMillis()
        // Logins within ten seconds of the last accepted one are skipped. lastLoginTime starts at
        // 0, so the first login always passes. A login 8,000 ms after an accepted one gives 8000,
        // which is not over 10000, so it is ignored.
        if (loginTime - lastLoginTime > 10000) {
            lastLoginTime = loginTime
            updatePageState(true)
        }
    }

    /**
     * Opens the /Login/Home route with a from extra of 5 when the login button is tapped.
     */
    private object LoginClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val bundle = Bundle()
            bundle.putString("from", "5")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
        }
    }

    companion object
}
