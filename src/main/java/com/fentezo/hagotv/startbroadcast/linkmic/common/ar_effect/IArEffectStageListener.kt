/*
 * Receives the apply result code when a stage filter's animation stops.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect

interface IArEffectStageListener {
    fun onPlayStop(result: Int)
}
