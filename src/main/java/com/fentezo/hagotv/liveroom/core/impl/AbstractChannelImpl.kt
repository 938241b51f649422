/*
 * Manages a live room channel through the living-room service: joining, leaving, the broadcast
 * subscriptions that last while the user is in the room, and loading room info and gifts.
 * joinChannel sends the join request. Without waiting for the outcome, it then asks the subclass
 * for room info through joinChannelWithCallback, subscribes to revenue, gift and channel
 * broadcasts, and requests the viewer count. When room info arrives, onRoomInfoLoaded stores it in
 * roomInfoLiveData and passes the subclass's RoomParams to a one-time gift load and to the
 * entrance record. leaveChannel reverses the subscriptions and clears the room info, the gift flag
 * and inChannel.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import com.dorvarex.hamo.DefaultConfig
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.dorvarex.hamo.livingroom.ILivingRoomService
import com.dorvarex.hamo.livingroom.event.UidListMessage
import com.fentezo.hagotv.common.channel.helper.ChannelModelHelper
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.liveroom.api.ChannelStateMessage
import com.fentezo.hagotv.liveroom.api.VisibilityMessage
import com.fentezo.hagotv.liveroom.core.IChannel
import com.fentezo.hagotv.liveroom.pcu.TerminalChannelReport
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadPackageGiftParam
import com.yy.mobile.framework.service.HagoSvcUtils
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.IRevenueService

/**
 * T is the subclass's room info type; the subclass delivers it through joinChannelWithCallback and
 * maps it to RoomParams in buildRoomParams.
 */
abstract class AbstractChannelImpl<T> : IChannel<T> {

    /**
     * 房间信息
     */
    protected val roomInfoLiveData = MutableLiveData<T>()

    /**
     * 频道id
     */
    protected var topSid: Long = 0
        /**
         * Only initChannel writes this. joinChannelAgain does not update it, so the channel
         * broadcast subscription keeps the id given to initChannel.
         */
        private set

    /**
     * 主播uid
     */
    protected var streamerUid: Long = 0
        /**
         * Set only in initChannel. It is read again by joinChannelAgain and by the three-argument
         * loadAllGift.
         */
        private set

    /**
     * 此频道是否礼物列表加载完成
     */
    private var giftLoaded = false

    /**
     * Becomes true when the join callback accepts the result code, and false on the three rejected
     * codes and on leaveChannel. A failed join leaves it unchanged.
     */
    private var inChannel = false

