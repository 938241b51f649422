/*
 * Drives the login screen: it starts phone-code, SMS and third-party logins through the Auth API
 * and turns the listener callbacks into LiveData values the UI observes. On construction it
 * registers with Sly, so VerifyMessage events reach handleVerifyMessage, and also as the Auth
 * event listener; onCleared removes both. When Auth asks for an extra check, a safety web page is
 * opened. The token that page sends back is stored and passed into every later code request and
 * SMS login. The phone number and country code from the last SMS login are saved through
 * IPhoneCodeModel once a login succeeds.
 */
package com.fentezo.hagotv.login.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.fentezo.hagotv.framework.bean.VerifyMessage
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.api.model.ILoginModel
import com.fentezo.hagotv.login.api.model.IPhoneCodeModel
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.yy.igame.user.bean.proto.nano.User

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.IAuthWithVerifyListener
import tv.athena.auth.api.NextVerifyInfo
import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.ThirdPartyProduct

class LoginViewModel : ViewModel(), IAuthWithVerifyListener {

    /**
     * Emitted on each successful code request; see onRequestVerificationCodeRes for how hasSend is
     * derived.
     */
    val verifyCodeResult = MutableLiveData<VerifyCodeResult>()
    /**
     * Carries the outcome of every finished login except failures with code 400006 or 410014,
     * which go to authFailResult instead.
     */
    val loginState = MutableLiveData<LoginState>()
    val authFailResult = MutableLiveData<AuthFailResult>()
    /**
     * Set true when the device has no network at request time, and also when a code request comes
     * back with a non-zero code.
     */
    val networkError = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<LoginResult2>()
    /**
     * Set false when a login is started and true when any outcome arrives, so true here means the
     * wait is over.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Stays false until the first successful code request, then stays true for the life of the
     * view model.
     */
    var hasSentCode: Boolean = false
    /**
     * Read only by the retry in handleVerifyMessage; the voice parameter of
     * requestVerificationCode shadows it and does not update it.
     */
    var voice: Boolean = false
    /**
     * phone and countryCode are written only by loginWithSms and read when the phone code is
     * saved; null and -1 mean no SMS login has been sent yet.
     */
    private var phone: String? = null
    private var countryCode: Int = -1
    var loginInProgress: Boolean = false
    var loginFrom: String = ""
    var fromPage: String = ""
    var waitingVerify = false
    var resendEnabled = true
    var verifyReady = false
    private var verifyInfo: NextVerifyInfo? = null
    /**
     * Holds the token from the last non-empty VerifyMessage and is passed to code requests and SMS
     * login; nothing here clears it, so later requests reuse it.
     */
    private var verifyToken: String = ""
    /**
     * The target of the most recent requestVerificationCode, kept so that a VerifyMessage can
     * repeat that request.
     */
    private var pendingCountryCode: Int? = null
    private var pendingPhone: String? = null

    /**
     * These two registrations pair with the removals in onCleared.
     */
    init {
        Sly.subscribe(this)
        KLog.info(TAG, "Auth.setEventListener")
        tv.athena.auth.api.Auth.setEventListener(this, true)
    }

    /**
     * The verify info is stored before the page opens, because openSafetyVerification reads it
     * from the field and does nothing while it is null.
     */
    override fun onLoginNextVerify(verify: NextVerifyInfo) {
        this.verifyInfo = verify
        AppLog.log(TAG,"onLoginNextVerify code:${verify.code},dynamicVerifyUrl:${verify.data},descption:${verify.description}")
        openSafetyVerification()
    }

    /**
     * The page URL is built from a string resource and the verify data, then percent-encoded with
     * Uri.encode so it fits as the data query value of the hamo web scheme, which IHagoUriService
     * resolves; if that service is missing, no page opens.
     */
    fun openSafetyVerification() {
        verifyInfo?.let {
            val safetyUrl = SafetyUrlHelper.buildUrl(tv.athena.util.ContextHolder.getContext().getString(R.string.safety_verification), it.data)
            val encodeUrl = Uri.encode(safetyUrl)
            val schemaUrl = "hamo://web/h5?data=$encodeUrl"
            AppLog.log(TAG, "encodeUrl : $encodeUrl \n schemaUrl \uff1a $schemaUrl")
            val hagoUriService =
                Axis.getService<IHagoUriService>(IHagoUriService::class.java)
            hagoUriService?.handleUriString(schemaUrl)
        }
    }

