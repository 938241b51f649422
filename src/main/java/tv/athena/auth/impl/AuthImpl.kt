/*
 * Runs the login flow for the app as a singleton built on AbsAuth. After a successful auth step,
 * onAuthSuccess stores the account and binds the service, and bindCallback then either hands the
 * account to the listener's interceptor or completes the login through onLoginSuccess. That step
 * persists the account, notifies the listener and publishes LoginSuccessEvent. autoLogin only
 * proceeds when the service is connected; otherwise it subscribes to SlyRegistry so that
 * serviceStateChange can retry it. logout unbinds the service, clears the account and keeps the
 * saved profile with auto-login turned off.
 */
package tv.athena.auth.impl

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.Account
import tv.athena.auth.api.Account.AccountBuilder
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.event.KickOutEvent
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.BindResponse
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.IBindCallback
import tv.athena.service.api.IUnbindCallback
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.api.TokenType
import tv.athena.service.api.event.ServiceStateChangeEvent
import tv.athena.util.hiido.HiidoReporter

object AuthImpl : AbsAuth() {

    private var TAG = "AuthImpl"
    /**
     * Set to true when the bind succeeds and back to false when the unbind succeeds.
     */
    private var serviceBound = false

    /**
     * 定义绑定监听
     */
    private val bindCallback = object : IBindCallback {
        override fun onBindSuccess(response: BindResponse) {
            KLog.info(
                TAG,
                "bind service success.autoLogin:$isLoggedIn, mNeedLoginInterceptor: $isLoginEnabled"
            )
            serviceBound = true
            HiidoReporter.reportEvent(HIIDO_KEY_LOGIN, "onBindService", "suc", 1L)
            //非登录状态切入登录拦截逻辑
            if (!isLoggedIn && isLoginEnabled) {
                // If the user is not yet logged in and interception is enabled, the listener
                // receives the account to complete, and the login can later end through
                // updateAccount instead of here.
                authListener?.onLoginInterceptor(account)
                return
            }

            // Otherwise the stored account is copied with its login flag set to true, and the
            // login completes.
            onLoginSuccess(AccountBuilder(account).apply { setLogin(true) }.build())

        }

        override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "bind service failed.code:${errorCode.code}")
            HiidoReporter.reportFailure(HIIDO_KEY_LOGIN, "onBindService", 1L, errorCode.code.toString())
            // A bind failure is reported as an auth failure; because its code is nonzero,
            // onAuthFail also sets the FAIL state.
            onAuthFail(
                AuthFailResult(
                    AuthFailResult.FailType.AUTH_ARCH,
                    900006,
                    "bind user failed: $errorCode"
                )
            )
        }

        override fun onKickOut(userId: Long, resultCode: Int, description: String) {
            KLog.info(
                TAG,
                "onkickout userid: $userId, resultCode: $resultCode, description: $description"
            )
            // Logs out first, which unbinds the service and clears the account, so subscribers to
            // KickOutEvent already see the logged-out state.
            logout()
            SlyRegistry.sendMessage(KickOutEvent(userId, resultCode, description))
        }
    }

    private val unbindCallback = object : IUnbindCallback {
        override fun onBindFail(errorCode: ServiceFailResult, ex: Exception?) {
            KLog.info(TAG, "unbind service failed. code: ${errorCode.code}")
        }

        override fun onBindSuccess(context: String, resultCode: Int, descption: String) {
            serviceBound = false
            KLog.info(TAG, "unbind service success.")
        }
    }

    override fun autoLogin() {
        val curState = AuthManager.getAuthState()
        if (curState == AuthState.LOGINING) {
            return
        }
        HiidoReporter.reportEvent(HIIDO_KEY_LOGIN, "autoLogin", "click", 1L)
        if (ServiceManager.getConnectStatus() == ConnectStatus.CONNECTED) {
            HiidoReporter.reportEvent(HIIDO_KEY_LOGIN, "autoLogin", "connect", 1L)
            // The service is connected, so stop listening for state changes; otherwise
            // serviceStateChange could start a second autoLogin.
            SlyRegistry.unSubscribe(this)
            val userInfo = AuthManager.getUserInfo()
            AuthManager.getLoginState()
            val userId = userInfo.uid
            // 未登录或未开启自动登录时不处理
            if (userId == 0L || !userInfo.isAutoLogin) {
                return
            }

            // Marks the state LOGINING before calling loginWithUid, so a repeated autoLogin
            // returns at the guard above.
            AuthModelImpl.updateLoginStatus(AuthState.LOGINING)
            loginWithUid(userInfo.uid)
            return
        }
        // 等待服务连接状态变化后再自动登录
        SlyRegistry.subscribe(this)
        KLog.error(TAG, "Service connect status is ${ServiceManager.getConnectStatus()}, do autoLogin error.")
    }

    /**
     * Receives ServiceStateChangeEvent only while subscribed. It checks the current connect status
     * rather than the event's contents, and does nothing once the user is logged in.
     */
    @MessageBinding
    fun serviceStateChange(event: ServiceStateChangeEvent) {
        if (ServiceManager.getConnectStatus() == ConnectStatus.CONNECTED && !AuthManager.isLogin()) {
            autoLogin()
        }
    }

    override fun onLoginSuccess(acctInfo: Account) {
        // Every terminal callback (success, cancel, failure, auth success) cancels timeoutTask, so
        // the pending timeout cannot fire after the outcome is known.
        timeoutTask?.cancel()
        KLog.info(TAG, "onLoginSuccess account: $acctInfo")
        AuthModelImpl.updateLoginStatus(AuthState.SUCCESS)
        //持久化用户帐号数据，用户数据信息改变.推送用户信息变更事件
        AuthManager.setAccount(acctInfo)
        AuthManager.saveUserInfo(acctInfo)

        authListener?.onLoginSuccess(acctInfo)

        SlyRegistry.sendMessage(LoginSuccessEvent(acctInfo.uid))
        HiidoReporter.reportEvent(
            HIIDO_KEY_LOGIN,
            if (isLoggedIn) "autoLogin" else "onLoginSuccess",
            "suc",
            1L
        )
    }

    override fun onLoginCancel() {
        timeoutTask?.cancel()
        KLog.info(TAG, "onLoginCancel")
        AuthModelImpl.updateLoginStatus(AuthState.NOTLOGIN)
        authListener?.onLoginCancel()
    }

    /**
     * 登录失败，直接透传回给应用
     * @param result 失败产因
     */
    override fun onAuthFail(result: AuthFailResult) {
        timeoutTask?.cancel()
        KLog.info(TAG, "onLoginFailed: $result")
        // The listener is always told first. The FAIL state and the failure report follow only for
        // a nonzero code, so a result with code 0 leaves the login state unchanged.
        authListener?.onLoginFailed(result)
        if (result.code != 0) {
            AuthModelImpl.updateLoginStatus(AuthState.FAIL)
            HiidoReporter.reportFailure(
                HIIDO_KEY_LOGIN,
                "onLoginFailed",
                1L,
                result.code.toString()
            )
        }
    }

    /**
     * 授权成功后绑定服务
     * @param account 用户帐号数据
     */
    override fun onAuthSuccess(account: Account) {
        timeoutTask?.cancel()
        KLog.info(TAG, "onBindService account: $account")

        /**
         *添加使用原有登录流程
         */
        handleThirdPartyLogin(account)
        HiidoReporter.reportEvent(HIIDO_KEY_LOGIN, "onBindService", "click", 1L)
        // Binds the service with the account uid and the new token type; the outcome arrives in
        // bindCallback, which then ends the login.
        ServiceManager.bindService(
            account.uid,
            TokenType.TYPE_NEW_UDB_TOKEN.value,
            TokenProvider(),
            bindCallback
        )
    }

    /**
     * 设置登录监听
     *
     * @param listener AuthLoginListener接口的实现
     */
    override fun setEventListener(listener: IAuthListener, needInterceptor: Boolean) {
        KLog.info(TAG, "setEventListener $listener")
        // needInterceptor is applied only while interception is off. Once it is on, a later call
        // passing false does not turn it off.
        if (!isLoginEnabled) {
            setLoginEnabled(needInterceptor)
        }
        setAuthListener(listener)
    }

    /**
     * 注销登录监听
     *
     * @param listener AuthLoginListener接口的实现，与当前监听相同时才解除
     */
    override fun removeEventListener(listener: IAuthListener) {
        KLog.info(TAG, "removeEventListener $listener")
        // Clears the listener only when it equals the current one; passing any other listener
        // leaves the current one in place.
        if (authListener == listener) {
            setAuthListener(null)
        }
    }

    /** Keeps the authenticated account as the one this login completes. */
    private fun handleThirdPartyLogin(account: Account) {
        this.account = account
    }

    /** The login interceptor completed the profile: the login ends with [account]. */
    override fun updateAccount(account: Account) {
        this.account = account
        // Completes the login directly with the updated account, without binding the service
        // again.
        onLoginSuccess(account)
    }

    fun updateLoginStatus(state: AuthState) {
        AuthModelImpl.updateLoginStatus(state)
    }

    override fun logout() {
        super.logout()
        KLog.info(TAG, "logout")
        /**
         * 退出登录时取消服务的绑定
         */
        ServiceManager.unbindService(unbindCallback)
        AuthModelImpl.updateLoginStatus(AuthState.NOTLOGIN)
        val oldLoginAccount = AuthManager.getAccount()
        AuthManager.saveOldLoginAccount(oldLoginAccount)
        /**
         * 保留用户昵称头像等信息，且autoLogin字段设置为false
         */
        val userInfo = AuthManager.getUserInfo()
        if (AuthManager.getUid() == userInfo.uid) {
            val account = AccountBuilder(userInfo).apply {
                setAutoLogin(false)
            }.build()
            AuthManager.saveUserInfo(account)
        }
        /**
         * 清空account信息
         */
        val account = AccountBuilder().build()
        // An account from an empty builder replaces the current one, and LogoutEvent is sent only
        // after all the state has been cleared.
        AuthManager.setAccount(account)
        SlyRegistry.sendMessage(LogoutEvent())
    }
}
