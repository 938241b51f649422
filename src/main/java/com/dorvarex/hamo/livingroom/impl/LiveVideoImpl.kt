/*
 * Drives a live video player through a HagoLiveSdk instance and publishes the state, action,
 * current quality, quality set and resolution as LiveData for lifecycle-bound observers. The host
 * calls onCreate to get the SDK, then initLiveSdk to register a connectivity receiver, start the
 * player and join the room. Until onCreate runs, every SDK call is skipped by the safe calls.
 * observe resets or releases the SDK depending on the action values, and the network receiver
 * moves state 0 to 2 and rejoins the channel when connectivity returns. onClear unregisters the
 * receiver and empties all the LiveData.
 */
package com.dorvarex.hamo.livingroom.impl

import android.annotation.SuppressLint
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkDelegate
import com.dorvarex.hamo.livesdk.HagoLiveSdk
import com.dorvarex.hamo.livesdk.livesdkservice.IVideoPlayingStateCallback
import com.dorvarex.hamo.livesdk.livesdkservice.LiveVideoStatusListener
import com.dorvarex.hamo.livingroom.ILiveVideo
import com.yy.yylivesdk4cloud.ThunderPlayerView
import java.util.Random
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil

/**
 * 视频播放器实现　
 */
class LiveVideoImpl: ILiveVideo {
    companion object {
        private var videoActive = false

        fun isActive(): Boolean {
            return videoActive
        }

    }

    private var liveSdk: HagoLiveSdk? = null
    private var statusListener: LiveVideoStatusListener? = null
    private var uid : Long = 0L
    private var topSid : Long = 0L
    private var networkStateReceiver: NetWorkStateReceiver? = null
    /**
     * Public to read and private to write. It is set through setVideoPlayingStateCallback and set
     * to null by onDestroy.
     */
    override var playingStateCallback: IVideoPlayingStateCallback? = null
        private set
    private var appContext: Context? = null
    /**
     * Limits onResume's network check to the first resume of each instance.
     */
    private var firstResume = true

    private val videoStateData = MutableLiveData<Int>()
    override fun observeVideoState(owner: LifecycleOwner , observer: Observer<Int>) = videoStateData.observe(owner, observer)

    private val videoActionData = MutableLiveData<Int>()

    private val currentQualityData = MutableLiveData<Int>()
    override fun observeCurrentVideoQuality(owner: LifecycleOwner, observer: Observer<Int?>) = currentQualityData.observe(owner, observer)
    private val qualitiesData = MutableLiveData<Set<Int>>()
    override fun observeVideoQualitys(owner: LifecycleOwner, observer: Observer<Set<Int>?>) = qualitiesData.observe(owner, observer)

    /**
     * LiveData setValue must run on the main thread, so this setter and the others are expected to
     * be called there, including from the receiver's onReceive.
     */
    override fun setVideoState(videoState: Int) {
        videoStateData.value = videoState
    }

    override val videoState: Int?
        get() = videoStateData.value

    override val videoAction: Int?
        get() = videoActionData.value

    override fun setVideoAction(videoAction: Int) {
        videoActionData.value = videoAction
    }

    override val currentVideoQuality: Int?
        get() = currentQualityData.value

    override fun setCurrentVideoQuality(quality: Int) {
        currentQualityData.value = quality
    }

    override val videoQualities: Set<Int>?
        get() = qualitiesData.value

    override fun setVideoQualities(qualities: Set<Int>) {
        qualitiesData.value = qualities
    }

    /**
     * Registers internal reactions bound to owner. Action 0 resets the SDK, action 1 releases it,
     * and any other value is only logged. Null values are skipped, which covers the null that
     * onClear posts.
     */
    override fun observe(owner: LifecycleOwner) {
        videoActionData.observe(owner, Observer<Int> {
                    it ?: return@Observer
                    KLog.info("LiveRoom", "observeVideoState VideoState=$it")
                    when (it) {
                        0 -> {
                            liveSdk?.reset()
                        }

                        1 -> {
                            liveSdk?.release()
                        }


                    }
                }
        )

        // When the SDK reports isMicMuted for the new quality, the state is set to 2. Any other
        // quality leaves the state as it is.
        observeCurrentVideoQuality(owner, Observer {
            it ?: return@Observer
            //如果当前清晰度是纯音频，更新视频状态
            if (liveSdk?.isMicMuted(it) == true) {
                setVideoState(2)
            }
        })
    }

    private val resolutionData = MutableLiveData<ILiveVideo.Resolution>()

    /**
     * Equal values are skipped so observers are not notified again for the same resolution.
     * Equality follows the Resolution type's equals.
     */
    override fun setResolution(resolution: ILiveVideo.Resolution) {
        if (resolution != resolutionData.value) {
            resolutionData.value = resolution
        }
    }

    override fun observeResolution(owner: LifecycleOwner, observer: Observer<ILiveVideo.Resolution?>) {
        resolutionData.observe(owner, observer)
    }

    override fun onCreate() {
        liveSdk = HagoLiveSdk.getInstance()
    }

    /**
     * A uid of 0 is replaced by a random one for the player and the room. The status listener
     * still receives the original uid as its third argument.
     */
    override fun initLiveSdk(context: Context, playerView: ThunderPlayerView, uid: Long, topSid: Long, sceneId: Long, streamerId: Long) {
        appContext = context
        //监听网络变化
        registerNetworkReceiver(context)
        val videoUid = if (uid == 0L) {
            generateRandomUid()
        } else {
            uid
        }

        this.uid = videoUid
        this.topSid = topSid
        statusListener = LiveVideoStatusListener(this, videoUid, uid)
        liveSdk?.startPlayer(statusListener!!,
                playerView, videoUid)

        // The room id is topSid written as a decimal string, so 12345L becomes "12345".
        liveSdk?.joinRoom(videoUid, topSid.toString(), sceneId, streamerId)
    }