    /**
     * Reached through the Sly binder with the result of the safety page; an empty message is
     * ignored and the old token stays in place.
     */
    @MessageBinding
    fun handleVerifyMessage(event: VerifyMessage) {
        AppLog.log(TAG, "handleVerifyMessage event = ${event.message}")
        if (event.message.isNotEmpty()) {
            verifyToken = event.message
            // pendingCountryCode and pendingPhone are set only in requestVerificationCode; when no
            // code request came first, only the token is stored. The retry keeps the stored voice
            // choice and carries the new token.
            val retryCountryCode = pendingCountryCode
            val retryPhone = pendingPhone
            if (retryCountryCode != null && retryPhone != null) {
                requestVerificationCode(retryCountryCode, retryPhone, voice)
            }
        }
    }

    /**
     * Lets ILoginModel check the account before the login counts as done; if that service is
     * missing, no LiveData is set here.
     */
    override fun onLoginInterceptor(account: Account) {
        val loginModel =
            Axis.getService<ILoginModel>(ILoginModel::class.java)
        loginModel?.onLoginInterceptor(account,object :ILoginModel.OnResultCallBack<User.UserInfo>{
            override fun onSuccess(user: User.UserInfo?) {
                // The phone code is saved only when the value passed on as phoneBound is false. On
                // failure a failed loginState is posted.
                if (!account.isThirdParty) {
                    val phoneCodeModel =
                        Axis.getService<IPhoneCodeModel>(IPhoneCodeModel::class.java)
                    phoneCodeModel?.setPhoneCode(phone, countryCode)

                }
                loading.value = true
                loginResult.value = LoginResult2(account.isThirdParty, user!!)
            }

            override fun onFail(code: Int, msg: String?) {
                KLog.info(TAG,"onLoginInterceptor fail,code:$code,msg:$msg")
                loginInProgress = false
                loading.value = true
                // All four flags false is the same plain failure that onLoginCancel posts.
                loginState.value = LoginState(false, false, false, false)
            }
        })

    }

    /**
     * Each call makes a new main-looper Handler and posts the task, so the task runs later even
     * when the caller is already on the main thread; LiveData.setValue must run on the main
     * thread.
     */
    fun runOnMainThread(task: Runnable) {
        Handler(
            Looper.getMainLooper()
        ).post(task)

    }

    /**
     * The target is stored before the network check, so a later VerifyMessage can still retry
     * after an offline attempt. The reply arrives through onRequestVerificationCodeRes.
     */
    fun requestVerificationCode(countryCode: Int, phone: String, voice: Boolean) {
        pendingCountryCode = countryCode
        pendingPhone = phone
        if (tv.athena.util.NetworkUtil.isNetworkAvailable(tv.athena.util.ContextHolder.getContext())) {
            AppLog.log(
                TAG,
                "check if need verifyCode,code: ${verifyInfo?.code},dynamicVerifyUrl: ${verifyInfo?.data},code: ${verifyInfo?.description}"
            )
            // The voice flag chooses a voice call over an SMS; both requests send the current
            // verifyToken.
            if (voice) {
                tv.athena.auth.api.Auth.requestVoiceCode(countryCode, phone, verifyToken)
            } else {
                tv.athena.auth.api.Auth.requestSmsCode(countryCode, phone, verifyToken)
            }
            AppLog.log(
                TAG,
                "requestVerificationCode:countryCode:$countryCode,phone:$phone,isVoice:$voice"
            )
        } else {
            networkError.value = true
        }
    }

