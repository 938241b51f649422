/*
 * Implements the link-mic entrance API by keeping each value in its own MutableLiveData. Setters
 * publish to every lifecycle-bound observer, and a newly attached observer receives the latest
 * value.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.state

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.startbroadcast.component.show.MoreSettingsDialog
import com.fentezo.hagotv.startbroadcast.linkmic.common.api.ILinkMicEntrance

class LinkMicEntranceImpl : ILinkMicEntrance {

    private val stateData = MutableLiveData<Int>()
    private val hideMatchDialogData = MutableLiveData<Boolean>()
    private val lineStateData = MutableLiveData<MoreSettingsDialog.LineBean>()

    /**
     * Publishes null to every holder, so observers must tolerate null and getState returns null
     * afterwards.
     */
    override fun clear() {
        stateData.value = null
        hideMatchDialogData.value = null
        lineStateData.value = null
    }


    override fun init(data: IComponentApiData) {
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    override fun setState(state:Int) {
        stateData.value = state
    }

    override fun observeState(owner: LifecycleOwner, observer: Observer<Int>) {
        stateData.observe(owner, observer)
    }

    override fun getState(): Int? {
        return stateData.value
    }

    override fun setLineState(state: MoreSettingsDialog.LineBean) {
        lineStateData.value = state
    }

    override fun observeLineState(owner: LifecycleOwner, observer: Observer<MoreSettingsDialog.LineBean>) {
        lineStateData.observe(owner, observer)
    }


    /**
     * Each call publishes true again, so observers are notified on every request, not just the
     * first.
     */
    override fun hideMatchDialog() {
        hideMatchDialogData.value = true
    }

    override fun observeHideMatchDialog(owner: LifecycleOwner, observer: Observer<Boolean>) {
        hideMatchDialogData.observe(owner, observer)
    }
}
