/*
 * Turns gift-giving unicast pushes into a rotating queue of thank-you entries that a
 * ThanksComponent shows one at a time. Each push becomes a ThanksQueueItem and goes through
 * putItem: a repeated key is dropped, the push is acknowledged, and then it is either inserted,
 * used to refresh the sender's existing entry, or ignored. Three collections share the state and
 * must stay in step: mHashMap holds one item per sender uid, mLinkList holds the display order,
 * and mKeyList holds the keys already seen. init must run first so that showNext has a component,
 * and destroy stops every queued timer before clearing all three collections.
 */
package com.yy.mobile.revenu.ui.thanks.broadcast

import com.fentezo.hagotv.framework.model.RevenueModel
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.pref.CommonPref
import java.util.Calendar
import java.util.LinkedList

class ThanksManager {
    /**
     * Keyed by sender uid, so each sender has at most one entry; isInQueue only checks this map.
     */
    private val mHashMap = hashMapOf<Long, ThanksQueueItem>()
    /**
     * The display order, which showNext walks cyclically.
     */
    private val mLinkList = LinkedList<ThanksQueueItem>()

    /**
     * 判断相同的消息推过来就忽略
     */
    private val mKeyList = LinkedList<String>()
    /**
     * Null before init and after destroy, and showNext does nothing while it is null.
     */
    private var component: ThanksComponent? = null

    fun init(component: ThanksComponent) {
        this.component = component
        SlyRegistry.subscribe(this)
    }

