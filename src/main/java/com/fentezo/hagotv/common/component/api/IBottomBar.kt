package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.common.widget.BottomView

/**
 * 底部操作栏
 */
interface IBottomBar : IComponentApiCommon {

    /**
     * 显示底部栏
     */
    fun beginToShowBottomBar()

    /**
     * 显示底部栏
     */
    fun observeShowBottomBar(owner: LifecycleOwner, observer: Observer<Boolean>)

    /**
     * 欲显示
     */
    fun showLineVoice(lineVoice: BottomView.LineVoiceBean)

    /**
     * 欲显示
     */
    fun observeShowLineVoice(owner: LifecycleOwner, observer: Observer<BottomView.LineVoiceBean>)

    /**
     * 欲显示
     */
    fun showLineVoiceAnchor(lineVoiceAnchor: BottomView.LineVoiceAnchorBean)

    /**
     * 欲显示
     */
    fun observeShowLineVoiceAnchor(owner: LifecycleOwner, observer: Observer<BottomView.LineVoiceAnchorBean>)

}
