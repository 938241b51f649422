/*
 * Channel contract: it is initialized with a context and a numeric key. Callers can then query
 * viewer counts and join or leave by top sid, with results reported through nullable callbacks.
 */
package com.dorvarex.hamo.livingroom

import android.content.Context
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback

interface IChannel {
    fun init(appContext: Context, appKey: Long)
    fun getViewerCount(topSid: Long, callback: Callback.IViewerCountCallback?)
    fun joinChannel(myUid: Long, topId: Long, passWord: String?, callBack: Callback.IJoinChannelCallback?)
    fun leaveChannel(mUid: Long, topSid: Long, callBack: Callback.IChannelCallback?)
}
