/*
 * Opens the phone-binding web page for the logged-in user. It reads the app id, login ticket and
 * uid, builds the page URL with them as query parameters, and hands the URL to the app's URI
 * service as an h5 link.
 */
package com.fentezo.hagotv.common.role

import android.net.Uri
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.yy.mobile.framework.webview.util.WebViewUrlExt
import tv.athena.auth.api.AuthLogoutHelper
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

/**
 * 绑定手机号
 */
object BindPhoneUtil {

    private val TAG = "BindPhoneUtil"

    private val BIND_URL = "https://os-aq.example/aq/mobile/bind/index.do";

    fun initBindPhone() {
        val appId = EnvServiceSetting.instance.getAppId().toString()
        KLog.i(TAG, "initBindPhone appId $appId")
        val ticket =  AuthLogoutHelper.getTicket(appId)
        KLog.i(TAG, "initBindPhone ticket isEmpty ${ticket.isNullOrEmpty()}")
        val uid =  AuthManager.getUid()
        KLog.i(TAG, "initBindPhone uid $uid")

        // Query values are appended without encoding; with appId 1, ticket T and uid 42 the string
        // ends ?appid=1&callback=js&ticket=T&ticketType=0&uid=42.
        val builder = StringBuffer(BIND_URL)
        builder.append("?")
        builder.append("appid=" + appId)
        builder.append("&callback=js")
        builder.append("&ticket=" + ticket)
        builder.append("&ticketType=0")
        builder.append("&uid=" + uid)
        val url = WebViewUrlExt.urlAppend(
            builder.toString(),
            "bind_phone"
        )
        KLog.i(TAG, "initBindPhone " + BIND_URL)
        // Uri.encode escapes the whole page URL, so its ? and & stay inside the url parameter
        // instead of becoming parameters of the hamo link.
        val uri ="hamo://web/h5?url=" + Uri.encode(url)
        // The !! throws if no IHagoUriService is registered.
        Axis.getService(IHagoUriService::class.java)!!.handleUriString(uri)
    }
}
