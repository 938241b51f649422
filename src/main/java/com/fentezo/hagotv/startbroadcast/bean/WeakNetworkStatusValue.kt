/*
 * Plain mutable holder of a counter and two long times, all zero until set; not a data class, so
 * compared by identity.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class WeakNetworkStatusValue {
    var prepreCount = 0
    var prepreTime = 0L
    var preTime = 0L
}
