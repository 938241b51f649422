/*
 * Wraps an IP with a selection flag that equality ignores.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class IPChoiceWrapper(
    private val ip: String
) {
    val mIp = ip
    var select = false
}
