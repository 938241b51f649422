/*
 * Drives two steps of the bind-phone flow. openBindPhonePage builds a query string from the app
 * id, the login ticket and the uid, and passes it through WebViewUrlExt.urlAppend. It then wraps
 * the result in a hamo web URI and hands that to the registered IHagoUriService to open.
 * fetchUserMobileMask sends an empty User.h request to the getUserMobileMask function of the
 * igameUser server. It reports the outcome to an ApiCallback through MobileMaskCallback.
 */
package com.fentezo.hagotv.framework.model

import android.net.Uri
import com.google.protobuf.nano.MessageNano
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.service.ApiCallback
import com.yy.mobile.framework.service.ErrorBean
import com.yy.mobile.framework.service.HagoSvcReq
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.framework.webview.util.WebViewUrlExt
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.service.api.IMessageCallback
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.MessageResponse
import tv.athena.util.NetworkUtil
import tv.athena.util.ContextHolder

class GuideBindPhoneApi {

    companion object {
        private var bindUrl = "https://account.example/aq/mobile/bind/index.do"
    }

    fun openBindPhonePage() {
        val appId = EnvServiceSetting.instance.getAppId().toString()
        KLog.info("GuideBindPhoneApi", "initBindPhone appId " +appId)
        val token = tv.athena.auth.api.AuthLogoutHelper.getTicket(appId)
        // Only the ticket length is logged, and it is 0 when the ticket is null.
        KLog.info("GuideBindPhoneApi", "initBindPhone ticket length " + (token?.length ?: 0))
        val uid = tv.athena.auth.api.AuthManager.getUid()
        KLog.info("GuideBindPhoneApi", "initBindPhone uid " +uid)
        val sb = StringBuilder(bindUrl)
        sb.append("?")
        sb.append("appid=$appId")
        sb.append("&callback=js")
        sb.append("&ticket=$token")
        sb.append("&ticketType=0")
        sb.append("&uid=$uid")
        val url = WebViewUrlExt.urlAppend(sb.toString(), "bind_phone")

        KLog.info("GuideBindPhoneApi", "initBindPhone $bindUrl")
        // Uri.encode escapes the inner URL's ? and & so they stay inside the url parameter instead
        // of splitting the outer URI.
        val axisUriString =
            "hamo://web/h5?url=${Uri.encode(url)}"

        // The !! throws if no IHagoUriService is registered with Axis.
        Axis.getService(IHagoUriService::class.java)!!.handleUriString(axisUriString)
    }

    fun fetchUserMobileMask(callback: ApiCallback<User.i>) {
        // When offline, the callback gets onNetworkError and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
            callback.onNetworkError()
            return
        }
        val hagoSvcReq = HagoSvcReq()
        hagoSvcReq.mFunctionName = "getUserMobileMask"
        hagoSvcReq.mServerName = "igameUser"
        hagoSvcReq.mReqParam = User.h()
        ProtocolService.sendMsg(hagoSvcReq, MobileMaskCallback(callback))
    }

    class MobileMaskCallback(private val callback: ApiCallback<User.i>?):
        IMessageCallback<MessageNano> {
        override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
            val log ="getUserMobileMask onMessageFail resultcode=${errorCode.code};desc=${errorCode.description}"
            KLog.info("GuideBindPhoneApi",log)
            callback?.onFailure(ErrorBean(errorCode.code, ""))
        }

        override fun onMessageSuccess(response: MessageResponse<MessageNano>) {
            // Success needs both the transport result 200 and a zero a field. Anything else goes
            // to onFailure carrying both codes; for example, resultCode 200 with a = 3 fails with
            // 200 and 3.
            if (response.resultCode == 200 && (response.message as User.i).a == 0) {
                val log ="getUserMobileMask onMessageSuccess phoneBind=${(response.message as User.i).c};mask=${(response.message as User.i).d}"
                KLog.info("GuideBindPhoneApi",log)
                callback?.onSuccess(response.message as User.i)
            } else {
                callback?.onFailure(ErrorBean(response.resultCode, (response.message as User.i).a, ""))
                val log ="getUserMobileMask onMessageFail resultcode=${response.resultCode};code=${(response.message as User.i).a}"
                KLog.info("GuideBindPhoneApi",log)
            }
        }

        /**
         * Supplies a fresh User.i; onMessageSuccess casts response.message to that same type.
         */
        override fun get(): MessageNano {
            return createResponse()
        }

        fun createResponse(): User.i {
            return User.i()
        }

    }

}
