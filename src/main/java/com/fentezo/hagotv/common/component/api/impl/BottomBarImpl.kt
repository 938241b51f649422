/*
 * Relays bottom-bar requests to the views that observe them: each show call sets a LiveData, and
 * observers registered through the matching observe method receive the value while their owner is
 * active. init stores nothing, so the component keeps no room data. clear sets all three streams
 * to null, which active observers receive and must tolerate.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.api.IBottomBar
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.widget.BottomView

/**
 * 底部栏的组件
 */
class BottomBarImpl : IBottomBar {
    private val showBottomBarData = MutableLiveData<Boolean>()
    private val lineVoiceData = MutableLiveData<BottomView.LineVoiceBean>()
    private val lineVoiceAnchorData = MutableLiveData<BottomView.LineVoiceAnchorBean>()

    override fun init(data: IComponentApiData) {

    }

    /**
     * Only true is ever posted here, and nothing in this class hides the bar. Because LiveData
     * replays its latest value, an observer added later gets true at once until clear resets it.
     */
    override fun beginToShowBottomBar() {
        showBottomBarData.value = true
    }

    override fun observeShowBottomBar(owner: LifecycleOwner, observer: Observer<Boolean>) {
        showBottomBarData.observe(owner, observer)
    }

    override fun showLineVoice(bean: BottomView.LineVoiceBean) {
        lineVoiceData.value = bean
    }

    override fun observeShowLineVoice(owner: LifecycleOwner, observer: Observer<BottomView.LineVoiceBean>) {
        lineVoiceData.observe(owner, observer)
    }

    override fun showLineVoiceAnchor(bean: BottomView.LineVoiceAnchorBean) {
        lineVoiceAnchorData.value = bean
    }

    override fun observeShowLineVoiceAnchor(owner: LifecycleOwner, observer: Observer<BottomView.LineVoiceAnchorBean>) {
        lineVoiceAnchorData.observe(owner, observer)
    }

    override fun clear() {
        showBottomBarData.value = null
        lineVoiceData.value = null
        lineVoiceAnchorData.value = null
    }


}
