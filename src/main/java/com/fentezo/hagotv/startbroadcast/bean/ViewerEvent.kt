/*
 * Carries a viewer count as a SlyMessage so it can be passed through Sly messaging.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

import tv.athena.core.sly.SlyMessage

@DontProguardClass
data class ViewerEvent(val viewers: Long) : SlyMessage
