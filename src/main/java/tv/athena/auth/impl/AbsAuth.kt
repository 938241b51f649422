/*
 * Runs phone-number and uid logins against the injected login core and turns its callbacks into
 * calls on the single registered auth listener. init stores the app id, core and codes, then
 * starts autoLogin. Each login call first arms a delayed timeout task. The SMS and credit-login
 * success callbacks build an Account and pass it through applyAccountIfValid into the success or
 * failure path. updateUser later completes a pending login through the subclass's updateAccount,
 * or refreshes the profile of the user already logged in, with metrics counted under sCode along
 * the way.
 */
package tv.athena.auth.impl

import android.annotation.SuppressLint
import android.net.Uri

import com.yy.platform.loginlite.ICreditLoginCallback
import com.yy.platform.loginlite.IAuthCore
import com.yy.platform.loginlite.IGetSmsCallback
import com.yy.platform.loginlite.ILoginliteListener
import com.yy.platform.loginlite.ISmsLoginCallback
import com.yy.platform.loginlite.LoginResult
import com.yy.platform.loginlite.NextVersionInfo

import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthFailResult.FailType
import tv.athena.auth.api.AuthLogoutHelper
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.IAuthWithVerifyListener
import tv.athena.auth.api.NextVerifyInfo
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.hiido.HiidoReporter
import tv.athena.util.taskexecutor.TaskExecutor
import tv.athena.util.taskexecutor.TaskHandle

@SuppressLint("StaticFieldLeak", "LogNotTimber")
abstract class AbsAuth : BaseAuth() {

    /**
     * 普通登录参数和逻辑处理
     */
    protected var account: Account = Account.AccountBuilder().build()
    /**
     * Digit count for requested codes, set in init and passed unchanged to every getSms call.
     */
    private var smsLength = ""

    private val tag3 = "AbsAuth"

    /**
     * Set only by init; AuthModelImpl reads it through AuthImpl to build its preferences file
     * name.
     */
    var appId = ""
        private set

    /**
     * The one pending login timeout; scheduleLoginTimeout cancels any earlier task before
     * replacing it.
     */
    protected var timeoutTask: TaskHandle? = null
        private set

    /**
     * Receives every result from the three core callbacks; the JvmName keeps the generated setter
     * from clashing on the JVM with the explicit setAuthListener function.
     */
    protected var authListener: IAuthListener? = null
        @JvmName("updateAuthListener") set

    /**
     * Gates the login-completion branch of updateUser; the JvmName keeps the generated setter from
     * clashing with setLoginEnabled.
     */
    protected var loginEnabled = false
        @JvmName("updateLoginEnabled") set

    /** The app's statistics code, set in init; 0 until then. */
    protected var sCode = 0
        private set

    val isLoginEnabled: Boolean
        get() = loginEnabled

    fun setLoginEnabled(enabled: Boolean) {
        loginEnabled = enabled
    }

    fun setAuthListener(listener: IAuthListener?) {
        authListener = listener
    }

    /**
     * Handles verification-code requests for both SMS and voice, reporting success or mapped
     * failures through onRequestVerificationCodeRes.
     */
    private val smsCallback = object : IGetSmsCallback {
        override fun onSuccess(requestId: Int) {
            authListener?.onRequestVerificationCodeRes(AuthFailResult(FailType.SUCCESS, 0, ""))
        }

        // A further check is forwarded only to listeners that implement IAuthWithVerifyListener,
        // with null data and description replaced by "". Any other listener gets a login failure
        // with code 900007 instead of a code-request result.
        override fun onNext(requestId: Int, code: Int, description: String?, info: NextVersionInfo?) {
            if (authListener is IAuthWithVerifyListener) {
                (authListener as IAuthWithVerifyListener).onLoginNextVerify(NextVerifyInfo(code, info?.data
                        ?: "", description ?: ""))
            } else {
                authListener?.onLoginFailed(AuthFailResult(FailType.AUTH_ARCH, 900007, "need verify"))
            }
        }

        override fun onFail(requestId: Int, errType: Int, errCode: Int, description: String) {
            authListener?.onRequestVerificationCodeRes(
                    AuthFailResult(
                            AuthFailResult.FailTypeMapper.map(errType),
                            errCode,
                            description
                    )
            )
        }
    }

    /**
     * 短信登录，存储登录过程中信息，获取验证码，进行登录调用，登录回调
     */
    private val smsLoginCallback = object : ISmsLoginCallback {
        // A null result gives uid 0L and newUser false; applyAccountIfValid then decides between
        // success and failure, with isAutoLogin false.
        override fun onSuccess(requestId: Int, result: LoginResult?) {
            val newAccount = Account.AccountBuilder()
                    .withUid(result?.uid ?: 0L)
                    .withNewUser(result?.isNewUser ?: false).build()
            applyAccountIfValid(newAccount, false)
        }

        override fun onNext(requestId: Int, code: Int, message: String?, info: NextVersionInfo?) {
            if (authListener is IAuthWithVerifyListener) {
                (authListener as IAuthWithVerifyListener).onLoginNextVerify(NextVerifyInfo(code, info?.data
                        ?: "", message
                        ?: ""))
            } else {
                authListener?.onLoginFailed(AuthFailResult(FailType.AUTH_ARCH, 900007, message
                        ?: ""))
            }
        }

        override fun onFail(requestId: Int, errType: Int, errCode: Int, description: String) {
            onAuthFail(
                    AuthFailResult(
                            AuthFailResult.FailTypeMapper.map(errType),
                            errCode,
                            description
                    )
            )
        }
    }

