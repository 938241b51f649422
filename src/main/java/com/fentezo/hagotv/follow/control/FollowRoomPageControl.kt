/*
 * Narrows PageControl for the followed-room page, reloading it when a ResetMessage arrives or when
 * a channel-management unicast addressed to the current user is received.
 */
package com.fentezo.hagotv.follow.control

import android.view.View
import android.view.ViewStub
import com.fentezo.hagotv.liveroom.api.ResetMessage
import tv.athena.annotation.MessageBinding
import tv.athena.klog.api.KLog

class FollowRoomPageControl(mContentView: View, mUnloginView: ViewStub) :
    PageControl(mContentView, mUnloginView) {

    /**
     * 收藏房间事件
     */
    @MessageBinding
    fun channelEvent(event: ResetMessage) {
        // refresh clears contentShown first, so onContentViewVisible is asked again if the user is
        // logged in.
        refresh()
        KLog.info("PageControl", "FollowRoomPageControl VoiceRoomFollowEvent receive")
    }

    /**
     * 收到本人的频道管理通知时刷新
     */
    @MessageBinding
    fun registerUnicast(event: tv.athena.service.api.event.UnicastEvent) {
        // All three must match: the event's uid equals the logged-in uid, serverName is
        // igameChannel and funcName is channelManageNotice; any other unicast is ignored.
        if (tv.athena.auth.api.AuthManager.getUid() == event.uid && "igameChannel" == event.serverName && "channelManageNotice" == event.funcName
        ) {
            refresh()
            KLog.info("PageControl", "FollowRoomPageControl ServiceUnicastEvent receive")
        }
    }
}
