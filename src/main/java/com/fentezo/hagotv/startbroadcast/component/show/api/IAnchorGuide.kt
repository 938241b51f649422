/*
 * Declares the anchor guide API: three methods that ask for a guide to be shown, each paired with
 * a method that lets a lifecycle owner observe that guide's visibility.
 */
package com.fentezo.hagotv.startbroadcast.component.show.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface IAnchorGuide : IComponentApiCommon {

    fun showGuide()

    fun observeGuideVisible(owner: LifecycleOwner, observer: Observer<Boolean>)

    fun showChatAndSeatSwitchGuide()

    fun observeChatAndSeatGuideVisible(owner: LifecycleOwner, observer: Observer<Boolean>)

    fun showOpenSeatGuide()

    fun observeOpenSeatGuide(owner: LifecycleOwner, observer: Observer<Boolean>)
}
