/*
 * Acts as the singleton entry point for a voice room: it keeps the current top sid and streamer id
 * and owns the mic, audio and channel implementations. initRoom must run before the room is used.
 * It joins the channel and observes room info, which pushes mic lists and the owner name into the
 * mic implementation and the shared api data. It also registers component APIs through
 * ComponentApiBridge and builds the v2 component builder. leaveRoom leaves the channel, clears the
 * mic, resets topSid and clears both component registries. Rank and race game are looked up from
 * ComponentApiLocator on each call.
 */
package com.fentezo.hagotv.liveroom.voice

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl
import com.fentezo.hagotv.common.component.api.impl.FullBroadcastImpl
import com.fentezo.hagotv.common.component.api.impl.LiveRankImpl
import com.fentezo.hagotv.common.component.api.impl.LocalPublicScreenImpl
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiBridge
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder
import com.fentezo.hagotv.common.component.framev2.impl.createComponentBuilder
import com.fentezo.hagotv.liveroom.core.IChannel
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.core.IMic
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.liveroom.core.IVoiceAudio
import com.fentezo.hagotv.liveroom.core.IVoiceRoomManager
import com.fentezo.hagotv.liveroom.core.impl.FollowImpl
import com.fentezo.hagotv.liveroom.core.impl.MicImpl
import com.fentezo.hagotv.liveroom.core.impl.RaceGameImpl
import com.fentezo.hagotv.liveroom.core.impl.VoiceAudioImpl
import com.fentezo.hagotv.liveroom.core.impl.VoiceChannelImpl
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

object VoiceRoomManager : IVoiceRoomManager {

    private val tag = "VoiceRoomManager"

    /**
     * Both are 0 until initRoom. leaveRoom resets only topSid, so streamerId keeps the last room's
     * value.
     */
    private var topSid = 0L
    private var streamerId = 0L

    /**
     * Built in initRoom and shared with the component APIs; it is null before the first initRoom
     * and is not cleared by leaveRoom.
     */
    private var roomApiData:IComponentApiData? = null

    /**
     * Created on first access through follow, getFollow or resolveFollow, and then reused across
     * rooms.
     */
    private val followLazy = lazy {
        FollowImpl()
    }

    /**
     * 房间信息观察者
     */
    private object RoomInfoObserver : Observer<IgameLiveinfo.VoiceRoomInfo> {
        override fun onChanged(t: IgameLiveinfo.VoiceRoomInfo?) {
            this.applyRoomInfo(t)
        }

        /**
         * Null room info is ignored, and a missing owner nickname becomes an empty string.
         */
        fun applyRoomInfo(roomInfo: IgameLiveinfo.VoiceRoomInfo?) {
            roomInfo?.run {
                micImpl.setMicInfo(roomInfo.voiceRoomMicInfos)
                roomApiData?.apply {
                    this.ownerName = roomInfo.ownerInfo?.nickName?:""
                }
            }
        }
    }

    private val micImpl = MicImpl()
    private val voiceAudioImpl = VoiceAudioImpl()
    private val channelImpl : IChannel<IgameLiveinfo.VoiceRoomInfo> = VoiceChannelImpl()

    /** The manager itself, as callers reach it. */
    @JvmField
    val instance: VoiceRoomManager = this

    /**
     * Without these JvmName renames, the mic, follow and currentTopSid getters would compile to
     * getMic(), getFollow() and getCurrentTopSid(), clashing with the functions already declared
     * below.
     */
    @get:JvmName("micApi")
    val mic: IMic
        get() = micImpl

    @get:JvmName("followApi")
    val follow: IFollow
        get() = resolveFollow()

    @get:JvmName("currentTopSidValue")
    val currentTopSid: Long
        get() = topSid
    private var componentBuilder: IComponentBuilder? = null

    fun getCurrentTopSid() = topSid
    fun getCurrentStreamerId() = streamerId

    override fun initRoom(context: FragmentActivity, topSid: Long, streamerId: Long) {
        KLog.i(tag,"initRoom,topSid=$topSid streamerId$streamerId")
        this.topSid = topSid
        this.streamerId = streamerId
        channelImpl.initChannel(AuthManager.getMyUid(), topSid, streamerId)
        micImpl.init(topSid)
        // The same singleton RoomInfoObserver is passed on every initRoom.
        channelImpl.observeRoomInfo(context, RoomInfoObserver)
        // roomApiData must be set before the two init calls below, which read it with !!.
        roomApiData =  ComponentApiData.ComponentApiDataBuilder
                .factory
                .withSid(topSid)
                .withOwnerUid(streamerId)
                .withRoomType(IComponentApiData.RoomType.VOICE_ROOM)
                .build()
        // If the bridge returns no builder, this whole registration is skipped silently.
        ComponentApiBridge.instance.getComponentApiBuilder()?.run {
            this.addApi(LiveRankImpl(false))
                    ?.addApi(FullBroadcastImpl())
                    ?.addApi(AuditoriumApiImpl())
                    ?.addApi(LocalPublicScreenImpl())
                    ?.addApi(RaceGameImpl())
                    ?.init(roomApiData!!)
        }
        componentBuilder = createComponentBuilder(context)
                .prepare(IComponentApiData.RoomType.VOICE_ROOM)
                .init(roomApiData!!)
        voiceAudioImpl.init()
    }

    override fun getVoiceAudio() :IVoiceAudio{
        return voiceAudioImpl
    }

    override fun getTopSid() = topSid

    /**
     * The topSid argument goes to leaveChannel as given, while the stored topSid is reset to 0
     * whether or not they match.
     */
    override fun leaveRoom(topSid: Long) {
        KLog.i(tag,"leaveRoom,topSid=$topSid")
        channelImpl.leaveChannel(AuthManager.getMyUid(), topSid)
        micImpl.clear()
        this.topSid = 0L
        ComponentApiBridge.instance.clearApi()
        // The safe call is needed because componentBuilder stays null if leaveRoom runs without a
        // prior initRoom.
        componentBuilder?.clear()
    }

    fun getFollow(): IFollow {
        return resolveFollow()
    }

    override val channel: IChannel<IgameLiveinfo.VoiceRoomInfo>
        get() = channelImpl

    /**
     * The cast throws if the locator returns null.
     */
    override val rank: IRank
        get() = ComponentApiLocator.instance.getApi(IRank::class.java) as IRank
    override fun getMic() : IMic {
        return micImpl
    }

    override fun getRaceGame() : IRaceGame {
        return ComponentApiLocator.instance.getApi(IRaceGame::class.java) as IRaceGame
    }

    private fun resolveFollow(): IFollow {
        return followLazy.value
    }
}