    /**
     * Used by loginWithUid; its failures go through the SMS callback's onFail, so both login kinds
     * fail the same way.
     */
    private val creditLoginCallback = object : ICreditLoginCallback {
        override fun onSuccess(requestId: Int, result: LoginResult?) {
            val current = AuthManager.getCurrentAccount()
            // When the core confirms the uid already held as the current account, that account is
            // reused with its name and head URL kept. Otherwise a fresh account is built, where a
            // null result gives uid 0L and newUser true.
            if (result != null && result.uid == current.uid) {
                applyAccountIfValid(current, true)
            } else {
                applyAccountIfValid(
                        Account.AccountBuilder()
                                .withUid(result?.uid ?: 0L)
                                .withNewUser(result?.isNewUser ?: true).build()
                , true)
            }
        }

        override fun onNext(requestId: Int, info: NextVersionInfo?) {
            KLog.info(tag3, "SmsLoginCallback onNext nextVerify.")
        }

        override fun onFail(requestId: Int, errType: Int, errCode: Int, description: String) {
            smsLoginCallback.onFail(requestId, errType, errCode, description)
        }
    }

    /**
     * Only path into success for both login callbacks. Success sets the logged-in mode before
     * onAuthSuccess; an invalid account fails with code 900004.
     */
    private fun applyAccountIfValid(account: Account, isAutoLogin: Boolean) {
        if (account.isValid()) {
            setLoggedIn(isAutoLogin)
            onAuthSuccess(account)
        } else {
            onAuthFail(AuthFailResult(FailType.AUTH_ARCH, 900004, "user is null."))
        }
    }

    /**
     * The order matters: the core and codes must be stored before the metrics reporter is
     * installed and before autoLogin runs as the last step.
     */
    fun init(appId: String, impl: IAuthCore?, smsLength: String, sCode: Int) {
        super.init(false)
        this.appId = appId
        setAuthCore(impl)
        AuthLogoutHelper.register(this)
        this.smsLength = smsLength
        this.sCode = sCode
        authCore?.setHiidoMetricsApi(HiidoMetricsReporter(sCode))
        autoLogin()
    }

