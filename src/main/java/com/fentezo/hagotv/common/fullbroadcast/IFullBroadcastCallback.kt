/*
 * Declares one no-argument callback, with no data passed in.
 */
package com.fentezo.hagotv.common.fullbroadcast

//全服广播回调
interface IFullBroadcastCallback {
    fun callback()
}
