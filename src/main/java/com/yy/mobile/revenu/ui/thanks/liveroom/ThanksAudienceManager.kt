/*
 * Queues thanks users received as room broadcasts and hands them to ThanksAudienceComponent one at
 * a time. init registers this object on the Sly message bus and subscribes to the room's broadcast
 * group. destroy undoes both and clears the queue, after which showNext does nothing because the
 * component reference is null.
 */
package com.yy.mobile.revenu.ui.thanks.liveroom

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.service.HagoSvcUtils
import java.util.LinkedList
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class ThanksAudienceManager {
    private var component: ThanksAudienceComponent? = null
    private val mLinkList = LinkedList<IgameRevenue.ThanksUser>()
    private var sid = 0L

    companion object{
        private const val TAG = "ThanksAudienceManager"
    }

    fun init(component: ThanksAudienceComponent, sid: Long) {
        this.component = component
        this.sid = sid
        Sly.subscribe(this)
        // 2147483675 is the broadcast group type the thanks broadcasts arrive on
        HagoSvcUtils.subscribeBroadcast(2147483675L, sid)
    }

    fun destroy() {
        Sly.unSubscribe(this)
        component = null
        mLinkList.clear()
        HagoSvcUtils.unSubscribeBroadcast(2147483675L, sid)
    }

    @MessageBinding
    fun registerBroadcast(event: tv.athena.service.api.event.SvcBroadcastEvent) {
        // Only thanks broadcasts from the igameRevenue server for this room's group are handled;
        // all others are ignored.
        if ("thanksUserGiftGivingBroadcast" == event.funcName
            && "igameRevenue" == event.serverName && 2147483675L == event.groupType && sid == event.groupId) {
            KLog.info(TAG, "log broadcast:" +
                    ",serverName:${event.serverName}" +
                    ",functionName:${event.funcName}" +
                    ",groupType:${event.groupType}" +
                    ",groupId:${event.groupId}" +
                    ",uid:${event.uid}")
            try {
                val response = IgameRevenue.ThanksBroadcast.parseFrom(event.data).user
                putItem(response)
                showNext()
            } catch (e: InvalidProtocolBufferNanoException) {
                KLog.error(TAG, "parseInfo error", e)
            }
        }
    }

    private fun putItem(one: IgameRevenue.ThanksUser) {
        // A user equal to one still waiting is dropped; a user already removed for display can be
        // queued again.
        if (!mLinkList.contains(one)) {
            mLinkList.add(one)
        }
    }

    fun showNext() {
        component?.let { component ->
            if (!component.isShowing && mLinkList.size > 0) {
                val one = mLinkList.removeFirst()
                KLog.info(TAG, "showNext,user:$one")
                component.showThanks(one)
            }
        }
    }
}
