/*
 * Carries a single canShowLive flag, which defaults to true when omitted.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class LiveBlackListBean(
    val canShowLive: Boolean = true
)
