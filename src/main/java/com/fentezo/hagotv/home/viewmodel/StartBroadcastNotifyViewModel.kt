/*
 * Collects broadcast notices from the service channel into a LinkedList of SplashRecord held in
 * LiveData, and clears it on logout and when the ViewModel is cleared. The ViewModel subscribes to
 * SlyRegistry messages on a background coroutine at creation and unsubscribes in onCleared. When
 * the first notice lands in an empty list, it sends FollowSyncMessage.
 * StartBroadcastRedHotViewModel turns that message into its flag.
 */
package com.fentezo.hagotv.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.follow.api.FollowSyncMessage
import com.fentezo.hagotv.framework.bean.SplashRecord
import com.fentezo.hagotv.framework.setting.EnvServiceSetting
import com.fentezo.hagotv.framework.util.AuthUtils
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import java.util.LinkedList
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.util.taskexecutor.CoroutineTask

class StartBroadcastNotifyViewModel : ViewModel() {

    companion object {}

    private var yellowDotVisible = false
    private val notices: MutableLiveData<LinkedList<SplashRecord>> = MutableLiveData()
    private val dotCount = MutableLiveData<Int>()

    init {
        // message registration is done off the calling thread
        CoroutineTask { SlyRegistry.register(this@StartBroadcastNotifyViewModel) }.runOn(CoroutineTask.DEFAULT_DISPATCHER).start()
        // dotCount starts at -1, and nothing in this class changes it afterwards.
        dotCount.value = -1
    }

    fun getNotices(): MutableLiveData<LinkedList<SplashRecord>> {
        return notices
    }

    fun setYellowDotVisible(visibility: Boolean) {
        yellowDotVisible = visibility
    }

    fun getYellowDotVisible(): Boolean {
        return yellowDotVisible;
    }

    fun getDotCount(): MutableLiveData<Int> {
        return dotCount
    }


    override fun onCleared() {
        super.onCleared()
        notices.value = null
        SlyRegistry.unregister(this)
    }

    @MessageBinding
    fun logout(event: LogoutEvent) {
        notices.value = null
    }

    @MessageBinding
    fun onSvcBroadcastEvent(event: SvcBroadcastEvent) {
        // Events are dropped unless the user is logged in and idle and the event belongs to the
        // configured message group.
        if (!AuthUtils.isLoggedInAndIdle()) return
        if (event.groupType != EnvServiceSetting.msgGroupType) {
            return
        }
        var isEmpty = false
        var currentNotices = notices.value
        currentNotices = currentNotices ?: LinkedList()
        // Once the list holds 100 or more entries, the oldest is removed before the new one is
        // added, so a list of up to 100 never grows past 100.
        if (currentNotices.size > 99) {
            currentNotices.removeFirst()
        } else if (currentNotices.size == 0) {
            isEmpty = true
        }

        try {
            val info = SplashRecord()

            // Any parse or field error goes to the catch below, which only logs, so this notice is
            // not added.
            var status = IgameNotice.BroadcastNotice.parseFrom(event.data)
            info.country = status.content.user.country
            info.title = status.content.user.title
            info.startTime = status.content.user.uid
            info.status = status.content.state.status
            info.description = status.content.detail.description
            info.endTime = status.content.detail.endTime

            // Notices are de-duplicated by startTime, which is filled from the user uid, and a
            // repeat returns before being added.
            for (oneInfo in currentNotices) {
                if (oneInfo.startTime == info.startTime) {
                    KLog.info("StartBroadcastNotifyViewModel", "onSvcBroadcastEvent repeat uid=" + oneInfo.startTime)
                    return
                }
            }

            currentNotices.add(info)
            KLog.info("StartBroadcastNotifyViewModel", "onSvcBroadcastEvent receive size=" + currentNotices.size)
            // Only the change from empty to non-empty assigns the LiveData and sends
            // FollowSyncMessage. Later notices are added to the same list in place, so observers
            // are not notified of them.
            if (isEmpty) {
                notices.value = currentNotices
                SlyRegistry.send(FollowSyncMessage())
                KLog.info("StartBroadcastNotifyViewModel", "onSvcBroadcastEvent YellowDotNotification send")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.info("StartBroadcastNotifyViewModel", "onSvcBroadcastEvent  throw exception:$e")
        }
    }

}
