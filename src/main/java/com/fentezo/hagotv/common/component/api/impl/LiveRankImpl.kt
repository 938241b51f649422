/*
 * Fetches contribution and hourly rankings for a room and hands them to the UI through
 * lifecycle-aware LiveData. init stores the room data and, for a live instance, starts the
 * total-contribution and hourly-rank requests. Every other request reads that stored data, so init
 * must run first. Rank queries go through RevenueModel callbacks, which store the returned list in
 * a public property and then publish a PageState. The contribution total comes from the revenue
 * gift service, the hourly rank is broadcast as a RankMessage, and clear nulls every state and
 * list.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.bean.RankMessage
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.model.RevenueModel
import com.fentezo.hagotv.framework.widget.PageState
import com.yy.igame.index.pojo.proto.nano.IgameIndex
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback
import com.yy.mobile.framework.revenuesdk.gift.bean.RankInfo
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.RankEntranceResult
import com.yy.mobile.framework.revenuesdk.gift.requestparam.RankEntranceParam
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.IRevenueService
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.FP

/**
 * isLive decides whether init fires requests by itself; when it is false, rankings load only when
 * a caller asks for them.
 */
class LiveRankImpl(private val isLive: Boolean) : IRank {

    override var liveWeekRankList: IgameRevenue.LiveContributionRank? = null
        private set
    override var liveDayRankList: IgameRevenue.LiveContributionRank? = null
        private set
    override var voiceWeekRankList: IgameRevenue.VoiceContributionRank? = null
        private set
    override var voiceDayRankList: IgameRevenue.VoiceContributionRank? = null
        private set
    /**
     * The live and voice queries share the week and day page states, so an observer of either
     * state sees results from both kinds of list, whichever finished last.
     */
    private val liveWeekRankState = MutableLiveData<PageState?>()
    private val liveDayRankState = MutableLiveData<PageState?>()
    /**
     * Holds the value of the first rank entry from the gift service, or -1 when the first request
     * after init fails.
     */
    private val contributionData = MutableLiveData<Long>()
    private val hourRankDetailData = MutableLiveData<IgameIndex.HourRankDetail>()
    private lateinit var mData: IComponentApiData

    /**
     * mData must be set before any request runs, because the request methods read ownerUid, sid
     * and roomType from it.
     */
    override fun init(data: IComponentApiData) {
        this.mData = data
        if (isLive) {
            reqLiveContribution(true)
            reqAnchorHourRank()
        }
    }

    /**
     * Posting null means attached observers receive null and must handle it; like every setValue
     * here, this must run on the main thread.
     */
    override fun clear() {
        liveDayRankState.value = null
        liveWeekRankState.value = null
        contributionData.value = null
        hourRankDetailData.value = null
        liveWeekRankList = null
        liveDayRankList = null
        voiceWeekRankList = null
        voiceDayRankList = null
    }

    override fun observeLiveWeekRank(owner: LifecycleOwner, observer: Observer<PageState?>) {
        liveWeekRankState.observe(owner, observer)
    }

    override fun observeLiveDayRank(owner: LifecycleOwner, observer: Observer<PageState?>) {
        liveDayRankState.observe(owner, observer)
    }

    /**
     * The week and day variants send the same query; only the type argument and the place the
     * result is stored differ.
     */
    override fun getLiveContributionWeekRank(uid: Long, sid: Long, offset: Int, count:Int, type: Int) {
        RevenueModel.queryLiveContributionRank(type, uid, sid, offset, count, object :
                ProtocolService.CallBack<IgameRevenue.LiveContributionRank> {
            override fun get(): IgameRevenue.LiveContributionRank {
                return IgameRevenue.LiveContributionRank()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                KLog.error("LiveRank", "getLiveContributionRank=$errorCode", ex)
                liveWeekRankState.setValue(PageState.serverErrorState)
            }

            // There are three outcomes. A missing message or a nonzero result gives
            // serverErrorState. Result 0 with an empty list gives dataEmptyState and keeps the
            // previous liveWeekRankList. A non-empty list is stored before successState is posted,
            // so an observer that reacts to success reads the new list.
            override fun onMessageSuccess(response: MessageResponse<IgameRevenue.LiveContributionRank>) {
                val contributionRank: IgameRevenue.LiveContributionRank? = response.message
                KLog.info("LiveRank", "getLiveContributionRank=$contributionRank")
                if (contributionRank != null && contributionRank.result == 0) {
                    if (!FP.empty(contributionRank.rankList)) {
                        liveWeekRankList = contributionRank
                        liveWeekRankState.setValue(PageState.successState)
                    } else {
                        liveWeekRankState.setValue(PageState.dataEmptyState)
                    }
                } else {
                    liveWeekRankState.setValue(PageState.serverErrorState)
                }
            }
        })
    }

