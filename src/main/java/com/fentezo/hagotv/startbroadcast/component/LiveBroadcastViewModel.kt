package com.fentezo.hagotv.startbroadcast.component

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Looper
import com.fentezo.hagotv.common.component.api.impl.AnchorLabelApiImpl
import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl
import com.fentezo.hagotv.common.component.api.impl.BottomBarImpl
import com.fentezo.hagotv.common.component.api.impl.FullBroadcastImpl
import com.fentezo.hagotv.common.component.api.impl.GrowSystemImpl
import com.fentezo.hagotv.common.component.api.impl.LampImpl
import com.fentezo.hagotv.common.component.api.impl.LiveRankImpl
import com.fentezo.hagotv.common.component.api.impl.LocalPublicScreenImpl
import com.fentezo.hagotv.common.component.api.impl.PKBarImpl
import com.fentezo.hagotv.common.component.api.impl.PraiseImpl
import com.fentezo.hagotv.common.component.api.impl.RoomInfoApiImpl
import com.fentezo.hagotv.common.component.api.impl.SeatApiImpl
import com.fentezo.hagotv.common.component.api.impl.StickerImpl
import com.fentezo.hagotv.common.component.api.impl.TimerApiImpl
import com.fentezo.hagotv.common.component.api.impl.TipsApiImpl
import com.fentezo.hagotv.common.component.api.impl.VideoAreaApiImpl
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiBridge
import com.fentezo.hagotv.common.livesdkconponent.LiveSdkApiImpl
import com.fentezo.hagotv.liveroom.core.impl.BottomGiftImpl
import com.fentezo.hagotv.liveroom.core.impl.RaceGameImpl
import com.fentezo.hagotv.startbroadcast.component.core.ILiveEnd
import com.fentezo.hagotv.startbroadcast.component.core.ILivePrepare
import com.fentezo.hagotv.startbroadcast.component.core.ILiveVoicePrepare
import com.fentezo.hagotv.startbroadcast.component.core.ILiving
import com.fentezo.hagotv.startbroadcast.component.core.ISDKController
import com.fentezo.hagotv.startbroadcast.component.core.impl.LiveEndImpl
import com.fentezo.hagotv.startbroadcast.component.core.impl.LivePrepareImpl
import com.fentezo.hagotv.startbroadcast.component.core.impl.LiveVoicePrepareImpl
import com.fentezo.hagotv.startbroadcast.component.core.impl.LivingImpl
import com.fentezo.hagotv.startbroadcast.component.core.impl.SDKControllerImpl
import com.fentezo.hagotv.startbroadcast.component.show.ShowLiveEndFragment
import com.fentezo.hagotv.startbroadcast.component.show.ShowLivingFragment
import com.fentezo.hagotv.startbroadcast.component.show.ShowPrepareFragment
import com.fentezo.hagotv.startbroadcast.component.show.api.impl.AnchorGuideImpl
import com.fentezo.hagotv.startbroadcast.component.voice.VoicePrepareFragment
import com.fentezo.hagotv.startbroadcast.linkmic.LinkMicImpl
import com.fentezo.hagotv.startbroadcast.linkmic.audience.line.AudienceLineManager
import com.fentezo.hagotv.startbroadcast.linkmic.common.state.LinkMicEntranceImpl
import com.fentezo.hagotv.startbroadcast.linkmic.normal.impl.NormalLineImpl
import com.fentezo.hagotv.startbroadcast.linkmic.pk.impl.PKLineImpl
import tv.athena.klog.api.KLog

/**
 * Activity-scoped state of the broadcast screen: the current step (liveState) and the controllers
 * of each step, which every fragment of the screen shares. A step change is made with
 * updateLiveState; the activity shows the fragment getFragmentClass gives for it.
 */
class LiveBroadcastViewModel : ViewModel() {
    private val tag = "LiveBroadcastViewModel"

    @get:JvmName("liveStateData")
    val liveState: MutableLiveData<LiveBroadcastState> = MutableLiveData()

    @get:JvmName("prepareControllerImpl")
    val prepareController: ILivePrepare by lazy { LivePrepareImpl(this) }

    @get:JvmName("livingControllerImpl")
    val livingController: ILiving by lazy { LivingImpl(this) }

