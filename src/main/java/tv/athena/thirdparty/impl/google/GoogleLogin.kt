/*
 * Runs Google sign-in through the Play Services GoogleApiClient and turns its outcome into
 * IThirdPartyListener callbacks. At construction the client ID is read from app config, sign-in
 * options asking for server auth code, email, ID token and ID are built, and the API client is
 * created from them. login stores the listener, checks Play Services and starts the sign-in
 * activity with REQ_GOOGLE_LOGIN. The host must then pass the result to onActivityResult, which
 * maps the GoogleSignInResult to success, cancel or a numbered failure. logout connects the client
 * and signs out from a connection callback, and release drops the listener.
 */
package tv.athena.thirdparty.impl.google

import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.GoogleApiAvailability
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.thirdparty.impl.BaseThirdPartyImpl
import tv.athena.thirdparty.impl.appinfo.ThirdPartyConfigReader
import tv.athena.util.ContextHolder

/**
 * 谷歌登录
 */
class GoogleLogin(private val product: ThirdPartyProduct) : BaseThirdPartyImpl(product) {

    override fun getProduct(): ThirdPartyProduct {
        return product
    }

    companion object {
        private const val TAG = "GoogleLogin"
        /**
         * Links the activity started in login to its result in onActivityResult; any other request
         * using this same value would be taken for a Google result.
         */
        private const val REQ_GOOGLE_LOGIN = 45069
    }

    /**
     * Set as a side effect of buildSignInOptions while signInOptions initializes, and later logged
     * on failure. It must stay declared before signInOptions: Kotlin runs property initializers in
     * order, so a later "" initializer would overwrite the ID just stored.
     */
    private var clientId: String = ""

    /**
     * A missing config entry yields "" as the client ID handed to the builder.
     */
    private val signInOptions = buildSignInOptions(
        ThirdPartyConfigReader.getConfigValue(ContextHolder.getAppContext(), "com.google.android.CLIENT_ID", "")
    )

    private var apiClient: GoogleApiClient? = null
    private var listener: IThirdPartyListener? = null

    /**
     * Runs after the property initializers above, so signInOptions is already built when it is
     * added to the client.
     */
    init {
        apiClient = GoogleApiClient.Builder(ContextHolder.getAppContext())
            .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
            .build()
    }

    override fun login(activity: AeFragmentActivity, listener: IThirdPartyListener) {
        // Stored first so that both the availability failure below and the later onActivityResult
        // outcome reach this listener.
        this.listener = listener
        // Without usable Play Services it reports THIRDPARTY_ARCH code 200001 and returns before
        // any activity starts; the log repeats the raw availability result.
        if (!isGooglePlayServicesAvailable()) {
            KLog.info(TAG, "error GooglePlayServicesAvailable ${GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextHolder.getAppContext())}")
            this.listener?.onTPLFailed(
                product,
                ThirdPartyFailResult(
                    ThirdPartyFailResult.FailType.THIRDPARTY_ARCH,
                    200001,
                    ""
                ),
                Exception("Verifies that Google Play services is installed and enabled on this device")
            )
            return
        }

        //获取用于进行Google登录的的intent
        apiClient?.let {
            //启动登录Activity
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(it)
            // If the client or the intent is null, nothing is started and the listener receives no
            // callback.
            signInIntent?.let { intent ->
                activity.startActivityForResult(
                    intent,
                    REQ_GOOGLE_LOGIN
                )
            }
        }
    }

    /**
     * Builds on DEFAULT_SIGN_IN and uses the same client ID as server client ID for both the auth
     * code and the ID token.
     */
    private fun buildSignInOptions(clientId: String): GoogleSignInOptions {
        this.clientId = clientId

        // GOOGLE 登录配置
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(clientId)
            .requestEmail()
            .requestIdToken(clientId)
            .requestId()
            .build() //构建GoogleSignInOptions对象
    }

