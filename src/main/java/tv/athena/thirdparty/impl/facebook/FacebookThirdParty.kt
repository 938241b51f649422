/*
 * Drives Facebook login through LoginManager and turns its outcome into IThirdPartyListener calls.
 * login stores the listener, resets the per-attempt state and registers loginCallback on the
 * shared callbackManager. The host activity must then pass results into onActivityResult, which
 * records a parsed failure code and hands the data to callbackManager, which in turn invokes
 * loginCallback. loginCallback reports one of three outcomes: success with token and profile data,
 * cancellation, or a failure whose error code is built from the recorded resultCode. release
 * unregisters the callback and drops the listener.
 */
package tv.athena.thirdparty.impl.facebook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.AthenaFacebookResultWrapper
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyFailResult.FailType
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.thirdparty.impl.BaseThirdPartyImpl
import tv.athena.thirdparty.impl.appinfo.AppInfo
import tv.athena.util.ContextHolder

/**
 * 脸谱
 */
@Suppress(names = ["DEPRECATION"])
internal class FacebookThirdParty(private val product: ThirdPartyProduct) : BaseThirdPartyImpl(product) {

    override fun getProduct(): ThirdPartyProduct {
        return product
    }

    private val logTag = "FacebookLogin"
    /**
     * Set by login and cleared by release. Every outcome of loginCallback is delivered through it,
     * so nothing is reported once it is null.
     */
    private var listener: IThirdPartyListener? = null
    /**
     * One manager serves the lifetime of this object; login registers it with LoginManager and
     * release unregisters it.
     */
    private val callbackManager: CallbackManager
    /**
     * -1 means no abnormal result has been parsed for the current attempt. onError turns positive
     * values into a specific failure code.
     */
    private var resultCode = -1
    /**
     * Diagnostic text attached to failure exceptions. For example, result extras with keys a and b
     * turn it into "start,a ,b ".
     */
    private var loginTrace = "start"
    /**
     * True only from a successful login until logout, so a profile update that arrives after
     * logout does not report success.
     */
    private var loggedIn = false

