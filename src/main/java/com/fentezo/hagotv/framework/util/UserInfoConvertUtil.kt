package com.fentezo.hagotv.framework.util

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo

/**
 * Room info of a linked anchor as a UserInfo. The link-mic code packs the anchor into RoomInfo2:
 * ownerId is the uid, title the avatar url and notice the nickname (createdAt carries the sid).
 * A null room gives an empty UserInfo.
 */
fun IgameLiveInterconnect.RoomInfo2?.toUserInfo(): UserInfo = UserInfoConvertUtil.toUserInfo(this)

/**
 * Conversions to UserInfo that never return null. The field mapping lives in ProtoBeanConverter.
 */
object UserInfoConvertUtil {

    @JvmStatic
    fun toUserInfo(roomInfo: IgameLiveInterconnect.RoomInfo2?): UserInfo {
        return ProtoBeanConverter.toUserInfo(roomInfo) ?: UserInfo()
    }

    @JvmStatic
    fun convertUserInfo(roomInfo: IgameLiveInterconnect.RoomInfo2?): UserInfo {
        return toUserInfo(roomInfo)
    }

    @JvmStatic
    fun convertUserInfo(user: IgameLiveinfo.LiveUserInfo?): UserInfo {
        return ProtoBeanConverter.toUserInfo(user)
    }
}
