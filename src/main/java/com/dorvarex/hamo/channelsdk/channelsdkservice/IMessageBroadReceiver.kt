/*
 * Contract for the per-channel broadcasts the channel SDK hands to the app. Each method takes the
 * channel's topSid first, then that broadcast's own data, and its collection parameters are
 * declared nullable.
 */
package com.dorvarex.hamo.channelsdk.channelsdkservice

/**
 * Receives the broadcasts of the channels the user has joined. Each method returns 0 when the
 * broadcast was handled.
 */
interface IMessageBroadReceiver {
    /**
     * ChannelSdkFacade calls this after every join, on the main thread, with the number of uids
     * joined on this device for topSid.
     */
    fun onReceiveChannelUserCountBroad(topSid: Long, totalCount: Long): Int

    fun onReceiveKickOffUserBroad(topSid: Long, admin: Long, uids: java.util.ArrayList<Long>?, secs: Long, reason: String?, kickType: Int): Int

    fun onReceiveDisableUserTextBroad(topSid: Long, admin: Long, disable: Boolean, uids: java.util.ArrayList<Long>?): Int

    fun onReceiveSessionInfoBroad(topSid: Long, subSid: Long, updator: Long, properties: HashMap<Long, String>?): Int

    /**
     * From ChannelSdkFacade, millisecond is the pushed "time" field, and properties is never null,
     * though it can be empty.
     */
    fun onReceiveTextChatBroad(millisecond: Long, from: Long, topSid: Long, sid: Long, message: String?, properties: HashMap<Long, String>?): Int

    fun onReceiveChannelUserInfoBroad(topSid: Long, infos: HashMap<Long, normeria.yy.com.library.d.ChannelUserInfo>?, removes: java.util.ArrayList<Long>?): Int

    fun onReceiveDisableChannelTextBroad(topSid: Long, admin: Long, textStatus: Long): Int
}