    /**
     * Mirrors the week query but writes to liveDayRankList and liveDayRankState.
     */
    override fun getLiveContributionDayRank(uid: Long, sid: Long, offset: Int, count:Int, type: Int) {
        RevenueModel.queryLiveContributionRank(type, uid, sid, offset, count, object :
            ProtocolService.CallBack<IgameRevenue.LiveContributionRank> {
            override fun get(): IgameRevenue.LiveContributionRank {
                return IgameRevenue.LiveContributionRank()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                KLog.error("LiveRank", "getLiveContributionRank=$errorCode", ex)
                liveDayRankState.setValue(PageState.serverErrorState)
            }

            override fun onMessageSuccess(response: MessageResponse<IgameRevenue.LiveContributionRank>) {
                val contributionRank: IgameRevenue.LiveContributionRank? = response.message
                KLog.info("LiveRank", "getLiveContributionRank=$contributionRank")
                if (contributionRank != null && contributionRank.result == 0) {
                    if (!FP.empty(contributionRank.rankList)) {
                        liveDayRankList = contributionRank
                        liveDayRankState.setValue(PageState.successState)
                    } else {
                        liveDayRankState.setValue(PageState.dataEmptyState)
                    }
                } else {
                    liveDayRankState.setValue(PageState.serverErrorState)
                }
            }
        })
    }

    /**
     * Voice ranks are keyed by sid alone. The list goes to voiceWeekRankList while the state goes
     * to liveWeekRankState, so the observer must know which query it sent in order to read the
     * right list.
     */
    override fun getVoiceContributionWeekRank(type: Int, sid: Long, offset: Int, count: Int) {
        RevenueModel.queryVoiceRoomContributionRank(type, sid, offset, count, object :
            ProtocolService.CallBack<IgameRevenue.VoiceContributionRank> {
            override fun get(): IgameRevenue.VoiceContributionRank {
                return IgameRevenue.VoiceContributionRank()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                KLog.error("LiveRank", "getVoiceContributionRank=$errorCode", ex)
                liveWeekRankState.setValue(PageState.serverErrorState)
            }

            override fun onMessageSuccess(response: MessageResponse<IgameRevenue.VoiceContributionRank>) {
                val contributionRank: IgameRevenue.VoiceContributionRank? = response.message
                KLog.info("LiveRank", "getVoiceContributionRank=$contributionRank")
                if (contributionRank != null && contributionRank.result == 0) {
                    if (!FP.empty(contributionRank.rankList)) {
                        voiceWeekRankList = contributionRank
                        liveWeekRankState.setValue(PageState.successState)
                    } else {
                        liveWeekRankState.setValue(PageState.dataEmptyState)
                    }
                } else {
                    liveWeekRankState.setValue(PageState.serverErrorState)
                }
            }
        })
    }

    /**
     * Same as the voice week query, but fills voiceDayRankList and reports through
     * liveDayRankState.
     */
    override fun getVoiceContributionDayRank(type: Int, sid: Long, offset: Int, count: Int) {
        RevenueModel.queryVoiceRoomContributionRank(type, sid, offset, count, object :
            ProtocolService.CallBack<IgameRevenue.VoiceContributionRank> {
            override fun get(): IgameRevenue.VoiceContributionRank {
                return IgameRevenue.VoiceContributionRank()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
                KLog.error("LiveRank", "getVoiceContributionRank=$errorCode", ex)
                liveDayRankState.setValue(PageState.serverErrorState)
            }

            override fun onMessageSuccess(response: MessageResponse<IgameRevenue.VoiceContributionRank>) {
                val contributionRank: IgameRevenue.VoiceContributionRank? = response.message
                KLog.info("LiveRank", "getVoiceContributionRank=$contributionRank")
                if (contributionRank != null && contributionRank.result == 0) {
                    if (!FP.empty(contributionRank.rankList)) {
                        voiceDayRankList = contributionRank
                        liveDayRankState.setValue(PageState.successState)
                    } else {
                        liveDayRankState.setValue(PageState.dataEmptyState)
                    }
                } else {
                    liveDayRankState.setValue(PageState.serverErrorState)
                }
            }
        })
    }

