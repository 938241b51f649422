/*
 * Shows a combo (repeat-send) button for the last gift the current user sent, and shows the
 * gift-related prompt dialogs, all driven by bus messages. When a broadcast reports that this user
 * sent a non-SVGA gift, giftBroadcastInfo rebuilds a SendGiftParam from it, shows the combo view
 * and starts its countdown. Each tap in onClick sends that stored param with the view model's
 * currently selected gift, until onCountDownFinished hides the view. Shared state lives in the
 * activity-scoped GiftViewModel, which recvSendGiftMessage must fill with sid, owner and gift
 * before own broadcasts arrive, because giftBroadcastInfo force-unwraps channelSid. The other
 * handlers show no-money, no-amount, frozen and VIP-required dialogs.
 */
package com.yy.mobile.revenu.ui.combo

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastTextFormatter
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.platform.dialog.OkDialog
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.api.ComboVisibleChangeEvent
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import com.yy.mobile.revenu.ui.api.SlyShowActivityPopWindowMsg
import com.yy.mobile.revenu.ui.gift.GiftViewModel
import com.yy.mobile.revenu.ui.slymessage.SlySendGiftMessage
import com.yy.mobile.revenu.ui.slymessage.SlyShowFrozenDialogMsg
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoAmountDlgMsg
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoMoneyDlgMsg
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoVipDlgMsg
import org.json.JSONObject
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyMessageManager
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.FP
import tv.athena.util.NetworkUtil

/**
 * Listens to the ComboView's clicks and countdown end; it must be attached to an activity, because
 * onCreateView takes the view model through activity!!.
 */
class ComboComponent : BaseFragment(), ComboView.OnclickListener {

    private var comboView: ComboView? = null
    /**
     * Last gift send request, rebuilt from this user's own broadcast; while it is null, onClick
     * sends nothing.
     */
    private var sendGiftParam: SendGiftParam? = null
    private var comboTipsView: View? = null
    private var comboTipsTv: TextView? = null
    private var giftType = 2
    /**
     * Null until onCreateView runs; the handlers that read it with !! throw if they are called
     * before then.
     */
    var mViewModel: GiftViewModel? = null

    /**
     * 用无钻小弹窗
     * */
    private val noAmountDialog: OkDialog by lazy {
        // Built once, on first use, so the isShowing check in recvShowNoAmountMessage can stop a
        // second copy from stacking; it keeps the context it had at that first use.
        OkDialog.Builder().
                okLabel(getString(R.string.i_know))
                .cancelable(false).outSideCancelable(false)
                .build(context)
    }

    companion object {
        val TAG = ComboComponent::class.java.simpleName

        fun getInstance(): BaseFragment = ComboComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and attachToRoot false; the fragment framework adds the returned
        // view itself.
        val rootView = inflater.inflate(R.layout.layout_combo_component, null, false)
        comboView = rootView.findViewById(R.id.comboview)
        comboTipsView = rootView.findViewById(R.id.ll_combo_tips)
        comboTipsTv = rootView.findViewById(R.id.git_tips_tv)

        comboView?.setListener(this)
        // Scoped to the activity, not this fragment, so every fragment of that activity that asks
        // for GiftViewModel gets this same instance.
        mViewModel = ViewModelProviders.of(activity!!).get(GiftViewModel::class.java)
        return rootView
    }

