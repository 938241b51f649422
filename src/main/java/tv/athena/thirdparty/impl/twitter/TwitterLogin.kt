/*
 * Signs in with Twitter Kit and reports a ThirdPartyUserInfo to the listener set in login. login
 * clears a missing or expired session, then starts TwitterAuthClient.authorize. The host must
 * forward activity results to onActivityResult, which records the result code and passes the data
 * to the auth client, which in turn calls the shared callback. On success, the callback builds
 * user info from the session, and fetchUserDetail adds the display name and avatar. Every path of
 * that lookup ends in notifySuccess.
 */
package tv.athena.thirdparty.impl.twitter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.twitter.sdk.android.core.models.User
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.thirdparty.impl.AppInfoUtils
import tv.athena.thirdparty.impl.BaseThirdPartyImpl
import tv.athena.util.ContextHolder

internal class TwitterLogin(private val product: ThirdPartyProduct) : BaseThirdPartyImpl(product) {

    private var listener: IThirdPartyListener? = null

    private val logTag = "TwitterLogin"

    /**
     * Reset to -1 per attempt; since -1 is not RESULT_CANCELED (0), a failure before any activity
     * result counts as an error.
     */
    private var resultCode = -1

    private val callback: com.twitter.sdk.android.core.Callback<TwitterSession> = object : com.twitter.sdk.android.core.Callback<TwitterSession>() {
        override fun failure(e: TwitterException?) {
            // For example, when the user backs out of the auth screen, onActivityResult stores
            // RESULT_CANCELED before the client calls failure, so onCancel fires instead of
            // onTPLFailed.
            if (resultCode == Activity.RESULT_CANCELED) {
                KLog.info(logTag, "login twitter cancel. ")
                listener?.onCancel(product)
                return
            }
            // The installed Twitter app's version is logged with the error.
            KLog.error(logTag, "login twitter fail. version: ${AppInfoUtils.getAppVersion("com.twitter.android")}", e)

            listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_SDK, 100020, "login twitter exception"), e
                ?: Exception("login twitter exception empty."))
        }

        override fun success(result: Result<TwitterSession>?) {
            if (result?.data != null) {
                session = result.data
                // The email field is reused to carry a JSON string holding the token as
                // oauth_verifier plus the token secret, e.g.
                // {"oauth_verifier":"t","oauth_token_secret":"s"}.
                val extraDataObj = JSONObject()
                extraDataObj.put("oauth_verifier", result.data?.authToken?.token ?: "")
                extraDataObj.put("oauth_token_secret", result.data?.authToken?.secret ?: "")
                val extraData = extraDataObj.toString()
                fetchUserDetail(ThirdPartyUserInfo(accessToken = result.data?.authToken?.token ?: "",
                    uid = result.data.userId.toString(),
                    name = result.data.userName ?: "",
                    channelId = -1,
                    headImgUrl = Uri.EMPTY,
                    email = extraData))
            } else {
                listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_SDK, 100001, "login twitter result empty."), Exception("login twitter result empty."))
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so the kit is initialized
     * before authClient and session below, both of which need it.
     */
    init {
        Twitter.initialize(ContextHolder.getContext())
    }

    private val authClient: TwitterAuthClient = TwitterAuthClient()

    private var session: TwitterSession?

    init {
        // Picks up a session persisted from an earlier sign-in, if any.
        session = TwitterCore.getInstance().sessionManager.activeSession
    }

    override fun initialize() {
        Twitter.initialize(ContextHolder.getContext())
    }

    override fun login(activity: AeFragmentActivity, listener: IThirdPartyListener) {
        this.listener = listener
        // A missing or expired token is cleared before authorize runs.
        val session = TwitterCore.getInstance().sessionManager?.activeSession?.authToken
        if (session == null || session.isExpired) {
            TwitterCore.getInstance().sessionManager.clearActiveSession()
        }
        // Reset so that a cancel code left from an earlier attempt cannot turn this attempt's
        // failure into a cancel.
        resultCode = -1
        authClient.authorize(activity, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // Stored before forwarding because the auth client may call failure from inside
        // onActivityResult, and failure reads this value.
        this.resultCode = resultCode
        authClient.onActivityResult(requestCode, resultCode, data)
        // Always claims the result, whatever its requestCode.
        return true
    }

    private fun fetchUserDetail(userInfo: ThirdPartyUserInfo) {
        // A failed or unsuccessful lookup still ends in notifySuccess, with the session name and
        // an empty avatar, so sign-in never fails at this step.
        TwitterCore.getInstance().apiClient?.accountService?.verifyCredentials(false, true, false)?.enqueue(object : Callback<User> {

            override fun onResponse(call: Call<User>?, response: Response<User>?) {
                if (response?.isSuccessful == true) {
                    notifySuccess(userInfo, response.body()?.name ?: userInfo.name, response.body()?.profileImageUrl
                        ?: "")
                } else {
                    KLog.info(logTag, "fetchUserDetail fail: $response")
                    notifySuccess(userInfo, userInfo.name, "")
                }
            }

            override fun onFailure(call: Call<User>?, t: Throwable?) {
                KLog.info(logTag, "fetchUserDetail fail: $t")
                notifySuccess(userInfo, userInfo.name, "")
            }
        }) ?: notifySuccess(userInfo, userInfo.name, "")
    }

    /**
     * Keeps the token, uid and email from the session-based info and replaces only the name and
     * avatar; an empty avatar becomes Uri.parse("").
     */
    private fun notifySuccess(userInfo: ThirdPartyUserInfo, name: String, avatar: String) {
        listener?.onTPLSuccess(product, ThirdPartyUserInfo(accessToken = userInfo.accessToken,
            uid = userInfo.uid,
            name = name,
            channelId = -1,
            headImgUrl = Uri.parse(avatar),
            email = userInfo.email))
    }

    override fun logout() {
        KLog.info(logTag, "logout")
        // Unlike login, clears the active session unconditionally.
        TwitterCore.getInstance().sessionManager.clearActiveSession()
    }

    override fun detachListener() {
        this.listener = null
    }

}
