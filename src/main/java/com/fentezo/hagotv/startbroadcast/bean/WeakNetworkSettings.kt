/*
 * Plain mutable holder of a count and two long durations, all starting at zero.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class WeakNetworkSettings {
    var count = 0
    var interval = 0L
    var fulltime = 0L
}
