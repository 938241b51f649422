/*
 * Holds one threshold, minMemory, which is 1.5 unless given otherwise.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class LiveConditionBean(
    val minMemory: Float = 1.5f,
)
