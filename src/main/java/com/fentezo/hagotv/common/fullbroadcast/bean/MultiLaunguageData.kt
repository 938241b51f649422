/*
 * Mutable holder that pairs a language value with its content string.
 */
package com.fentezo.hagotv.common.fullbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class MultiLaunguageData {
    var lan: String? = null
    var content: String? = null
}
