/*
 * Declares the broadcaster's link-mic contract: a stage LiveData, the current connection type and
 * audience stage, calls that start or end an anchor link, a PK link or an audience link, and
 * queries for whether an anchor or audience link is active.
 */
package com.fentezo.hagotv.startbroadcast.linkmic

import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.startbroadcast.component.LiveConnectType
import com.fentezo.hagotv.startbroadcast.component.LiveInterConnectStage
import com.fentezo.hagotv.startbroadcast.linkmic.audience.bean.AudienceInterConncetStage
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

interface ILinkMic : IComponentApiCommon {
    /**
     * Returns a MutableLiveData, so callers can both observe the stage and set it.
     */
    fun getStageData(): MutableLiveData<LiveInterConnectStage>

    fun getLiveConnectType(): LiveConnectType

    fun getAudienceInterConnectStage(): AudienceInterConncetStage

    fun disConnectLive()

    fun inviteLive(anchorInfo: IgameLiveInterconnect.RoomInfo2)

    fun pkConnect(dstInfo: IgameLiveInterconnect.RoomInfo2)

    fun isLineing(): Boolean

    fun connectAudienceLine(audienceInterConncetStage: AudienceInterConncetStage)

    fun disConnectAudienceLine(audienceInterConncetStage: AudienceInterConncetStage)

    fun isAudienceLining(): Boolean
}
