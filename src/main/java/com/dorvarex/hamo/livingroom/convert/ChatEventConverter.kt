/*
 * Builds chat display beans from room events, chat messages and gift broadcasts, with one function
 * per target type in the companion object. Each function creates a new bean, copies fields from
 * the source inside a run block and returns it. No function changes shared state, so they can be
 * called in any order. The text-only conversions copy their text only when it is non-empty, and
 * the gift conversions read the nested combo and gift info only when it is present.
 */
package com.dorvarex.hamo.livingroom.convert

import android.text.TextUtils
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkKeys
import com.dorvarex.hamo.chat.bean.ChatEntranceWaterInfo
import com.dorvarex.hamo.chat.bean.ChatExtendInfo
import com.dorvarex.hamo.chat.bean.ChatGiftInfo
import com.dorvarex.hamo.chat.bean.ChatMedalMessageInfo
import com.dorvarex.hamo.chat.bean.ChatMessageInfo
import com.dorvarex.hamo.chat.bean.ChatNomalInfo
import com.dorvarex.hamo.chat.bean.ChatSystemCommonInfo
import com.dorvarex.hamo.chat.bean.ChatSystemRemindInfo
import com.dorvarex.hamo.chat.message2.ChatMessage2
import com.dorvarex.hamo.livingroom.event.RoomContentMessage
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage
import com.dorvarex.hamo.livingroom.event.RoomJoinMessage
import com.dorvarex.hamo.livingroom.event.RoomTextMessage
import com.dorvarex.hamo.livingroom.event.RoomTokenMessage
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo
import tv.athena.klog.api.KLog

/**
 * Sly协议转换类型
 */
