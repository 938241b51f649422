/*
 * Links a room's public chat screen to UI components and to the living-room service. UI code
 * observes LiveData for chat input, input visibility, chat width and the mic and unread badges.
 * Chat sending and observing are forwarded to the publicScreen of ILivingRoomService whenever that
 * service is found. SlyRegistry events reach the four @MessageBinding methods, which turn
 * chat-permission, follow, lucky-gift and admin broadcasts into toasts or RoomInfoMessage posts.
 * init must run first: it registers the instance, records streamer, channel and room type, and
 * subscribes two broadcast groups keyed by topSid. clear reverses these steps and sets destroyed.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

import com.dorvarex.hamo.StateFlags
import com.dorvarex.hamo.chat.bean.IChatInfo
import com.dorvarex.hamo.livingroom.ILivingRoomService
import com.dorvarex.hamo.livingroom.event.MicSeatMessage
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage
import com.google.gson.Gson
import com.fentezo.hagotv.common.bean.LongConstantsA as FollowMessageKeys
import com.fentezo.hagotv.common.bean.LongConstantsB as LuckyGiftMessageKeys
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.model.SubscribeModel
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.luckygiftactivity.pojo.proto.nano.IgameLuckygiftActicity
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.service.HagoSvcUtils
import com.yy.mobile.revenu.ui.api.IRevenueUIService

import java.util.LinkedList


import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent

class LocalPublicScreenImpl : ILocalPublicScreen {
    /**
     * Used only as the KLog tag.
     */
    private val logTag = "AbsPublicScreenImpl"

    //streamerId主播id，topSid频道id
    private var streamerId: Long = 0
    /**
     * Set in init from data.sid. It is the group id for follow broadcasts, and doubled it is the
     * group id for admin broadcasts, so it stays 0 until init has run.
     */
    private var topSid: Long = 0
    /**
     * Derived by roomTypeToLiveType. sendMessage compares it with StateFlags.stateActive to decide
     * whether to log the click event.
     */
    private var liveType = 0
    /**
     * Set by clear and reset by init. While it is true, the four bound entry points return early,
     * so events delivered after clear are dropped.
     */
    private var destroyed = false
    /**
     * Chooses the gift type that handleLuckGiftBroadcast looks up. It stays LIVE_ROOM until init
     * replaces it.
     */
    private var roomType: IComponentApiData.RoomType = IComponentApiData.RoomType.LIVE_ROOM

    /**
     * Alta
     * first = nickName;
     * second = altaed
     */
    private val inputChatAltaMap: HashMap<Long, Pair<String, Boolean>> = HashMap()
    private val micXiShowLiveData = MutableLiveData<Boolean>()
    private val unReadCountShowLiveData = MutableLiveData<Boolean>()
    private val chatInputLiveData = MutableLiveData<CharSequence>()
    private val chatInputShowLiveData = MutableLiveData<Boolean>()
    private val chatWidthLiveData = MutableLiveData<Int>()
    private val chatInputComponentLiveData = MutableLiveData<IChatInfo>()

    /**
     * A plain field rather than LiveData, so no observer is notified when it changes.
     */
    private var softHeight : Int = 0

    /**
     * Entry point called by the generated binder. The other three bound methods follow the same
     * guard-then-delegate pattern.
     */
    @MessageBinding
    fun onChatPermissionEvent(e: MicSeatMessage?) {
        if (destroyed) return
        handleChatPermissionEvent(e)
    }

    @MessageBinding
    fun onProcessFollowingBroadcastEvent(event: SvcBroadcastEvent?) {
        if (destroyed) return
        handleFollowingBroadcast(event)
    }

    @MessageBinding
    fun onProcessLuckGiftBroadcastEvent(event: SvcBroadcastEvent?) {
        if (destroyed) return
        handleLuckGiftBroadcast(event)
    }

    @MessageBinding
    fun onAdminChangeBroadcastEvent(broadcastEvent: SvcBroadcastEvent?) {
        if (destroyed) return
        handleAdminChangeBroadcast(broadcastEvent)
    }

    override fun setChatInputShow(show: Boolean) {
        // Sets the value only when it differs, so observers are not re-notified with the same
        // value. The initial value is null, which differs from both true and false, so the first
        // call always publishes.
        if (chatInputShowLiveData.getValue() != show) {
            chatInputShowLiveData.setValue(show)
        }
    }

    override fun getStreamerId(): Long {
        return streamerId
    }

    override fun getTopSid(): Long {
        return topSid
    }

    override fun getLiveType(): Int {
        return liveType
    }

    override fun setShowMicXiHide(isShow: Boolean) {
        micXiShowLiveData.setValue(isShow)
    }

    /**
     * Returns null until setShowMicXiHide has been called at least once.
     */
    override fun getMicXiShowOrHide(): Boolean? {
        return micXiShowLiveData.getValue()
    }

    override fun removeMicXiShowObserver(observer: Observer<Boolean>?) {
        if (null != observer) {
            micXiShowLiveData.removeObserver(observer)
        }

    }

    override fun observeMicXiShowOrHide(owner: LifecycleOwner, observer: Observer<Boolean>) {
        micXiShowLiveData.observe(owner, observer)
    }

    override fun setUnReadCountShowOrHide(isShow: Boolean) {
        unReadCountShowLiveData.setValue(isShow)
    }

    override fun obserUnReadCountShowOrHide(owner: LifecycleOwner, observer: Observer<Boolean>) {
        unReadCountShowLiveData.observe(owner, observer)
    }

    override fun obserChatInputShow(owner: LifecycleOwner, observer: Observer<Boolean>) {
        chatInputShowLiveData.observe(owner, observer)
    }

    override fun obserShowChatInputComponent(owner: LifecycleOwner, observer: Observer<IChatInfo>) {
        chatInputComponentLiveData.observe(owner, observer)
    }

    override fun setShowChatInputComponent(chatInfo: IChatInfo) {
        // Records the user as mentioned before publishing, so getAltaUidsJsonString includes them.
        // Picking the same uid again overwrites its nickname pair.
        inputChatAltaMap[chatInfo.getUid()] = Pair(chatInfo.getNickName(), true)
        chatInputComponentLiveData.setValue(chatInfo)
    }

    override fun obserChatInput(owner: LifecycleOwner, observer: Observer<CharSequence>) {
        chatInputLiveData.observe(owner, observer)
    }

    override fun getChatInputSequence(): CharSequence? {
        return chatInputLiveData.getValue()
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect later JSON output and
     * clears.
     */
    override fun getInputChatAltaMap(): HashMap<Long, Pair<String, Boolean>> {
        return inputChatAltaMap
    }

    override fun deleteAltaSomeInMap(uid: Long) {
        // Removing a uid that is absent is a no-op.
        if (inputChatAltaMap.containsKey(uid)) {
            inputChatAltaMap.remove(uid)
        }
    }

    /**
     * Returns null, not an empty JSON array, when nothing is mentioned. Otherwise it returns the
     * JSON of the uid keys as a list.
     */
    override fun getAltaUidsJsonString(): String? {
        var uidStr : String?= null
        // For example, if the map holds keys 5 and 9, Gson produces "[5,9]" or "[9,5]". The order
        // follows HashMap iteration, not the order in which users were mentioned.
        if (inputChatAltaMap.isNotEmpty()) {
            val gson = Gson()
            uidStr = gson.toJson(inputChatAltaMap.keys.toList())
        }
        return uidStr
    }

    override fun setChatInput(sequence: CharSequence) {
        chatInputLiveData.setValue(sequence)
    }

    override fun observerChatMessageForever(observer: Observer<LinkedList<IChatInfo>>) {
        KLog.info(logTag, "observerChatMessage")
        // If the service or its publicScreen is absent, the observer is never registered; only the
        // info line is logged. The "?: Any()" only turns a null result into a discarded
        // expression.
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            // The cast only adjusts nullability to match the service's observer signature.
            @Suppress("UNCHECKED_CAST")
            publicScreenService?.observerChatMessageForever(observer as Observer<LinkedList<IChatInfo>?>) ?: Any()
        }
    }

    override fun obserChatWidthChanged(owner: LifecycleOwner, observer: Observer<Int>) {
        chatWidthLiveData.observe(owner, observer)
    }

    override fun getSoftHeight() : Int {
        return softHeight
    }
    override fun setSoftHeight(softHeight: Int) {
        this.softHeight = softHeight
    }
    override fun setChatWidth(chatWidth: Int) {
        chatWidthLiveData.setValue(chatWidth)
    }

    /**
     * Registers with SlyRegistry so the binder can deliver events. It resets destroyed, so an
     * instance that was cleared earlier handles events again.
     */
    override fun init(data: IComponentApiData) {
        SlyRegistry.register(this)
        destroyed = false
        streamerId = data.ownerUid
        topSid = data.sid
        liveType = roomTypeToLiveType(data.roomType)
        roomType = data.roomType
        KLog.info(logTag, "topSid = $topSid,streamerId = $streamerId")
        // These two group types match the ones checked in handleFollowingBroadcast and
        // handleAdminChangeBroadcast. The second group id is topSid * 2; for example, topSid 1000
        // gives 2000. clear unsubscribes with the same pairs, so topSid must not change between
        // init and clear.
        HagoSvcUtils.subscribeBroadcast(2147483676L, topSid)
        HagoSvcUtils.subscribeBroadcast(2147483654L, topSid * 2)
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            // The service is initialised with the liveType computed just above.
            publicScreenService?.init(topSid, streamerId, liveType) ?: Any()
        }

    }

    fun roomTypeToLiveType(type: IComponentApiData.RoomType): Int {
        // Only VOICE_ROOM maps to stateActive; LIVE_ROOM and every other room type map to
        // stateIdle.
        return when (type) {
            IComponentApiData.RoomType.VOICE_ROOM -> StateFlags.stateActive
            else -> StateFlags.stateIdle
        }
    }

    override fun observeChannelUserCount(owner: LifecycleOwner, observer: Observer<Long>) {
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            @Suppress("UNCHECKED_CAST")
            publicScreenService?.observeChannelUserCount(owner, observer as Observer<Long?>) ?: Any()
        }
    }

    /**
     * Same as the owner-based overload, but it forwards an observer with no lifecycle owner.
     */
    override fun observeChannelUserCount(observer: Observer<Long>) {
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            @Suppress("UNCHECKED_CAST")
            publicScreenService?.observeChannelUserCount(observer as Observer<Long?>) ?: Any()
        }
    }

    override fun setChatUserCount(userCount: Long) {
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            // If the service or publicScreen is missing, the count is dropped without notice.
            publicScreenService?.chatUserCount = userCount
        }
    }

    override fun removeObserver(observer: Observer<LinkedList<IChatInfo>>) {
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            @Suppress("UNCHECKED_CAST")
            publicScreenService?.removeObserver(observer as Observer<LinkedList<IChatInfo>?>) ?: Any()
        }
    }

    /**
     * The topSid parameter shadows the field, so both the event and the service call use the
     * caller's value. categoryId goes only into the statistics event and is not forwarded to the
     * service.
     */
    override fun sendMessage(mUid: Long, topSid: Long, userName: String, message: String, categoryId: Int) {
        //开黑房统计消息发送点击事件 统计12004 0009
        if (liveType == StateFlags.stateActive) {
            HiidoUtils.sendEvent(*arrayOf("12004", "0009", topSid.toString(), categoryId.toString()))
        }
        // Mentions are cleared before the send, so callers must read getAltaUidsJsonString before
        // calling this method.
        inputChatAltaMap.clear()
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            publicScreenService?.sendMessage(mUid, topSid, userName, message) ?: Any()
        }
    }

    /**
     * Same flow as sendMessage, except it logs no click event and passes props through to the
     * service.
     */
    override fun sendMessageExtend(mUid: Long, topSid: Long, userName: String, message: String, categoryId: Int, props: HashMap<Long, String>) {
        inputChatAltaMap.clear()
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            publicScreenService?.sendMessageExtend(mUid, topSid, userName, message, props) ?: Any()
        }
    }

    /**
     * destroyed is set first, so bound events that arrive during teardown are ignored.
     * Unsubscribing reuses the current topSid.
     */
    override fun clear() {
        KLog.info(logTag, "clear")
        destroyed = true
        SlyRegistry.unregister(this)
        HagoSvcUtils.unSubscribeBroadcast(2147483676L, topSid)
        HagoSvcUtils.unSubscribeBroadcast(2147483654L, topSid * 2)
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            publicScreenService?.onDestroy() ?: Any()
        }
        // Only these three LiveData are reset; their observers receive null. The mic, unread and
        // chat-component values keep their last values.
        chatInputLiveData.setValue(null)
        chatInputShowLiveData.setValue(null)
        chatWidthLiveData.setValue(null)
        inputChatAltaMap.clear()
    }

    /**
     * For each entry in uids that equals the signed-in uid, shows the blocked toast if muted is
     * true and the not-blocked toast otherwise. A uid that appears twice shows the toast twice.
     */
    fun handleChatPermissionEvent(e: MicSeatMessage?) {
        if (null != e) {
            if (null != e.uids) {
                for (i in e.uids.indices) {
                    val uid = e.uids[i]
                    val myUid = AuthManager.getUid()
                    if (null != uid && uid == myUid) {
                        if (!e.muted) {
                            ToastUtil.showToastRes(R.string.block_not_blocked)
                        } else {
                            ToastUtil.showToastRes(R.string.block_be_blocked)
                        }
                    }
                }
            }
        }
    }

    fun handleFollowingBroadcast(broadcast: SvcBroadcastEvent?) {
        // Requires the follow group type, this channel's topSid as the group id, and
        // SubscribeModel.followMessageFunction as the function name. Other broadcasts that reach
        // this method fall through silently.
        if (null != broadcast &&
                broadcast.groupType == 2147483676L &&
                broadcast.groupId == topSid && SubscribeModel.followMessageFunction == broadcast.functionName) {
            try {
                val followMsg = Subscribe.FollowNotice.parseFrom(broadcast.data)
                if (null != followMsg) {
                    // Builds a map of display strings keyed by FollowMessageKeys and posts it as a
                    // RoomInfoMessage with code 10 for other listeners.
                    val map = HashMap<Long, String>()
                    map[FollowMessageKeys.TYPE_1] = followMsg.nickName
                    map[FollowMessageKeys.TYPE_2] = followMsg.targetNickName
                    map[FollowMessageKeys.TYPE_3] = followMsg.uid.toString()
                    map[FollowMessageKeys.TYPE_4] = followMsg.targetUid.toString()
                    map[FollowMessageKeys.TYPE_4] = followMsg.targetUid.toString()
                    map[FollowMessageKeys.TYPE_5] = followMsg.followCount.toString()
                    SlyRegistry.sendMessage(RoomInfoMessage(map, null, topSid, 10))
                    KLog.info(logTag, "somebody subscribe someone nickName = " + followMsg.nickName)
                }
            } catch (e: Throwable) {
                KLog.info(logTag, "e.String $e")
            }
        }
    }

    /**
     * Matches only on the function name and does not check the group type or group id.
     */
    fun handleLuckGiftBroadcast(broadcast: SvcBroadcastEvent?) {
        if (null != broadcast
                && "userGiftBonusRewardBroadcast" == broadcast.functionName) {
            try {
                val giftBonusReward = IgameLuckygiftActicity.GiftBonusReward.parseFrom(broadcast.data)
                if (null != giftBonusReward) {
                    KLog.debug(logTag, "userGiftBonusRewardBroadcast $giftBonusReward")
                    var giftInfo: GiftInfo? = null

                    //开黑房的 giftType 为1860，其他房间 giftType 为1852
                    Axis.AxisServiceLocator.getService(IRevenueUIService::class.java)!!.giftService?.let {
                        // Starts from the live-room type, so any room type other than VOICE_ROOM
                        // also looks up 1852.
                        var giftType = 1852
                        when (roomType) {
                            IComponentApiData.RoomType.LIVE_ROOM -> giftType = 1852
                            IComponentApiData.RoomType.VOICE_ROOM -> giftType = 1860
                            else -> {
                            }
                        }
                        giftInfo = it.findGiftById(giftBonusReward.giftId, giftType)
                    }

                    // Without a gift definition there is no gift name to show, so the broadcast is
                    // dropped.
                    if (giftInfo == null) {
                        KLog.info(logTag, "gift is null")
                        return
                    }

                    val map = HashMap<Long, String>()
                    // rewardType 1 reads rewardTypeOneValue and rewardType 2 reads
                    // rewardTypeTwoValue; any other type, or a value of zero or less, drops the
                    // broadcast. For example, rewardType 2 with rewardTypeTwoValue 50 gives KIND_2
                    // "50" and KIND_DEFAULT "2".
                    if (giftBonusReward.rewardType == 1) {
                        if (giftBonusReward.rewardTypeOneValue <= 0) {
                            return
                        }
                        map[LuckyGiftMessageKeys.KIND_2] = giftBonusReward.rewardTypeOneValue.toString()
                    } else {
                        if (giftBonusReward.rewardType == 2) {
                            if (giftBonusReward.rewardTypeTwoValue <= 0) {
                                return
                            }
                            map[LuckyGiftMessageKeys.KIND_2] = giftBonusReward.rewardTypeTwoValue.toString()
                        } else {
                            return
                        }
                    }
                    map[LuckyGiftMessageKeys.KIND_1] = giftBonusReward.nickName
                    map[LuckyGiftMessageKeys.KIND_3] = giftInfo!!.name
                    map[LuckyGiftMessageKeys.KIND_DEFAULT] = giftBonusReward.rewardType.toString()
                    // Posted with code 16 through the three-argument RoomInfoMessage constructor,
                    // unlike the follow and admin posts.
                    SlyRegistry.sendMessage(RoomInfoMessage(map, topSid, 16))
                }
            } catch (e: Throwable) {
                KLog.info(logTag, "e.string luckgift $e")
            }
        }
    }

    fun handleAdminChangeBroadcast(broadcast: SvcBroadcastEvent?) {
        // Requires the doubled group id, the admin group type, and matching server and function
        // names.
        if (null != broadcast && broadcast.groupId == topSid * 2 &&
                broadcast.groupType == 2147483654L &&
                "igameChannel" == broadcast.serverName &&
                "channelManageNotice" == broadcast.functionName) {
            try {
                val adminChange: User.ChannelManageNotice = User.ChannelManageNotice.parseFrom(broadcast.data)
                // opType 3: admin set or removed
                if (adminChange.topSid == topSid && adminChange.opType == 3) {
                    // Posts one message per listed user. Key 1 holds the nickname and key 0 holds
                    // "1" or "0" from enabled; for example, enabled true with two users gives two
                    // posts, each with key 0 set to "1". An empty user list posts nothing.
                    for (admin in adminChange.users) {
                        val map = HashMap<Long, String>()
                        map[1L] = admin.nickName.toString()
                        map[0L] = if (adminChange.enabled) "1" else "0"
                        SlyRegistry.sendMessage(RoomInfoMessage(map, null, topSid, 17))
                        KLog.info(logTag, "somebody admin someone nickName = " + admin.nickName)
                    }
                }
            } catch (e: Throwable) {
                KLog.info(logTag, "e.String $e")
            }
        }
    }

    override fun getLastCount(): Int {
        // Returns 0 when the service or its publicScreen is absent.
        return Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)?.publicScreen?.getLastCount() ?: 0
    }

    override fun setCanReceiveChatmessageAgain() {
        // Forwards to the service; the call is skipped when the service or its publicScreen is
        // missing.
        val service = Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)
        if (null != service) {
            val publicScreenService = service.publicScreen
            publicScreenService?.setCanReceiveChatmessageAgain() ?: Any()
        }
    }

}
