/*
 * Runs the bottom gift buttons of a live room: opening the gift bar, sending the PK punish gift
 * and claiming the timed free gift. initData wires the view's click listener and the bottomGift
 * and IPKBar observers, and clearData undoes that setup. Free-gift data from the observers goes
 * through startFreeGiftTaskInternal, which hides the button, shows it as claimable or starts a
 * CountDownTimer. When the timer finishes it asks bottomGift for fresh info. Network and login
 * messages come in through the @MessageBinding methods, and they cancel or re-request that info.
 */
package com.fentezo.hagotv.liveroom.component

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.common.component.api.IGiftBarApi
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.frame.ui.IComponentBuilder
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.BooleanMessage
import com.fentezo.hagotv.liveroom.core.IBottomGift
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel
import com.fentezo.hagotv.liveroom.widget.BottomGiftView
import com.fentezo.hagotv.liveroom.widget.FreeGiftTipsDialog
import com.fentezo.hagotv.liveroom.widget.PKPunishGiftSendDialog
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.yy.igame.mission.pojo.proto.nano.IgameMission
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory
import com.yy.mobile.revenu.ui.api.IRevenueUIService

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

/**
 *    desc   : 底部礼物组件
 */
class BottomGiftComponent : BaseComponent() {
    private var bottomGift: IBottomGift? = null
    private var bottomGiftView: BottomGiftView? = null

    /**
     * Id of the punish gift from the latest IPKBar update. It stays null until the first non-null
     * update, and while it is null sendPunishGift does nothing and no punish dialog is built.
     */
    private var punishGiftId: Long? = null
    /**
     * Built once, on the first punish click with a priced gift, and reused after that; its price
     * is taken from that first lookup.
     */
    private var punishDialog: PKPunishGiftSendDialog? = null

    /**
     * Latest info accepted by startFreeGiftTaskInternal; clickFreeGift passes it to getFreeGift
     * when the button is claimable.
     */
    private var freeGiftInfo: IgameMission.FreeGiftInfo? = null
    private var countDownTimer: CountDownTimer? = null
    private var freeGiftTipsDialog: FreeGiftTipsDialog? = null
    private var toastLayout: FrameLayout? = null
    private var successToastView: View? = null

    /**
     * Makes showGiftBar create the gift bar component only once; later calls just show the
     * existing bar. It is reset in initData and clearData.
     */
    private var giftBarCreated = false

    /**
     * Receives the gift bar component created in showGiftBar; clearData clears it.
     */
    private val componentBuilder: IComponentBuilder = ComponentManager()

