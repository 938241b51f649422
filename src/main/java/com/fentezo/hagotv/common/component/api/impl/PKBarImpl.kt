/*
 * Tracks the state of a PK bar for one live room and hands it to UI code through LiveData that
 * views observe with a LifecycleOwner. init records the room and owner, subscribes to link-mic
 * broadcasts and the event bus, and asks for the punish flag. clear undoes those subscriptions,
 * cancels pending work and resets every LiveData to null, so the two calls should be paired.
 * Repository callbacks write PK info, rank lists and the punish flag into fields and LiveData, and
 * the getters read those fields back. Punish updates also arrive as service broadcasts and after a
 * reconnect, but broadcasts only take effect while updateLiveState has marked the room in line.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.bean.PKRankInfo
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.widget.PageState
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.service.HagoSvcUtils

import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref
import tv.athena.util.taskexecutor.CoroutinesTask
import tv.athena.util.taskexecutor.TaskHandle

/**
 * Every LiveData here is written with setValue, which Android only allows on the main thread. The
 * handler and the delayed tasks post there, so any code that calls these methods from another
 * thread must switch to the main thread first.
 */
class PKBarImpl : IPKBar {
    /**
     * Room id and owner uid stay 0 until init runs. They key the PK info and punish flag queries
     * and the broadcast subscription, and clear unsubscribes with the same topSid.
     */
    private var topSid: Long = 0
    private var ownerUid: Long = 0
    /**
     * Only getLeftUid reads this, so it stays 0 until setOtherId is called.
     */
    private var otherUid: Long = 0
    private var isAnchor: Boolean = false
    /**
     * Starts true, and each PK info response with a score sets it again from score.kind.
     */
    private var needShowEntranceAnimate = true
    private var entryTask: TaskHandle? = null // delayed task showing the PK gift tips
    private var punishTask: TaskHandle? = null // delayed task showing the PK punish tips
    /**
     * Bound to the main looper, so queryRunnable calls queryPKInfo on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Filled by queryRankList and null until a response arrives or when the response had no slot
     * data. clear does not reset them, so getRankList can still return an earlier room's list.
     */
    private var leftRankList: List<PKRankInfo>? = null
    private var rightRankList: List<PKRankInfo>? = null
    /**
     * Changed only by the container and close states in showPKEntry, and reset by clear.
     */
    private var pkEntryShowing = false
    private var inLine = false // punish broadcasts are only handled while in line

    /**
     * Its current value also lets showPKEntry skip a repeated container state.
     */
    private val mEntryState = MutableLiveData<IPKBar.State>()
    private val mGiftTips = MutableLiveData<String>()
    private val mGiftTipsHide = MutableLiveData<Boolean>()
    private val mPunishState = MutableLiveData<IPKBar.PunishMessage>()
    private val mPunishTips = MutableLiveData<String>()

    /**
     * Never null, because setEntryInfo maps null arguments to an empty string.
     */
    private var entryUrl = ""
    private var entryData = ""

    private val mLeftRankState = MutableLiveData<PageState>()
    private val mRightRankState = MutableLiveData<PageState>()

    /**
     * A single shared instance, so removeCallbacks in startQueryPKInfoTask and clear can find and
     * cancel the pending query.
     */
    private val queryRunnable = object : Runnable {
        override fun run() {
            queryPKInfo()
        }
    }

    /**
     * Repeated calls restart the delay rather than stacking queries. For example, calling with
     * 5000 and then with 2000 one second later gives a single query at about the three-second
     * mark.
     */
    override fun startQueryPKInfoTask(delay: Long) {
        // drop any pending query before scheduling a new one
        handler.removeCallbacks(queryRunnable)
        handler.postDelayed(queryRunnable, delay)
    }

