/*
 * Hosts the live broadcast screen. On view creation it gets the activity-scoped
 * LiveBroadcastViewModel and starts its living controller with the prepared sid. It then registers
 * UI components in two component managers, wires order-punish and countdown observers, creates a
 * channel SDK session and loads gifts. The back key and the close button both open a confirm
 * dialog that leads to closeBroadcast. closeBroadcast ends the live, moves the live state on and
 * runs only once, because onDestroyView calls it again before destroying the SDK session.
 * Join-failure and VIP notice events arrive through the message-bound methods.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.annotation.TargetApi
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.ILamp
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.common.component.framev2.impl.ComponentManagerV2
import com.fentezo.hagotv.common.component.ui.AnchorLabelComponent
import com.fentezo.hagotv.common.component.ui.AuditoriumComponent
import com.fentezo.hagotv.common.component.ui.BottomBarComponent
import com.fentezo.hagotv.common.component.ui.ChatAndSeatComponent
import com.fentezo.hagotv.common.component.ui.ComboComponent
import com.fentezo.hagotv.common.component.ui.CountDownComponent
import com.fentezo.hagotv.common.component.ui.EntranceSVGAComponent
import com.fentezo.hagotv.common.component.ui.FullBroadcastComponent
import com.fentezo.hagotv.common.component.ui.GrowSystemComponent
import com.fentezo.hagotv.common.component.ui.LiveHeartComponent
import com.fentezo.hagotv.common.component.ui.LiveTimeComponent
import com.fentezo.hagotv.common.component.ui.RankEntranceComponent
import com.fentezo.hagotv.common.component.ui.SVGAComponent
import com.fentezo.hagotv.common.component.ui.StreamLineComponent
import com.fentezo.hagotv.common.component.ui.TipsComponent
import com.fentezo.hagotv.common.component.ui.TopEnterComponent
import com.fentezo.hagotv.common.component.ui.UnreadMessageComponent
import com.fentezo.hagotv.common.widget.AnchorLabelView
import com.fentezo.hagotv.common.widget.AuditoriumView
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.IChannelSdkService
import com.fentezo.hagotv.liveroom.api.VisibilityMessage
import com.fentezo.hagotv.liveroom.core.IBottomGift
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.OrderPunishComponent
import com.fentezo.hagotv.startbroadcast.component.WeakNetworkComponent
import com.fentezo.hagotv.startbroadcast.linkmic.LinkMicComponent
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import com.fentezo.hagotv.startbroadcast.widget.ShowRankEntranceView
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.annotation.MessageBinding
import com.fentezo.hagotv.liveroom.util.requireView

/**
 * @description:直播组件容器
 */
class ShowLivingFragment : BaseComponentFragment() {

    companion object {
    }

    private var rootView: View? = null
    /**
     * Taken from the activity's ViewModelProviders, so other fragments of the same activity share
     * it; internal so ResetFilterConfirmListener can reach its controllers.
     */
    internal var viewModel: LiveBroadcastViewModel? = null
    private var orderPunishComponent: OrderPunishComponent? = null
    /**
     * Set only by gotoShowPrepareFragment2; it picks the branch in closeBroadcast.
     */
    private var isJoinFailed = false//是否进频道失败
    /**
     * Makes closeBroadcast idempotent, since both the quit dialog and onDestroyView call it.
     */
    private var isClosed = false
    private val TAG = "ShowLivingFragment"