    init {
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Failures are logged and swallowed, and login calls this on every attempt.
     */
    override fun initSdk() {
        try {
            FacebookSdk.sdkInitialize(ContextHolder.getContext())
        } catch (e: Exception) {
            KLog.info(logTag, "init sdk fail", e)
        }

    }

    override fun login(activity: AeFragmentActivity, listener: IThirdPartyListener) {
        this.listener = listener
        initSdk()

        try {
            // Logs out first when there is no current token or the current one has expired. A
            // failure here is only logged, and the login still proceeds.
            val accessToken = AccessToken.getCurrentAccessToken()
            val isLoggedIn = accessToken == null || accessToken.isExpired
            if (isLoggedIn) {
                LoginManager.getInstance().logOut()
            }
        } catch (ex: Exception) {
            KLog.error(logTag, "facebook logout fail, $ex")
        }

        // Resets the per-attempt diagnostics so that onError does not see codes from an earlier
        // attempt.
        resultCode = -1
        loginTrace = "start"
        LoginManager.getInstance().registerCallback(
            callbackManager,
            loginCallback
        )
        // Requests only the public_profile permission. The result comes back through the host
        // activity into onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
    }

    override fun logout() {
        KLog.info(logTag, "logout")
        this.loggedIn = false
        try {
            LoginManager.getInstance().logOut()
            KLog.info(logTag, "facebook logout success.")
        } catch (ex: Exception) {
            KLog.error(logTag, "facebook logout fail. $ex")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // Only the Facebook login request code is handled. Any other request returns false so the
        // host can route it elsewhere.
        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            // Recorded before the data is forwarded to callbackManager, so an onError raised from
            // that call reads this attempt's code.
            val parsedCode = parseResultCode(requestCode, resultCode, data)
            if (parsedCode > 0) {
                this.resultCode = parsedCode
                data.extras?.keySet()?.forEach {
                    this.loginTrace = "${this.loginTrace},$it "
                }
            }
            return callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        return false
    }

    /**
     * 解析登录返回结果，大于 0 表示异常情况，5 视为取消
     */
    private fun parseResultCode(requestCode: Int, resultCode: Int, data: Intent?): Int {
        // Examples: when data is present but cannot be converted, RESULT_OK gives 2 and
        // RESULT_CANCELED gives 5. A converted SUCCESS result with RESULT_OK and no token gives 1.
        // A converted result with a code other than OK or CANCELED gives 4. Everything else gives
        // 0, which leaves resultCode unchanged.
        return if (null != data) {
            var result: FacebookResult? = null
            try {
                result = AthenaFacebookResultWrapper.convert(data)
            } catch (e: Exception) {
                KLog.error(logTag, "convert to FacebookResult fail", e)
            }
            if (null == result) {
                if (resultCode != Activity.RESULT_CANCELED) 2 else 5
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    if (result.code === FacebookResult.Code.SUCCESS && result.token == null) {
                        1 shl 0
                    } else {
                        0
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) 0 else 4
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            1 shl 2
        } else {
            0
        }
    }


    /**
     * After this the instance reports nothing until login registers the callback and sets a
     * listener again.
     */
    override fun release() {
        LoginManager.getInstance().unregisterCallback(
            callbackManager
        )
        listener = null
    }

    private val loginCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            val accessToken = AccessToken.getCurrentAccessToken()
            // Success is only reported when a current unexpired token exists. Otherwise only the
            // log line below runs.
            val isLoggedIn = (accessToken != null && !accessToken.isExpired)
            if (isLoggedIn) {
                loggedIn = true
                // When the profile is not loaded yet, a tracker waits for it and reports success
                // once it arrives.
                if (Profile.getCurrentProfile() == null) {
                    val profileTracker: ProfileTracker = object : ProfileTracker() {
                        override fun onCurrentProfileChanged(
                            oldProfile: Profile?,
                            currentProfile: Profile?
                        ) {
                            // Stops after the first change, so each tracker reports success at
                            // most once.
                            stopTracking()
                            Profile.setCurrentProfile(currentProfile)
                            // Skipped if logout ran while the profile was loading.
                            if (loggedIn)
                                listener?.onTPLSuccess(
                                    ThirdPartyProduct.FACEBOOK,
                                    ThirdPartyUserInfo(
                                        accessToken.token,
                                        Profile.getCurrentProfile()?.id ?: "",
                                        Profile.getCurrentProfile()?.name ?: "",
                                        0,
                                        Profile.getCurrentProfile()?.getProfilePictureUri(
                                            500,
                                            500
                                        ) ?: Uri.EMPTY,
                                        ""
                                    )
                                )
                        }
                    }
                    profileTracker.startTracking()
                } else {
                    // Missing profile fields fall back to empty strings and Uri.EMPTY, and the
                    // picture is requested at 500 by 500.
                    listener?.onTPLSuccess(
                        ThirdPartyProduct.FACEBOOK,
                        ThirdPartyUserInfo(
                            accessToken.token,
                            Profile.getCurrentProfile()?.id ?: "",
                            Profile.getCurrentProfile()?.name ?: "",
                            0,
                            Profile.getCurrentProfile()?.getProfilePictureUri(
                                500,
                                500
                            ) ?: Uri.EMPTY,
                            ""
                        )
                    )
                }
            }
            KLog.info(
                logTag,
                "facebook onSuccess. accessToken ${accessToken.toString()}, isLoggedIn $isLoggedIn"
            )
        }

        override fun onCancel() {
            val accessToken = AccessToken.getCurrentAccessToken()
            val isLoggedIn = (accessToken != null && !accessToken.isExpired)
            // A cancelled dialog that leaves a still valid token is reported as success rather
            // than as a cancel.
            if (isLoggedIn) {
                KLog.info(
                    logTag,
                    "facebook onCancel. accessToken ${accessToken.toString()}, isLoggedIn $isLoggedIn"
                )
                listener?.onTPLSuccess(
                    ThirdPartyProduct.FACEBOOK,
                    ThirdPartyUserInfo(
                        accessToken.token,
                        Profile.getCurrentProfile()?.id ?: "",
                        Profile.getCurrentProfile()?.name ?: "",
                        0,
                        Profile.getCurrentProfile()?.getProfilePictureUri(500, 500)
                            ?: Uri.EMPTY, ""
                    )
                )
            } else {
                KLog.info(logTag, "facebook onCancel. accessToken $accessToken, isLoggedIn $isLoggedIn.")
                listener?.onCancel(ThirdPartyProduct.FACEBOOK)
            }
        }

        override fun onError(exception: FacebookException) {
            KLog.error(
                logTag,
                "facebook onError, version: ${AppInfo.getVersionName("com.facebook.katana")}",
                exception
            )
            // A parsed code of 5 counts as user cancellation. Other positive codes become 100060
            // plus the code, so 2 gives 100062, and the exception carries loginTrace and the SDK
            // message.
            if (resultCode > 0) {
                if (resultCode == 5) {
                    listener?.onCancel(ThirdPartyProduct.FACEBOOK)
                } else {
                    listener?.onTPLFailed(
                        ThirdPartyProduct.FACEBOOK,
                        ThirdPartyFailResult(
                            FailType.THIRDPARTY_SDK,
                            100060 + resultCode,
                            "facebook onError"
                        ),
                        Exception("${loginTrace}${exception.message}", exception)
                    )
                }
            } else {
                // No code was parsed for this attempt, so a fixed 100020 is reported with the
                // original exception.
                listener?.onTPLFailed(
                    ThirdPartyProduct.FACEBOOK,
                    ThirdPartyFailResult(FailType.THIRDPARTY_SDK, 100020, "facebook onError"), exception
                )
            }
        }
    }
}
