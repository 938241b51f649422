/*
 * Schedules gift-broadcast animations onto two reusable StreamLightItem slots. putStreamLightQueue
 * prices each GiftBroadcastEvent, maps that price to a level through the gift's effect tiers, and
 * either merges the event into a busy slot showing the same sender, gift, count and level, or
 * enqueues it and calls traveralStreamlight. traveralStreamlight pairs the first idle slot with
 * the head of the queues and starts it; runningState reports back per slot position and, when
 * given true, schedules the next item. The level-to-duration and level-to-image maps are shared
 * across events and rewritten by each incoming gift, so a later start reads whatever tiers were
 * parsed last. init must run before any slot exists, and onDestory disposes the slots and empties
 * both queues.
 */
package com.yy.mobile.revenu.ui.streamlight.core

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.revenu.ui.streamlight.bean.StreamLightItem
import com.yy.mobile.revenu.ui.streamlight.bean.StreamLightQueueItem
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import java.util.LinkedList
import kotlin.TypeCastException

/**
 * 流控制模块
 */
class StreamLightManager {

    /**
     * 各层级对应的延迟消失时间
     */
    private val slDelayTimeConfigs = mutableMapOf<Int, Long>()

    /**
     * 各层级对应的图片资源
     */
    private val slBackGroudConfigs = mutableMapOf<Int, String>()

    /**
     * 流控制模块
     */
    private var streamlightArrays: MutableList<StreamLightItem>? = null

    fun init() {
        // Two slots, so at most two animations run at once; both carry pos 1 until
        // idleStreamlightGroove hands one out and renumbers it to its index plus one.
        streamlightArrays = ArrayList()
        for (i in 0..1) {
            val streamLightItem =
                StreamLightItem()
            streamLightItem.pos = 1
            streamlightArrays?.add(streamLightItem)
        }

    }

    fun onDestory() {
        streamlightArrays?.forEachIndexed { index, streamLightItem ->
            KLog.info(TAG, "$index streamLightItem onDisponse")
            streamLightItem.onDisponse()
        }
        if (mSelfPriorityHashMap.size > 0) {
            // Each map is cleared together with its list so the two keep holding the same items.
            mSelfPriorityHashMap.clear()
            mSelfPriorityLinkList.clear()
        }
        if (mOtherPriorityHashMap.size > 0) {
            mOtherPriorityHashMap.clear()
            mOtherPriorityLinkList.clear()
        }
    }

    /**
     * 构造处理流控制事件
     */
    fun putStreamLightQueue(
        event: GiftBroadcastEvent
    ) {
        val curGiftBroInfo = event.giftBroInfo
        // When AuthManager.getUid() equals the sender uid, the item goes to the self queue, which is always
        // polled before the other queue.
        val isSelfQueue =
            AuthManager.getUid() == curGiftBroInfo.senderuid
        // The price is the first pricing entry's currencyAmount times count; with no pricing it
        // stays 0, and streamLightLevel then returns level 1.
        var propsPrice: Long = 0
        val tmpPrices = curGiftBroInfo.giftInfo.pricingList

        if (null != tmpPrices && tmpPrices.size > 0) {
            val tmp = tmpPrices[0]
            propsPrice = tmp.currencyAmount
        }
        val singlePrices =
            propsPrice * curGiftBroInfo.count
        val level: Int =
            streamLightLevel(
                curGiftBroInfo.giftInfo.effectList,
                singlePrices
            )

        //初始化流控制动画显示时长配置信息
        val slDateConfigs = curGiftBroInfo.giftInfo.effectList
        // Runs before queuing so that traveralStreamlight and updatelowPriorityTimes find entries
        // for this gift's levels in the shared maps.
        parserStreamLightLevelDelayTime(slDateConfigs)

        //初始化流控制动画背景图片资源配置信息
        val slBackGrouds = curGiftBroInfo.giftInfo.effectList
        parserStreamLightLevelBackGround(slBackGrouds)

        val queueItem = createQueueItem(level, curGiftBroInfo)
        //查询是否有正在播放的动画
        val runnings: StreamLightItem? =
            streamlightItemByUid(
                curGiftBroInfo.senderuid, curGiftBroInfo.count,
                curGiftBroInfo.propsId, level
            )

        KLog.info(TAG, "runnings1:$runnings")
        // A busy slot that already shows this sender, gift, count and level absorbs the repeat
        // instead of queuing it. Its level is recomputed with combo hits, e.g. price 100, count 2
        // and comboHits 5 give 1000 for the tier lookup, and the delay and image passed on may be
        // null if no effect declares that level.
        if (runnings != null) {
            KLog.debug(
                TAG,
                "streamlight is level 1 , to updatelowPriorityTimes"
            )
            val comboAccumNum: Int = curGiftBroInfo.giftComboInfo.comboHits.toInt()
            val sMonth = singlePrices * comboAccumNum
            val curlevel: Int =
                streamLightLevel(
                    curGiftBroInfo.giftInfo.effectList,
                    sMonth
                )
            runnings.updatelowPriorityTimes(curlevel, slDelayTimeConfigs[curlevel], slBackGroudConfigs[curlevel], curGiftBroInfo)
        } else {
            // joinQueue returns false only for a null item, so every event reaching here triggers
            // a scheduling pass.
            if (joinQueue(isSelfQueue, queueItem)) {
                KLog.debug(TAG, "streamlight has joinQueue,to traveralStreamlight")
                traveralStreamlight()
            }
        }
    }