    /**
     * Only the outcome parsed from data is consulted, not resultCode. Returns true for
     * REQ_GOOGLE_LOGIN, consuming the result even on failure; any other code returns false so the
     * caller can route it elsewhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        //请求码是谷歌登录时处理并返回TRUE
        return if (requestCode == REQ_GOOGLE_LOGIN) {
            // [START get_signed_in_account]
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            result?.let {
                handleSignInResult(it)
            } ?: run {
                // A result that cannot be parsed from the intent reports THIRDPARTY_SDK code
                // 100001.
                listener?.onTPLFailed(
                    product,
                    ThirdPartyFailResult(
                        ThirdPartyFailResult.FailType.THIRDPARTY_SDK,
                        100001,
                        "google sign in result is empty."
                    ),
                    Exception("handleActivityResult's data is empty.$data")
                )
            }
            // [END get_signed_in_account]

            true
        } else {
            false
        }
    }

    //登录后回调到这里处理结果
    private fun handleSignInResult(result: GoogleSignInResult) {
        try {
            // Success without an account reports THIRDPARTY_ARCH 200003, the same code the
            // ApiException path uses.
            if (result.isSuccess) {
                val account = result?.signInAccount
                if (null != account) { // Google 登录/授权 成功
                    KLog.info(
                        TAG,
                        "signInResult:success account=" + account + " name: " + account.displayName + ", email: " +
                                account.email + ", uid: " + account.id + " account:" + account
                    )

                    // A missing id or display name becomes "" and a missing photo becomes
                    // Uri.EMPTY; the remaining slots get "" and -1.
                    val userInfo = ThirdPartyUserInfo(
                        "",
                        account.id ?: "",
                        account.displayName ?: "",
                        -1,
                        account.photoUrl ?: Uri.EMPTY,
                        ""
                    )

                    // The server auth code is attached after construction and is "" when Google
                    // returns none.
                    userInfo.setAuthCode(account.serverAuthCode ?: "")

                    listener?.onTPLSuccess(product, userInfo)
                } else {
                    KLog.info(
                        TAG,
                        "signInResult:fail code=" + " name: " + null + ", email: " + null + ", uid: " +
                                null + " account:" + account
                    )
                    listener?.onTPLFailed(
                        product,
                        ThirdPartyFailResult(
                            ThirdPartyFailResult.FailType.THIRDPARTY_ARCH,
                            200003,
                            "user id token is empty"
                        ),
                        Exception("user id token is empty.")
                    )
                }
            } else { // Google 登录/授权 失败
                // Status 12501 is handled as user cancellation via onCancel, before any of the
                // status checks below.
                if (result.status.statusCode == 12501) {
                    KLog.info(TAG, "user cancel login.")
                    listener?.onCancel(product)
                    return
                }

                //这里我们可以拿到谷歌返回结果的详细描述信息
                val status = result.status

                KLog.info(TAG, "login google fail $status, client: $clientId")
                // Checked in order: interrupted gives 100002, canceled gives onCancel, and
                // anything else gives statusCode + 100020.
                if (status.isInterrupted) {
                    listener?.onTPLFailed(
                        product,
                        ThirdPartyFailResult(
                            ThirdPartyFailResult.FailType.THIRDPARTY_SDK,
                            100002,
                            "status is interrupted."
                        ),
                        Exception("status: Interrupted.")
                    )
                } else if (status.isCanceled) {
                    listener?.onCancel(product)
                } else {
                    KLog.info(TAG, "login google fail. status: $status")
                    val fail = ThirdPartyFailResult(
                        ThirdPartyFailResult.FailType.THIRDPARTY_SDK,
                        status.statusCode + 100020,
                        "sign is error"
                    )
                    listener?.onTPLFailed(
                        product,
                        fail,
                        Exception("sign is error? $status")
                    )
                }
            }
        } catch (e: ApiException) { //登录失败
            // The ApiException status code indicates the detailed failure reason. Please refer
            // to the GoogleSignInStatusCodes class reference for more information.
            KLog.info(TAG, "signInResult:failed code= $e")
            // Reported as THIRDPARTY_ARCH 200003 with the exception itself attached.
            listener?.onTPLFailed(
                product,
                ThirdPartyFailResult(
                    ThirdPartyFailResult.FailType.THIRDPARTY_ARCH,
                    200003,
                    "exception"
                ),
                e
            )
        }
    }


    /**
     * True only for ConnectionResult.SUCCESS; every other availability result counts as
     * unavailable.
     */
    fun isGooglePlayServicesAvailable(): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ContextHolder.getAppContext()) == ConnectionResult.SUCCESS
    }

    override fun logout() {
        KLog.info(TAG, "logout, $apiClient")
        try {
            // connect is asynchronous, so signing out happens later in
            // GoogleLogoutCallback.onConnected. Exceptions are only logged, so logout never
            // reports a failure to its caller.
            apiClient?.apply {
                connect()
                registerConnectionCallbacks(GoogleLogoutCallback(this))
            }
        } catch (e: Exception) {
            KLog.error(TAG, "google logout fail. $e")
        }

    }

    override fun release() {
        // Later results are dropped by the null-safe listener calls; apiClient is kept, so login
        // can be called again.
        listener = null
    }
}