    override fun onClick() {
        // When offline, hides the combo and tips and posts true (the same as a finished countdown)
        // instead of sending.
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
            comboView?.visibility = View.GONE
            comboTipsView?.visibility = View.GONE
            SlyMessageManager.postMessage(ComboVisibleChangeEvent(true))
            ToastUtil.showToast(BasicConfig.getInstance().appContext.getString(R.string.network_error))

            return
        }
        // A tap does nothing until a broadcast has stored sendGiftParam; inside apply, sid and
        // realRecveruid are that param's own fields.
        sendGiftParam?.apply {
            val property = Property().apply {
                putString("key1", sid.toString())
                putString("key2", realRecveruid.toString())
            }
            // The analytics event carries the channel sid as key1 and the real receiver uid as
            // key2.
            HiidoUtils.sendEvent("11002", "0015", property)
            val appsFlyerService = Axis.getService<IAppsFlyer>(IAppsFlyer::class.java)!!
            appsFlyerService.trackEvent("gift_combo", null)
            val revenueServiece = Axis.getService<IRevenueUIService>(IRevenueUIService::class.java)
            // Passes the stored param together with the view model's current gift; if the revenue
            // service or its giftService is absent, nothing is sent.
            revenueServiece?.giftService?.sendGiftToUser(this, mViewModel?.currentSelectedGift)
        }
    }



    /*
    *连击的送出广播
    */
    @Suppress("DEPRECATION")
    @MessageBinding
    fun giftBroadcastInfo(giftBroadcastEvent: GiftBroadcastEvent) {
        val giftBroInfo = giftBroadcastEvent.giftBroInfo

        // Only the logged-in user's own sends start a combo; the extra non-zero test stops a uid
        // of 0 on both sides from counting as a match.
        if (giftBroInfo != null && giftBroInfo!!.senderuid == AuthManager.getUserId() && giftBroInfo.senderuid != 0L) {
            var extendJsonStr = giftBroInfo.giftInfo?.desc
            // Gifts whose desc has a non-empty svga entry get no combo; only those with an empty
            // or missing one go on.
            if (FP.empty(extendJsonStr?.optString("svga"))) {//不是SVGA
                // Remembers the broadcast's channel, so that registerUnicastGiftTipsNotice and
                // recvShowVipNoEnough can use it later.
                mViewModel?.useChannel = giftBroInfo.usedChannel
                val personWebserice = Axis.getService<IPersonalCenter>(IPersonalCenter::class.java)
                // The cached profile supplies the avatar and decorations for the expand JSON;
                // channelSid must already be set by recvSendGiftMessage, or the !! throws.
                var userInfo = personWebserice?.getUserInfoFromCache(AuthManager.getUserId(), mViewModel?.channelSid!!)
                // Copies the gift, count and parties from the broadcast, while sid comes from the
                // view model; auto-buy is on only when the broadcast's expend has msgSource 0, or
                // has no msgSource at all, since optInt then returns 0. Retry starts as an empty
                // list.
                val giftParam = SendGiftParam.SendGiftParamBuilder.aSendGiftParam().setAppId(1801).setPropsId(giftBroInfo.propsId).setCount(giftBroInfo.count).setSenderuid(giftBroInfo.senderuid).setSendernickname(giftBroInfo.sendernickname).setRecveruid(giftBroInfo.recveruid).setRecvernickname(giftBroInfo.recvernickname).setRealRecveruid(giftBroInfo.realRecveruid).setRealRecvernickname(giftBroInfo.realRecvernickname).setSid(mViewModel?.channelSid!!).setExpand(createExtendJson(giftBroInfo.expend, userInfo?.avatarUrl ?: "", userInfo, mViewModel?.channelSid!!)).setIsAutoBuy(getMsgSource(giftBroInfo.expend) == 0).setChannelId(giftBroInfo!!.usedChannel).setRetry(ArrayList()).build()
                KLog.info(TAG, "giftBroadcastInfo,type:${giftBroInfo.giftInfo.type},giftParam:$giftParam")

                comboView?.visibility = View.VISIBLE
                SlyMessageManager.postMessage(ComboVisibleChangeEvent(false))
                // startCount is called again on every qualifying broadcast, not only the first
                // one.
                comboView?.startCount()
                giftType = giftBroInfo.giftInfo.type
                // Stored last, so onClick uses the most recent own send.
                sendGiftParam = giftParam
            }
        }

    }

    /*
    *连击的客户端送出的消息
    */
    private fun createExtendJson(expand: String, headUrl: String, userInfo: UserInfo?, channelId: Long?): String {
        KLog.info(TAG, "createExtendJson,expand:$expand,headUrl:$headUrl")
        // Avatar and msgSource are always written; the decoration fields are written only when
        // userInfo is cached. For example, a null userInfo and an expend without msgSource give
        // {"senderAvatar":"","msgSource":0}.
        val body = JSONObject()
        body.put("senderAvatar", headUrl)
        body.put("msgSource", getMsgSource(expand))
        userInfo?.let {
            // Medals and tail lights are added as Gson JSON strings only when they are non-empty;
            // the four fields below are put even when they are null, and JSONObject.put with a
            // null value removes the key.
            if (!FP.empty(it.getMedalInChannel(channelId))) {
                body.put("medals", Gson().toJson(it.getMedalInChannel(channelId)))
            }
            if (!FP.empty(it.tailLights)) {
                body.put("tailLights", Gson().toJson(it.tailLights))
            }
            body.put("globalAvatarFrame", it.getAvatarFrameInChannel(channelId))
            body.put("globalChatColor", it.getChatColorInChannel(channelId))
            body.put("giftBackgroundUrl", it.giftBackgroundUrl)
            body.put("globalBackgroundKey", it.getBackgroundKeyInChannel(channelId))
        }
        return body.toString()
    }

    private fun getMsgSource(expand: String): Int {
        KLog.info(TAG, "getMsgSource,expand:$expand")
        // Throws JSONException if expand is not valid JSON; a missing or non-numeric msgSource
        // gives 0.
        val json = JSONObject(expand)
        return json.optInt("msgSource")
    }

    fun showForzenDialog() {
        // A detached fragment has no context and shows nothing; a new dialog is built on each
        // call, so repeated frozen messages can stack.
        context?.let {
            OkDialog.Builder().message(getString(R.string.diamond_frozen))
                    .cancelable(false)
                    .outSideCancelable(false)
                    .build(it)
                    .show()
        }
    }

    override fun onCountDownFinished() {
        // Undoes the show path of giftBroadcastInfo by hiding both views and posting true;
        // sendGiftParam is kept.
        comboView?.visibility = View.GONE
        comboTipsView?.visibility = View.GONE
        SlyMessageManager.postMessage(ComboVisibleChangeEvent(true))
    }

    @MessageBinding
    fun registerUnicastGiftTipsNotice(unicastEvent: UnicastEvent) {
        // Only the unicastGiftTipsNotice function of the igameNotice server is handled; every
        // other unicast is ignored.
        if (unicastEvent.serverName == "igameNotice" && "unicastGiftTipsNotice" == unicastEvent.funcName) {
            val igameNoticeDTONotice = IgameNotice.UnicastGiftTipsNotice.parseFrom(unicastEvent.data)
            igameNoticeDTONotice?.let { notice ->
                val revenueService = Axis.getService<IRevenueUIService>(IRevenueUIService::class.java)
                // Needs useChannel to have been set by an earlier own broadcast; the Long gift id
                // is narrowed to Int for the lookup.
                val giftInfo = revenueService?.giftService?.findGiftById(notice.giftId.toInt(), mViewModel?.useChannel!!)
                if (giftInfo == null) {
                    KLog.info(TAG, "giftInfo==null")
                    return
                }
                val extendJsonStr = giftInfo!!.desc
                // Same SVGA rule as giftBroadcastInfo: tips are formatted only for non-SVGA gifts
                // whose notice has content, and a null formatter result becomes an empty string.
                if (FP.empty(extendJsonStr?.optString("svga")) && notice.content != null) {//不是SVGA
                    val temp = BroadcastTextFormatter.format(notice.content)
                    showComboTipsView(temp ?: "")
                }
            }
        }
    }
    private fun showComboTipsView(tips: String) { // 提示文案
    }
    @MessageBinding
    fun recvShowNomoneyMessage(slymsg: SlyShowNoMoneyDlgMsg) {
        KLog.info(TAG, "recvShowNomoneyMessage,type:${slymsg.type}")

        // Dialogs need a host, so messages that arrive while the fragment is detached are dropped.
        if (context == null) {
            return
        }
        // Type 1 confirms by posting SlyShowActivityPopWindowMsg, type 2 confirms by routing to
        // the wallet page, and any other type shows nothing.
        when (slymsg.type) {
            1 -> {
                ConfirmDialog.Builder().content(BasicConfig.getInstance().appContext.getString(R.string.no_coins_tips))
                        .confirmText(getString(R.string.to_complete))
                        .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                            override fun onConfirm() {
                                SlyMessageManager.postMessage(SlyShowActivityPopWindowMsg())
                            }
                        })
                        .cancelText(getString(R.string.cancel))
                        .canceledOnTouchOutside(false)
                        .build()
                        .show(this)
            }
            2 -> {
                ConfirmDialog.Builder().content(BasicConfig.getInstance().appContext.getString(R.string.no_money_tips))
                        .confirmText(getString(R.string.recharge))
                        .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                            override fun onConfirm() {
                                //跳转我的钱包界面
                                ARouter.getInstance().build("/PersonalCenter/MyWallet").navigation()
                            }
                        })
                        .cancelText(getString(R.string.cancel))
                        .canceledOnTouchOutside(false)
                        .build()
                        .show(this)
            }
        }
    }

    @MessageBinding
    fun recvShowNoAmountMessage(slymsg: SlyShowNoAmountDlgMsg) {
        KLog.info(TAG, "recvShowNoAmountMessage,comboClick:${slymsg.comboClick},giftName:${slymsg.giftName}")

        // comboClick selects one of two message resources; both are formatted with giftName.
        var strResNoAmount = if (slymsg.comboClick) R.string.packagegift_send_out else R.string.no_amount_tips
        // Skipped while the dialog is already showing, so a burst of these messages gives one
        // dialog; the single lazy dialog is reused with a new message each time.
        if (!noAmountDialog.isShowing) {
            noAmountDialog.setMessage(BasicConfig.getInstance().appContext.getString(strResNoAmount, slymsg.giftName)).show()
            KLog.info(TAG, "showNoAmount")
        } else {
            KLog.info(TAG, "showNoAmount is showing")
        }
    }

    @MessageBinding
    fun recvShowFrozenDialog(sly: SlyShowFrozenDialogMsg) {
        KLog.info(TAG, "recvShowFrozenDialog")
        showForzenDialog()
    }

    @MessageBinding
    fun recvShowVipNoEnough(sly: SlyShowNoVipDlgMsg) {
        // The tag comes from the selected gift's desc JSON; 0, from a missing tag or no selected
        // gift, means nothing is shown and no event is sent.
        val tag = mViewModel?.currentSelectedGift?.desc?.optInt("tag") ?: 0
        if (tag > 0) {
        ConfirmDialog.Builder()
                .content(String.format(getString(R.string.vip_gift_tips_android),NobleUtil.getNobleName(tag)))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.vip_gift_tips_yes))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        // Network is checked when the user confirms, not when the dialog opens.
                        if (!NetworkUtil.isNetworkAvailable(context)) {
                            ToastUtil.showToastRes(R.string.network_error_tip)
                            return
                        }
                        // A missing sid or owner falls back to 0 when the URL is requested.
                        val jumpUrl = Axis.getService<IRevenueUIService>(IRevenueUIService::class.java)?.getNobleCenterUrl(tag,mViewModel?.channelSid?:0,mViewModel?.ownerId ?:0)
                        WebNavigationUtils.toJSSupportedWebView(activity,jumpUrl)
                    }
                })
                .build()
                .show(context)

            // The analytics event depends on the channel last seen in a broadcast, and it is sent
            // when the dialog is shown, whether or not the user confirms.
            if (mViewModel?.useChannel == 1860) {
                HiidoUtils.sendEvent("12004", "0019", CountryUtils.instance.countryCode)
            } else {
                HiidoUtils.sendEvent("11002", "0030", CountryUtils.instance.countryCode)
            }
        }
    }

    @MessageBinding
    fun recvSendGiftMessage(message: SlySendGiftMessage) {
        // Fills the shared view model that onClick, giftBroadcastInfo and recvShowVipNoEnough
        // read; giftBroadcastInfo needs the channelSid set here first.
        mViewModel?.channelSid = message.sid
        mViewModel?.ownerId = message.ownerUid
        mViewModel?.currentSelectedGift = message.giftInfo
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending hide callback so it cannot run after destruction; getHandler returns
        // null when the view is not attached, and then nothing is removed.
        comboTipsView?.handler?.removeCallbacks(mHideTipViewRunnable)
    }

    private var mHideTipViewRunnable = object : Runnable {
        override fun run() {
            comboTipsView?.visibility = View.GONE
        }
    }
}