    /**
     * 修改动画显示状态
     */
    fun runningState(posIdx: Int, state: Boolean) {
        KLog.debug(TAG, " animatioin pos:$posIdx,state:$state is end")
        // forEach is inline, so return leaves runningState after the first slot with that pos;
        // only a true state starts another scheduling pass.
        streamlightArrays?.forEach {
            if (it.pos == posIdx) {
                it.runningState(state)
                if (state)
                    traveralStreamlight()
                return
            }
        }
    }

    /**
     * 复位，重置动画
     */
    fun resetStreamLight(posIdx: Int) {
        KLog.debug(TAG, " animatioin pos:$posIdx")
        streamlightArrays?.forEach {
            if (it.pos == posIdx) {
                it.resetData()
                return
            }
        }
    }

    /**
     * 遍历检索，执行闲置可用的流控制模块
     */
    @Synchronized
    fun traveralStreamlight() {
        //检索空闲可用流控制动画控件
        val idleItem: StreamLightItem = idleStreamlightGroove()
                ?: return

        //获取队列中对显示的项
        val queueItem: StreamLightQueueItem = pollStreamLightQueueItem()
                ?: return
        // The idle slot is looked up before polling so a queued item is not removed while both
        // slots are busy; claiming it here keeps a following call from reusing it.
        idleItem.idle = false
        var propsPrice: Long = 0
        val tmpPrices = queueItem.giftBroInfo.giftInfo.pricingList

            if (null != tmpPrices && tmpPrices.size > 0) {
                val tmp = tmpPrices[0]
                propsPrice = tmp.currencyAmount
            }
            val singlePrices = propsPrice * queueItem.giftBroInfo.count
            // qLevel uses price times count and becomes the slot level that streamlightItemByUid
            // compares; curlevel also multiplies comboHits and selects delay and image, e.g. price
            // 100, count 2 and comboHits 3 look up the tier for 600.
            val comboAccumNum: Int = queueItem.giftBroInfo.giftComboInfo.comboHits.toInt()
            val sMonth = singlePrices * comboAccumNum
            val qLevel: Int = streamLightLevel(
                queueItem.giftBroInfo.giftInfo.effectList, singlePrices)
            val curlevel: Int = streamLightLevel(
                queueItem.giftBroInfo.giftInfo.effectList, sMonth)
            idleItem.level = qLevel

            idleItem.animationTimes = queueItem.animationTimes
            idleItem.uid = queueItem.giftBroInfo.senderuid
            idleItem.slKey = queueItem.key
            // A level missing from the shared maps throws TypeCastException here, after the item
            // was polled and the slot marked busy.
            idleItem.delayTime = slDelayTimeConfigs[curlevel]?:throw TypeCastException("null cannot be cast to non-null type kotlin.Long")
            idleItem.effectUrl = slBackGroudConfigs[curlevel] ?:throw TypeCastException("null cannot be cast to non-null type kotlin.String")
            idleItem.info = queueItem.giftBroInfo
            idleItem.start()
            KLog.debug(TAG, "traveralStreamlight,item:$idleItem")
    }

    /**
     * Later effects with the same level overwrite earlier ones; keys written by previous gifts
     * stay when this gift lacks them.
     */
    private fun parserStreamLightLevelDelayTime(config: List<GiftInfo.Effect>) {
        for (effect in config) {
            slDelayTimeConfigs[effect.level] =  effect.displayTime
        }
    }

    private fun parserStreamLightLevelBackGround(config: List<GiftInfo.Effect>) {
        for (effect in config) {
            slBackGroudConfigs[effect.level] = effect.effectUrls
        }
    }

    /**
     *  获取流控制对应的流级别
     */
    private fun streamLightLevel(config: List<GiftInfo.Effect>?, prices: Long): Int {
        // Expects effects ordered by ascending value: index i covers value[i] up to value[i+1]-1,
        // and prices past the second-to-last tier fall through to the last effect's level. With
        // values 100, 500, 1000 for levels 1, 2, 3, a price of 700 returns 2 and 1200 returns 3;
        // an empty list gives 1, and a single effect gives its own level.
        var level = 1
        if (config == null || prices <= 0) return level
        val maxLv = config.size
        // levelIdx runs from 0 up to size; the last two steps only assign, so the final step
        // leaves the last effect's level.
        for (idx in maxLv downTo 0) {
            val levelIdx: Int = maxLv - idx
            if (levelIdx + 1 >= maxLv) {
                //最大等级之上了
                if (levelIdx - 1 >= 0) {
                    level = config[levelIdx - 1].level
                }
            } else {
                val stPrices = config[levelIdx].value.toLong()
                val stPrices0 = config[levelIdx + 1].value - 1L
                if (stPrices <= prices && stPrices0 >= prices) {
                    //命中断言
                    return config[levelIdx].level
                }
            }
        }

        return level
    }


