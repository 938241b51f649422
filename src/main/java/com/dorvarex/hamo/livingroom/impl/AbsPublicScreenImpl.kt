/*
 * Turns channel broadcasts into a public chat screen for one room, and sends this user's text into
 * that room. init stores the room ids, creates a per-instance device tag and a new
 * ChannelDataManager, subscribes to a broadcast group and registers a receiver. That receiver
 * reposts each broadcast as a Sly message. The public on*Event methods take those messages, plus
 * gift and service events, filter them, convert them through ChatEventConverter and feed them to
 * the data manager, which listeners reach through addChannelDataListener. init must run first;
 * after onDestroy nulls the manager, the dispatch methods do nothing.
 */
package com.dorvarex.hamo.livingroom.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.dorvarex.hamo.DefaultConfig
import com.dorvarex.hamo.StateFlags
import com.dorvarex.hamo.channelbridge.ChannelApi
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkKeys
import com.dorvarex.hamo.channelsdk.channelsdkservice.IMessageBroadReceiver
import com.dorvarex.hamo.chat.ChannelDataManager
import com.dorvarex.hamo.chat.IChannelDataListener
import com.dorvarex.hamo.chat.bean.IChatInfo
import com.dorvarex.hamo.chat.message2.ChatMessage2
import com.dorvarex.hamo.livingroom.convert.ChatEventConverter
import com.dorvarex.hamo.livingroom.convert.LivingRoomInfo
import com.dorvarex.hamo.livingroom.convert.SubscribeUtils
import com.dorvarex.hamo.livingroom.event.LiveRoomIds
import com.dorvarex.hamo.livingroom.event.MicSeatMessage
import com.dorvarex.hamo.livingroom.event.RoomContentMessage
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage
import com.dorvarex.hamo.livingroom.event.RoomJoinMessage
import com.dorvarex.hamo.livingroom.event.RoomTextMessage
import com.dorvarex.hamo.livingroom.event.RoomTokenMessage
import com.dorvarex.hamo.livingroom.event.UidListMessage
import com.dorvarex.hamo.livingroom.event.UidPairMessage
import com.fentezo.hagotv.liveroom.core.IPublicScreen
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo
import tv.athena.core.sly.Sly
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.revenue.api.event.GiftComboFinishEvent
import tv.athena.service.api.event.SvcBroadcastEvent
import java.util.LinkedList
import java.util.Random
import tv.athena.klog.api.KLog

abstract class AbsPublicScreenImpl : IPublicScreen {

    /**
     * The room key set by init. Incoming RoomJoinMessage (by sequence), RoomInfoMessage (by
     * timestamp) and LivingRoomInfo (by ownerUid) are checked against it, and onDestroy
     * unsubscribes with it.
     */
    private var topSid: Long = 0L

    private var streamerId: Long = 0L//主播id

    /**
     * Passed to the entrance-water and gift converters, and stays StateFlags.stateIdle until init
     * runs.
     */
    private var liveType: Int = StateFlags.stateIdle

    /**
     * Created in init and nulled in onDestroy. Every use is null-safe, so calls before init or
     * after destroy are ignored, and getLastCount returns 0.
     */
    private var chatDataManager: ChannelDataManager? = null
    //通道人数
    private val chatUserCountData = MutableLiveData<Long>()
    //通道消息
    private var chatMessageList = MutableLiveData<LinkedList<IChatInfo>>()

    private var tag = "AbsPublicScreenImpl"

    //本设备标识，随消息发送，用于区分同一账号在本设备发出的消息
    private var deviceId: String = ""

   override fun observeChannelUserCount(owner: LifecycleOwner, observer: Observer<Long?>) {
        chatUserCountData.observe(owner, observer)
    }

    override fun observeChannelUserCount(observer: Observer<Long?>) {
        chatUserCountData.observeForever(observer)
    }

    /**
     * Reads as 0 until a count is set. The setter uses LiveData setValue, which must be called on
     * the main thread.
     */
    override var chatUserCount: Long
        get() = chatUserCountData.value ?: 0L
        set(count) {
            chatUserCountData.value = count
        }

    /**
     * The same list instance goes to the observers, and it must be set on the main thread.
     */
    override fun setChatMessageList(list: LinkedList<IChatInfo>) {
        chatMessageList.value = list
    }

    override fun observerChatMessageForever(observer: Observer<LinkedList<IChatInfo>?>) {
        chatMessageList.observeForever(observer)

    }

    override fun removeObserver(observer: Observer<LinkedList<IChatInfo>?>) {
        chatMessageList.removeObserver(observer)
    }