    private val componentManager = ComponentManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requires the fragment to be attached, or activity!! throws.
        viewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)
        // A null prepare controller or sid falls back to 0.
        viewModel?.livingController?.init(activity!!, viewModel?.prepareController?.sid ?: 0L)
        rootView = inflater.inflate(R.layout.eg_fragment_show_living, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.info(TAG, "onViewCreated this = $this")
        initView2()
        initComponents()
        initOrderPunish()
        createChannelSdk()
        // Passes the category id, the sid and a fixed game id; loadAllGift skips the request when
        // sid is 0.
        loadAllGift(viewModel?.prepareController?.category?.value?.id, viewModel?.prepareController?.sid, 1852)
    }

    private fun initComponents() {
        // Some components get view instances found in the root view, others only view ids; a
        // missing auditorium or anchor label view makes the !! throw before show runs.
        componentManager
            .addComponent(RankEntranceComponent(requireView().findViewById<ShowRankEntranceView>(R.id.show_entranceview)))
            .addComponent(FullBroadcastComponent(R.id.full_broadcast))
            .addComponent(LinkMicComponent())
            .addComponent(AuditoriumComponent(rootView?.findViewById<AuditoriumView>(R.id.auditoriumView)!!))
            .addComponent(AnchorLabelComponent(rootView?.findViewById<AnchorLabelView>(R.id.anchorLabelView)!!))
            .addComponent(SVGAComponent(R.id.revenue_svga))
            .addComponent(EntranceSVGAComponent(R.id.entrance_svga))
            .addComponent(StreamLineComponent(R.id.show_streamlight, ScreenUtils.getInstance().dip2px(290)))
            .addComponent(ComboComponent(R.id.combo))
            .addComponent(ThanksComponent(R.id.show_thanks))
            .addComponent(TopEnterComponent(R.id.show_topenter_container))
            .addComponent(GrowSystemComponent(R.id.close_ship_entrance))
            .addComponent(AnchorGuideComponent())
            .addComponent(ChatAndSeatComponent(R.id.chat_layout))
            .addComponent(TipsComponent(R.id.tips))
            .addComponent(BottomBarComponent(R.id.bottom_bar))
            .addComponent(CountDownComponent(R.id.countdown))
            .addComponent(LiveTimeComponent(R.id.broadcast_time))
            .addComponent(UnreadMessageComponent(R.id.unread_message_view))
            .addComponent(LiveHeartComponent())
            .addComponent(WeakNetworkComponent())
            .show(this)
        // Gift display starts only after the components are shown; if no IBottomGift API is
        // registered, this is skipped.
        ComponentApiLocator.getApi(IBottomGift::class.java)?.let {
            it.beginToShowGift()
        }
        // The V2 manager is keyed by activity and is cleared in onDestroy.
        ComponentManagerV2.of(activity!!).show(this)
    }


    /**
     * Returning true consumes the back key; the screen only closes if the dialog is confirmed.
     */
    override fun onBackPressed(): Boolean {
        KLog.info(TAG, "onBackPressed")
        showQuitDialog()
        return true
    }

    override fun onDestroyView() {
        // The living controller is cleared before the broadcast is closed, and the SDK session is
        // destroyed last.
        viewModel?.livingController?.clear()
        super.onDestroyView()
        KLog.info(TAG, "onDestroyView")
        closeBroadcast()
        destroyChannelSdk()
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.info(TAG, "onDestroy")
        // Both component managers are cleared here, not in onDestroyView, and the activity must
        // still be reachable.
        ComponentManagerV2.of(activity!!).clear()
        componentManager.clear()
    }

    private fun initOrderPunish() {
        // The order-punish observer is added only when attached, but the countdown is observed
        // either way.
        activity?.let {
            orderPunishComponent = OrderPunishComponent(it, this)
            lifecycle.addObserver(orderPunishComponent!!)
        }
        observeCountDown()
    }

    private fun observeCountDown() {
        // If no ITimerApi is registered, the countdown is not watched and the auditorium keeps its
        // layout visibility.
        ComponentApiLocator.getApi(ITimerApi::class.java)?.run {
            countDownEnd?.observe(this@ShowLivingFragment, Observer {
                // Null values are ignored; true shows the auditorium and user count, false hides
                // them, and the lamp is started in both cases.
                it ?: return@Observer
                setAuditoriumVisible(it)
                ComponentApiLocator.getApi(ILamp::class.java)?.beginToShowLamp()
            })
        }
    }

    /**
     * Toggles the auditorium and the user-count text inside the anchor label together.
     */
    private fun setAuditoriumVisible(visible: Boolean) {
        var auditView = requireView().findViewById<AuditoriumView>(R.id.auditoriumView)
        auditView.visibility = if (visible) View.VISIBLE else View.GONE
        //顶部用户数，倒数结束才展示
        val mTvUserCount = requireView().findViewById<AnchorLabelView>(R.id.anchorLabelView)
            .findViewById<TextView>(R.id.tv_channel_user_count)
        mTvUserCount.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sends the end-live request first, then moves the live state on. For example, after a join
     * failure it calls updateLiveState(4608, 1) and resets the controllers; otherwise it calls
     * updateLiveState(4608, 3). Later calls return at the top.
     */
    fun closeBroadcast() {

        if (isClosed) {
            return
        }

        // Sent whether or not joining the channel failed.
        viewModel?.liveEndController?.reqEndYyLiveReq()

        if (isJoinFailed) {
            AppLog.log(TAG, "closeBroadcast 进频道失败，重新到准备页，重置数据")
            viewModel!!.updateLiveState(4608, 1)//0x1200 = 4608
            viewModel?.resetControllers()
        } else {
            AppLog.log(TAG, "closeBroadcast 跳转到结束页")
            viewModel!!.updateLiveState(4608, 3)//0x1200 = 4608
        }

        // Set after the state update, so the three reports below fire once per fragment.
        isClosed = true

        HiidoReporter.reportAnchorMicEnd(eventId = "0010")
        HiidoReporter.reportAudienceMicEnd(eventId = "0009")
        HiidoReporter.reportLiveEnd(eventId = "0008")
    }

    private fun initView2() {
        KLog.info(TAG, "initView() sid = ${viewModel?.prepareController?.sid}")

        // Each click opens the quit dialog and sends an analytics event with the uid, even if the
        // user then cancels.
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            AppLog.log(TAG, "click Btn Close")
            showQuitDialog()
            val property = Property()
            property.putString("key1", null)
            property.putString("key2", AuthManager.getUid().toString())
            HiidoUtils.sendEvent("10510", "0006", property)
        }
    }

    /**
     * Needs a non-null view model, prepare controller and sid, or the !! throws. It is paired with
     * destroyChannelSdk in onDestroyView.
     */
    private fun createChannelSdk() {
        val service = AxisServiceLocator.getService(IChannelSdkService::class.java)
        service!!.channelSdkCreate(BasicConfig.getInstance().appContext, AuthManager.getUid(), viewModel!!.prepareController!!.sid!!, 1)
    }

    private fun destroyChannelSdk() {
        val service = AxisServiceLocator.getService(IChannelSdkService::class.java)
        service!!.channelSdkDestroy(AuthManager.getUid(), viewModel!!.prepareController!!.sid!!)
    }

    /**
     * 关闭按钮/返回键 弹出退出对话框
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showQuitDialog() {
        // True when any seat has status 1; a missing seat API or seat list gives false, which
        // chooses the plain quit title.
        val hasSeat = ComponentApiLocator.getApi(ISeatApi::class.java)?.seatData?.value?.any {
            it.status == 1
        } ?: false
        ConfirmDialog.Builder()
            .title(
                getString(if (hasSeat) R.string.live_notice_close_seat1 else R.string.start_broadcast_whether_to_quit)
            )
            .cancelText(getString(R.string.cancel))
            .confirmText(getString(R.string.confirm))
            .canceledOnTouchOutside(false)
            .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                // Hides the auditorium right away, before closeBroadcast changes the live state.
                override fun onConfirm() {
                    var auditView = requireView().findViewById<AuditoriumView>(R.id.auditoriumView)
                    auditView.visibility = View.GONE
                    AppLog.log(TAG, "quitDialog click onConfirmBtn")
                    closeBroadcast()
                }
            }).showFullScreen(false)
            .build()
            .show(this)
    }

    private fun loadAllGift(category: Int?, sid: Long?, gameId: Int?) {
        KLog.info(TAG, "loadAllGift $category,  $sid, $gameId")
        // Only a sid of exactly 0 is skipped; category defaults to 0 when null.
        if (sid != 0L) {
            val service = AxisServiceLocator.getService(IRevenueUIService::class.java)
            service?.giftService?.loadGifts(sid!!, AuthManager.getUid(), category ?: 0, gameId!!, true,
                object : IGiftRequestCallback<LoadAllGiftResult> {
                    // Both callbacks only log; the result is not stored here.
                    override fun onFail(code: Int, failReason: String) {
                        AppLog.log(TAG, "loadAllGift fail code = %d,failReason = %s", code, failReason)
                    }

                    override fun onSuccess(result: LoadAllGiftResult) {
                        KLog.info(TAG, "loadAllGift success")
                    }
                })
        } else {
            KLog.info(TAG, "loadAllGift Failed!!!!!!!!!!!!!")
        }
    }

    /**
     * Reacts only to unicasts for the logged-in uid from the igameVip service's
     * vipAnchorCoinNotice function. It parses the payload and shows its content in a one-button
     * dialog; a malformed payload is logged and no dialog is shown.
     */
    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        if (AuthManager.getUid() == event.uid
            && "igameVip" == event.serviceName
            && "vipAnchorCoinNotice" == event.functionName) {
            try {
                val protoVipAnchorCoinNotice = IgameVip.VipAnchorCoinNotice.parseFrom(event.data)
                protoVipAnchorCoinNotice?.let {
                    ConfirmDialog.Builder()
                        .content(it.content)
                        .hideCancel(true)
                        .confirmText(getString(R.string.vip_streamer_coin_ok))
                        .canceledOnTouchOutside(true)
                        .build().show(this)
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                KLog.error(TAG, "parse VipAnchorCoinNotice fail", e)
            }
        }
    }

    /**
     * 进频道失败，回到准备页面
     */
    private fun gotoShowPrepareFragment2() {
        AppLog.log(TAG, "gotoShowPrepareFragment() ")
        isJoinFailed = true
        closeBroadcast()
    }

    @MessageBinding
    fun registerJoinChannelFailEvent(event: VisibilityMessage) {
        // Only visible messages are treated as a join failure.
        if (!event.visible) {
            return
        }
        AppLog.log(TAG, "registerJoinChannelFailEvent() receiver joinChannelFailEvent ")
        // The later getString and dialog calls need an attached fragment.
        if (!isAdded) {
            KLog.info(TAG, "registerJoinChannelFailEvent but fragment not add, mHost == null")
            return
        }
        gotoShowPrepareFragment2()
        toast(getString(R.string.audio_enter_error))
    }
}
