/*
 * Declares the stream video component: a nullable Int state, read directly or observed, and calls
 * for loading, showing, stopping, offline and resume. It also switches between single-host and
 * two-anchor linked streaming.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

/**
 * 实现推拉流
 */
interface ILiveVideo : IComponentApiCommon {

    fun getVideoState(): Int?

    fun observeVideoState(owner: LifecycleOwner, observer: Observer<Int>)

    fun onLiveLoading()

    fun onLiveShow()

    fun onLiveStop()

    /**
     * 主播离线
     */
    fun onOffline()

    fun onResume(context: Context)

    /**
     * 单主持人播流
     */
    fun singleOneLive()

    /**
     * 连麦
     */
    fun connectLiveLive(anchorId: String, otherAnchorId: String)
}