    override fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String) {
        loginWithSms(countryCode, phoneNum, smsCode, "")
    }

    /**
     * The timeout is armed before the core call, so a login that never answers still ends in
     * failure 900003.
     */
    override fun loginWithSms(countryCode: Int, phoneNum: String, smsCode: String, dynCode: String) {
        scheduleLoginTimeout()
        AuthModelImpl.updateLoginStatus(AuthState.LOGINING)
        authCore?.smsLogin(buildPhoneNumber(countryCode, phoneNum), smsCode, dynCode, smsLoginCallback)
        HiidoReporter.reportCount(sCode, "loginWithSms", "click", 1L)
    }

    /**
     * Unlike loginWithSms, this leaves the login status untouched and reports no click count.
     */
    fun loginWithUid(uid: Long) {
        scheduleLoginTimeout()
        KLog.info(tag3, "onAutoLogin uid: $uid")
        authCore?.creditLogin(uid, creditLoginCallback)
    }

    override fun logout() {
        super.logout()
    }

    override fun requestSmsCode(countryCode: Int, phoneNum: String) {
        requestSmsCode(countryCode, phoneNum, "")
    }

    override fun requestSmsCode(countryCode: Int, phoneNum: String, dynCode: String) {
        KLog.info(tag3, "requestSmsCode countryCode:$countryCode phoneNum: $phoneNum")
        // "0" requests the code by SMS
        authCore?.getSms(buildPhoneNumber(countryCode, phoneNum), "0", smsLength, dynCode, smsCallback)
        HiidoReporter.reportCount(sCode, "requestSmsCode", "click", 1L)
    }

    override fun requestVoiceCode(countryCode: Int, phoneNum: String) {
        requestVoiceCode(countryCode, phoneNum, "")
    }

    override fun requestVoiceCode(countryCode: Int, phoneNum: String, dynCode: String) {
        KLog.info(tag3, "requestVoiceCode countryCode:$countryCode phoneNum: $phoneNum")
        // "1" requests the code by voice call
        authCore?.getSms(buildPhoneNumber(countryCode, phoneNum), "1", smsLength, dynCode, smsCallback)
        HiidoReporter.reportCount(sCode, "requestVoiceCode", "click", 1L)
    }

    /**
     * Failure is blamed on the business layer only when uid is nonzero and matches the pending
     * account. Otherwise it is reported as code 900005.
     */
    override fun onBusinessFail(uid: Long, resultCode: Int, description: String) {
        HiidoReporter.reportCount(sCode, "onBusinessFail", "click", 1L)
        if (uid == 0L || uid != account.uid) {
            onAuthFail(AuthFailResult(FailType.AUTH_ARCH, 900005, "user is error."))
        } else {
            onAuthFail(AuthFailResult(FailType.BUSINESS, resultCode, description))
        }
    }

    /**
     * Two cases. While not logged in and with login enabled, this completes the pending login: the
     * uid must be nonzero, equal to account.uid, and nickName must be non-empty, or the login
     * fails with 900005. Once logged in, it refreshes the profile only for the same uid with a
     * non-empty name, and silently ignores anything else.
     */
    override fun updateUser(uid: Long, nickName: String, headerUrl: String, isNewUser: Boolean) {
        KLog.info(tag3, "updateUser uid: $uid, nickName: $nickName, headerUrl: $headerUrl, isNewUser: $isNewUser")
        if (!AuthManager.isLogin() && loginEnabled) {
            HiidoReporter.reportCount(sCode, "onBusinessSuccess", "click", 1L)
            if (uid == 0L || uid != account.uid || FP.empty(nickName)) {
                onAuthFail(AuthFailResult(FailType.AUTH_ARCH, 900005, "user is error.uid:$uid, nickName:$nickName"))
            } else {
                val builder = Account.AccountBuilder(account)
                builder.setUid(uid)
                builder.setLoggedIn(true)
                builder.setName(nickName)
                // An empty headerUrl keeps whatever head URL the copied account already had.
                if (headerUrl.isNotEmpty())
                    builder.setHeadUrl(Uri.parse(headerUrl))
                builder.setNewUser(isNewUser)
                updateAccount(builder.build())
            }
        } else {
            if (AuthManager.isLogin() && uid == AuthManager.getUid() && !FP.empty(nickName)) {
                HiidoReporter.reportCount(sCode, "updateUser", "click", 1L)
                AuthModelImpl.updateUser(uid, nickName, headerUrl)
            }
        }
    }

    abstract fun updateAccount(account: Account)

    /** The login has completed with [acctInfo]. */
    abstract fun onLoginSuccess(acctInfo: Account)

    /**
     * Runs on the Main dispatcher after a delay of 30000 and fails the login with code 900003
     * unless cancelled first.
     */
    private fun scheduleLoginTimeout() {
        if (timeoutTask != null) {
            timeoutTask?.cancel()
        }
        timeoutTask = TaskExecutor.execute {
            onAuthFail(AuthFailResult(FailType.AUTH_ARCH, 900003, "login udb timeout"))
        }.dispatchOn(kotlinx.coroutines.Dispatchers.Main).delay(30000L)
    }

    /**
     * For example, countryCode 1 and phoneNum "5550100" give "0015550100".
     */
    private fun buildPhoneNumber(countryCode: Int, phoneNum: String): String {
        return "00$countryCode$phoneNum"
    }

    /**
     * Decodes the core's byte result as UTF-8. Returns "" when there is no core or no OTP.
     */
    override fun getOTP(appId: String): String {
        val otp = authCore?.getOtp(appId)
        if (otp != null)
            return otp.toString(charset("utf-8"))
        return ""
    }

    /**
     * Forwards each library metric under the scode the library supplies. When the app's own sCode
     * is positive, it reports again under that code, so sCode 0 yields a single report.
     */
    class HiidoMetricsReporter(private val sCode: Int) : ILoginliteListener.ILoginliteHiidoMetricsStatisApi {
        override fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String) {
            HiidoReporter.reportReturnCode(scode, uri, timeConsumption, code)
            if (sCode > 0)
                HiidoReporter.reportReturnCode(sCode, uri, timeConsumption, code)
        }

        override fun reportCount(scode: Int, uri: String, countName: String, count: Long, times: Int) {
            HiidoReporter.reportCount(scode, uri, countName, count, times)
            if (sCode > 0)
                HiidoReporter.reportCount(sCode, uri, countName, count, times)
        }

        override fun reportCount(scode: Int, uri: String, countName: String, count: Long) {
            HiidoReporter.reportCount(scode, uri, countName, count)
            if (sCode > 0)
                HiidoReporter.reportCount(sCode, uri, countName, count)
        }

        override fun reportStatisticContentTemporary(act: String?, intFields: Map<String, Int>?, longFields: Map<String, Long>?, stringFields: Map<String, String>?) {
            // Copies the nullable int map into a fresh mutable map. A null map becomes empty, as
            // do the null long and string maps below.
            val intf = mutableMapOf<String, Int>()
            intFields?.forEach { (key, value) ->
                intf[key] = value
            }

            HiidoReporter.reportStatisticContentTemporary(act
                    ?: "", intf, longFields ?: mapOf(), stringFields ?: mapOf())
            if (sCode > 0)
                HiidoReporter.reportStatisticContentTemporary(act
                        ?: "", intf, longFields ?: mapOf(), stringFields ?: mapOf())
        }
    }
}
