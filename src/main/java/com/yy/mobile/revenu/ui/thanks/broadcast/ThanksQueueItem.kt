/*
 * Holds one thank-you entry: the unicast, when it arrived, and the seconds left on its countdown.
 * It drives a CountDownTask of COUNT_DOWN_MAX steps at ANIMATION_DUR ms. Each tick updates
 * leaveTime and reaches the listener, and the finish asks the manager to remove the item.
 */
package com.yy.mobile.revenu.ui.thanks.broadcast

import com.fentezo.hagotv.framework.CountDownTask
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.utils.DontProguardClass
import tv.athena.klog.api.KLog

@DontProguardClass
class ThanksQueueItem(var receiveTime: Long, @get:JvmName("unicastInfoValue") var unicastInfo: IgameRevenue.GiftGivingUserInfoUnicast,var manager: ThanksManager) :
    CountDownTask.Callback,
    Comparable<ThanksQueueItem> {
    var leaveTime: Int = COUNT_DOWN_MAX

    fun getUnicastInfo() = unicastInfo
    /**
     * Renaming the JVM setter keeps it from clashing with the explicit setListener.
     */
    @set:JvmName("setListenerValue") var listener: OnThanksListener? = null

    fun setListener(listener: OnThanksListener?) {
        this.listener = listener
    }
    /**
     * Created on first use by startCount or cancelTimer.
     */
    private val mCountDownTask: CountDownTask by lazy {
        CountDownTask(COUNT_DOWN_MAX, ANIMATION_DUR).setCallback(this)
    }

    override fun compareTo(other: ThanksQueueItem): Int {
        // Returns the sign of the difference rather than converting it to Int, because gaps larger
        // than Int range would truncate, e.g. 5_000_000_000.
        val subResult = this.receiveTime - other.receiveTime;
        return if (subResult > 0) 1 else if (subResult == 0L) 0 else -1
    }

    override fun countDownStart(tag: String) {
        KLog.info(TAG, "onCountDownStart")
    }

    override fun countDown(sec: Int, tag: String) {
        leaveTime = sec
        listener?.onCountDown(sec)
        KLog.info(TAG, "countDown,$this")
    }

    override fun countDownFinish(tag: String) {
        KLog.info(TAG, "onCountDownFinished")
        listener?.onCountDownFinished()
        // Only removes the item and does not advance the display.
        manager.removeItem(this)
    }

    override fun toString(): String {
        return "ThanksQueueItem(receiveTime=$receiveTime, leaveTime=$leaveTime, unicastInfo=$unicastInfo)"
    }

    fun cancelTimer() {
        // Detaching the callback first means any further tick no longer reaches this item.
        mCountDownTask.setCallback(null).stop()
    }

    fun startCount() {
        // Re-attaches the callback that cancelTimer removes, then resets and starts the task.
        mCountDownTask.setCallback(this).reset().start()
    }

    companion object {
        //秒
        val COUNT_DOWN_MAX = 300
        val ANIMATION_DUR = 1000L
        private val TAG = "ThanksQueueItem"
    }

    interface OnThanksListener {
        fun onCountDown(sec: Int);
        fun onCountDownFinished();
    }

}
