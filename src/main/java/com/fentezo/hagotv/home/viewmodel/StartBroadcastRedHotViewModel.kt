/*
 * Holds a Boolean flag in LiveData that only SlyRegistry messages drive: FollowSyncMessage sets it
 * true, while LogoutEvent and FollowStateMessage set it false. The ViewModel subscribes on
 * creation and unsubscribes in onCleared. Until a message arrives, the LiveData holds no value.
 */
package com.fentezo.hagotv.home.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.follow.api.FollowStateMessage
import com.fentezo.hagotv.follow.api.FollowSyncMessage
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.SlyRegistry

class StartBroadcastRedHotViewModel : ViewModel() {
    private val redHot: MutableLiveData<Boolean> = MutableLiveData()

    init {
        SlyRegistry.register(this)
    }

    fun getRedHot(): MutableLiveData<Boolean> {
        return redHot
    }

    @MessageBinding
    fun logout(event: LogoutEvent) {
        redHot.setValue(false)
    }

    @MessageBinding
    fun onYellowDotNotify(event: FollowSyncMessage) {
        redHot.setValue(true)
    }

    @MessageBinding
    fun onStartBroadcastDisplayFinish(event: FollowStateMessage) {
        redHot.setValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        SlyRegistry.unregister(this)
    }
}
