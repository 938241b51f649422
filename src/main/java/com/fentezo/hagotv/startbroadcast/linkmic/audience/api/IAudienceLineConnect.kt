/*
 * Declares the connect part of audience link-mic: a heartbeat notice stream to observe, calls to
 * join or leave a link with the stage to apply, and a heartbeat request that carries a stream
 * count.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.api

import android.arch.lifecycle.LiveData

import com.fentezo.hagotv.startbroadcast.linkmic.audience.bean.AudienceInterConncetStage
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

/**
 * 观众相关的API
 */
interface IAudienceLineConnect : IAudienceLineCommon {
    
    fun getAudienceConnectHeartbeat(): LiveData<IgameLiveInterconnect.Notice>
    
    /**
     * 主播加入观众连麦
     */
    fun connectAudienceLine(audienceInterConncetStage: AudienceInterConncetStage)
    
    /**
     * 主播断开观众连麦
     */
    fun disConnectAudienceLine()
    
    fun reqLiveInterConnectHeartbeat(streamCount: Int)
}
