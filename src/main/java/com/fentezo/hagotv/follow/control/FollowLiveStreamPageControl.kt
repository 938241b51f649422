/*
 * Narrows PageControl for the followed-live page, which reacts to two bound messages: an
 * IdFlagMessage forces the logged-in content callback, and a service broadcast in the matching
 * group reloads the page.
 */
package com.fentezo.hagotv.follow.control

import android.view.View
import android.view.ViewStub
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.AuthUtils
import com.fentezo.hagotv.liveroom.api.IdFlagMessage
import tv.athena.annotation.MessageBinding
import tv.athena.klog.api.KLog

/**
 * Description: Live流内容view控制
 */
class FollowLiveStreamPageControl(mContentView: View, mUnloginView: ViewStub) :
    PageControl(mContentView, mUnloginView) {

    @MessageBinding
    fun channelEvent(event: IdFlagMessage) {
        // Passing true calls onContentViewVisible(true) whenever the user is logged in, even if
        // content was already reported as shown.
        updatePageState(true)
        KLog.info("PageControl", "FollowLiveStreamPageControl ChannelFollowChangedEvent receive")
    }

    @MessageBinding
    fun onSvcBroadcastEvent(event: tv.athena.service.api.event.SvcBroadcastEvent) {
        if (!AuthUtils.isLoggedInAndIdle()) return
        // Only broadcasts whose groupType equals the one configured in EnvServiceSetting trigger a
        // reload; others are ignored.
        if (event.groupType == EnvServiceSetting.instance.msgGroupType) {
            refresh()
        }
    }
}
