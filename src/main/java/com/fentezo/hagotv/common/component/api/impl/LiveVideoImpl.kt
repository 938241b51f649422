/*
 * Tracks the video state of a live room as an Int held in LiveData that observers watch. init
 * joins the SDK room with the room sid, using a random uid when nobody is logged in, and arms a
 * delayed check that turns a still-loading state into offline. setVideoState writes only when the
 * value changes and keeps the value it replaced, which onNetworkChange restores once the
 * connection comes back. connectLiveLive and singleOneLive switch the video area between modes 512
 * and 256 and add or remove one extra stream subscription. clear unregisters, leaves the room and
 * sets state -1.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.fentezo.hagotv.common.component.api.ILiveVideo
import com.fentezo.hagotv.common.component.api.IVideoArea
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.liveroom.pcu.MediaVideoPcuCoreImpl

import java.util.Random

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.taskexecutor.CoroutineTask
import tv.athena.util.taskexecutor.TaskHandle

class LiveVideoImpl : ILiveVideo {
    /**
     * Set only in init; onLiveStop reads it, so onLiveStop before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: IComponentApiData
    private var videoArea: IVideoArea? = null
    private val videoStateLive = MutableLiveData<Int>()
    /**
     * Stays true until the first onResume; once it is false, a later init resets the state to 2.
     */
    private var firstResume = true
    /**
     * Starts at 2, so a network restore before any state change sets state 2.
     */
    private var lastVideoState: Int? = 2
    /**
     * connectedSid and connectedStreamId are set and cleared together, and are non-null only while
     * an extra stream is subscribed.
     */
    private var connectedSid: String? = null
    private var connectedStreamId: String? = null
    private var timeoutTask: TaskHandle? = null
    override fun onLiveShow() {
        setVideoState(3)
    }

    override fun onOffline() {
        setVideoState(4)
    }

    override fun init(data: IComponentApiData) {
        KLog.info(TAG, "init $data")
        SlyRegistry.register(this)
        mData = data
        videoArea = ComponentApiLocator.getApi<IVideoArea>(IVideoArea::class.java)
        if (!firstResume) {
            setVideoState(2)
        }
        var uid = AuthManager.getUid()
        if (uid == 0L) {
            uid = randomUid()
        }
        videoArea?.setMode(256)

        val api = ComponentApiLocator.getApi<ILiveSdkApi>(ILiveSdkApi::class.java)!!
        api.setLiveChannelProfile()
        val liveSdkApi = ComponentApiLocator.getApi<ILiveSdkApi>(ILiveSdkApi::class.java)!!
        liveSdkApi.joinRoom(data.sid.toString(), uid.toString() + "", data.ownerUid.toString())

        // Still loading when the delay runs out: treat the anchor as offline
        timeoutTask = CoroutineTask {
            // LiveData.value may only be set on the main thread, so the check runs on the main
            // looper rather than on the coroutine context.
            Handler(Looper.getMainLooper()).post {
                val videoState = getVideoState()
                // Only state 2 is changed; a state of 3, 4 or -1 is left as it is.
                if (videoState != null && videoState == 2) {
                    KLog.info(TAG, "5s没有流主播离线")
                    setVideoState(4)
                }
            }
        }.runOn(CoroutineTask.DEFAULT_CONTEXT).runDelayed(3000L)
    }

    override fun onResume(context: Context) {
        if (firstResume) {
            firstResume = false
            // Only the first resume can set state 2, and not when the state is already 3 or 4;
            // every later resume returns at once.
            if (getVideoState() == 4 || getVideoState() == 3) {
                return
            }
        } else {
            return
        }
        setVideoState(2)
    }


    // Viewers without a login join with a random uid
    private fun randomUid(): Long = 4200000000L + Random().nextInt(94967295)

    override fun clear() {
        KLog.info(TAG, "clear")
        SlyRegistry.unregister(this)
        clearOtherLive()
        val api = ComponentApiLocator.getApi<ILiveSdkApi>(ILiveSdkApi::class.java)
        api?.leaveRoom()
        // If the delayed check has already been posted, it now sees -1 instead of 2 and changes
        // nothing.
        setVideoState(-1)
        timeoutTask?.cancel()
        MediaVideoPcuCoreImpl.getInstance().leaveCurrentChannel()
    }

    override fun onLiveLoading() {
        KLog.info(TAG, "onLiveLoading")
        setVideoState(2)
    }

    override fun onLiveStop() {
        KLog.info(TAG, "onLiveStop")
        MediaVideoPcuCoreImpl.getInstance().onVideoStop(mData.ownerUid, mData.sid)
        clearOtherLive()
        videoArea?.setMode(256)
        onOffline()
    }

    private fun clearOtherLive() {
        if (connectedSid != null) {
            KLog.info(TAG, "clearOtherLive")
            val api = ComponentApiLocator.getApi<ILiveSdkApi>(ILiveSdkApi::class.java)
            // The !! calls hold because both fields are only ever set together.
            api?.removeSubscribe(connectedSid!!, connectedStreamId!!)
            connectedStreamId = null
            connectedSid = null
        }
    }

    override fun observeVideoState(owner: LifecycleOwner, observer: Observer<Int>) {
        videoStateLive.observe(owner, observer)
    }

    private fun setVideoState(state: Int) {
        // Equal states are skipped, so lastVideoState always keeps the previous distinct value;
        // for example, going from 2 to 3 stores 2.
        if (state != getVideoState()) {
            lastVideoState = videoStateLive.value
            videoStateLive.value = state
            KLog.info(TAG, "setVideoState $state")
        }
    }

    override fun getVideoState(): Int? {
        return videoStateLive.value
    }

    override fun singleOneLive() {
        KLog.info(TAG, "singleOneLive ${videoArea?.getMode()}")
        if (videoArea?.getMode() == 512) {
            videoArea?.setMode(256)
            clearOtherLive()
        }
    }

    override fun connectLiveLive(otherSid: String, otherStreamId: String) {
        KLog.info(TAG, "connectLiveLive ${videoArea?.getMode()}  $otherSid-$otherStreamId")
        if (videoArea?.getMode() == 256) {
            videoArea?.setMode(512)
            connectedSid = otherSid
            connectedStreamId = otherStreamId
            val api = ComponentApiLocator.getApi<ILiveSdkApi>(ILiveSdkApi::class.java)!!
            // otherStreamId must parse as a Long, or toLong throws NumberFormatException after the
            // mode has already switched to 512.
            api.addSubscribe(connectedSid!!, connectedStreamId!!.toLong())
        }
    }


    @MessageBinding
    fun onNetworkChange(event: NetWorkChangeEvent) {
        // Restore the previous state once the network is back
        if (event.oldState == NetWorkChangeEvent.NetWorkState.NO_CONNECT) {
            if (event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_WIFI || event.newState == NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI) {
                // For example, state 3 becomes 0 when the link drops, with lastVideoState set to
                // 3; on reconnect the state goes back to 3.
                lastVideoState?.let { setVideoState(it) }
            }
        } else if (event.newState == NetWorkChangeEvent.NetWorkState.NO_CONNECT) {
            setVideoState(0)
        }
    }

    companion object {
        private const val TAG = "LiveVideoImpl"
    }




}
