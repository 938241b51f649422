/*
 * Turns rankRewardUnicast pushes into reward dialogs. Once register() subscribes the object, each
 * push is decoded, acknowledged, and its reward items become TextImageInfo. If the top activity
 * can host a dialog, the dialog shows at once. Otherwise type, title and items are kept in
 * pendingPopInfo. The next SimpleEvent replays the kept pop on the current top activity and clears
 * it. Only one pop is kept at a time, so a newer deferred pop replaces an older one.
 */
package com.fentezo.hagotv.liveroom.core

import android.app.Activity
import com.fentezo.hagotv.framework.event.SimpleEvent
import com.fentezo.hagotv.game.api.IGameService
import com.fentezo.hagotv.liveroom.adapter.GameGlobalPopAdapter.TextImageInfo
import com.fentezo.hagotv.liveroom.widget.GameGlobalConfirmDialog
import com.fentezo.hagotv.liveroom.widget.GameGlobalOKDialog
import com.yy.igame.games.pojo.proto.nano.IgameGames
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.revenue.gppay.billingclient.api.ProxyBillingActivity
import tv.athena.annotation.MessageBinding
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.FP
import tv.athena.util.JsonParser

object GlobalPopDialogManager {
    private val TAG = "GlobalPopDialogManager"

    /**
     * createPopDialog maps type 1 to the confirm dialog and type 2 to the OK dialog; any other
     * type produces no dialog.
     */
    private val TYPE_CONFIRM = 1

    private val TYPE_OK = 2

    /**
     * Single slot: set whenever a pop must wait, and cleared on every SimpleEvent.
     */
    private var pendingPopInfo: PendingPopInfo? = null

    /**
     * register must be called first, or no message bindings reach this object.
     */
    fun register() {
        SlyRegistry.register(this)
    }

    @MessageBinding
    fun onRankRewardUnicast(event: UnicastEvent) {
        if ("rankRewardUnicast" == event.funcName) {
            try {
                KLog.i(TAG, "rankRewardUnicast=")
                val unicast = IgameGames.RankRewardUnicast.parseFrom(event.data)
                if (unicast != null) {

                    // The ack goes out right after a successful parse and before any display
                    // decision, so it is sent even when nothing is shown.
                    AxisServiceLocator.getService(IGameService::class.java)?.ackUnicastReq(event.requestId)

                    KLog.i(TAG, "message=$unicast")
                    val topActivity = BasicConfig.getInstance().getTopActivity()
                    // Only a BaseActivity that is neither destroyed nor finishing counts; any
                    // other top activity defers the pop.
                    val canShowNow = topActivity is BaseActivity && !topActivity.isDestroyed && !topActivity.isFinishing
                    val items = ArrayList<TextImageInfo>()
                    val rewardItems = unicast.items
                    if (rewardItems != null) {
                        for (item in rewardItems) {
                            // Items with empty showContent or JSON that parses to null are
                            // skipped; each kept item takes its type from the reward item.
                            if (!FP.empty(item.showContent)) {
                                val textImg = JsonParser.fromJson(item.showContent, TextImageInfo::class.java)
                                if (textImg != null) {
                                    textImg.type = item.type
                                    items.add(textImg)
                                }
                            }
                        }
                    }
                    val topActivity2 = BasicConfig.getInstance().getTopActivity()
                    val activity = if (topActivity2 is Activity) topActivity2 else null
                    KLog.i(TAG, "topActivity=$activity")
                    // Deferral happens even with zero items; the later replay then shows nothing
                    // because the item list is empty.
                    if (!canShowNow || activity == null || activity.isDestroyed || activity.isFinishing) {
                        pendingPopInfo = PendingPopInfo(unicast.type, unicast.title, items)
                        KLog.i(TAG, "context isDestroyed or isFinishing mPendingGlobalPopInfo=$pendingPopInfo")
                    } else if (activity is ProxyBillingActivity) {
                        pendingPopInfo = PendingPopInfo(unicast.type, unicast.title, items)
                        KLog.i(TAG, "billing, mPendingGlobalPopInfo=$pendingPopInfo")
                    } else if (items.size > 0) {
                        val pop = createPopDialog(unicast.type, unicast.title, items)
                        pop?.show(activity)
                    }
                }
            } catch (e: Exception) {
                val vs = e.localizedMessage ?: ""
                KLog.e(TAG, vs, e)
            }
        }
    }

    @MessageBinding
    fun onActivityResumed(event: SimpleEvent) {
        val info = pendingPopInfo
        if (info != null) {
            val topActivity = BasicConfig.getInstance().getTopActivity()
            val activity = if (topActivity is Activity) topActivity else null
            KLog.i(TAG, "onActivityResumed, mPendingGlobalPopInfo=$pendingPopInfo, activity=$activity")
            val items = info.items
            if (items.size > 0) {
                val pop = createPopDialog(info.type, info.title, items)
                pop?.show(activity)
            }
        }
        pendingPopInfo = null
    }

    /**
     * Example: type 1 gives GameGlobalConfirmDialog, type 2 gives GameGlobalOKDialog, and type 3
     * gives null.
     */
    fun createPopDialog(type: Int, title: String, items: ArrayList<TextImageInfo>): BaseDialog? {
        KLog.i(TAG, "getGlobalPopDialog=" + type + "，title=" + title)
        if (type == TYPE_CONFIRM) {
            return GameGlobalConfirmDialog.newInstance(title, items)
        } else if (type == TYPE_OK) {
            return GameGlobalOKDialog.newInstance(title, items)
        }
        return null
    }

    /**
     * Two instances are equal when type, title and items all match; hashCode combines the same
     * three fields with a factor of 31.
     */
    class PendingPopInfo(val type: Int, val title: String, val items: ArrayList<TextImageInfo>) {
        override fun toString(): String {
            return "GlobalPopInfo(type=$type, title=$title, items=$items)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingPopInfo) return false

            if (type != other.type) return false
            if (title != other.title) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + title.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }
    }
}
