/*
 * Holds a user's channel privilege data and fills it in convert from one of three message types,
 * chosen by a runtime type check. Each matching branch overwrites the scalar fields and rebuilds
 * medalList by passing each source element to Medal.convert on a fresh Medal. convert changes and
 * returns the same instance, so it can be chained on a new object.
 */
package com.fentezo.hagotv.personalcenter.api.bean

import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import java.io.Serializable

class ChannelPrivilegeUser(
    var uid: Long = 0L,
    var sid: Long = 0L,
    var medalList: MutableList<Medal> = mutableListOf(),
    var chatColor: String = "",
    var avatarFrame: String = "",
    var backgroundKey: String = "",
    var chatBackgroundUrl: String = ""
) : Serializable {
    /**
     * Input of any other type leaves every field unchanged, and the object is returned as is.
     */
    fun convert(from: Any): ChannelPrivilegeUser {
        if (from is IgameVip.PrivilegeUserInfo) {
            uid = from.uid
            sid = from.sid
            chatColor = from.chatColor
            avatarFrame = from.avatarFrame
            backgroundKey = from.backgroundKey
            chatBackgroundUrl = from.chatBackgroundUrl
            medalList = mutableListOf()
            if (!from.medals.isNullOrEmpty()) {
                for (item in from.medals) {
                    medalList.add(Medal().convert(item))
                }
            }
        }
        // This branch does not set chatBackgroundUrl, so that field keeps its earlier value, and
        // backgroundKey takes the source's backgroundColor.
        if (from is IgameLiveinfo.PrivilegeUserInfo) {
            uid = from.uid
            sid = from.sid
            chatColor = from.chatColor
            avatarFrame = from.avatarFrame
            backgroundKey = from.backgroundColor
            medalList = mutableListOf()
            if (!from.medals.isNullOrEmpty()) {
                for (item in from.medals) {
                    medalList.add(Medal().convert(item))
                }
            }
        }
        // Member fields are copied into differently named fields: joinedAt goes to sid, avatar to
        // chatColor, nick to avatarFrame, badge to backgroundKey, and each element of items
        // becomes a Medal.
        if (from is IgameLiveInterconnect.Member) {
            uid = from.uid
            sid = from.joinedAt
            chatColor = from.avatar
            avatarFrame = from.nick
            backgroundKey = from.badge
            medalList = mutableListOf()
            if (!from.items.isNullOrEmpty()) {
                for (item in from.items) {
                    medalList.add(Medal().convert(item))
                }
            }
        }
        return this
    }

    override fun toString(): String {
        return "ChannelPrivilegeUser(uid=$uid, sid=$sid, medalList=$medalList, chatColor='$chatColor', avatarFrame='$avatarFrame', backgroundKey='$backgroundKey')"
    }
}