    /**
     * isAnchor is true only for BROADCAST_ROOM. Subscriptions are set up before the punish-flag
     * query, so updates that arrive while the query is in flight can still be received.
     */
    override fun init(data: IComponentApiData) {
        topSid = data.sid
        ownerUid = data.ownerUid
        isAnchor = data.roomType == IComponentApiData.RoomType.BROADCAST_ROOM
        KLog.info(TAG, "init,topSid:$topSid,ownerId:$ownerUid,isAnchor:$isAnchor")
        HagoSvcUtils.subscribeBroadcast(EnvServiceSetting.getLinkMicGroupType(), topSid)
        // Registers this object so the generated binder delivers NetWorkChangeEvent and
        // SvcBroadcastEvent to the @MessageBinding methods.
        SlyRegistry.subscribe(this)
        queryPKPunishFlag()
    }

    override fun setOtherId(otherUid: Long) {
        this.otherUid = otherUid
        KLog.info(TAG, "setOtherId,otherUid:$otherUid")
    }

    /**
     * Viewers always get ownerUid, and so does an anchor in left-to-right layout. An anchor in RTL
     * gets otherUid instead, which is 0 until setOtherId has run.
     */
    override fun getLeftUid(): Long {
        return when {
            !isAnchor() -> ownerUid
            // an anchor in RTL layout sees the other side on the left
            RtlUtil.isRtl() -> otherUid
            else -> ownerUid
        }
    }

    override fun isAnchor() = isAnchor

    override fun isNeedShowEntranceAnimate() = needShowEntranceAnimate

    override fun setNeedShowEntranceAnimate(needShow: Boolean) {
        needShowEntranceAnimate = needShow
        KLog.info(TAG, "setNeedShowEntranceAnimate,needShow:$needShow")
    }

    override fun observePKEntry(owner: LifecycleOwner, observer: Observer<IPKBar.State>) {
        mEntryState.observe(owner, observer)
    }

    /**
     * The flag is updated before the duplicate check, so it stays correct even when the emit is
     * skipped. States other than container and the two close states, such as STATE_SHOW_CONTENT,
     * leave pkEntryShowing unchanged.
     */
    override fun showPKEntry(state: IPKBar.State) {
        KLog.info(TAG, "showPKEntry,show:$state")
        if (state == IPKBar.State.STATE_SHOW_CONTAINER) {
            pkEntryShowing = true
        } else if (state == IPKBar.State.STATE_CLOSE_H5 || state == IPKBar.State.STATE_CLOSE_NATIVE) {
            pkEntryShowing = false
        }
        // Only a repeated container state is suppressed, which also keeps the gift-tip timer from
        // restarting. Every other state is emitted again even when it equals the current value.
        if (state == IPKBar.State.STATE_SHOW_CONTAINER && mEntryState.value == state) {
            KLog.info(TAG, "already show container")
            return
        }
        mEntryState.setValue(state)
        if (state == IPKBar.State.STATE_SHOW_CONTAINER) {
            // The pref flag is checked now and again when the 60-second task fires, so a flag set
            // in between suppresses the tip. Cancelling entryTask first leaves at most one tip
            // pending. The check also yields false when CommonPref.getInstance() is null, and then
            // nothing is scheduled.
            if (checkShowPkTips()) {
                KLog.info(TAG, "\u5f00\u59cb\u663e\u793aPK\u63d0\u793a")
                entryTask?.cancel()
                entryTask = CoroutinesTask {
                    if (checkShowPkTips()) {
                        KLog.debug(TAG, "\u663e\u793aPK\u63d0\u793a")
                        mGiftTips.setValue(BasicConfig.getInstance().appContext.getString(R.string.pk_liwulan_qipao))
                    }
                    return@CoroutinesTask true
                }.runOn(CoroutinesTask.MAIN).runDelay(60_000L)
            }
        }
    }

    // true while the "show_pk_tips" flag has not been set yet
    private fun checkShowPkTips() = CommonPref.getInstance()?.let { !it.getBoolean("show_pk_tips", false) } ?: false

