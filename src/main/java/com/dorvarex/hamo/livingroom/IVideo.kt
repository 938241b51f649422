/*
 * Simpler video contract keyed by a String top sid. It binds a player view, selects a quality
 * level with a boolean result, observes state and quality, and starts or stops the stream.
 */
package com.dorvarex.hamo.livingroom

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import com.yy.yylivesdk4cloud.ThunderPlayerView

interface IVideo {

    fun initLiveSdk(appContext: Context, playerView: ThunderPlayerView, uid: Long, topSid: String)

    fun setVideoState(videoState: Int)

    fun selectLevel(level: Int): Boolean

    fun observeVideoState(owner: LifecycleOwner, observer: Observer<Int>)

    fun observeCurrentVideoQuality(owner: LifecycleOwner, observer: Observer<Int>)

    fun observeVideoQualitys(owner: LifecycleOwner, observer: Observer<MutableSet<Int?>>)

    fun startPlayStream()

    fun stoptPlayStream()

}
