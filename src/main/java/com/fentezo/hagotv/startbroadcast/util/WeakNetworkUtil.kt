/*
 * Holds a log tag and a fresh weak-network status value.
 */
package com.fentezo.hagotv.startbroadcast.util

import com.fentezo.hagotv.startbroadcast.bean.WeakNetworkStatusValue

class WeakNetworkUtil {

    private val tag = "WeakNetworkUtil"

    private val statusValue = WeakNetworkStatusValue()

}