    /**
     * A null record or a null score is ignored, and so are errors. With a score, the entrance
     * animation is enabled only when score.kind is 0 (kind 2 turns it off). Author and tag become
     * the entry URL and data, and STATE_SHOW_CONTENT is emitted.
     */
    override fun queryPKInfo() {
        LinkMicRepository.getPkInfo(ownerUid, topSid, object : IDataCallback<IgameLiveInterconnect.Record?> {
            override fun onDataLoaded(result: IgameLiveInterconnect.Record?) {
                result?.let { onPKInfoLoaded(it) }
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
            }

            private fun onPKInfoLoaded(result: IgameLiveInterconnect.Record) {
                val score = result.score
                if (score != null) {
                    setNeedShowEntranceAnimate(true)
                    KLog.info(TAG, "queryPKInfo,state:${score.kind}")
                    if (score.kind != 0) {
                        setNeedShowEntranceAnimate(false)
                    }
                    // Entry info is stored before the state is emitted, so observers of
                    // STATE_SHOW_CONTENT read the new URL and data through the getters.
                    setEntryInfo(result.author, result.tag)
                    showPKEntry(IPKBar.State.STATE_SHOW_CONTENT)
                }
            }
        })
    }

    override fun isPKEntryShowing() = pkEntryShowing

    override fun getEntryUrl() = entryUrl

    override fun getEntryData() = entryData

    override fun setEntryInfo(entryUrl: String?, entryData: String?) {
        this.entryUrl = entryUrl ?: ""
        this.entryData = entryData ?: ""
        KLog.info(TAG, "setEntryInfo,entryUrl:$entryUrl,entryData:$entryData")
    }

    override fun observeGiftTips(owner: LifecycleOwner, observer: Observer<String>) {
        mGiftTips.observe(owner, observer)
    }

    override fun observeGiftTipsHide(owner: LifecycleOwner, observer: Observer<Boolean>) {
        mGiftTipsHide.observe(owner, observer)
    }

    /**
     * Emits true on every call. LiveData notifies observers even when the value is unchanged, so
     * each call reaches the view.
     */
    override fun hideGiftTips() {
        mGiftTipsHide.setValue(true)
        KLog.info(TAG, "hideGiftTips")
    }

