package com.fentezo.hagotv.startbroadcast.component

import java.io.Serializable

/**
 * Where the broadcast screen is: liveType is the kind of broadcast (4352 game, 4608 show, 5120
 * voice room) and stage the step (1 prepare, 2 living, 3 ended). Their sum keys the fragment that
 * shows the step. It travels in the start bundle under "LiveState".
 */
class LiveBroadcastState() : Serializable {
    @JvmField
    var liveType: Int = 0

    @JvmField
    var stage: Int = 0

    constructor(liveType: Int, stage: Int) : this() {
        this.liveType = liveType
        this.stage = stage
    }

    override fun toString(): String {
        return "LiveBroadcastState(liveType=$liveType, stage=$stage)"
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
