/*
 * Lets the audience fetch live interconnect info by uid and sid, and observe an anchor's
 * RoomInfo2.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

interface ILinkMicAudience : IComponentApiCommon {

    fun getLiveInterConnectInfo(uid:Long,sid:Long)

    /**
     * The observer can receive null and must handle it.
     */
    fun observeLinkMicAnchorInfo(owner: LifecycleOwner, observer: Observer<IgameLiveInterconnect.RoomInfo2?>)

    fun isLinkingMic():Boolean
}
