/*
 * Drives a room's rank entrance widget and its rank dialog. initData looks up the IRank API and
 * starts a self-repeating refresh that requests live contribution and anchor hour rank every
 * 10,000 ms. It also observes contribution and, for live and broadcast rooms, hour rank detail,
 * then subscribes to SlyRegistry so RankMessage, gift broadcast and network events arrive through
 * the binder. Each value goes to the entrance view and, while it is open, to the lazily built
 * RankDialog. clearData undoes this: it stops the refresh, releases the dialog and unsubscribes.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import com.fentezo.hagotv.common.bean.RankMessage
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.fragment.BaseDayRankFragment
import com.fentezo.hagotv.common.fragment.BaseWeekRankFragment
import com.fentezo.hagotv.common.fragment.RankDialog
import com.fentezo.hagotv.common.widget.BaseRankEntranceView
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.fragment.LiveRoomDayRankFragment
import com.fentezo.hagotv.liveroom.fragment.LiveRoomWeekRankFragment
import com.fentezo.hagotv.liveroom.voice.rank.VoiceRoomDayRankFragment
import com.fentezo.hagotv.liveroom.voice.rank.VoiceRoomWeekRankFragment
import com.fentezo.hagotv.startbroadcast.component.show.ShowDayRankFragment
import com.fentezo.hagotv.startbroadcast.component.show.ShowWeekRankFragment
import org.json.JSONException
import org.json.JSONObject
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import java.lang.ref.WeakReference

class RankEntranceComponent(private val view: BaseRankEntranceView) : BaseComponent() {

    companion object {
        private var TAG = "RankEntranceComponent"

        /**
         * The component is held weakly so a post still queued on the handler does not keep it
         * alive. Each run requests contribution with false, unlike the true passed in
         * setupEntrance, then reschedules itself.
         */
        private class ContributionRefreshTask(component: RankEntranceComponent) : Runnable {
            private val reference: WeakReference<RankEntranceComponent>?

            init {
                reference = WeakReference(component)
            }

            override fun run() {
                KLog.info(TAG, "start reqLiveContribution")
                reference?.get()?.rank?.reqLiveContribution(false)
                // Rescheduling here keeps the cycle going until clearData removes the task; if the
                // component has been collected, all three calls are skipped and the chain ends.
                reference?.get()?.scheduleContributionRefresh()
                reference?.get()?.rank?.reqAnchorHourRank()
            }
        }

        /**
         * Delay between refreshes: 10 * 1000 = 10,000 ms.
         */
        private var reqDelayMs = 10 * 1000L
    }

    private var rank: IRank? = null

    /**
     * A single instance lets removeCallbacks find and cancel the pending post.
     */
    private val refreshTask = ContributionRefreshTask(this)

    private var rankDialog: RankDialog? = null

    /**
     * Main-looper handler, so every refresh run happens on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * rank must be assigned before setupEntrance uses it; subscribing last means bus events reach
     * this component only after the observers are set up.
     */
    override fun initData() {
        rank = ComponentApiLocator.getApi(IRank::class.java)
        setupEntrance()
        // Any other room type, including null when no IRank API is found, observes no hour rank
        // here.
        when (rank?.roomType) {
            IComponentApiData.RoomType.LIVE_ROOM -> observeLiveHourRank()
            IComponentApiData.RoomType.BROADCAST_ROOM -> observeBroadcastHourRank()
            IComponentApiData.RoomType.VOICE_ROOM -> observeVoiceHourRank()
            else -> {
            }
        }
        SlyRegistry.subscribe(this)
    }

    override fun clearData() {
        // Cancelling first stops a queued task from issuing requests after teardown.
        handler.removeCallbacks(refreshTask)
        rankDialog?.releaseResources()
        rankDialog = null
        SlyRegistry.unsubscribe(this)
    }


    /**
     * A null or unknown room type falls back to the live-room fragment, as in
     * createWeekRankFragment.
     */
    private fun createDayRankFragment(): BaseDayRankFragment {
        return when (rank?.roomType) {
            IComponentApiData.RoomType.LIVE_ROOM -> LiveRoomDayRankFragment.showMyRank()
            IComponentApiData.RoomType.BROADCAST_ROOM -> ShowDayRankFragment.showMyRank()
            IComponentApiData.RoomType.VOICE_ROOM -> VoiceRoomDayRankFragment.showMyRank()
            else -> LiveRoomDayRankFragment.showMyRank()
        }
    }

    private fun createWeekRankFragment(): BaseWeekRankFragment {
        return when (rank?.roomType) {
            IComponentApiData.RoomType.LIVE_ROOM -> LiveRoomWeekRankFragment.newInstance()
            IComponentApiData.RoomType.BROADCAST_ROOM -> ShowWeekRankFragment.showMyRank()
            IComponentApiData.RoomType.VOICE_ROOM -> VoiceRoomWeekRankFragment.showMyRank()
            else -> LiveRoomWeekRankFragment.newInstance()
        }
    }

    /**
     * Removing before posting keeps at most one pending refresh, so calls from both setupEntrance
     * and the task never stack timers.
     */
    private fun scheduleContributionRefresh() {
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, reqDelayMs)
    }

    private fun setupEntrance() {
        scheduleContributionRefresh()
        rank?.reqLiveContribution(true)
        rank?.reqAnchorHourRank()// 请求当前直播间主播的小时榜
        // owner!! throws if there is no owner yet. A null value is ignored, zero or more updates
        // the display, and any negative value resets the view and sends -1 to an open dialog.
        rank?.observeContribution(owner!!, Observer<Long> {
            when {
                it == null -> return@Observer
                it >= 0 -> updateContribution(it)
                else -> clearContribution()
            }
        })
        view.setClickEntranceListener(BaseRankEntranceView.OnClickEntranceListener {
            if (rank?.roomType != IComponentApiData.RoomType.BROADCAST_ROOM) {
                HiidoUtils.sendEvent("11010", "0003") //点击排行榜
            }
            // The dialog is built once, on the first click, from the day and week fragments for
            // the current room type and the listener's argument; later clicks reuse it.
            if (rankDialog == null) {
                rankDialog = RankDialog.Builder()
                        .addFragments(createDayRankFragment(), createWeekRankFragment())
                        .setLandscape(false)
                        .setRevenue(it)
                        .setRankApi(rank!!)
                        .build()
            }
            rankDialog?.run {
                if (!isShowing) {
                    show(this@RankEntranceComponent.activity)
                }
            }
            // Voice rooms skip the hour-rank detail request.
            if (rank?.roomType != IComponentApiData.RoomType.VOICE_ROOM) {
                rank?.reqAndorHourRankDetail()
            }
        })
    }

    /**
     * Each non-null detail goes to the dialog only while it is showing, and always to the entrance
     * view's display size.
     */
    private fun observeLiveHourRank() {
        rank?.observeHourRankDetail(owner!!, Observer { hourRankDetail ->
            hourRankDetail?.apply {
                rankDialog?.run {
                    if (isShowing) {
                        updateHourRank(hourRankDetail)
                    }
                }
                view.setDisplaySize(hourRankDetail.rank, hourRankDetail.gap)
            }
        })

    }

    private fun observeVoiceHourRank() {

    }

    private fun observeBroadcastHourRank() {
        rank?.observeHourRankDetail(owner!!, Observer { hourRankDetail ->
            hourRankDetail?.apply {
                rankDialog?.run {
                    if (isShowing) {
                        updateHourRank(hourRankDetail)
                    }
                }
                view.setDisplaySize(hourRankDetail.rank, hourRankDetail.gap)
            }
        })
    }

    /**
     * Called from the contribution observer and from gift broadcasts. The view is always updated,
     * the dialog only while it is showing.
     */
    private fun updateContribution(revenue: Long) {
        view.updateRank(revenue)
        rankDialog?.apply {
            if (isShowing) {
                showRevenue(revenue)
            }
        }
    }

    private fun clearContribution() {
        view.resetRank()
        rankDialog?.run {
            if (isShowing) {
                showRevenue(-1)
            }
        }

    }

    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent) {
        val info = event.giftBroInfo
        // Gifts whose giftInfo type is 1 leave the contribution untouched.
        if (info.giftInfo.type == 1) {
            return
        }
        // optLong returns 0 for a missing key, so a payload without totalRevenue changes nothing.
        // For example, {"revenue":50,"totalRevenue":1200} shows 1200. Malformed JSON is logged and
        // ignored.
        try {
            val json = JSONObject(info.expend)
            val revenue = json.optLong("revenue")
            val totalRevenue = json.optLong("totalRevenue")
            KLog.info(TAG, "LiveRankEntranceView,revenue:$revenue,totalRevenue:$totalRevenue")
            if (totalRevenue > 0) {
                updateContribution(totalRevenue)
            }
        } catch (e: JSONException) {
            KLog.error(TAG, "parseRevenue error", e, *arrayOfNulls(0))
        }
    }

    @MessageBinding
    fun onNetWorkChangeEvent(event: NetWorkChangeEvent) {
        KLog.info(TAG, "netWork change,lastState:" + event.oldState + ",currentState:" + event.newState)
        // Only a change from no connection to either connected state triggers a refetch; any other
        // change is just logged.
        if (event.oldState == NetWorkChangeEvent.NetWorkState.NO_CONNECT && (event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_WIFI ||
                event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI)) {
            rank?.reqLiveContribution(false)
            if (rank?.roomType != IComponentApiData.RoomType.VOICE_ROOM) {
                rank?.reqAnchorHourRank()
            }
        }
    }

    @MessageBinding
    fun updateAnchorHourRank(wrapper: RankMessage) {
        // Only type 0 messages change the display size; other types are ignored.
        if (wrapper.type == 0) {
            view.setDisplaySize(wrapper.rankInfo.rank, wrapper.rankInfo.gap)
        }
    }

}