    fun destroy() {
        SlyRegistry.unsubscribe(this)
        component = null
        // Clearing each callback stops a later countdownFinish from calling removeItem on the
        // cleared collections.
        mLinkList.forEach {
            it.cancelTimer()
        }
        mHashMap.clear()
        mLinkList.clear()
        mKeyList.clear()
    }

    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        // Every other service and function pair is ignored.
        if (event.serviceName == "igameRevenue" && event.functionName == "giftGivingUserInfoUnicast") {
            val info = IgameRevenue.GiftGivingUserInfoUnicast.parseFrom(event.data)
            KLog.info(TAG, "onUnicastEvent,$info")
            // Uses the local clock at arrival, and isNextDay compares calendar days from this
            // value.
            val time = System.currentTimeMillis()
            putItem(ThanksQueueItem(time, info,this))
            // If an entry is already showing, showNext returns at once and the new item waits its
            // turn.
            showNext()
        }
    }


    private fun reportUnicastSuccess(key: String) {
        KLog.info(TAG, "reportUnicastSuccess,key:$key")
        // Sent for every push that passes the key filter, including ones later ignored because the
        // sender is already queued today; both outcomes are only logged.
        RevenueModel.feedbackGiftGivingUserInfo(
            key,
            object : ProtocolService.CallBack<IgameRevenue.FeedbackGiftGivingUserInfoResp> {
                override fun get(): IgameRevenue.FeedbackGiftGivingUserInfoResp {
                    return IgameRevenue.FeedbackGiftGivingUserInfoResp()
                }

                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.error(TAG, "report error errorCode:$errorCode", ex)
                }

                override fun onMessageSuccess(response: MessageResponse<IgameRevenue.FeedbackGiftGivingUserInfoResp>) {
                    KLog.info(TAG, "report success")
                }
            })
    }

    private fun putItem(item: ThanksQueueItem) {
        val closeNextDay =
            CommonPref.getInstance()?.getBoolean("ThanksNextDayClose", false) ?: false

        // True only when the pref flag is set on a debuggable build; it then skips the key filter
        // and forces the existing sender's entry to be refreshed.
        val debugEnable = closeNextDay && BasicConfig.getInstance().isDebuggable()
        KLog.info(TAG, "closeNextDay:$debugEnable")
        /**
         * 判断是否为重复的消息，是则过滤
         */
        if (!debugEnable && isKeyRepeate(item)) {
            KLog.info(TAG, "keyRepeate return")
            return
        }
        val unicastInfo = item.unicastInfo
        reportUnicastSuccess(unicastInfo.key)
        if (!isInQueue(item)) {
            mHashMap[unicastInfo.userInfo.uid] = item
            // Gives -1 when nothing is current, so the item goes to index 0; otherwise it goes
            // right after the current item and is shown next, e.g. current at 2 puts it at 3.
            val puIndex = mLinkList.indexOf(component?.getCurrentItem())
            KLog.info(TAG, "putItemIndex:$puIndex")
            mLinkList.add(puIndex + 1, item)
            mKeyList.add(unicastInfo.key)
            // Once this countdown finishes, the item removes itself from the queue.
            item.startCount()
            /**
             * 队列最大条数
             */
            val thanksQueueNum = CommonPref.getInstance()?.getInt("ThanksQueueNum") ?: 0
            // The limit is 30, or a positive pref value on debuggable builds.
            val num =
                if (BasicConfig.getInstance().isDebuggable() && thanksQueueNum > 0) thanksQueueNum else 30
            // Each call adds at most one item, so trimming one entry is enough to get back to the
            // limit.
            if (mLinkList.size > num) {
                // Taking the first element of a reversed copy picks the tail of mLinkList, or the
                // head when the tail is the new item. For example, with 31 items the one at
                // index 30 is removed and its timer stopped.
                val linkList1 = LinkedList<ThanksQueueItem>()
                linkList1.addAll(mLinkList)
                linkList1.reverse()
                val first = if (linkList1.first === item) mLinkList.first else linkList1.removeFirst()
                removeItem(first)
                first.cancelTimer()
            }
        } else if (debugEnable || isNextDay(item)) {
            //如果在队列内，但是为次日消息，重新替换队列数据
            val oldItem = mHashMap[unicastInfo.userInfo.uid]
            val key = oldItem?.unicastInfo?.key
            if (key != null) {
                mKeyList.remove(key)
            }
            oldItem?.leaveTime = item.leaveTime
            oldItem?.receiveTime = item.receiveTime
            oldItem?.unicastInfo = item.unicastInfo
            mKeyList.add(unicastInfo.key)
            oldItem?.startCount()
            KLog.info(TAG, "putItem isNextDay,oldItem:$oldItem,item:$item")
        } else {
            KLog.info(TAG, "inQueue but not nextDay,doNothing")
        }
    }

    /**
     * Compares year, month and day in the default time zone, so 23:59 against 00:01 the next day
     * gives true even two minutes apart; it is false when the sender is not queued.
     */
    private fun isNextDay(item: ThanksQueueItem): Boolean {
        //在队列里
        if (isInQueue(item)) {
            val unicastInfo = item.unicastInfo
            val fromDate = mHashMap[unicastInfo.userInfo.uid]
            val fromCalendar = Calendar.getInstance().apply {
                // The !! holds because isInQueue has just confirmed the uid is in the map.
                this.timeInMillis = fromDate!!.receiveTime
            }
            val toCalendar = Calendar.getInstance().apply {
                this.timeInMillis = item.receiveTime
            }
            val distanceDas =
                if (fromCalendar.get(Calendar.YEAR) != toCalendar.get(Calendar.YEAR)) {
                    true
                } else if (fromCalendar.get(Calendar.MONTH) != toCalendar.get(Calendar.MONTH)) {
                    true
                } else if (fromCalendar.get(Calendar.DAY_OF_MONTH) != toCalendar.get(Calendar.DAY_OF_MONTH)) {
                    true
                } else {
                    false
                }
            return distanceDas
        }
        return false
    }

    private fun isInQueue(item: ThanksQueueItem): Boolean {
        val unicastInfo = item.unicastInfo
        return mHashMap.containsKey(unicastInfo.userInfo.uid)
    }

    private fun isKeyRepeate(item: ThanksQueueItem): Boolean {
        val unicastInfo = item.unicastInfo
        return mKeyList.contains(unicastInfo.key)
    }

    /**
     * Clears the item from all three collections; does nothing if its uid is not queued.
     */
    fun removeItem(item: ThanksQueueItem) {
        val unicastInfo = item.unicastInfo
        if (isInQueue(item)) {
            mHashMap.remove(unicastInfo.userInfo.uid)
            mLinkList.remove(item)
            mKeyList.remove(item.unicastInfo.key)
        }
    }

    /**
     * Shows the item after the current one, or the head when the current one is no longer in the
     * list.
     */
    fun showNext() {
        if (component == null || component!!.isShowing()) {
            return
        }
        if (mLinkList.size > 0) {
            val index = mLinkList.indexOf(component?.getCurrentItem())
            var showNextIndex = index + 1
            if (index >= 0) {
                //到队尾，显示队头
                if (index == mLinkList.size - 1) {
                    showNextIndex = 0
                }
                KLog.info(TAG, "index:$index,showNextIndex:$showNextIndex")
                component?.showThanks(mLinkList[showNextIndex])
            } else {
                KLog.info(TAG, "showFirst")
                //默认显示第一个
                component?.showThanks(mLinkList[0])
            }
        }
    }

    /**
     * 判断是不是只有一个item
     */
    fun onlyOne(): Boolean {
        return mLinkList.size == 1
    }

    companion object {
        private const val TAG = "ThanksManager"
    }
}
