/*
 * Declares the public chat screen component, mostly as setter and observer pairs for input text,
 * input visibility, chat width, unread badge, mic display and user count. Chat messages come as a
 * LinkedList through a forever observer, which has no lifecycle owner and must be detached with
 * removeObserver. Input marks are kept as a map from uid to a String and Boolean pair, pruned one
 * uid at a time by deleteAltaSomeInMap.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.dorvarex.hamo.chat.bean.IChatInfo
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import java.util.LinkedList

/**
 * 公屏
 */
interface ILocalPublicScreen : IComponentApiCommon {

    fun obserChatInput(owner: LifecycleOwner, observer: Observer<CharSequence>)

    fun getChatInputSequence(): CharSequence?

    fun setChatInput(chatInputSequence: CharSequence)

    fun obserChatInputShow(owner: LifecycleOwner, observer: Observer<Boolean>)

    fun setChatInputShow(chatInputShow: Boolean)

    fun obserChatWidthChanged(owner: LifecycleOwner, observer: Observer<Int>)

    fun setChatWidth(chatWidth: Int)

    fun obserUnReadCountShowOrHide(owner: LifecycleOwner, observer: Observer<Boolean>)

    fun setUnReadCountShowOrHide(show: Boolean)

    fun getLastCount(): Int

    fun observerChatMessageForever(observer: Observer<LinkedList<IChatInfo>>)

    fun removeObserver(observer: Observer<LinkedList<IChatInfo>>)

    fun getInputChatAltaMap(): HashMap<Long, Pair<String, Boolean>>

    fun deleteAltaSomeInMap(uid: Long)

    fun getTopSid(): Long

    fun getSoftHeight(): Int

    fun setSoftHeight(softHeight: Int)

    /**
     * Unlike the overload below, this one has no LifecycleOwner, so it is not removed when a
     * lifecycle ends.
     */
    fun observeChannelUserCount(observer: Observer<Long>)

    fun observeChannelUserCount(owner: LifecycleOwner, observer: Observer<Long>)

    fun setChatUserCount(count: Long)

    fun setCanReceiveChatmessageAgain()

    /**
     * 发送消息
     */
    fun sendMessage(mUid: Long, topSid: Long, logNickName: String, content: String, i: Int)

    /**
     * 带拓展信息
     */
    fun sendMessageExtend(mUid: Long, topSid: Long, logNickName: String, content: String, i: Int, extendUseKV: HashMap<Long, String>)

    fun obserShowChatInputComponent(owner: LifecycleOwner, observer: Observer<IChatInfo>)

    fun setShowChatInputComponent(chatInfo: IChatInfo)

    fun getLiveType(): Int

    fun getStreamerId(): Long

    fun getAltaUidsJsonString(): String?

    fun observeMicXiShowOrHide(owner: LifecycleOwner, observer: Observer<Boolean>)

    /**
     * Accepts null as well as an observer.
     */
    fun removeMicXiShowObserver(observer: Observer<Boolean>?)

    fun setShowMicXiHide(show: Boolean)

    fun getMicXiShowOrHide() : Boolean?
}