    override fun initData() {
        SlyRegistry.register(this)//注册消息
        giftBarCreated = false
        bottomGift = ComponentApiLocator.instance.getApi(IBottomGift::class.java)
        bottomGiftView = parentView?.findViewById(R.id.bottom_gift)
        toastLayout = parentView?.findViewById(R.id.fl_toast)
        freeGiftTipsDialog = FreeGiftTipsDialog()
        bottomGiftView?.mClickViewListener = object : BottomGiftView.OnClickViewListener {
            override fun clickNormalGift() {
                //打开礼物条
                bottomGift?.showGiftBarWithUid(-1L)
            }

            override fun clickPKPunishGift() {
                HiidoUtils.sendEvent("11002", "0048")
                //送出惩罚礼物
                if (!NetworkUtil.isNetworkAvailable(context!!)) {
                    ToastUtil.showToastRes(R.string.network_error_tip)
                    return
                }

                if (!AuthManager.isLogined()) {
                    val bundle = Bundle()
                    bundle.putString("from", "6")
                    ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
                    return
                }

                //先弹出面板，用户选择后，下次不再弹
                val sp = CommonPref.getInstance()
                // The comparison is true when the flag is true or when the pref instance is null,
                // and in both cases the gift is sent without the dialog; only a stored false shows
                // the dialog.
                if (sp?.getBoolean("pk_punish_choose_flag", false) != false) {
                    sendPunishGift(1)
                } else {
                    if (punishDialog == null && punishGiftId != null) {
                        // No dialog is built when the gift is not found, has no pricing list or
                        // the list is empty, and then the click does nothing.
                        val gift = findGiftById(punishGiftId!!)
                        gift?.run {
                            pricingList?.run {
                                if (this.size > 0) {
                                    // The first pricing entry supplies the amount shown, widened
                                    // to Long.
                                    punishDialog = PKPunishGiftSendDialog.newInstance(1, this[0].currencyAmount * 1L).apply {
                                        sendAction = Runnable {
                                            //送出
                                            sendPunishGift(1)
                                        }
                                    }
                                }
                            }
                        }

                    }

                    if (punishDialog != null && !punishDialog!!.isShowing) {
                        punishDialog!!.show(context)
                    }
                }
            }

            override fun clickFreeGift() {
                HiidoUtils.sendEvent("11002", "0050")
                bottomGiftView?.let {
                    // When the gift is not yet claimable the click only shows the tips dialog,
                    // without requesting anything.
                    if (it.isFreeGiftClaimable()) {
                        bottomGift?.getFreeGift(freeGiftInfo)
                    } else {
                        //弹出tips界面
                        if (freeGiftTipsDialog != null && freeGiftTipsDialog?.isShowing == false) {
                            freeGiftTipsDialog!!.show(context)
                        }
                    }
                    Unit
                }
            }
        }//end 点击按钮事件

        //打开礼物条
        bottomGift?.observeShowGiftBarWithUid(owner!!, Observer {
            if (it != null) {
                showGiftBar(it)
            }
        })

        //可清除的惩罚礼物状态
        ComponentApiLocator.instance.getApi(IPKBar::class.java)?.observePunishView(owner!!, Observer {
            // A null update hides the punish button; a non-null one stores the gift id before
            // showing the two counts.
            if (it != null) {
                punishGiftId = it.removePunishGiftId
                bottomGiftView?.showPunishView(it.removePunishFlagNumber, it.punishAllNumber)
            } else {
                bottomGiftView?.hidePunishView()
            }
        })

        //显示礼物
        bottomGift?.observeShowGift(owner!!, Observer {
            // Only a true value refreshes the red point, and it reads the stored pref, defaulting
            // to false when there is no pref instance.
            if (it != null && it) {
                //更新背包礼物红点
                bottomGiftView?.updateGiftRedPoint(CommonPref.getInstance()?.getBoolean("BAGGAGE_GIFT_HAS_BUY", false) ?: false)
            }
        })

        bottomGift?.observeFreeGiftInfo(owner!!, Observer {
            // Null info is passed on too, which hides the free-gift button and stops the timer.
            startFreeGiftTaskInternal(it)
        })

        bottomGift?.observeGetFreeGift(owner!!, Observer {
            if (it != null) {
                KLog.info(TAG, "giftIcon:${it.gift.iconUrl},gitNum:${it.gift.count}")
                // The toast view is inflated once and then reused, so a second claim only updates
                // its image and text.
                if (successToastView == null) {
                    successToastView = LayoutInflater.from(context).inflate(R.layout.layout_free_gift_success_toast, null)
                }
                GlideUtils.loadImage(successToastView!!.findViewById<ImageView>(R.id.iv_gift), it.gift.iconUrl)
                successToastView!!.findViewById<TextView>(R.id.tv_description).text =
                        String.format(context!!.getString(R.string.mianfeibox_lignqu_toast), it.gift.count)
                //居中显示
                val p = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                // Clears the layout first so the view, which may still be attached from an earlier
                // claim, is not added twice.
                toastLayout?.removeAllViews()
                toastLayout?.addView(successToastView!!, p)
                // Drops any pending hide so each claim gets a full 3000 ms; for example, a second
                // claim 2 s after the first keeps the toast up until 3 s after the second.
                parentView?.handler?.removeCallbacks(hideToastTask)
                parentView?.handler?.postDelayed(hideToastTask, 3000L)

                // The claim response carries the next free-gift state, which restarts the button
                // logic just as a plain info update does.
                startFreeGiftTaskInternal(it.freeGiftInfo)
            }
        })

        // Failure codes go to a stateless singleton observer, since it shows toasts only.
        bottomGift?.observeGetFreeGiftFail(owner!!, GiftFailObserver)
    }