    /**
     * The ids are stored before anything else because the subscription uses topSid. The device tag
     * is made before the receiver is registered, so that the self-message check in
     * onReceiveTextChatBroad has a tag to compare with.
     */
    override fun init(topSid: Long, streamerId: Long, liveType: Int) {
        KLog.info(tag, "topSid = $topSid,streamerId = $streamerId, liveType=$liveType")
        this.streamerId = streamerId
        this.topSid = topSid
        this.liveType = liveType
        generateDeviceId()

        chatDataManager = ChannelDataManager()
        chatDataManager?.init()
        // onSvcBroadcast accepts only events whose groupType equals this same
        // DefaultConfig.maxSequence value, and onDestroy unsubscribes this pair.
        SubscribeUtils.subscribe(DefaultConfig.maxSequence, topSid)
        registerBroadReceiver()

    }

    //随机生成本设备标识
    fun generateDeviceId() {
        // A tag is only made when none exists, so a second init keeps the same tag. nextInt can be
        // negative, which gives a tag such as "-1532".
        if (TextUtils.isEmpty(deviceId)) {
            // Computed once per instance from a random Int and kept afterwards.
            deviceId = Random().nextInt().toString()
        }
        KLog.info(tag, "mDeviceId = $deviceId")
    }

    /**
     * Each callback only logs and posts a Sly message, or does nothing, and then returns 0. Chat
     * state changes later, when the matching on*Event method handles the message.
     */
    fun registerBroadReceiver() {
        ChannelApi
            .addReceiver(object : IMessageBroadReceiver {
                override fun onReceiveChannelUserCountBroad(topSid: Long, totalCount: Long): Int {
                    KLog.info(
                        tag,
                        "onReceiveChannelUserCountBroad totalCount = $totalCount,topSid = $topSid"
                    )
                    // onUserCountEvent later passes this message's uid field to
                    // dispatchChatUserCount as the count.
                    Sly.postMessage(UidPairMessage(topSid, totalCount))
                    return 0
                }

                override fun onReceiveKickOffUserBroad(
                    topSid: Long,
                    admin: Long,
                    uids: java.util.ArrayList<Long>?,
                    secs: Long,
                    reason: String?,
                    kickType: Int
                ): Int {
                    KLog.info(tag, "kickOffUserBroad topSid = $topSid")
                    // admin, reason and kickType are dropped. Only the room, the kicked uids and
                    // the duration travel on.
                    Sly.postMessage(UidListMessage(topSid, uids, secs))
                    return 0
                }

                override fun onReceiveDisableUserTextBroad(
                    topSid: Long,
                    admin: Long,
                    disable: Boolean,
                    uids: java.util.ArrayList<Long>?
                ): Int {
                    KLog.info(tag, "jdoe onReceiveDisableUserTextBroad topSid = $topSid, disable =$disable")
                    // Mute changes go out as MicSeatMessage. sendMessageExtend posts the same type
                    // on success, with admin 0 and disable true.
                    Sly.postMessage(MicSeatMessage(topSid, admin, disable, uids))
                    return 0
                }

                override fun onReceiveSessionInfoBroad(
                    topSid: Long,
                    subSid: Long,
                    updator: Long,
                    properties: HashMap<Long, String>?
                ): Int {

                    return 0
                }

                override fun onReceiveTextChatBroad(
                    millisecond: Long,
                    from: Long,
                    topSid: Long,
                    sid: Long,
                    message: String?,
                    properties: HashMap<Long, String>?
                ): Int {
                    // A null or empty message is dropped before the sender is checked.
                    if (!TextUtils.isEmpty(message)) {
                        // If the sender matches AuthManager.getUid(), the message is posted only when its
                        // KEY_NICK_NAME tag is non-empty and differs from deviceId. Untagged
                        // messages and this instance's own tagged ones are dropped here. Those are
                        // shown through onSendMesseageToSelf instead.
                        if (tv.athena.auth.api.AuthManager.getUid() == from) {
                            //本设备自己发出的消息不在此处处理
                            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(properties?.get(ChannelSdkKeys.KEY_NICK_NAME)) && deviceId != properties?.get(ChannelSdkKeys.KEY_NICK_NAME)) {
                                Sly.postMessage(RoomJoinMessage(millisecond, from, topSid, sid, properties, message))
                            }
                        } else {
                            // Messages from any other uid are posted without looking at their
                            // tags.
                            Sly.postMessage(RoomJoinMessage(millisecond, from, topSid, sid, properties, message))
                        }
                    }
                    return 0
                }

                override fun onReceiveChannelUserInfoBroad(
                    topSid: Long,
                    infos: HashMap<Long, normeria.yy.com.library.d.ChannelUserInfo>?,
                    removes: java.util.ArrayList<Long>?
                ): Int {
                    return 0
                }

                override fun onReceiveDisableChannelTextBroad(topSid: Long, admin: Long, textStatus: Long): Int {
                    return 0
                }


            })
    }

    fun unregisterBroadReceiver() {
        ChannelApi.destroy()
    }

    /**
     * A fresh map is used, so only the two keys added by sendMessageExtend are sent.
     */
    override fun sendMessage(mUid: Long, topSid: Long, userName: String, message: String) {
        sendMessageExtend(mUid, topSid, userName, message, HashMap())
    }

    /**
     * The caller's map is changed in place. The user name goes under KEY_TEXT and the device tag
     * under KEY_NICK_NAME, the key that the receive path compares with deviceId.
     */
    override fun sendMessageExtend(mUid: Long, topSid: Long, userName: String, message: String, props: HashMap<Long, String>) {
        props[ChannelSdkKeys.KEY_TEXT] = userName
        if(!TextUtils.isEmpty(deviceId)) {
            props[ChannelSdkKeys.KEY_NICK_NAME] = deviceId
        }
        ChannelApi.sendMessage(mUid, topSid, props, message, object : Callback.ISendMessageCallback {
                override fun onSuccess(resCode: Int, topSid: Long, uid: Long) {
                    // primaryCode posts a MicSeatMessage marking the sender as disabled, and
                    // rateLimit posts LiveRoomIds. Any other code is ignored.
                    if(resCode == DefaultConfig.primaryCode) {
                        val list = ArrayList<Long>()
                        list.add(mUid)
                        Sly.postMessage(MicSeatMessage(topSid, 0, true, list))
                    } else if(resCode == DefaultConfig.rateLimit){
                        Sly.postMessage(LiveRoomIds(topSid, uid))
                    }
                }

                // A failed send posts no message and writes no log.
                override fun onFailed(sdkErrCode: Int, srvErrCode: Int, ex: java.lang.Exception?) {

                }

                override fun onSendMesseageToSelf(props: HashMap<Long, String>) {
                    // Uses the local time, the sender's uid and topSid for both the topSid and sid
                    // arguments, along with the props the SDK hands back.
                    Sly.postMessage(RoomJoinMessage(System.currentTimeMillis(), mUid, topSid, topSid, props, message))
                }
            })
    }

    override fun addChannelDataListener(listener: IChannelDataListener) {
        chatDataManager?.addListener(listener)
    }

    override fun removeChannelDataListener(listener: IChannelDataListener) {
        chatDataManager?.removeListener(listener)
    }

    /**
     * Unsubscribes with the stored topSid before anything is torn down. Then ChannelApi.destroy
     * runs, and the manager is destroyed and dropped.
     */
    override fun onDestroy() {
        SubscribeUtils.unsubscribe(DefaultConfig.maxSequence, topSid)
        unregisterBroadReceiver()
        chatDataManager?.onDestroy()
        chatDataManager = null
    }


    /**************************************************    dispatch    *****************************************************************/

    fun onChatMessageEvent(event: RoomJoinMessage?) {
        if (event == null){
            return
        }
        // Only messages whose sequence equals the current topSid reach the chat. Others are logged
        // and discarded.
        if (event.sequence == topSid) {
            // A non-empty level tag without "[]" picks the medal converter. A tag of "[]" falls
            // through to the role check, which has the same rule. If neither matches, the plain
            // chat converter is used.
            if (event.extras.containsKey(ChannelSdkKeys.KEY_LEVEL) && !TextUtils.isEmpty(event.extras[ChannelSdkKeys.KEY_LEVEL]) && event.extras[ChannelSdkKeys.KEY_LEVEL]?.contains("[]") != true) {
                chatDataManager?.addChatMessage(ChatEventConverter.convertMedalMessage(event))
            } else if (event.extras.containsKey(ChannelSdkKeys.KEY_ROLE) && !TextUtils.isEmpty(event.extras[ChannelSdkKeys.KEY_ROLE]) && event.extras[ChannelSdkKeys.KEY_ROLE]?.contains("[]") != true) {
                chatDataManager?.addChatMessage(ChatEventConverter.convertMedalMessage(event))
            } else {
                chatDataManager?.addChatMessage(ChatEventConverter.convertChatMessage(event))
            }
        } else {
            KLog.info(tag, "diffent topSid topSid = ${event.sequence}, mTopSid = $topSid")
        }

    }

    fun onSystemCommonEvent(event: RoomTextMessage?) {
        // No room filter is applied, unlike chat and extend events.
        if (event == null)
            return
        chatDataManager?.addChatMessage(ChatEventConverter.convertSystemCommon(event))
    }

    fun onUserCountEvent(event: UidPairMessage?) {
        if (event == null)
            return
        // Forwards the count to the manager's listeners. This does not update chatUserCountData.
        chatDataManager?.dispatchChatUserCount(event.uid)
    }

    fun onEntranceWater(event: ChatMessage2?) {
        // Logs on every call, before the null check.
        KLog.info(tag, "onEntrancechannelWater")
        if (event == null)
            return
        chatDataManager?.addChatMessage(ChatEventConverter.convertEntranceWater(event, liveType))
    }


    fun onGiftBroadcast(event: GiftBroadcastEvent?) {
        if (event == null || event.giftBroInfo == null) {
            return
        }
        val giftInfo: GiftBroInfo = event.giftBroInfo
            // A single-hit gift is shown from the broadcast. A broadcast with comboHits 3 is
            // dropped here, and that combo appears once, when onGiftComboFinish gets a finish with
            // 3.
            val chatGiftInfo = ChatEventConverter.convertGiftBro(giftInfo, liveType)
            //      过滤1次回传，聊天区无连击效果
            if (chatGiftInfo.comboHits == 1L) {
                chatDataManager?.addChatMessage(chatGiftInfo)
            }

    }

    fun onGiftComboFinish(event: GiftComboFinishEvent?) {
        if (event == null || event.giftComboFinishInfo == null) {
            return
        }
        val giftFiniSinfo: GiftComboFinishInfo = event.giftComboFinishInfo
            val chatGiftInfo = ChatEventConverter.convertGiftComboFinish(giftFiniSinfo, liveType)
            // The complement of the onGiftComboFinish filter: a finish with comboHits 1 is
            // dropped, because that gift was already shown from its broadcast.
            if (chatGiftInfo.comboHits > 1) {
                chatDataManager?.addChatMessage(chatGiftInfo)
            }
    }

    fun onSystemRemindEvent(event: RoomTokenMessage?) {
        if (event == null)
            return
        chatDataManager?.addChatMessage(ChatEventConverter.convertSystemRemind(event))

    }

    /**
     * 普通频道消息
     */
    fun onNormalMessageEvent(event: RoomContentMessage?) {
        if (event == null)
            return
        chatDataManager?.addChatMessage(ChatEventConverter.convertNormal(event))
    }

    fun onSvcBroadcast(event: SvcBroadcastEvent?) {
        if (event == null) {
            return
        }
        // Only events from the subscribed group are parsed. Any exception from parsing or from
        // addEntranceWater is logged and swallowed.
        if (event.groupType == DefaultConfig.maxSequence) {
            try {
                val living = LivingRoomInfo.parseFrom(event.data)
                // The room must belong to the owner whose uid equals topSid. The current user's
                // uid, streamerId and liveType come from outside the parsed data.
                if (living != null && living.ownerUid == topSid) {
                    chatDataManager?.addEntranceWater(
                        tv.athena.auth.api.AuthManager.getUid(),
                        living.roomId,
                        living.roomName,
                        living.roomTopic,
                        streamerId,
                        living.ownerName,
                        liveType,
                        living.isLive,
                        living.viewerCount,
                        living.coverUrl,
                        living.isPrivate,
                        living.seatCount,
                        living.level,
                        living.language,
                        living.category,
                        living.region,
                        living.isRecording
                    )
                } else {
                    // This runs when parsing gives null or the owner does not match topSid.
                    KLog.info(tag, "chatDataManager notice is null")
                }
            } catch (e: Exception) {
                KLog.info(tag, "onSvcBroadcastEvent stream error")
            }
        }
    }

    fun onChatExtend(event: RoomInfoMessage?) {
        if (event == null)
            return
        // The timestamp field is compared with topSid as the room check.
        if (event.timestamp == topSid) {
            chatDataManager?.addChatMessage(ChatEventConverter.convertExtend(event))
        } else {
            KLog.info(tag, "processOnChatExtendEvent")
        }
        return
    }

    /**
     * Returns the collection's real position counter, or 0 when either the manager or its
     * collection is missing.
     */
    override fun getLastCount(): Int{
        chatDataManager?.let {
            return it.getChatMessageCollection()?.getRealPositionCounter() ?: 0
        }
        KLog.info(tag, "mChannelSdkDataManager is null")
        return 0
    }

    override
    fun setCanReceiveChatmessageAgain(){
        // Marks the collection as pending. This does nothing when the manager or the collection is
        // missing.
        chatDataManager?.getChatMessageCollection()?.setPending()
    }
}