    companion object {
        private const val TAG = "AbsChannelImpl"

        /**
         * Exposed so that the separate callback classes log under the same tag as this class.
         */
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * 入频道
     */
    override fun initChannel(myUid: Long, topId: Long, streamerUid: Long) {
        topSid = topId
        this.streamerUid = streamerUid
        // User info is requested only for a positive uid; the join below is sent either way.
        if (myUid > 0) {
            val uidList = longArrayOf(myUid)
            Axis.getService(IPersonalCenter::class.java)?.queryUserInfo(uidList, topSid)
        }
        // The first join passes no password and no callback, so callback?.enterWrong/enterRight do
        // nothing on this path.
        joinChannel(myUid, topId, streamerUid, "", null)
    }

    fun joinChannel(myUid: Long, topId: Long, streamerUid: Long, password: String?, callback: Callback.IEnterPasswordCallback?) {
        // If the living-room service or its channel is missing, no join is sent, but every step
        // after this call still runs.
        Axis.getService(ILivingRoomService::class.java)?.channel?.joinChannel(
            myUid,
            topId,
            password,
            object : Callback.IJoinChannelCallback {
                override fun onKickOff() {
                    KLog.info(TAG, "onKickOff")
                    val list = ArrayList<Long>()
                    list.add(myUid)
                    // A kick-off posts a UidListMessage holding only our own uid, stamped with the
                    // current time.
                    Sly.postMessage(UidListMessage(topId, list, System.currentTimeMillis()))
                }

                // The topSid parameter here shadows the field; TerminalChannelReport below gets
                // the id reported by the callback.
                override fun onSuccess(resCode: Int, topSid: Long, uid: Long) {
                    KLog.info(TAG, "onSuccess resCode:$resCode")
                    if (resCode == DefaultConfig.channelLimit ||
                        resCode == DefaultConfig.defaultTimeout ||
                        resCode == DefaultConfig.slotCount
                    ) {
                        callback?.enterWrong()
                        inChannel = false
                        // Each flag matches one rejected code, e.g. resCode ==
                        // DefaultConfig.channelLimit posts ChannelStateMessage(true, false,
                        // false).
                        Sly.postMessage(ChannelStateMessage(resCode == DefaultConfig.channelLimit, resCode == DefaultConfig.defaultTimeout, resCode == DefaultConfig.slotCount))
                    } else {
                        callback?.enterRight()
                        inChannel = true
                        onJoinSuccess(myUid, topId, streamerUid)

                        TerminalChannelReport.getInstance().onJoinChannelSuccess(topSid)

                        // A non-zero code other than the three above still counts as joined but
                        // posts no state message; only 0 posts the all-false message.
                        if (resCode == 0) {
                            Sly.postMessage(ChannelStateMessage(false, false, false))
                        }
                    }
                }

                // A failure posts visibility only; inChannel and the subscriptions made below stay
                // as they are.
                override fun onFailed(sdkErrCode: Int, srvErrCode: Int, ex: Exception?) {
                    AppLog.log(TAG, "onFailed sdkErrCode= $sdkErrCode, srvErrCode = $srvErrCode")
                    // 不管sdkErrCode srvErrCode 什么错误码，失败返回都设为可见
                    Sly.postMessage(VisibilityMessage(true))
                }
            }
        )
        // 此处接收子类获取到的具体房间信息，用于后续的业务逻辑处理
        // 子类具体根据 topSid请求对应频道信息的接口
        joinChannelWithCallback(topId, streamerUid) { t ->
            onRoomInfoLoaded(t)
        }
        // These steps run right after the join request is sent, not in its callback, so they
        // happen even if the join later fails.
        ChannelModelHelper.requestCommonInfo()
        subscribeRevenueBroadcast(topId)

        subscribeGiftBroadcast()

        // Uses the topSid field, not this method's topId argument.
        subscribeChannelBroadcast()

        fetchViewerCount(topId)
    }

    override fun joinChannelAgain(myUid: Long, topSid: Long, password: String?, callback: Callback.IEnterPasswordCallback?) {
        // Reuses the streamer uid stored by initChannel.
        joinChannel(myUid, topSid, streamerUid, password, callback)
    }

    override fun setChannelEntrancePassword(topSid: Long, password: String) {
        // PasswordCallback ignores both outcomes, so nothing here reacts to the result.
        ChannelModelHelper.sendChannelRequest(topSid, password, PasswordCallback())
    }

    /**
     * 离开频道
     */
    override fun leaveChannel(mUid: Long, topSid: Long) {
        // The leave completes asynchronously; the local state below is reset at once without
        // waiting for it.
        Axis.getService(ILivingRoomService::class.java)?.channel?.leaveChannel(
            mUid,
            topSid,
            LeaveChannelCallback()
        )

        // Revenue unsubscription uses the argument, while the channel broadcast unsubscription
        // uses the stored field.
        unsubscribeRevenueBroadcast(topSid)

        unsubscribeGiftBroadcast()

        unsubscribeChannelBroadcast()

        // Observers are notified with null, and LiveData's setValue must run on the main thread.
        roomInfoLiveData.value = null

        giftLoaded = false

        inChannel = false
    }

    /**
     * 加入频道后，订阅云信打赏消息
     */
    fun subscribeRevenueBroadcast(mTopid: Long) {
        // The !! throws NullPointerException if IRevenueService is not registered.
        Axis.getService(IRevenueService::class.java)!!.subscribeBroadcast(
            EnvServiceSetting.getTertiaryMsgGroupType(),
            mTopid
        )
    }

    /**
     * 离开频道后，取消订阅云信打赏消息
     */
    private fun unsubscribeRevenueBroadcast(mTopid: Long) {
        Axis.getService(IRevenueService::class.java)!!.unSubscribeBroadcast(
            EnvServiceSetting.getTertiaryMsgGroupType(),
            mTopid
        )
    }

    /**
     * 进入频道后订阅大的礼物广播
     */
    fun subscribeGiftBroadcast() {
        // Subscribe and unsubscribe pass the same group type and 0, so each undoes the other.
        HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.getFullBroadcastGroupType(), 0)
    }