    private fun startFreeGiftTaskInternal(info: IgameMission.FreeGiftInfo?) {
        // When offline the call returns before storing info, so freeGiftInfo and the button keep
        // their previous state.
        if (!NetworkUtil.isNetworkConnected(context)) {
            KLog.info(TAG, "network unable")
            return
        }

        KLog.info(TAG, "startFreeGiftTask,info:$info")
        freeGiftInfo = info
        freeGiftInfo?.let {
            //礼物索取完毕，直接隐藏
            if (it.allReceived) {
                cancelCountDown()
                bottomGiftView?.hideFreeGiftView()
                return
            }

            // leftSeconds of 0 or less counts as claimable even if canReceive is false, so a
            // countdown is never started at 0 seconds.
            if (it.canReceive || it.leftSeconds <= 0) {
                bottomGiftView?.showFreeGiftView(true, 0)
            } else {
                startCountDown(it.leftSeconds)
            }
        } ?: run {
            // Null info hides the button and stops the timer just as allReceived does; the
            // trailing null only gives run a value.
            cancelCountDown()
            bottomGiftView?.hideFreeGiftView()
            null
        }
    }

    private fun startCountDown(seconds: Int) {
        val leftSeconds = seconds
        // The view's shown seconds stand in for the timer's own state; 0 when there is no view.
        var currentLeftSeconds = bottomGiftView?.getCurrentLeftTime() ?: 0
        KLog.info(TAG, "leftSeconds:$leftSeconds,currentLeftSeconds:$currentLeftSeconds")

        // A running countdown is kept when the new value is not shorter. Example: showing 40 s,
        // server sends 45, ignored; server sends 30, restarted at 30. With no running countdown
        // (no timer, or current 0) a timer is always started.
        if (countDownTimer != null && leftSeconds >= currentLeftSeconds && currentLeftSeconds > 0) {
            KLog.info(TAG, "后端返回的倒计时值比目前的大，不用处理")
            return
        }

        cancelCountDown()
        // Ticks every 1000 ms across seconds*1000 ms, so a value of 30 runs for 30 s.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onFinish() {
                bottomGift?.reqFreeGiftInfo()
                KLog.info(TAG, "onFinish")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 29,990 ms shows 29 and the last whole
                // second shows 0 before onFinish.
                val timeLeft: Int = (millisUntilFinished / 1000).toInt()
                bottomGiftView?.showFreeGiftView(false, timeLeft)
                KLog.info(TAG, "onTick,timeLeft:${timeLeft}")
            }
        }.apply { start() }
    }

    private fun cancelCountDown() {
        // The reference is cleared after cancel. Cancelling again is harmless, so this can run from
        // several paths.
        if (countDownTimer != null) countDownTimer!!.cancel()
        countDownTimer = null
    }

    @MessageBinding
    fun onNetWorkChangeEvent(event: NetWorkChangeEvent) {
        KLog.info(TAG, "netWork change,lastState:${event.oldState},currentState:${event.newState}")
        // The first branch stops both the local timer and any request in flight. Either connected
        // state requests info again, and any other state is ignored.
        if (event.newState == NetWorkChangeEvent.NetWorkState.NO_CONNECT) {
            cancelCountDown()
            bottomGift?.cancelFreeGiftInfoReq()
        } else if (event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_WIFI || event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI) {
            bottomGift?.reqFreeGiftInfo()
        }
    }

    @MessageBinding
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // A fresh login requests free-gift info, since its state depends on the user.
        bottomGift?.reqFreeGiftInfo()
    }

    private fun sendPunishGift(number: Int) {
        if (punishGiftId != null) sendGiftToOwner(punishGiftId!!, number)
    }

    /**
     * Sends to the room owner using values from the component API data, with 0 for a missing uid
     * or sid; a null GiftInfo from findGiftById is passed through as it is.
     */
    private fun sendGiftToOwner(giftId: Long, sendCount: Int) {
        val service = AxisServiceLocator.getService(IRevenueUIService::class.java)
        service?.let {
            val gift = it.getGiftService()
            gift?.run {
                sendGiftToUser(
                    ComponentApiLocator.instance?.getApiData()?.ownerUid ?: 0L,
                    ComponentApiLocator.instance?.getApiData()?.ownerName, //获取主播的名字
                    sendCount,  //赠送的礼物数量
                    ComponentApiLocator.instance?.getApiData()?.sid ?: 0L,
                    ComponentApiLocator.instance?.getApiData()?.ownerUid ?: 0L,
                    1852,
                    true, findGiftById(giftId)
                )
            }
        }
    }

    /**
     * Returns null when either the revenue UI service or its gift service is missing; the Long id
     * is narrowed to Int for the lookup.
     */
    private fun findGiftById(id: Long): GiftInfo? {
        val service = AxisServiceLocator.getService(IRevenueUIService::class.java)
        service?.let {
            val gift = it.getGiftService()
            return gift?.run { findGiftById(id.toInt(), 1852) }
        }
        return null
    }


    @MessageBinding
    fun onBaggageGiftChangeEvent(event: BooleanMessage) {
        bottomGiftView?.updateGiftRedPoint(event.enabled)
    }

    override fun clearData() {
        // Undoes initData: stops messages, the timer, the toast and its pending hide and the gift bar
        // components. The reset flag makes the next showGiftBar create the bar again.
        SlyRegistry.unregister(this)
        cancelCountDown()
        parentView?.handler?.removeCallbacks(hideToastTask)
        // The toast view is removed directly as well as its pending hide, since that hide will no
        // longer run.
        toastLayout?.removeView(successToastView)
        componentBuilder.clear()
        giftBarCreated = false
    }

    /**
     * Posted with a 3000 ms delay by the claim observer and removed again in clearData.
     */
    private val hideToastTask = Runnable {
        toastLayout?.removeView(successToastView)
    }

    /**
     * Steps run in order: hide the PK gift tips, send the analytics events, check login and then
     * network, create or show the bar, and finally pass the uid. A failed check returns after the
     * tips and events have already run.
     */
    fun showGiftBar(uid: Long?) {
        val pkBar: IPKBar? = ComponentApiLocator.instance.getApi(IPKBar::class.java)
        pkBar?.hideGiftTips()

        HiidoUtils.sendEvent("11002", "0014")
        //打点
        AxisServiceLocator.getService(IAppsFlyer::class.java)!!.trackEvent("gift", null)
        HiidoUtils.sendEvent("11001", "0001")

        if (!AuthManager.isLogined()) {
            val bundle = Bundle()
            bundle.putString("from", "6")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
            return
        }

        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
            ToastUtil.showToastRes(R.string.network_error)
            return
        }

        if (!giftBarCreated) {
            // A broadcast room reads the category from LiveBroadcastViewModel. Other rooms read it
            // from the channel's room info, and it is 0 when the info is missing or is not
            // VoiceRoomInfo.
            val gift = if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) {
                val liveBroadcastViewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)
                liveBroadcastViewModel?.prepareController?.category?.value?.id ?: 0
            } else {
                (ViewModelProviders.of(activity!!).get(LiveRoomViewModel::class.java)?.channel?.roomInfo as? IgameLiveinfo.VoiceRoomInfo)?.category?.id
                        ?: 0
            }
            // 赋值直播间的Category
            ComponentApiLocator.instance.getApiData()?.categoryId = gift
            //创建礼物条界面
            AxisServiceLocator.getService(IRevenueComponentFactory::class.java)!!.createGiftBarComponent(fragment, componentBuilder)
            giftBarCreated = true
        } else {
            //显示礼物条界面
            ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.showOrHide(true)
        }

        // A null uid is sent as 0L; this runs on both the create and the show path.
        ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.setShowGiftBarWithUid(uid ?: 0L)
    }

    private object GiftFailObserver : Observer<Int> {

        override fun onChanged(t: Int?) {
            // A null code is ignored. Code 7 and code 8 each have their own toast, and any other
            // code shows the general failure toast.
            if (t != null) {
                //领取失败
                when (t) {
                    7 -> {
                        ToastUtil.showToastRes(R.string.mianfeibox_fangshua_toast)
                    }
                    8 -> {
                        ToastUtil.showToastRes(R.string.mianfeibox_lignqushangxian)
                    }
                    else -> {
                        ToastUtil.showToastRes(R.string.mianfeibox_lingqushibai)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BottomGiftComponent"
    }
}
