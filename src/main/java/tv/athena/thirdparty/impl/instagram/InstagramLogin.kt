/*
 * Runs an Instagram sign-in by opening InstagramAuthActivity and turning the token exchange it
 * triggers into a ThirdPartyUserInfo. login stores the listener and gives the activity a request
 * object and a toolbar builder. The activity later calls requestAccessToken, which posts the token
 * parameters through the IHttp service and parses the JSON reply. Each outcome goes to the stored
 * listener: success with the parsed user, onCancel when the auth screen is cancelled, or
 * onTPLFailed with code 200003 for every failure kind. After detachListener clears the listener,
 * later results are dropped.
 */
package tv.athena.thirdparty.impl.instagram

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
import tv.athena.thirdparty.impl.web.R

internal class InstagramLogin(private val product: ThirdPartyProduct) : BaseThirdPartyImpl(product) {

    /**
     * Set by login and read by every callback below; while it is null, results go nowhere.
     */
    private var listener: IThirdPartyListener? = null

    /**
     * Handed to InstagramAuthActivity. When isRequestSuccess is false the auth page produced no
     * code, so no HTTP call is made.
     */
    private val request = object : InstagramRequest {
        override fun requestAccessToken(isRequestSuccess: Boolean, tokenUrl: String, params: Map<String, String>) {
            if (!isRequestSuccess) {
                listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200003, "third login's result code is empty"), Exception("third login's result code is empty."))
                return
            }
            // If no IHttp service is registered, the safe call skips the request and no callback
            // reaches the listener.
            Axis.getService(IHttp::class.java)?.requestByPost(tokenUrl,
                params,
                object : IHttpCallback {

                    override fun onResponse(responseCode: Int, content: String) {
                        // The body carries the access token, so only the status code is logged
                        KLog.info(TAG, "response code: $responseCode")
                        // Only a 200 status with a non-empty body is parsed. Any other status, or
                        // an empty body, falls through to the "content is empty" failure below.
                        if (responseCode == HTTP_OK && content.isNotEmpty()) {
                            try {
                                val jsonObject = JSONObject(content)
                                val accessToken = jsonObject.optString("access_token", "")
                                if (accessToken.isNotEmpty()) {
                                    // A missing "user" object still counts as success. For
                                    // example, {"access_token":"t"} yields uid "", name "" and
                                    // headImgUrl Uri.parse("").
                                    val userObject = jsonObject.optJSONObject("user")
                                    val userId = userObject?.optString("id", "") ?: ""
                                    val name = userObject?.optString("username", "") ?: ""
                                    val headImgUrl = userObject?.optString("profile_picture", "") ?: ""
                                    // channelId is fixed at -1 and email is left empty for this
                                    // provider.
                                    listener?.onTPLSuccess(product, ThirdPartyUserInfo(accessToken = accessToken,
                                        uid = userId,
                                        name = name,
                                        channelId = -1,
                                        headImgUrl = Uri.parse(headImgUrl),
                                        email = ""))
                                    return
                                }
                                // Reached when the JSON parses but access_token is absent or
                                // empty; the parsed object is logged.
                                KLog.info(TAG, "accessToken is empty in result $jsonObject")
                                listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200003, "access_token is empty"), Exception("access_token is empty."))
                                return
                            } catch (e: JSONException) {
                                // Malformed JSON ends in the same 200003 code, with the
                                // JSONException passed on as the cause.
                                KLog.info(TAG, "parse json is fail $e")
                                listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200003, "parse json fail"), e)
                                return
                            }
                        }
                        KLog.info(TAG, "fetch access_token fail for result is empty.")
                        listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200003, "content is empty"), Exception("content is empty."))
                    }

                    // Transport failures reuse the "content is empty" message. The throwable is
                    // passed on when present; otherwise a new Exception is created.
                    override fun onFailure(desc: String, t: Throwable?) {
                        listener?.onTPLFailed(product, ThirdPartyFailResult(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 200003, "content is empty"), t
                            ?: Exception("content is empty."))
                    }
                })
        }

    }

    override fun login(activity: AeFragmentActivity, listener: IThirdPartyListener) {
        this.listener = listener
        // The activity supplies the back and clear-auth listeners; this builder only wires them to
        // views in a custom title bar.
        InstagramAuthActivity.start(activity, request, object : InstagramAuthActivity.AuthToolbarCallback {
            override fun onSetupToolbar(parentView: ViewGroup, backClickListener: View.OnClickListener, clearAuthClickListener: View.OnClickListener): View {
                // Inflated with attachToRoot false, so the activity decides where the returned
                // view is added.
                val view = LayoutInflater.from(parentView.context).inflate(R.layout.third_layout_title, parentView, false)
                view.findViewById<ImageView>(R.id.third_img_back).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        backClickListener.onClick(v)
                    }
                })
                view.findViewById<TextView>(R.id.third_txt_title).apply {
                    text = "Instagram"
                }

                view.findViewById<TextView>(R.id.third_txt_right).apply {
                    setOnClickListener(clearAuthClickListener)
                }
                return view
            }

            // Reports the cancellation through the outer class's listener, not through the
            // anonymous callback's scope.
            override fun cancel() {
                this@InstagramLogin.listener?.onCancel(product)
            }

        })

    }

    /**
     * Only logs; this class keeps no token or session, so there is nothing to clear.
     */
    override fun logout() {
        KLog.info(TAG, "logout")
    }

    override fun detachListener() {
        this.listener = null
    }

    /**
     * Returns false because this flow delivers its results through the request callback, not
     * through an activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        return false
    }

    companion object {
        private const val TAG = "InstagramLogin"
        private const val HTTP_OK = 200
    }

}