    @get:JvmName("liveEndControllerImpl")
    val liveEndController: ILiveEnd by lazy { LiveEndImpl(this) }

    @get:JvmName("voicePrepareControllerImpl")
    val voicePrepareController: ILiveVoicePrepare by lazy { LiveVoicePrepareImpl() }

    /** Receives the media engine's publish notifications while a show is live. */
    val sdkController: ISDKController by lazy { SDKControllerImpl(this) }

    init {
        registerApis()
    }

    /**
     * The anchor's room apis, which the living step's components look up through
     * ComponentApiLocator; the living controller's init hands them the room data. A later
     * broadcast registers fresh ones under the same keys. The viewer's video api (LiveVideoImpl)
     * is not among them: its init joins the room as audience, which would stop the anchor's
     * stream from being published.
     */
    private fun registerApis() {
        ComponentApiBridge.instance.getComponentApiBuilder()
                ?.addApi(LiveSdkApiImpl())
                ?.addApi(RoomInfoApiImpl())
                ?.addApi(PKBarImpl())
                ?.addApi(LiveRankImpl(true))
                ?.addApi(FullBroadcastImpl())
                ?.addApi(AuditoriumApiImpl())
                ?.addApi(SeatApiImpl())
                ?.addApi(AnchorLabelApiImpl())
                ?.addApi(LocalPublicScreenImpl())
                ?.addApi(PraiseImpl())
                ?.addApi(GrowSystemImpl())
                ?.addApi(BottomGiftImpl())
                ?.addApi(RaceGameImpl())
                ?.addApi(TipsApiImpl())
                ?.addApi(BottomBarImpl())
                ?.addApi(VideoAreaApiImpl())
                ?.addApi(StickerImpl())
                ?.addApi(LampImpl())
                ?.addApi(TimerApiImpl())
                ?.addApi(AnchorGuideImpl())
                ?.addApi(LinkMicImpl())
                ?.addApi(LinkMicEntranceImpl())
                ?.addApi(NormalLineImpl())
                ?.addApi(PKLineImpl())
                ?.addApi(AudienceLineManager())
    }

    fun getLiveState(): MutableLiveData<LiveBroadcastState> = liveState

    fun getPrepareController(): ILivePrepare = prepareController

    fun getLivingController(): ILiving = livingController

    fun getLiveEndController(): ILiveEnd = liveEndController

    fun getVoicePrepareController(): ILiveVoicePrepare = voicePrepareController

    /**
     * Moves the screen to the given broadcast kind and step. Observers get a new state object, so
     * a repeated step is delivered again.
     */
    fun updateLiveState(liveType: Int, stage: Int) {
        KLog.info(tag, "updateLiveState liveType=$liveType stage=$stage")
        val state = LiveBroadcastState(liveType, stage)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveState.value = state
        } else {
            liveState.postValue(state)
        }
    }

    /**
     * The fragment for a liveType + stage sum: 4609..4611 are the show's prepare, living and end
     * screens, 5121 the voice room's prepare screen. Other sums have no screen.
     */
    fun getFragmentClass(liveKey: Int): Class<*>? {
        return FRAGMENTS[liveKey]
    }

    /** Clears what a finished broadcast left in the controllers, for the next one. */
    fun resetControllers() {
        prepareController.reset()
        livingController.reset()
        liveEndController.reset()
        sdkController.reset()
    }

    override fun onCleared() {
        super.onCleared()
        sdkController.onCleared()
        livingController.clear()
    }

    companion object {
        const val LIVE_TYPE_GAME = 4352
        const val LIVE_TYPE_SHOW = 4608
        const val LIVE_TYPE_VOICE = 5120
        const val STAGE_PREPARE = 1
        const val STAGE_LIVING = 2
        const val STAGE_END = 3

        private val FRAGMENTS: Map<Int, Class<*>> = mapOf(
                LIVE_TYPE_SHOW + STAGE_PREPARE to ShowPrepareFragment::class.java,
                LIVE_TYPE_SHOW + STAGE_LIVING to ShowLivingFragment::class.java,
                LIVE_TYPE_SHOW + STAGE_END to ShowLiveEndFragment::class.java,
                LIVE_TYPE_VOICE + STAGE_PREPARE to VoicePrepareFragment::class.java
        )
    }
}
