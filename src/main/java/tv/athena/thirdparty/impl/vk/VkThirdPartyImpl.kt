/*
 * Handles VK login for the third-party framework. login stores the listener and fails with 200001
 * if the VK app is missing. Otherwise it drops an expired cached token and starts the SDK login
 * with the fixed scopes. The host must forward onActivityResult so the SDK can hand the token to
 * callback. callback builds a partial user info and requests one photo through the Axis IHttp
 * service. Network, status and JSON failures of that request still end in notifySuccess with an
 * empty picture. The listener field is the shared state, and release clears it so later results
 * are dropped.
 */
package tv.athena.thirdparty.impl.vk

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.vk.sdk.VKSdk
import org.json.JSONException
import org.json.JSONObject
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.api.IThirdPartyListener
import tv.athena.thirdparty.api.ThirdPartyFailResult
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.thirdparty.api.ThirdPartyUserInfo
import tv.athena.thirdparty.http.api.IHttp
import tv.athena.thirdparty.http.api.IHttpCallback
import tv.athena.thirdparty.impl.BaseThirdPartyImpl
import tv.athena.thirdparty.impl.appinfo.AppInfo
import tv.athena.util.ContextHolder

class VkThirdPartyImpl(private val product: ThirdPartyProduct) : BaseThirdPartyImpl(product) {

    /**
     * Replaced on each login call, so only the latest caller hears results; once release sets it
     * to null, the SDK and HTTP callbacks report nothing.
     */
    private var listener: IThirdPartyListener? = null

    /**
     * Spread into VKSdk.login as the permissions asked of the user.
     */
    private val scopes = arrayOf("friends", "wall", "photos", "messages", "docs")

    /**
     * Reached only through onActivityResult, which passes it to VKSdk.onActivityResult.
     */
    private val callback: com.vk.sdk.VKCallback<com.vk.sdk.VKAccessToken> = object : com.vk.sdk.VKCallback<com.vk.sdk.VKAccessToken> {

        override fun onResult(res: com.vk.sdk.VKAccessToken?) {
            KLog.i(TAG, "onResult token $res")

            // A null result, or one for which isExpired is true, fails with code 100001 and no photo
            // request.
            if (res != null && !res.isExpired) {
                val accessToken = res.accessToken ?: ""    // 授权返回的访问令牌
                val userId = res.userId ?: ""
                val emial = res.email ?: ""
                // The email goes into the name slot, and gender is -1; notifySuccess later
                // replaces only the picture Uri.
                val userInfo = ThirdPartyUserInfo(
                        accessToken,
                        userId,
                        emial, -1,
                        Uri.EMPTY,
                        "")

                // Success is not reported yet; it waits for the photo request to finish either
                // way.
                fetchPhoto(userInfo, accessToken, userId)

            } else {
                listener?.onTPLFailed(getProduct(), ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_SDK, 100001, "login vk result empty."), Exception("token is Expired or token is empty"))
            }
        }

        override fun onError(error: com.vk.sdk.api.VKError?) {
            KLog.e(TAG, "version: ${AppInfo.getVersion(VK_PACKAGE)} onError $error")
            // The code is 100020 plus error.errorCode, or 100020 when error is null; errorCode = 3 gives 100023.
            listener?.onTPLFailed(getProduct(), ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_SDK, 100020 + (error?.errorCode
                    ?: 0), "login vk exception."), Exception(error?.toString() ?: ""))
        }
    }

    override fun getProduct(): ThirdPartyProduct {
        return product
    }

    override fun initSdk() {
        KLog.i(TAG, "initSdk()")
        val context: Context = ContextHolder.getContext()
        VKSdk.initialize(context)
    }

    /**
     * Runs the SDK login only after the install check and the expired-token cleanup.
     */
    override fun login(activity: AeFragmentActivity, listener: IThirdPartyListener) {
        this.listener = listener
        if (!isVkInstalled()) {
            this.listener?.onTPLFailed(getProduct(), ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200001, "vk has not installed."), Exception("vk has not installed."))
            return
        }
        // When currentToken() gives a token for which isExpired is true, VKSdk.logout(), the call logout uses, runs
        // before the new login.
        if (com.vk.sdk.VKUIHelper.getApplicationContext() != null) {
            val vkAccessToken: com.vk.sdk.VKAccessToken? = com.vk.sdk.VKAccessToken.currentToken()
            if (vkAccessToken != null && vkAccessToken.isExpired) {
                VKSdk.logout()
            }
        }
        VKSdk.login(activity, *scopes)
    }

    /**
     * Asks for at most one photo of the user (count=1), with the access token and user id carried
     * in the query string.
     */
    private fun fetchPhoto(userInfo: ThirdPartyUserInfo, accessToken: String, userId: String) {
        val url = "https://api.vk.com/method/photos.getAll?owner_id=${userId}&access_token=$accessToken&v=1.6.9&photo_sizes=0&count=1"
        val http = Axis.getService(IHttp::class.java)
        http?.requestByGet(url, object : IHttpCallback {

            override fun onFailure(description: String, e: Throwable?) {
                KLog.i(TAG, "requestUserDetail fail: ${e}")
                // A failed request still counts as a successful login, just with no picture.
                notifySuccess(userInfo, "")
            }

            override fun onResponse(responseCode: Int, content: String) {
                KLog.i(TAG, "requestUserDetail success $content")

                if (responseCode == 200) {
                    try {
                        val json = JSONObject(content)
                        val array = json.optJSONArray("response")
                        // A picture URL is used only when the response array holds exactly two
                        // entries; it is read from "src_big" of element 1 and defaults to "".
                        if (array != null && array.length() == 2) {
                            val userPhotoJson = array.get(1) as JSONObject
                            val picUrl = userPhotoJson.optString("src_big", "")
                            notifySuccess(userInfo, picUrl)
                        } else {
                            notifySuccess(userInfo, "")
                        }
                    } catch (e: JSONException) {
                        KLog.i(TAG, "parse json fail in result: $e")
                        notifySuccess(userInfo, "")
                    }
                } else {
                    notifySuccess(userInfo, "")
                }
            }
        })
    }

    /**
     * Copies userInfo field by field and changes only the picture; an empty pic still parses to a
     * Uri.
     */
    private fun notifySuccess(userInfo: ThirdPartyUserInfo, pic: String) {
        val userInfoFull = ThirdPartyUserInfo(
                userInfo.accessToken,
                userInfo.userId,
                userInfo.name,
                userInfo.gender,
                Uri.parse(pic),
                userInfo.extra)
        listener?.onTPLSuccess(getProduct(), userInfoFull)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        // True only when the VK SDK takes this request code and consumes the result; otherwise the
        // caller can route the result elsewhere.
        if (VKSdk.onActivityResult(requestCode, resultCode, data, callback)) {
            return true
        }
        return false
    }

    override fun logout() {
        KLog.i(TAG, "logout")
        // Ends the SDK session but keeps the listener until release.
        VKSdk.logout()
    }

    fun isVkInstalled(): Boolean {
        // Checks for the VK app by package name; login refuses to start without it.
        return AppInfo.isInstalled(VK_PACKAGE)
    }


    override fun release() {
        listener = null
    }

    companion object {
        private const val TAG = "VKLogin"
        private const val VK_PACKAGE = "com.vkontakte.android"
    }

}