    /**
     * Looks up the room's total contribution through the gift service rank entrance and publishes
     * the value of the first entry.
     */
    override fun reqLiveContribution(initOnly: Boolean) {
        var code = "hamoAnchorTotalBoard"
        var uid = mData.ownerUid
        // The board code and id depend on the room type. Live and broadcast rooms use the owner
        // uid with the anchor board, and a voice room passes its sid as the uid with the voice
        // board. Any other type keeps the anchor board and owner uid set above.
        when (mData.roomType) {
            IComponentApiData.RoomType.LIVE_ROOM,
            IComponentApiData.RoomType.BROADCAST_ROOM -> {
                code = "hamoAnchorTotalBoard"
                uid = mData.ownerUid
            }
            IComponentApiData.RoomType.VOICE_ROOM -> {
                code = "hamoVoiceAnchorTotalBoard"
                uid = mData.sid
            }
            else -> {
            }
        }
        // Uses the same appId as the getRevenue lookup below.
        val param = RankEntranceParam.RankEntranceParamBuilder.getBuilder()
                .setAppId(1801)
                .setChannelId(mData.getUseChannel())
                .setUid(uid)
                .setCode(code)
                .setRtype("total")
                .setCtype("all")
                .setSize(0)
                .setLatest(true)
                .setTimeParam(7)
                .build()
        KLog.info("LiveRank", "reqRankInfo:$param")
        try {
            // If the service, the revenue instance or the gift service is missing, the method
            // returns without posting -1, so observers keep their last value.
            val revenueService: IRevenueService = Axis.AxisServiceLocator.getService(IRevenueService::class.java)
                    ?: return
            val revenue = revenueService.getRevenue(1801) ?: return
            val giftService = revenue.giftService ?: return
            giftService.getRankEntranceInfo(param, object : IGiftRequestCallback<RankEntranceResult> {

                // initOnly limits the -1 marker to the first load; a failed refresh leaves the
                // last total shown untouched.
                override fun onFail(code: Int, failReason: String?) {
                    if (initOnly) {
                        contributionData.value = -1L
                    }
                    KLog.info("LiveRank", "reqLiveContribution error,code:$code,failReason:$failReason")
                }

                override fun onSuccess(rankInfo: RankEntranceResult?) {
                    KLog.info("LiveRank", "rankInfo:$rankInfo")
                    if (rankInfo != null) {
                        val rankList: List<RankInfo>? = rankInfo.rankList
                        // A null or empty rank list posts nothing; otherwise only element 0 is
                        // read, so entries with values 500 and 300 post 500.
                        if (rankList != null && rankList.size > 0) {
                            contributionData.value = rankList[0].value
                        }
                    }
                }

            })
        } catch (err: Exception) {
            // This catches exceptions thrown while setting up the call or by getRankEntranceInfo
            // itself; failures reported later arrive through onFail instead.
            KLog.error("LiveRank", "getRankEntranceInfo fail", err)
            if (initOnly) {
                contributionData.value = -1L
            }
        }

    }

    override fun observeContribution(owner: LifecycleOwner, observer: Observer<Long>) {
        contributionData.observe(owner, observer)
    }

    /**
     * A non-positive owner uid skips the request, so an ownerUid of 0 only logs and returns.
     */
    override fun reqAnchorHourRank() {
        if (mData.ownerUid <= 0L) {
            KLog.info("LiveRank", "reqAndorHourRankDetail() uid = ${mData.ownerUid} <= 0 不能请求")
            return
        }
        // The result is not stored here; HourRankCallback broadcasts it as a RankMessage.
        RevenueModel.queryAnchorHourRank(mData.ownerUid, HourRankCallback())
    }

    override fun reqAndorHourRankDetail() {
        if (mData.ownerUid <= 0L) {
            KLog.info("LiveRank","reqAndorHourRankDetail() uid = ${mData.ownerUid} <= 0 不能请求")
            return
        }
        // Only a response with result 0 reaches hourRankDetailData. A nonzero result or a failure
        // leaves the last detail in place, and a failure is only logged.
        RevenueModel.queryAnchorHourRankDetail(mData.ownerUid, object : ProtocolService.CallBack<IgameIndex.HourRankDetail> {
            override fun get(): IgameIndex.HourRankDetail {
                return IgameIndex.HourRankDetail()
            }

            override fun onMessageSuccess(messageResponse: MessageResponse<IgameIndex.HourRankDetail>) {
                if ((messageResponse.message as IgameIndex.HourRankDetail).result == 0) {
                    hourRankDetailData.value = messageResponse.message as IgameIndex.HourRankDetail
                }
            }

            override fun onMessageFail(serviceFailResult: ServiceFailResult, e: Exception?) {
                KLog.info("LiveRank", "reqAnchorHourRankDetail " + serviceFailResult.description)
            }
        })
    }

    /**
     * Observers get the detail from reqAndorHourRankDetail, not from reqAnchorHourRank, which
     * reports through the message bus.
     */
    override fun observeHourRankDetail(owner: LifecycleOwner, observer: Observer<IgameIndex.HourRankDetail>) {
        hourRankDetailData.observe(owner, observer)
    }

    /**
     * Reads through to mData, so accessing it before init throws.
     */
    override val roomType: IComponentApiData.RoomType
        get() {
        return mData.roomType
    }

    /**
     * Holds no state of the enclosing class. A successful result is posted through Sly.SlyRegistry
     * as a RankMessage that carries the result code and the whole response, and nothing is cached.
     */
    private class HourRankCallback : ProtocolService.CallBack<IgameIndex.AnchorHourRank> {
        override fun get(): IgameIndex.AnchorHourRank {
            return IgameIndex.AnchorHourRank()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
            KLog.info("LiveRank", "reqAnchorHourRank onFail $errorCode")
        }

        override fun onMessageSuccess(response: MessageResponse<IgameIndex.AnchorHourRank>) {
            KLog.info("LiveRank", "reqAnchorHourRank onMessageSuccess " + (response.message as IgameIndex.AnchorHourRank).result)
            if ((response.message as IgameIndex.AnchorHourRank).result == 0) {
                Sly.SlyRegistry.postMessage(RankMessage((response.message as IgameIndex.AnchorHourRank).result, response.message as IgameIndex.AnchorHourRank))
            }
        }
    }

    companion object COMPANION

}
