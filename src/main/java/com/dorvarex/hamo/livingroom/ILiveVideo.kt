/*
 * Contract for live video playback inside a room. Lifecycle hooks mirror the hosting screen's
 * lifecycle, and initLiveSdk binds a ThunderPlayerView to a user, top sid, scene and streamer.
 * Audio interaction is started and stopped separately with a token. The other properties, state,
 * action, current quality, available qualities and resolution, are set through setters and read
 * through nullable getters or LiveData-style observers tied to a LifecycleOwner. Callers must
 * handle null for every getter.
 */
package com.dorvarex.hamo.livingroom

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import com.dorvarex.hamo.livesdk.livesdkservice.IVideoPlayingStateCallback
import com.yy.yylivesdk4cloud.ThunderPlayerView

interface ILiveVideo {

    fun onCreate()

    fun onStart(context: Context)

    fun observe(owner: LifecycleOwner)

    fun onResume(context: Context)

    fun onStop()

    fun onDestroy()

    fun onClear()

    fun onNewIntent(topSid: String, uid: Long, sceneId: Long)

    fun initLiveSdk(context: Context, playerView: ThunderPlayerView, uid: Long, topSid: Long, sceneId: Long, streamerId: Long)

    fun startAudioInteract(roomId : String, myUid: Long, streamUid : Long, sceneId: Long, token: String)

    fun stopAudioInteract(uid: Long, mTopSid : String, sceneId: Long)

    fun setMicVolume(volume : Int)

    fun setVideoState(videoState: Int)

    fun observeVideoState(owner: LifecycleOwner, observer: Observer<Int>)

    val videoState: Int?

    fun setVideoAction(videoAction: Int)

    val videoAction: Int?

    fun observeCurrentVideoQuality(owner: LifecycleOwner, observer: Observer<Int?>)

    fun setCurrentVideoQuality(quality: Int)

    val currentVideoQuality: Int?

    fun observeVideoQualitys(owner: LifecycleOwner, observer: Observer<Set<Int>?>)

    fun setVideoQualities(qualities: Set<Int>)

    val videoQualities: Set<Int>?

    val playingStateCallback: IVideoPlayingStateCallback?

    fun setVideoPlayingStateCallback(callback: IVideoPlayingStateCallback?)

    fun setResolution(resolution : Resolution)

    fun observeResolution(owner: LifecycleOwner, observer: Observer<Resolution?>)

    /**
     * Width and height pair carried through setResolution and observeResolution.
     */
    data class Resolution (val width : Int, val height : Int)

    companion object
}
