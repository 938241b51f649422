/*
 * Wraps one nullable live-info ChannelInfo proto in a holder whose value can be reassigned or
 * cleared.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class BroadcastInfoWrapper(var channelInfo: IgameLiveinfo.ChannelInfo?)
