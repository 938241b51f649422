/*
 * Component API for setting, and observing under a lifecycle owner, the link-mic entrance state,
 * the chosen line and a hide-match-dialog signal.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.startbroadcast.component.show.MoreSettingsDialog

interface ILinkMicEntrance : IComponentApiCommon {

    fun setState(state: Int)

    fun observeState(owner: LifecycleOwner, observer: Observer<Int>)

    /**
     * Nullable, so callers must handle the case where no state is held.
     */
    fun getState(): Int?

    fun setLineState(state: MoreSettingsDialog.LineBean)

    fun observeLineState(owner: LifecycleOwner, observer: Observer<MoreSettingsDialog.LineBean>)

    fun hideMatchDialog()

    fun observeHideMatchDialog(owner: LifecycleOwner, observer: Observer<Boolean>)

}
