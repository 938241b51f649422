/*
 * Three mutable on/off flags, for entryWater, chat messages and gift messages, in a data class
 * typed as a SlyMessage.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass
import tv.athena.core.sly.SlyMessage

@DontProguardClass
data class FloatWindowMsgManagerSwitch(var entryWater: Boolean, var chatMessage: Boolean, var giftMessage: Boolean): SlyMessage
