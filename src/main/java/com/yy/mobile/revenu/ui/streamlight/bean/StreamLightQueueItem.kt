/*
 * Queued stream-light request that pairs a level with a GiftBroInfo, ordered so that higher levels
 * sort first.
 */
package com.yy.mobile.revenu.ui.streamlight.bean

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo

class StreamLightQueueItem(level: Int, giftBroInfoArg: GiftBroInfo) : Comparable<StreamLightQueueItem> {
    var level = 0
    var animationTimes = 1
    var giftBroInfo: GiftBroInfo

    init {
        this.level = level
        this.giftBroInfo = giftBroInfoArg
    }

    /**
     * Reverses natural order: with levels 3 and 1, the level 3 item gives 1 - 3 = -2 and sorts
     * first.
     */
    override fun compareTo(other: StreamLightQueueItem): Int {
        return other.level - this.level
    }

    /**
     * For example, sender 7, props 12 and count 5 give 7_12_5.
     */
    val key: String
        get() = giftBroInfo!!.senderuid.toString() + "_" + giftBroInfo!!.propsId + "_" + giftBroInfo!!.count


    override fun toString(): String {
        return "StreamLightQueueItem(level=$level, animationTimes=$animationTimes, giftBroInfo=$giftBroInfo)"
    }

}
