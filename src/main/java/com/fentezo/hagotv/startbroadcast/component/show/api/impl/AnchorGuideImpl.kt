/*
 * Holds three guide-visibility flags as LiveData, which the show methods set to true and UI owners
 * observe. It also turns live-room events into draft-state updates on a
 * PublicScreenDraftStateCalculator. init must run first: it registers this object on the Sly bus,
 * so the bound handlers start receiving audience counts, gift broadcasts and service broadcasts,
 * and it stores the sid used in outgoing messages. Audience counts feed the calculator, gifts to
 * the current user report an action, and a matching service broadcast calls markStarted. The
 * calculator answers through onStateCallback, which posts a tip message to the room, and clear
 * unregisters from the bus.
 */
package com.fentezo.hagotv.startbroadcast.component.show.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import android.os.Handler

import com.dorvarex.hamo.DefaultConfig
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage
import com.fentezo.hagotv.common.bean.ChatTag
import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.startbroadcast.component.show.api.IAnchorGuide
import com.fentezo.hagotv.startbroadcast.util.PublicScreenDraftStateCalculator

import kotlin.jvm.internal.Ref

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.Sly
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.util.ContextHolder

class AnchorGuideImpl : IAnchorGuide, PublicScreenDraftStateCalculator.DraftCallback {

    /**
     * Shared by every event path; each call passes this object as the DraftCallback, so all
     * results arrive in onStateCallback.
     */
    private val draftCalculator = PublicScreenDraftStateCalculator()

    /**
     * Starts with no value, so observers get nothing until showGuide sets true; clear sets it back
     * to null.
     */
    private val guideVisible = MutableLiveData<Boolean>()

    private val chatAndSeatGuideVisible = MutableLiveData<Boolean>()

    private val openSeatGuideVisible = MutableLiveData<Boolean>()

    override fun showGuide() {
        // LiveData.setValue must be called on the main thread, and active observers are notified
        // at once.
        guideVisible.value = true
    }

    override fun observeGuideVisible(owner: LifecycleOwner, observer: Observer<Boolean>) {
        guideVisible.observe(owner, observer)
    }

    override fun showChatAndSeatSwitchGuide() {
        chatAndSeatGuideVisible.value = true
    }

    override fun observeChatAndSeatGuideVisible(owner: LifecycleOwner, observer: Observer<Boolean>) {
       chatAndSeatGuideVisible.observe(owner, observer)
    }

    override fun showOpenSeatGuide() {
        openSeatGuideVisible.value = true
    }

    override fun observeOpenSeatGuide(owner: LifecycleOwner, observer: Observer<Boolean>) {
        openSeatGuideVisible.observe(owner, observer)
    }

    /**
     * Passes the audience count to the calculator as its play-time input; the calculator may call
     * onStateCallback in response.
     */
    private fun applyViewCount(count: Long) {

        draftCalculator.onPlayTimeChanged(count, this)
    }

    /**
     * Calls markStarted on the calculator; only a matching service broadcast reaches this.
     */
    private fun stopDraftCallback() {
        draftCalculator.markStarted(this)
    }

    /**
     * Stays 0 until init runs; onStateCallback puts it in every RoomInfoMessage it sends.
     */
    private var sid = 0L
    override fun init(data: IComponentApiData) {
        Sly.SlyRegistry.register(this)
        sid = data.sid
    }

    /**
     * Only guideVisible is reset here; the other two LiveData keep their last value for later
     * observers.
     */
    override fun clear() {
        Sly.SlyRegistry.unregister(this)
        guideVisible.value = null
    }

    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent) {
        // giftInfo() may be null, and the safe call then yields null, which does not equal a
        // non-null uid, so no action is reported.
        if (event.giftInfo()?.recveruid == AuthManager.uid()) {
            draftCalculator.onActionPerformed(this)
        }
    }

    @MessageBinding
    fun processOnSvcBroadcastEvent(event: SvcBroadcastEvent?) {
        // Only a broadcast on the group DefaultConfig.maxSequence (the public-screen group) stops draft callbacks.
        // Other events are ignored.
        if (event?.groupType == DefaultConfig.maxSequence) {
            stopDraftCallback()
        }
    }

    override fun onStateCallback(state: Int) {
        // States not listed below, as well as 32, leave tips empty, and the message is still sent.
        var tips = ""
        when (state) {
            32 -> {
                tips = ""
            }
            2 -> {
                tips = ContextHolder.context().getString(R.string.stream_guide_tips1)
            }
            4 -> {
                tips = ContextHolder.context().getString(R.string.stream_guide_tips2)
            }
            8 -> {
                tips = ContextHolder.context().getString(R.string.stream_guide_tips3)
            }
            16 -> {
                tips = ContextHolder.context().getString(R.string.stream_guide_tips4)
            }
            64 -> {
                tips = ContextHolder.context().getString(R.string.stream_guide_tips6)
            }
            128 -> {
                tips = ContextHolder.context().getString(R.string.stream_guide_tips7)
            }
        }

        // Wraps the tip in a ChatTag with an empty map and the stored sid and sends it on the Sly
        // bus; for state 4, for example, the text is stream_guide_tips2.
        Sly.SlyRegistry.send(RoomInfoMessage(HashMap(), ChatTag().apply { this.text = tips }, sid, 11))
    }

    @MessageBinding
    fun onViewCount(count: AuditoriumApiImpl.UserCountMessage?) {
        // A null message is dropped; otherwise its userCount drives the calculator.
        count?.let { applyViewCount(it.userCount) }
    }

    /**
     * 定时器, 用于处于草稿状态计算
     */
    private class Ticker(
            private val impl: AnchorGuideImpl,
            private val counter: Ref.LongRef,
            private val handler: Handler
    ) : Runnable {
        override fun run() {
            ++counter.element
            impl.applyViewCount(counter.element)
            handler.postDelayed(this, 50)
        }
    }
}
