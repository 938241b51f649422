/*
 * Declares a room's public chat screen. It is set up with top sid, streamer id and live type, and
 * it sends plain messages or messages extended with a property map. It registers channel data
 * listeners and publishes the chat list and channel user count. The user count can be observed
 * with or without a LifecycleOwner.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.dorvarex.hamo.chat.IChannelDataListener
import com.dorvarex.hamo.chat.bean.IChatInfo
import java.util.HashMap
import java.util.LinkedList

interface IPublicScreen  {

     fun init(topSid: Long, streamerId: Long, liveType: Int)

     var chatUserCount: Long

     fun addChannelDataListener(listener: IChannelDataListener)


    fun observeChannelUserCount(observer: Observer<Long?>)
    fun observeChannelUserCount(owner: LifecycleOwner, observer: Observer<Long?>)
    fun removeChannelDataListener(listener: IChannelDataListener)
    fun sendMessage(mUid: Long, topSid: Long, userName: String, message: String)

    fun sendMessageExtend(mUid: Long, tipSid: Long, userName: String,
                           message: String, props: HashMap<Long, String>)
    fun onDestroy()
    fun setCanReceiveChatmessageAgain()

     fun getLastCount(): Int
    /**
     * The observer is bound to no lifecycle, so the same instance must later be passed to
     * removeObserver.
     */
    fun observerChatMessageForever(observer: Observer<LinkedList<IChatInfo>?>)
   fun setChatMessageList(list: LinkedList<IChatInfo>)
   fun removeObserver(observer: Observer<LinkedList<IChatInfo>?>)

}
