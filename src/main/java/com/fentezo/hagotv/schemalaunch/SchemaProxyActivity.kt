/*
 * Resolves a target URI, dispatches it to one screen, then finishes itself. The URI comes from the
 * intent data first; if that is null, from the "skiplink" JSON extra, which also clears a custom
 * push badge; if still null, from the "SchemaUri" extra put by SchemaLaunchUriService. The URI is
 * matched with a fresh SchemaLaunchUriService, and each code calls one private helper, which reads
 * query parameters and navigates through ARouter or a located service. finish() follows every
 * dispatch, matched or not.
 */
package com.fentezo.hagotv.schemalaunch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.fentezo.hagotv.schemalaunch.api.UriMatchCode
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.mobile.push.api.IPushService
import org.json.JSONObject
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import java.net.URLDecoder

/**
 * ## Title: 跳转代理Activity
 * ## Description: 用来处理推送过来的schema类型的点击跳转
 */
@Route(
    path = "/Schema/Proxy"
)
class SchemaProxyActivity : Activity() {

    private val logTag = SchemaProxyActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An activity already finishing at creation skips all handling and does not call finish
        // again.
        if (isFinishing) {
            KLog.info(logTag, "isFinishing")
            return
        }

        handleIntent(intent)
    }

    /**
     * 统一解析多种方式的uri
     */
    private fun handleIntent(aIntent: Intent?) {
        if (aIntent == null) {
            KLog.info(logTag, "handleSchemaProxy intent == null")
            finish()
            return
        }
        var uri : Uri? = aIntent.data

        // The skiplink and parcelable fallbacks are consulted only when the intent carries no data
        // URI.
        if (uri == null) {
            //自定义id角标推送点击跳转url
            val customSkipJson = aIntent.getStringExtra("skiplink")
            if (!FP.empty(customSkipJson)) {
                KLog.info(logTag, "customSkipJson:$customSkipJson")
                try {
                    val jsonObj = JSONObject(customSkipJson)
                    // optString gives "" for a missing "url", and Uri.parse("") is a non-null Uri.
                    // In that case the parcelable fallback below is skipped and matching yields
                    // -1.
                    val skipUrl = jsonObj.optString("url")
                    val pushId = jsonObj.optString("pushId")
                    val notificationId = jsonObj.optInt("notificationId")
                    // 清除自定义角标
                    AxisServiceLocator.getService(IPushService::class.java)?.closeCustomPush(pushId, notificationId)
                    KLog.info(logTag, "skipUrl:$skipUrl,pushId:$pushId")
                    uri = Uri.parse(skipUrl)
                } catch (e: Exception) {
                    // On malformed JSON, uri stays null, so the parcelable fallback still runs.
                    KLog.error(logTag, "parseSkipJson fail", e)
                }
            }

            if (uri == null) {
                KLog.info(logTag, "handleSchemaProxy from arouter params ")
                uri = aIntent.getParcelableExtra<Parcelable>("SchemaUri") as? Uri
            }
        }
        KLog.info(logTag, "handleSchemaProxy uri:$uri")
        val extMap = aIntent.getSerializableExtra( "ExtendParams") as HashMap<String, Any>?
        val code = SchemaLaunchUriService().matchCode(uri)
        // The uri!! assertions hold in every matched branch because matchCode returns -1 for a
        // null uri.
        when (code) {
            UriMatchCode.LIVE_ROOM -> {
                toLiveRoom(uri!!)
            }
            UriMatchCode.VOICE_ROOM -> {
                toVoiceRoom(uri!!)
            }
            UriMatchCode.WEB_H5 -> {
                toWebPage(uri!!)
            }
            UriMatchCode.MSG_DETAIL -> {
                toMsgDetail(uri!!)
            }
            UriMatchCode.FOLLOW_ROOM -> {
                openHomeMainTab(uri!!)
            }
            UriMatchCode.LIVE_COLLECTION -> {
                openHomeSecondTab(uri!!)
            }
            UriMatchCode.PROFILE_VOICE -> {
                openHomeThirdTab(uri!!)
            }
            UriMatchCode.HOME_DISCOVER -> {
                openHomeTab(uri!!)
            }
            UriMatchCode.DISCOVER_CATEGORY -> {
                toCategory(uri!!)
            }
            UriMatchCode.WALLET_RECHARGE -> {
                toMyWallet(uri!!)
            }
            UriMatchCode.HOME_WHATSAPP -> {
                toWhatsApp()
            }
            else -> {
                KLog.info(logTag, "goToSchemeProxyActivity can not match")
            }
        }
        // Runs after every branch. Helpers that catch an exception call finish themselves as well.
        finish()
    }

    /**
     * 直播房间: liveroom://detail?sid={"1234"}&uid={"1234"}&liveType={1：普通音视频房间； 2：语音房；}&from=diwali
     */
    private fun toLiveRoom(uri: Uri) {
        try {
            // Non-numeric values throw NumberFormatException, which is caught and ends the
            // activity without navigating. Missing values default to sid 0, ssid 0 and liveType
            // -1.
            val sid = uri.getQueryParameter("sid")?.toLong()
            val ssid = uri.getQueryParameter("uid")?.toLong()
            val liveType = uri.getQueryParameter("liveType")?.toInt()
            val from = uri.getQueryParameter("from")

            val navigateService = AxisServiceLocator.getService(INavigateLiveRoomService::class.java)
            navigateService?.toStartLiveRoomAct(
                this,
                sid ?: 0L,
                ssid ?: 0L,
                liveType ?: -1,
                "",
                "",
                from
            )
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * 语音房房间: voiceroom://detail?sid={"1234"}&from=diwali
     */
    private fun toVoiceRoom(uri: Uri) {
        try {
            val sid = uri.getQueryParameter("sid")?.toLong()
            val from = uri.getQueryParameter("from")

            val navigateService = AxisServiceLocator.getService(INavigateLiveRoomService::class.java)
            // Only sid and from come from the URI. The second id is fixed at 0 and the type at 2.
            navigateService?.toStartLiveRoomAct(
                this,
                sid ?: 0L,
                0L,
                2,
                "",
                "",
                from
            )

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * web
     */
    private fun toWebPage(aIntent: Uri) {
        var url = ""
        var data = ""
        try {
            val uriStr = URLDecoder.decode(aIntent.toString(), "utf-8")
            if (uriStr.contains("url=")) {
                url = uriStr.substring(uriStr.indexOf("url=") + 4).substringBefore("&data=")
            }
            if (uriStr.contains("data=")) {
                data = uriStr.substring(uriStr.indexOf("data=") + 5)
            }
        } catch (e: Exception) {
        }
        // Called even if decoding threw, in which case url and data are still their initial empty
        // strings.
        WebNavigationUtils.toJSSupportedWebView(
            this,
            url,
            data,
            19,
            false,
            false,
            false
        )
        KLog.info(logTag, "handleToWeb url=$url,data=$data")
    }

    /**
     * msg
     */
    private fun toMsgDetail(uri: Uri) {
        // Missing parameters come back null and are passed on as null extras.
        val iconUrl = uri.getQueryParameter("icon")
        val content = uri.getQueryParameter("content")
        ARouter.getInstance().build("/PCenter/msgDetail")
            .withString("msg_icon_url", iconUrl)
            .withString("msg_content", content)
            .navigation()
        KLog.info(logTag, "handleToMsgDetail iconUrl:$iconUrl,content:$content")
    }

    /**
     * 去首页第一个tab下的第一个子tab
     */
    private fun openHomeMainTab(aIntent: Uri) {
        // The uri argument is not read; the target indices are fixed.
        ARouter.getInstance().build("/home/activity")
            .withInt("tab", 0)
            .withInt("tab_tab", 0)
            .navigation()
    }

    /**
     * 去首页第一个tab下的第二个子tab
     */
    private fun openHomeSecondTab(aIntent: Uri) {
        // The order of the withInt calls does not matter, because extras are keyed by name.
        ARouter.getInstance().build("/home/activity")
            .withInt("tab_tab", 1)
            .withInt("tab", 0)
            .navigation()
    }

    /**
     * 去首页第一个tab下的第三个子tab
     */
    private fun openHomeThirdTab(aIntent: Uri) {
        ARouter.getInstance().build("/home/activity")
            .withInt("tab_tab", 2)
            .withInt("tab", 0)
            .navigation()
    }

    /**
     * 去首页第二个tab
     */
    private fun openHomeTab(aIntent: Uri) {
        // No "tab_tab" extra is set, so the sub-tab is left to the home screen.
        ARouter.getInstance().build("/home/activity")
            .withInt("tab", 1)
            .navigation()
    }

    /**
     * discover/category
     */
    private fun toCategory(uri: Uri) {
        try {
            // "categorysId" is required. If it is missing, the !! throws; if it is non-numeric,
            // toLong throws. Either way the catch finishes the activity without navigating. A
            // missing name is passed as a null title.
            val categorysId = uri.getQueryParameter("categorysId")!!.toLong()
            val name = uri.getQueryParameter("name")
            val navigator = ARouter.getInstance().build("/Category/Lives")
            navigator.withLong("sid", categorysId).withString("title", name).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * wallet
     */
    private fun toMyWallet(uri: Uri) {
        try {
            // The uri argument is not read; the route takes no parameters.
            val navigator = ARouter.getInstance().build("/PersonalCenter/MyWallet")
            navigator.navigation()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    private fun toWhatsApp() {
        // A failed navigation is printed and the activity finishes early.
        try {
            ARouter
                .getInstance()
                .build("/push/whatsapp")
                .navigation()

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }
}
