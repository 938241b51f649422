/*
 * Declares the ranking component for live rooms and voice rooms. Day and week contribution queries
 * take the room sid plus paging arguments. Live results are observed as PageState, and the last
 * lists are read from nullable properties. The hour rank part requests the anchor's hour rank and
 * its detail, which comes through observeHourRankDetail.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.widget.PageState
import com.yy.igame.index.pojo.proto.nano.IgameIndex
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue

/**
 * 排行
 */
interface IRank : IComponentApiCommon {

    /****************live****************/

    /**
     * 查询直播间主播贡献值
     *
     * @param uid      用户UID
     * @param sid      房间SID
     * @param count    每页数
     */
    fun getLiveContributionDayRank(uid: Long, sid: Long, current: Int, count: Int, ssPageId: Int)

    /**
     * 查询直播间主播贡献值
     *
     * @param uid      用户UID
     * @param sid      房间SID
     * @param count    每页数
     */
    fun getLiveContributionWeekRank(uid: Long, sid: Long, current: Int, count: Int, ssPageId: Int)

    /**
     * The observer takes PageState?, so it must handle a null state.
     */
    fun observeLiveDayRank(owner: LifecycleOwner, observer: Observer<PageState?>)

    /**
     * Nullable, so readers must handle the case with no day list.
     */
    val liveDayRankList: IgameRevenue.LiveContributionRank?

    fun observeLiveWeekRank(owner: LifecycleOwner, observer: Observer<PageState?>)

    val liveWeekRankList: IgameRevenue.LiveContributionRank?

    fun observeContribution(owner: LifecycleOwner, observer: Observer<Long>)

    /**
     * 拉取贡献值
     */
    fun reqLiveContribution(isEgg: Boolean)

    /*************voice****************/

    /**
     * 查询语音房用户贡献值
     */
    fun getVoiceContributionDayRank(type: Int, sid: Long, curPage: Int, pageSsId: Int)

    /**
     * 查询语音房用户贡献值
     */
    fun getVoiceContributionWeekRank(type: Int, sid: Long, curPage: Int, pageSsId: Int)

    /**
     * Voice lists have no observe methods in this interface, so they are read from these
     * properties.
     */
    val voiceDayRankList: IgameRevenue.VoiceContributionRank?

    val voiceWeekRankList: IgameRevenue.VoiceContributionRank?

    val roomType: IComponentApiData.RoomType

    /**************Hour Rank*******************/

    /**
     * 获取小时榜
     */
    fun reqAnchorHourRank()

    /**
     * 拉取小时榜详情
     */
    fun reqAndorHourRankDetail()

    /**
     * Delivers the detail asked for by reqAndorHourRankDetail.
     */
    fun observeHourRankDetail(owner: LifecycleOwner, observer: Observer<IgameIndex.HourRankDetail>)
}