    /**
     * phone login
     */
    fun loginWithSms(countryCode: Int, phone: String, smsCode: String) {
        if (tv.athena.util.NetworkUtil.isNetworkAvailable(tv.athena.util.ContextHolder.getContext())) {
            // These are stored only when a login is actually sent; onLoginSuccess and
            // onLoginInterceptor save them as the phone code.
            this.phone = phone
            this.countryCode = countryCode
            loginInProgress = true

            tv.athena.auth.api.Auth.loginWithSms(countryCode, phone, smsCode, verifyToken)
            reportFromPage()
            loading.value = false
            AppLog.log(
                TAG, "loginWithSms,countryCode:$countryCode,phone:$phone"
            )
        } else {
            networkError.value = true
        }

    }

    /**
     * Facebook login
     */
    fun loginFacebook(activity: AeFragmentActivity?) {
        // Same flow as the other third-party logins: Auth opens the provider with the given
        // activity, the source page is reported and loading is set false.
        if (tv.athena.util.NetworkUtil.isNetworkAvailable(tv.athena.util.ContextHolder.getContext())) {
            activity?.run {
                tv.athena.auth.api.Auth.loginThirdParty(this, ThirdPartyProduct.FACEBOOK)
            }
            reportFromPage()
            loading.value = false
            AppLog.log(TAG, "loginFacebook")
        } else {
            networkError.value = true
        }
    }

    /**
     * Google Login
     */
    fun loginGoogle(activity: AeFragmentActivity?){
        if (tv.athena.util.NetworkUtil.isNetworkAvailable(tv.athena.util.ContextHolder.getContext())) {
            activity?.run {
                tv.athena.auth.api.Auth.loginThirdParty(this, ThirdPartyProduct.GOOGLE)
            }
            reportFromPage()
            loading.value = false
            AppLog.log(TAG, "loginGoogle")
        } else {
            networkError.value = true
        }
    }

    /**
     * twitter login
     */
    fun loginTwitter(activity: AeFragmentActivity?){
        if (tv.athena.util.NetworkUtil.isNetworkAvailable(tv.athena.util.ContextHolder.getContext())) {
            activity?.run {
                tv.athena.auth.api.Auth.loginThirdParty(this, ThirdPartyProduct.TWITTER)
            }
            reportFromPage()
            loading.value = false
            AppLog.log(TAG, "loginTwitter")
        } else {
            networkError.value = true
        }
    }

    /**
     * instagram login
     */
    fun loginInstagram(activity: AeFragmentActivity?){
        if (tv.athena.util.NetworkUtil.isNetworkAvailable(tv.athena.util.ContextHolder.getContext())) {
            activity?.run {
                tv.athena.auth.api.Auth.loginThirdParty(this, ThirdPartyProduct.INSTAGRAM)
            }
            reportFromPage()
            loading.value = false
            AppLog.log(TAG, "loginInstagram")
        } else {
            networkError.value = true
        }
    }


    /**
     * Sends a stats event only when fromPage is myliveroom; any other value sends nothing.
     */
    fun reportFromPage() {
        when (fromPage) {
            "myliveroom" -> {
                HiidoUtils.sendEvent("10203", "0001")
            }
        }
    }

    override fun onCleared() {
        KLog.info(TAG, "Auth.removeEventListener")
        tv.athena.auth.api.Auth.removeEventListener(this)
        Sly.unSubscribe(this)
    }

    /**
     * The body runs through runOnMainThread so the LiveData setters run on the main thread. The
     * phone code is then set, saved and cleared in that order, each step through a fresh
     * IPhoneCodeModel lookup that is skipped if the service is missing.
     */
    override fun onLoginSuccess(info: Account) {
        runOnMainThread(Runnable() {
            run {
                loginInProgress = false
                AppLog.log(TAG, "loginSuccess,loginfrom:${loginFrom},info:${info.toString()}")
                loading.value = true
                loginState.value = LoginState(true, false, false, false)
                Axis.getService<IPhoneCodeModel>(IPhoneCodeModel::class.java)
                    ?.setPhoneCode(phone, countryCode)
                Axis.getService<IPhoneCodeModel>(IPhoneCodeModel::class.java)
                    ?.savePhoneCode()
                Axis.getService<IPhoneCodeModel>(IPhoneCodeModel::class.java)
                    ?.clearPhoneCode()
            }
        })
    }

