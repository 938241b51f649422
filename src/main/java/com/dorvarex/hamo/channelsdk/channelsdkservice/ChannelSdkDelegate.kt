package com.dorvarex.hamo.channelsdk.channelsdkservice

import com.dorvarex.hamo.channelsdk.ChannelSdkFacade

/**
 * Channel calls made from the live video side, served by ChannelSdkFacade.
 */
object ChannelSdkDelegate {

    fun joinChannel(uid: Long, topSid: Long, password: String?, callback: Callback.IJoinChannelCallback?) {
        ChannelSdkFacade.joinChannel(uid, topSid, password, callback)
    }

    fun queryViewerCount(topSid: Long, callback: Callback.IViewerCountCallback?) {
        ChannelSdkFacade.queryViewerCount(topSid, callback)
    }
}