    fun unsubscribeGiftBroadcast() {
        HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.getFullBroadcastGroupType(), 0)
    }

    /**
     * 进入频道后订阅房间广播
     */
    private fun subscribeChannelBroadcast() {
        HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.getQuaternaryMsgGroupType(), this.topSid)
    }

    private fun unsubscribeChannelBroadcast() {
        HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.getQuaternaryMsgGroupType(), this.topSid)
    }

    // 获取房间人数信息
    fun fetchViewerCount(topSid: Long) {
        // The count is only logged by ViewerCountCallback and is not stored here.
        Axis.getService(ILivingRoomService::class.java)?.channel?.getViewerCount(topSid, ViewerCountCallback())
    }

    /**
     * Overrides should call super, or the room info is not stored and gifts and the entrance
     * record are skipped.
     */
    open fun onRoomInfoLoaded(roomInfo: T) {
        updateRoomInfo(roomInfo)
        // If buildRoomParams returns null, the room info is still stored, but no gift load or
        // entrance record happens.
        buildRoomParams(roomInfo)?.let {
            loadAllGift(it.liveCategoryId, it.sid, it.channelId)
            // Uses the uid from AuthManager, not the myUid passed to initChannel.
            sendEntranceWater(tv.athena.auth.api.AuthManager.getUid(), it.topId, it.channelName, it.streamerId, it.streamerNickName)
        }
    }

    // 入频道成功时调用，默认空实现
    open fun onJoinSuccess(myUid: Long, topId: Long, streamerUid: Long) {}

    /**
     * Returning null skips the gift and entrance steps and makes both callback-based loaders do
     * nothing.
     */
    protected abstract fun buildRoomParams(roomInfo: T): RoomParams?

    /**
     * 在频道接收回调
     */
    abstract fun joinChannelWithCallback(topSid: Long, streamerUid: Long, callback: (T) -> Unit)

    override fun onCreate() {
        TODO("not implemented")
    }

    override fun onDestroy() {
        KLog.info(TAG, "onDestroy")
    }

    override fun resetData() {
        KLog.info(TAG, "resetData")
        // Here this only logs, since onDestroy only logs.
        onDestroy()
    }

    override fun observeRoomInfo(owner: LifecycleOwner, observer: Observer<T>) {
        // Removing first lets the same observer be re-bound to a new owner; LiveData rejects one
        // observer attached under two different lifecycles.
        roomInfoLiveData.removeObserver(observer)
        roomInfoLiveData.observe(owner, observer)
    }

    override val roomInfo: T? get() {
        // Null before room info arrives and after leaveChannel.
        return roomInfoLiveData.value
    }

    override fun updateRoomInfo(roomInfo: T?) {
        // Uses setValue, so callers must be on the main thread.
        roomInfoLiveData.value = roomInfo
    }

    override fun loadAllGift(liveCategoryId: Int, sid: Long, useChannel: Int) {
        // Once a load succeeds, later calls return here until leaveChannel. A failure leaves giftLoaded false, so the
        // next room info tries again.
        if (giftLoaded){
            return
        }
        KLog.info(TAG, "loadAllGift $liveCategoryId,  $sid, $useChannel")

        // Uses the streamerUid field rather than RoomParams.streamerId. If the gift service is
        // missing, nothing is sent and giftLoaded stays false.
        Axis.getService(IRevenueUIService::class.java)?.giftService?.loadGifts(
            sid, streamerUid, liveCategoryId, useChannel, true,
            object : IGiftRequestCallback<LoadAllGiftResult> {
                override fun onSuccess(loadAllGiftResult: LoadAllGiftResult) {
                    onLoadSuccess(loadAllGiftResult)
                }

                private fun onLoadSuccess(loadAllGiftResult: LoadAllGiftResult) {
                    KLog.info(TAG, "loadAllGift success")
                    giftLoaded = true
                }

                override fun onFail(code: Int, failReason: String) {
                    AppLog.log(TAG, "loadAllGift fail code = %d,failReason = %s", code, failReason)
                }
            }
        )
    }

    override fun isInChannel(): Boolean = inChannel

    /**
     * This base class always reports 0.
     */
    override val lastCount: Int get() = 0

    override fun loadAllGift(callback: IGiftRequestCallback<LoadAllGiftResult>) {
        // If room info or params are null, the callback is never called.
        roomInfo?.let { roomInfo->
            buildRoomParams(roomInfo)?.also { params ->
                Axis.getService(IRevenueUIService::class.java)?.giftService?.loadGifts(
                    params.sid, params.streamerId, params.liveCategoryId, params.channelId, true,object : IGiftRequestCallback<LoadAllGiftResult> {
                        override fun onSuccess(loadAllGiftResult: LoadAllGiftResult) {
                            onLoadSuccess(loadAllGiftResult)
                        }

                        private fun onLoadSuccess(loadAllGiftResult: LoadAllGiftResult) {
                            KLog.info(TAG, "loadAllGift success")
                            // Does not touch giftLoaded, so this load is independent of the cached
                            // one above.
                            callback.onSuccess(loadAllGiftResult)
                        }

                        override fun onFail(code: Int, failReason: String) {
                            AppLog.log(TAG, "loadAllGift fail code = %d,failReason = %s", code, failReason)
                            callback.onFail(code, failReason)
                        }
                    })
            }
        }
    }

    override fun loadPackageGift(callback: IGiftRequestCallback<LoadPackageGiftResult>) {
        roomInfo?.let { roomInfo->
            buildRoomParams(roomInfo)?.also { params ->
                val loadPackageGiftParam = LoadPackageGiftParam.LoadPackageGiftParamBuilder.aLoadPackageGiftParam()
                    .setUid(tv.athena.auth.api.AuthManager.getUid())
                    .setSid(params.sid)
                    .setSsid(params.sid)
                    .setChannelId(params.channelId)
                    .build()
                // If the revenue service, the revenue instance or its gift service is missing,
                // nothing is sent and the callback is never called.
                val service = Axis.getService(IRevenueService::class.java)?.getRevenue(1801)?.giftService
                service?.loadPackageGift(loadPackageGiftParam, object : IGiftRequestCallback<LoadPackageGiftResult> {
                    override fun onSuccess(loadPackageGiftResult: LoadPackageGiftResult?) {
                        onLoadPackageSuccess(loadPackageGiftResult)
                    }

                    private fun onLoadPackageSuccess(loadPackageGiftResult: LoadPackageGiftResult?) {
                        KLog.info(TAG, "loadBaggageGiftResult:" + loadPackageGiftResult)
                        callback.onSuccess(loadPackageGiftResult)
                    }

                    override fun onFail(code: Int, failReason: String?) {
                        KLog.error(TAG, "loadBaggageGiftResult gift onFail code = $code, failReason = $failReason")
                        callback.onFail(code, failReason)
                    }
                })
            }
        }

    }

    /**
     * Fires the entrance record through IgameService; EntranceWaterCallback only logs the result.
     */
    private fun sendEntranceWater(
        myUid: Long,
        topId: Long,
        channelName: String,
        streamerId: Long,
        streamerNickName: String
    ) {
        KLog.debug(TAG, "sendEntranceWater=【myUid=$myUid, topId=$topId,channeName$channelName,streamerId$streamerId,streamerNickName$streamerNickName】")
        // A logged-out user is only logged; the call still proceeds.
        if (!tv.athena.auth.api.AuthManager.isLogin()) {
            KLog.debug(TAG, "未登陆")
        }
        // Any exception from the lookup or the send is caught and logged, so it does not reach
        // onRoomInfoLoaded.
        try {
            val servicePersonal = Axis.getService(IPersonalCenter::class.java)
            val userInfo = servicePersonal?.getCurrentLoginUserInfo()
            // Null if the personal center service or the current user info is missing.
            val name: String? = userInfo?.nickName
            KLog.debug(TAG, "username:$name")
            IgameService.entranceChannel(
                myUid, name, topId, channelName, streamerId, streamerNickName,
                EntranceWaterCallback()
            )
        } catch (e: Exception) {
            AppLog.log(TAG, "entranceChannelResp error")
        }

    }

    /**
     * Filled by buildRoomParams; fields it does not set keep their zero or empty defaults.
     */
    protected class RoomParams {
        var liveCategoryId = 0
        var topId = 0L
        var sid = 0L
        var channelName = ""
        var streamerId = 0L
        var streamerNickName = ""
        var channelId = 0
    }
}
