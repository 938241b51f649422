/*
 * Two integer state constants with Kotlin getters that read them on each access; STATE_CONNECTED
 * is var, so stateActive follows any reassignment.
 */
package com.dorvarex.hamo

import kotlin.jvm.JvmField

/**
 * 内部状态标志类
 */
class StateFlags {
    companion object {
        @JvmField
        val STATE_IDLE: Int = 0
        @JvmField
        var STATE_CONNECTED: Int = 1

        val stateIdle: Int get() = STATE_IDLE
        val stateActive: Int get() = STATE_CONNECTED
    }
}
