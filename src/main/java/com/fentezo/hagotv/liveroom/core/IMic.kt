/*
 * Declares mic-seat control for a voice room. It is set up by top sid and cleared with clear. It
 * covers taking, leaving, muting and unmuting a mic, and checking whether a uid is on a mic or
 * banned. Admin calls push or pull users, lock seats and ban users. State reaches observers as
 * MicInfo arrays, an Int for the own mic, heartbeat check info and per-speaker volume lists.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import com.fentezo.hagotv.liveroom.core.seat.HeartBeatCheckInfo
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.yylivesdk4cloud.ThunderEventHandler

interface IMic {
    fun observeMicInfos(owner: LifecycleOwner, observer: android.arch.lifecycle.Observer<Array<IgameLiveinfo.MicInfo>>)
    fun observeHartBeanCheckInfo(owner: LifecycleOwner,observer: Observer<HeartBeatCheckInfo?>)
     fun observeMyMic(owner: LifecycleOwner, observer: android.arch.lifecycle.Observer<Int>)
     fun observeMicVolumInfos(owner: LifecycleOwner, observer: Observer<List<ThunderEventHandler.AudioVolumeInfo>>)
    fun init(topSid : Long)
    fun clear()
    fun takeMic(num: Int)
    fun leaveMic()
     fun isAtMic(uid: Long): Boolean
    fun isBanMic(uid: Long): Boolean
    fun muteMic()
    fun unMuteMic()
    fun isMute():Boolean
    fun setMicInfo(micInfos: Array<IgameLiveinfo.MicInfo>)
    fun clickMic(context: Context, micInfo: IgameLiveinfo.MicInfo)
    fun pushOrPullUserVoiceRoomMic(sid: Long, uid: Long, type: Int)
    fun replyPullMic(isAccept: Boolean)

    fun lockOrUnlockVoiceRoomMic(micNum: Int, type: Int)
    fun banOrUnbanVoiceRoomMic(banUid: Long, type: Int)
}