    /**
     *  动画参数实体构造
     */
    private fun createQueueItem(
        level: Int,
        info: GiftBroInfo
    ): StreamLightQueueItem {
        return  StreamLightQueueItem(level,info)
    }

    /**
     * Each priority keeps a map for lookup by key and a list for order; both must hold the same
     * items, since joinQueue finds the old entry's list position through the map.
     */
    private val mSelfPriorityHashMap = LinkedHashMap<String, StreamLightQueueItem>(200)
    private val mSelfPriorityLinkList = LinkedList<StreamLightQueueItem>()

    private val mOtherPriorityHashMap = LinkedHashMap<String, StreamLightQueueItem>(200)
    private val mOtherPriorityLinkList = LinkedList<StreamLightQueueItem>()


    private fun idleStreamlightGroove() : StreamLightItem? {
        streamlightArrays?.forEachIndexed { index, streamLightItem ->
            if (streamLightItem.idle) {
                KLog.info(TAG, "$index idleStreamlightGroove")
                // pos becomes 1 or 2 so that runningState and resetStreamLight can address this
                // slot.
                streamLightItem.pos = index + 1
                return streamLightItem
            }
        }
        return null
    }

    /**
     *  检索对应的动画，返回动画实体
     */
    private fun streamlightItemByUid(uid: Long, count: Int, propsId: Int, lv: Int): StreamLightItem? {
        streamlightArrays?.forEach {
            // Only busy slots are compared, so a repeat can merge only into an animation in
            // progress.
            if (!it.idle) {
                if (it.uid == uid && it.level == lv && it.info?.count == count  && it.info?.propsId == propsId) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * 加入流控制队列
     */
    private fun joinQueue(isSelfQueue: Boolean , queueItem: StreamLightQueueItem?): Boolean {
        if (queueItem == null) return false

        var queueSrcHashMap: LinkedHashMap<String, StreamLightQueueItem> =
            mOtherPriorityHashMap
        var queueSrcLinkList: LinkedList<StreamLightQueueItem> = mOtherPriorityLinkList

        if (isSelfQueue) {
            queueSrcHashMap = mSelfPriorityHashMap
            queueSrcLinkList = mSelfPriorityLinkList
        }
        val key = queueItem.key
            // A duplicate key keeps its queue position without re-sorting: the new event replaces
            // the old one and inherits its animationTimes plus one, so two repeats raise the count
            // by 2.
            if (queueSrcHashMap.containsKey(key)) {
                //队列中显示过滤，只更新累积次数
                val stQueueItem : StreamLightQueueItem = queueSrcHashMap[key]!!
                queueItem.animationTimes = stQueueItem.animationTimes + 1
                queueSrcHashMap.put(key, queueItem)
                val index = queueSrcLinkList.indexOf(stQueueItem).toInt()
                queueSrcLinkList[index] = queueItem
            } else {
                //新接入数据
                queueSrcHashMap[key] = queueItem
                queueSrcLinkList.add(queueItem)
                // New entries re-sort the whole list by StreamLightQueueItem's natural order,
                // which decides playback order within this priority.
                queueSrcLinkList.sort()
                KLog.info(TAG, "queue:$queueSrcLinkList")
            }
        return true
    }

    /**
     * 获取流控制队列中对应项
     */
    private fun pollStreamLightQueueItem(): StreamLightQueueItem? {
        var queueItem: StreamLightQueueItem? = null
        if (mSelfPriorityHashMap.size > 0) {
            queueItem = pollStreamLightQueueItem(mSelfPriorityHashMap, mSelfPriorityLinkList)
        }
        if (mOtherPriorityHashMap.size > 0) {
            // The other queue is polled only when the self queue yields nothing.
            if (null == queueItem) {
                queueItem =
                    pollStreamLightQueueItem(mOtherPriorityHashMap, mOtherPriorityLinkList)
            }
        }
        return queueItem
    }

    /***
     *  获取流控制队列中对应项
     */
    private fun pollStreamLightQueueItem(
        queueHashMap: HashMap<String, StreamLightQueueItem>,
        queueLinklist: LinkedList<StreamLightQueueItem>
    ): StreamLightQueueItem? {
        var item: StreamLightQueueItem? = null
        if (queueLinklist.size > 0) {
            // Removing the head also drops its key from the map, so a later event with that key
            // enters as a new item.
            item = queueLinklist.removeAt(0)
            val key = item.key
            if (key != null && queueHashMap.containsKey(key)) {
                queueHashMap.remove(key)
            }
        }
        return item
    }

    companion object {
        const val TAG = "StreamLightManager"
    }

}
