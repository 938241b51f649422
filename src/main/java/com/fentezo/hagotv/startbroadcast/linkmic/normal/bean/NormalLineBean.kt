/*
 * A read-only snapshot of a link-mic stage: a State plus the room info it concerns. The
 * single-argument constructor leaves info null, so readers must null-check it.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect

class NormalLineBean {
    var state: State = State.STATE_DISCONNECT
        private set

    var info: IgameLiveInterconnect.RoomInfo2? = null
        private set

    constructor(state: State) {
        this.state = state
        this.info = null
    }

    constructor(state: State, info: IgameLiveInterconnect.RoomInfo2) {
        this.state = state
        this.info = info
    }

    enum class State {
        STATE_DISCONNECT,// 断链
        STATE_SEND_INVITE,// 主动发送邀请给主播
        STATE_WAS_INVITED,// 被主播邀请中
        STATE_CONNECT_LIVING,// 链接中
    }

}
