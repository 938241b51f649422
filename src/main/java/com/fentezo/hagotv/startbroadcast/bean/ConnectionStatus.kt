/*
 * Pairs a network type code with a connected flag.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class ConnectionStatus(val type: Int, val isConnected: Boolean) {
    /**
     * Codes for type: -1 means no valid type, 0 means mobile data and 1 means Wi-Fi.
     */
    companion object {
        const val INVALID_TYPE = -1
        const val MOBILE_DATA = 0
        const val WIFI_DATA = 1
    }
}