    /**
     * Reads back what IPhoneCodeModel saved; getSavedCountryCode returns -1 when the service is
     * missing, the same value countryCode starts with.
     */
    fun getLastPhone(): String? {
        return Axis.getService<IPhoneCodeModel>(IPhoneCodeModel::class.java)
            ?.getLastPhone()
    }

    fun getSavedCountryCode(): Int {
        return Axis.getService<IPhoneCodeModel>(IPhoneCodeModel::class.java)
            ?.getCountryCode() ?: -1
    }

    override fun onLoginFailed(result: AuthFailResult) {
        runOnMainThread(Runnable() {
            run {
                loginInProgress = false
                AppLog.log(
                    TAG,
                    "loginfail:loginfrom:${loginFrom},resultCode:${result.code},desp:${result.description}"
                )
                // The session is logged out before any failure is posted.
                tv.athena.auth.api.Auth.logout()
                loading.value = true
                // Codes 400006 and 410014 only fill authFailResult; any other code becomes a
                // LoginState whose flags come from the code. For example, 400011 gives
                // LoginState(false, false, true, false), and 1200001 or 1200002 sets lowVersion.
                when (result.code) {
                    400006, 410014 -> {
                        authFailResult.value = result
                    }
                    else -> {
                        loginState.value = LoginState(
                            false,
                            result.code == 400012,
                            result.code == 400011,
                            result.code == 1200002 || result.code == 1200001
                        )

                    }

                }
                // A stats event is sent for every code: 900011 reports 1, 900003 reports 2, and
                // any other code reports 3 with the code itself added.
                when (result.code) {
                    900011 -> {
                        HiidoUtils.sendEvent(
                                "10401",
                                "0011",
                                loginFrom,
                                "1"
                        )
                    }
                    900003 -> {
                        HiidoUtils.sendEvent(
                                "10401",
                                "0011",
                                loginFrom,
                                "2"
                        )
                    }
                    else -> {
                        HiidoUtils.sendEvent(
                                "10401",
                                "0011",
                                loginFrom,
                                "3",
                                result.code.toString()
                        )

                    }
                }
            }
        })
    }

    override fun onLoginCancel() {
        loginInProgress = false
        AppLog.log(TAG, "loginfail:loginfrom:${loginFrom},user cancel")
        loading.value = true
        loginState.value = LoginState(false, false, false, false)

        // Reports the same stats value 1 that failure code 900011 uses.
        HiidoUtils.sendEvent(
                "10401",
                "0011",
                loginFrom,
                "1"
        )
    }

    /**
     * Code 0 is success; hasSend carries the value hasSentCode had before this call, so the first
     * success reports false and later ones report true. Any other code is shown as a network
     * error.
     */
    override fun onRequestVerificationCodeRes(result: AuthFailResult) {
        AppLog.log(TAG, "onRequestCodeRes,result:${result}")
        when (result.code) {
            0 -> {
                verifyCodeResult.value = VerifyCodeResult(true, hasSentCode)
                hasSentCode = true
            }
            else -> {
                networkError.value = true
                AppLog.log(TAG, "onRequestVerificationCodeRes fail,description:${result}")
            }

        }
    }


    /**
     * Plain result holders that copy their constructor arguments into read-only properties for the
     * UI observers.
     */
    class VerifyCodeResult(isSuccess: Boolean, hasSend: Boolean) {
        val success = isSuccess
        val hasSend = hasSend
    }

    class LoginState(
        isSuccess: Boolean,
        isExpired: Boolean,
        isSMSError: Boolean,
        isLowVersion: Boolean
    ) {
        val success = isSuccess
        val expired = isExpired
        val smsError = isSMSError
        val lowVersion = isLowVersion
    }

    /**
     * phoneBound is filled from account.isThirdParty in onLoginInterceptor.
     */
    class LoginResult2(phoneBound: Boolean, user: User.UserInfo) {
        val phoneBound = phoneBound
        val user = user
    }



    /**
     * TAG is a var, so getTag returns whatever TAG holds at the time of the call.
     */
    companion object {
        var TAG = "LoginViewModel"
        fun getTag(): String {
            return TAG
        }
    }
}