    /**
     * isLeft chooses which list and which state LiveData are used. With no network,
     * netWorkErrorState is emitted and no request is made. A failed request emits serverErrorState
     * and keeps the previous list. A successful response emits dataEmptyState for a null or empty
     * parse result and successState otherwise.
     */
    override fun queryRankList(anchorId: Long, anchorSid: Long, isLeft: Boolean) {
        if (isLeft) {
            if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
                mLeftRankState.setValue(PageState.netWorkErrorState)
                KLog.info(TAG, "queryLeftRankList,PageState.NETWORKERROR")
                return
            }
            LinkMicRepository.getPkRankInfo(anchorId, anchorSid, object : IDataCallback<IgameLiveInterconnect.Option?> {
                override fun onDataLoaded(result: IgameLiveInterconnect.Option?) {
                    onRankListLoaded(result)
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    mLeftRankState.setValue(PageState.serverErrorState)
                }

                private fun onRankListLoaded(result: IgameLiveInterconnect.Option?) {
                    // The list is assigned before the state is emitted, so an observer that calls
                    // getRankList on successState sees the new data.
                    leftRankList = parseRankList(result)
                    if (FP.isEmpty(leftRankList)) {
                        mLeftRankState.setValue(PageState.dataEmptyState)
                    } else {
                        mLeftRankState.setValue(PageState.successState)
                    }
                }
            })
        } else {
            if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
                mRightRankState.setValue(PageState.netWorkErrorState)
                KLog.info(TAG, "queryRightRankList,PageState.NETWORKERROR")
                return
            }
            LinkMicRepository.getPkRankInfo(anchorId, anchorSid, object : IDataCallback<IgameLiveInterconnect.Option?> {
                override fun onDataLoaded(result: IgameLiveInterconnect.Option?) {
                    onRankListLoaded(result)
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    mRightRankState.setValue(PageState.serverErrorState)
                }

                private fun onRankListLoaded(result: IgameLiveInterconnect.Option?) {
                    rightRankList = parseRankList(result)
                    if (FP.isEmpty(rightRankList)) {
                        mRightRankState.setValue(PageState.dataEmptyState)
                    } else {
                        mRightRankState.setValue(PageState.successState)
                    }
                }
            })
        }
    }

    /**
     * Returns null when the option, its detail or its slots are null. Otherwise it returns one
     * PKRankInfo per slot, in slot order, with row and column copied. For example, three slots
     * give three entries, and an empty slot array gives an empty list, which the callers treat as
     * empty data.
     */
    private fun parseRankList(integralRankInfo: IgameLiveInterconnect.Option?): List<PKRankInfo>? {
        integralRankInfo?.let {
            val slots = integralRankInfo.detail?.slots
            slots?.let {
                val temp = ArrayList<PKRankInfo>()
                it.forEach {
                    val item = it.item
                    val row = it.row
                    val column = it.column
                    // Each item field maps straight into PKRankInfo.User: notice becomes the
                    // cover, and medals and items go through ProtoBeanConverter to become tail
                    // lights and medals.
                    val ownerId = item.ownerId
                    val cover = item.notice
                    val title = item.title
                    val nickName = item.nickname
                    val tailLight = ProtoBeanConverter.toTailLightArray(item.medals)
                    val medal = ProtoBeanConverter.toMedalArray(item.items)

                    val user = PKRankInfo.User(ownerId, cover, title, nickName, tailLight, medal)
                    temp.add(PKRankInfo(row, column, user))
                }
                KLog.info(TAG, "changePkInfo,result:$temp")
                return temp
            }
        }
        return null
    }

    override fun observePKRank(owner: LifecycleOwner, isLeft: Boolean, observer: Observer<PageState>) {
        if (isLeft) {
            mLeftRankState.observe(owner, observer)
        } else {
            mRightRankState.observe(owner, observer)
        }
    }

    override fun getRankList(isLeft: Boolean): List<PKRankInfo>? = if (isLeft) leftRankList else rightRankList

    override fun observePunishTips(owner: LifecycleOwner, observer: Observer<String>) {
        mPunishTips.observe(owner, observer)
    }

    override fun observePunishView(owner: LifecycleOwner, observer: Observer<IPKBar.PunishMessage>) {
        mPunishState.observe(owner, observer)
    }

    /**
     * Nulls are emitted so that observers attached later do not replay stale states. Rank lists,
     * entry URL and data, inLine, otherUid and the animation flag keep their values.
     */
    override fun clear() {
        handler.removeCallbacks(queryRunnable)
        entryTask?.cancel()
        punishTask?.cancel()
        mEntryState.setValue(null)
        mGiftTips.setValue(null)
        mGiftTipsHide.setValue(null)
        mLeftRankState.setValue(null)
        mRightRankState.setValue(null)
        mPunishState.setValue(null)
        mPunishTips.setValue(null)
        pkEntryShowing = false
        HagoSvcUtils.unSubscribeBroadcast(EnvServiceSetting.getLinkMicGroupType(), topSid)
        SlyRegistry.unSubscribe(this)
    }

    /**
     * An active summary shows the punish view with count, rank and first. An inactive summary or a
     * failed request hides it. Unlike the broadcast path, this query does not check inLine. It
     * runs from init and after a reconnect.
     */
    private fun queryPKPunishFlag() {
        LinkMicRepository.getPkPunishFlag(topSid, ownerUid, object : IDataCallback<IgameLiveInterconnect.Summary> {
            override fun onDataLoaded(result: IgameLiveInterconnect.Summary) {
                handlePunishFlag(result)
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                KLog.info(TAG, "queryPKPunishFlag fail,errorCode:$errorCode,desc:$desc")
                hidePunishView()
            }

            private fun handlePunishFlag(result: IgameLiveInterconnect.Summary) {
                KLog.info(TAG, "queryPKPunishFlag success,result:$result")
                if (result.active) {
                    val message = IPKBar.PunishMessage(result.count, result.rank, result.first)
                    showPunishView(message)
                } else {
                    hidePunishView()
                }
            }
        })
    }

    /**
     * The punish state is emitted at once, and the tip text follows one second later if the pref
     * flag is unset. Cancelling punishTask first means rapid repeats produce a single tip. No tip
     * is scheduled when CommonPref.getInstance() is null.
     */
    private fun showPunishView(message: IPKBar.PunishMessage) {
        KLog.info(TAG, "showPunishView:$message")
        mPunishState.setValue(message)
        // the punish tips are shown only while the "show_pk_punish_tips" flag is unset
        CommonPref.getInstance()?.let {
            if (!it.getBoolean("show_pk_punish_tips", false)) {
                punishTask?.cancel()
                punishTask = CoroutinesTask {
                    KLog.info(TAG, "\u663e\u793aPK\u60e9\u7f5a\u63d0\u793a")
                    mPunishTips.setValue(BasicConfig.getInstance().appContext.getString(R.string.stream_pk_punish_gift))
                    return@CoroutinesTask true
                }.runOn(CoroutinesTask.MAIN).runDelay(1_000L)
            }
        }
    }

    /**
     * A null state is how observers are told to hide the view, and clear does the same.
     */
    override fun hidePunishView() {
        KLog.info(TAG, "hidePunishView")
        mPunishState.setValue(null)
    }

    @MessageBinding // re-query the punish flag once the network comes back
    fun onNetWorkChangeEvent(event: NetWorkChangeEvent) {
        KLog.info(TAG, "netWork change,lastState:${event.oldState},currentState:${event.newState}")
        // Only a change from NO_CONNECT to either connected state triggers a query. Switching
        // between Wi-Fi and mobile data does not.
        if (event.oldState == NetWorkChangeEvent.NetWorkState.NO_CONNECT
                && (event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_WIFI
                        || event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI)) {
            queryPKPunishFlag()
        }
    }

    /**
     * Every SvcBroadcastEvent reaches this method, so filtering by function name happens in
     * handlePunishBroadcast. A null event is dropped.
     */
    @MessageBinding
    fun onPKPunishFlagBroadcastEvent(svcBroadcastEvent: SvcBroadcastEvent?) {
        svcBroadcastEvent ?: return
        handlePunishBroadcast(svcBroadcastEvent.getFunctionName(), svcBroadcastEvent.getData())
    }

    private fun handlePunishBroadcast(bString: String?, bBytes: ByteArray?) {
        // The function name is compared without regard to case, and all other broadcasts are
        // ignored.
        if (!"pkPunishFlagUpdateBroadcast".equals(bString, true)) {
            return
        }
        try {
            // Malformed bytes throw InvalidProtocolBufferNanoException. The catch below logs it,
            // and the punish view stays as it was.
            val broadcast = IgameLiveInterconnect.Stream.parseFrom(bBytes)
            KLog.info(TAG, "onPKPunishFlagBroadcast,broadcast:${broadcast!!}")
            // Parsed broadcasts are logged but otherwise dropped while the room is not in line.
            if (!inLine) {
                KLog.info(TAG, "notInLine")
                return
            }
            // An enabled broadcast builds its PunishMessage from quality, fps and bitrate. A
            // disabled broadcast hides the view.
            if (broadcast.enabled) {
                val message = IPKBar.PunishMessage(broadcast.quality, broadcast.fps, broadcast.bitrate)
                showPunishView(message)
            } else {
                hidePunishView()
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            KLog.error(TAG, "parseFrom error ", e)
        }
    }

    /**
     * Gates only the punish broadcasts. The punish-flag query ignores it.
     */
    override fun updateLiveState(inLine: Boolean) {
        KLog.info(TAG, "updateLiveState,inLine:$inLine")
        this.inLine = inLine
    }

    companion object {
        private const val TAG = "PKImpl"
    }

}
