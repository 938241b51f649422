package com.fentezo.hagotv.liveroom.core.seat

/**
 * A failed mic-seat heartbeat: the server's result code and the error message, and when it
 * failed. The mic screen tells the user once in a while when these arrive.
 */
class HeartBeatCheckInfo {
    var resCode: Int = 0
    var msg: String? = null
    val timestamp: Long = System.currentTimeMillis()

    override fun toString(): String {
        return "HeartBeatCheckInfo(resCode=$resCode, msg=$msg, timestamp=$timestamp)"
    }
}