    /**
     * Acts only on the first resume. Later resumes do nothing.
     */
    override fun onResume(context: Context) {
        if (firstResume) {
            firstResume = false
            //第一次进入可能有网络，可能无网络；
            //1、有网络（整个过程都有网络）第一次进入，正常播放
            //2、无网络（第一次进入无网络，后面切换后台再返回 1 有网  2 无网）,这个时候需要手动开启播放器
            if (checkNetworkAvailable(context) || videoActive) {
                val state = videoState
                if (state != 4 && state != 3) {
                    setVideoState(2)
                }
            }
        }
    }

    override fun stopAudioInteract(uid: Long, mTopSid: String, sceneId: Long) {
        liveSdk?.onRoomEvent(uid,
                mTopSid,
                sceneId)
    }

    override fun startAudioInteract(roomId: String, myUid: Long, streamUid: Long, sceneId: Long, token: String) {
        liveSdk?.onSessionEvent(roomId, myUid, streamUid, sceneId, token)
    }

    override fun setMicVolume(volume: Int) {
        liveSdk?.setMicVolume(volume)
    }

    /**
     * Returns a value from 4200000000 to 4294967294. nextInt(94967295) gives 0 to 94967294, and
     * adding the Long literal makes the sum a Long, so it cannot overflow Int.
     */
    private fun generateRandomUid() = Random().nextInt(94967295) + 4200000000L

    override fun onNewIntent(topSid: String, uid: Long, sceneId: Long) {
        var uid = uid

        // A uid of 0 is replaced with the uid used to join the room, or a random one if none was stored.
        if (uid == 0L) {
            uid = if (this.uid != 0L) this.uid else generateRandomUid()
        }
        // leaveRoom receives the topSid string exactly as the caller passed it, not the stored
        // topSid.
        liveSdk?.leaveRoom(uid, topSid, sceneId)
    }

    @SuppressLint("MissingPermission")
    override fun onStart(context: Context) {
        // start() is called only when the SDK exists and NetworkUtil.isNetworkAvailable(context) returns true.
        if (liveSdk != null && NetworkUtil.isNetworkAvailable(context)) {
            liveSdk?.start()
        }
    }

    override fun onStop() {
        liveSdk?.stop()
    }

    /**
     * Destroys the SDK and drops the callback. The receiver and the LiveData are left for onClear.
     */
    override fun onDestroy() {
        liveSdk?.destroy()
        playingStateCallback = null
    }

    override fun onClear() {
        statusListener?.clear()
        // Unregisters using the context stored at registration, and only while appContext is still
        // set.
        networkStateReceiver?.apply {
            val ctx = appContext
            if (ctx != null) {
                ctx.unregisterReceiver(this)
            }
        }

        appContext = null
        networkStateReceiver = null

        // The state becomes -1 instead of null, so onResume and the receiver still see a non-null
        // value. The receiver's else branch ignores -1. The other values are cleared to null.
        videoStateData.value = -1
        videoActionData.value = null
        currentQualityData.value = null
        qualitiesData.value = null
        resolutionData.value = null
    }

    override fun setVideoPlayingStateCallback(callback: IVideoPlayingStateCallback?) {
        playingStateCallback = callback
    }

    /**
     * 检查网络是否可用
     */
    @SuppressLint("MissingPermission")
    fun checkNetworkAvailable(context: Context) : Boolean {
        // Also sets state 0 as a side effect when the network is unavailable. onResume and the
        // receiver rely on this to mark the offline state.
        return if (NetworkUtil.isNetworkAvailable(context)) {
            true
        } else {
            setVideoState(0)
            false
        }
    }

    /**
     * 监听网络变化
     */
    private fun registerNetworkReceiver(context: Context) {
        networkStateReceiver = NetWorkStateReceiver()
        val filter = IntentFilter()
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
        // Listens for CONNECTIVITY_ACTION, so onReceive runs whenever connectivity changes until
        // onClear unregisters the receiver.
        context.registerReceiver(networkStateReceiver, filter)
    }

    /**
     * An inner class, so it can read and change this player's state and use its uid and topSid.
     */
    inner class NetWorkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The state is read before checkNetworkAvailable because that call may change it to 0.
            // This lets the final log show both the old and the new state.
            val lastState = this@LiveVideoImpl.videoState
            if (checkNetworkAvailable(context)) {
                KLog.info("LiveRoom", "netWorkStateReceiver onReceive")
                // Nothing is done when no state has been recorded yet.
                lastState ?: return

                when (lastState) {

                    // Only state 0 triggers recovery. The state becomes 2, action 0 is posted when
                    // isActive is false (the observer turns that into an SDK reset), and the
                    // channel is joined again with the stored uid and topSid.
                    0 -> {
                        setVideoState(2)

                        if (!isActive()) {
                            setVideoAction(0)
                        }

                        ChannelSdkDelegate.joinChannel(this@LiveVideoImpl.uid, topSid, "", null)

                    }

                    else -> {
                    }
                }

            }
            // Runs whether or not the network is available, so it also logs the transition to 0
            // when connectivity is lost.
            KLog.info("LiveRoom", "lastState:$lastState,currentState:${videoState}")
        }
    }

}