class ChatEventConverter {
    companion object {
        /**
         * Public read-only view of the private TAG, used as the log tag by the conversions that
         * log.
         */
        val tag : String
            get() {
                return TAG
            }

        /**
         * Because it is private, only this class can change it, and the tag getter reads it again
         * on each access.
         */
        private var TAG = "ChatEventConvertToInfo"

        /**
         * TextUtils.isEmpty treats null and "" the same way. Either one leaves message at the
         * bean's default instead of assigning it.
         */
        fun convertSystemCommon(event: RoomTextMessage): ChatSystemCommonInfo {
            KLog.info(tag, "convert chatSystemCommonInfo")
            val chatSystemCommonInfo = ChatSystemCommonInfo()
            event.run {
                if (!TextUtils.isEmpty(text)){
                    chatSystemCommonInfo.message = text
                }
            }
            return chatSystemCommonInfo
        }

        /**
         * Copies the same join-event fields as convertChatMessage, but into a medal bean, and also
         * keeps the extras map.
         */
        fun convertMedalMessage(event: RoomJoinMessage): ChatMedalMessageInfo {
            val chatMedalMessageInfo = ChatMedalMessageInfo()
            event.run {
                // nickName is read from the extras map under KEY_TEXT. When extras is null,
                // nickName is left untouched.
                extras?.let { chatMedalMessageInfo.nickName = it.get(ChannelSdkKeys.KEY_TEXT) }
                chatMedalMessageInfo.message = info
                chatMedalMessageInfo.millisecond = uid
                chatMedalMessageInfo.uid = roomId
                chatMedalMessageInfo.sid = joinTime
                chatMedalMessageInfo.topSid = sequence
                // Only the medal bean keeps the whole extras map as props. When extras is null,
                // props is set to null as well.
                chatMedalMessageInfo.props = extras
            }
            return chatMedalMessageInfo
        }

        /**
         * Same field copying as convertMedalMessage, but into a ChatMessageInfo, with no props and
         * no logging.
         */
        fun convertChatMessage(event: RoomJoinMessage): ChatMessageInfo {
            val chatMessageInfo = ChatMessageInfo()
            event.run {
                extras?.let { chatMessageInfo.nickName = it.get(ChannelSdkKeys.KEY_TEXT) }
                chatMessageInfo.message = info
                chatMessageInfo.millisecond = uid
                chatMessageInfo.uid = roomId
                chatMessageInfo.sid = joinTime
                chatMessageInfo.topSid = sequence
            }
        return chatMessageInfo
        }

        /**
         * The chat message does not carry liveType, so the caller supplies it and it is copied
         * unchanged.
         */
        fun convertEntranceWater(event : ChatMessage2, liveType: Int) : ChatEntranceWaterInfo {
            KLog.info(tag, "entranceChannelWaterEvent")
            val entranceWaterInfo = ChatEntranceWaterInfo()
            event.run {
                entranceWaterInfo.isPrivilegeUser = isFromSelf
                entranceWaterInfo.enterUid = msgId
                entranceWaterInfo.channelTitle = senderName
                entranceWaterInfo.nikeName = content
                entranceWaterInfo.count = timestamp
                entranceWaterInfo.streamerNickName = extra
                entranceWaterInfo.liveType = liveType
            }
            return entranceWaterInfo
        }

        /**
         * Uses the same emptiness rule as convertSystemCommon: a null or empty token leaves
         * message at its default.
         */
        fun convertSystemRemind(event: RoomTokenMessage) : ChatSystemRemindInfo {
            val chatSystemRemindInfo = ChatSystemRemindInfo()
            event.run {
                if (!TextUtils.isEmpty(token)){
                    chatSystemRemindInfo.message = token
                }
            }
            return chatSystemRemindInfo
        }

        /**
         * A null or empty content leaves message at the bean's default, in the same way as the
         * other text conversions.
         */
        fun convertNormal(event: RoomContentMessage): ChatNomalInfo {
            val chatNomalInfo = ChatNomalInfo()
            event.run {
                if (!TextUtils.isEmpty(content)){
                    chatNomalInfo.message = content
                }
            }
            return chatNomalInfo

        }

        /**
         * Copies all four fields with no emptiness checks, unlike the text conversions above.
         */
        fun convertExtend(event: RoomInfoMessage): ChatExtendInfo {
            val chatExtendInfo = ChatExtendInfo()
            event.run {
                chatExtendInfo.mInfoMap = tags        // 通道扩展字段
                chatExtendInfo.mTopSid = timestamp        // 频道号
                chatExtendInfo.mType = code            // 消息类型
                chatExtendInfo.mExtendData = extra        // 扩展信息
            }
            return chatExtendInfo
        }

        /**
         * Fills a ChatGiftInfo from a gift broadcast. liveType does not come from the broadcast,
         * so the caller provides it.
         */
        fun convertGiftBro(giftBroInfo : GiftBroInfo, liveType: Int) : ChatGiftInfo {
            val chatGiftInfo = ChatGiftInfo()
            giftBroInfo.run {
                chatGiftInfo.expend = expend                                      // 额外
                chatGiftInfo.propsId = propsId                                    // 礼物ID
                chatGiftInfo.count = count                                        // 礼物数量
                chatGiftInfo.usedChannel = usedChannel                            // 广播所用通道编号
                chatGiftInfo.senderuid = senderuid                                // 送礼人ID
                chatGiftInfo.sendernickname = sendernickname                      // 送礼者昵称
                chatGiftInfo.recveruid = recveruid                                // 收礼者ID
                chatGiftInfo.recvernickname = recvernickname                      // 收礼者昵称
                // Only the broadcast conversion copies the real receiver fields.
                // convertGiftComboFinish leaves them at their defaults.
                chatGiftInfo.realRecveruid = realRecveruid
                chatGiftInfo.realRecvernickname = realRecvernickname
                // comboHits is set only when combo info is present. Otherwise the bean keeps its
                // default value.
                giftComboInfo?.run { chatGiftInfo.comboHits = comboHits }         // 连击基本信息数组
                giftInfo?.run {                                                   // 礼物信息
                    // The prefix and the static icon are joined with no separator. For example,
                    // "img/" and "a.png" give "img/a.png", so the prefix has to carry its own
                    // trailing separator.
                    chatGiftInfo.propsUrl = urlPrefix + staticIcon                // 礼物图标
                    chatGiftInfo.propsName = name                                 // 礼物名称
                    chatGiftInfo.desc = desc
                }
                chatGiftInfo.liveType = liveType
            }
            return chatGiftInfo
        }

        /**
         * Same mapping as convertGiftBro, but for a combo-finish notice and without the real
         * receiver fields.
         */
        fun convertGiftComboFinish(finishInfo: GiftComboFinishInfo, liveType: Int) : ChatGiftInfo {
            val chatGiftInfo = ChatGiftInfo()
            finishInfo.run {
                chatGiftInfo.expend = expend                                      // 额外
                chatGiftInfo.propsId = propsId                                    // 礼物ID
                chatGiftInfo.count = count                                        // 礼物数量
                chatGiftInfo.usedChannel = usedChannel                            // 广播所用通道编号
                chatGiftInfo.senderuid = senderuid                                // 送礼人ID
                chatGiftInfo.sendernickname = sendernickname                      // 送礼者昵称
                chatGiftInfo.recveruid = recveruid                                // 收礼者ID
                chatGiftInfo.recvernickname = recvernickname                      // 收礼者昵称
                giftComboInfo?.run { chatGiftInfo.comboHits = comboHits }         // 连击基本信息数组
                giftInfo?.run {                                                   // 礼物信息
                    chatGiftInfo.propsUrl = urlPrefix + staticIcon                // 礼物图标
                    chatGiftInfo.propsName = name                                 // 礼物名称
                    chatGiftInfo.desc = desc
                }
                chatGiftInfo.liveType = liveType
            }
            return chatGiftInfo
        }
    }
}
