/*
 * Answers role questions about a user in the channel that holds a room. Most checks ask the
 * registered IPersonalCenter service for the user's UserRole and sort it into manager, anchor or
 * audience groups. Checks without a userId use the current login uid from AuthManager, and the At
 * variants take an explicit one. A missing service is handled per method: getRole and getRoleAt
 * fall back to AUDIENCE, most boolean checks answer false, and isNotManager answers true.
 * isManagerOf reads the role from a VipUserInfo already in hand instead of the service.
 */
package com.fentezo.hagotv.common.role

import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.util.FP

/**
 * 用户在频道中的角色判断
 */
class RoleUtil {

    companion object RoleChecker {
        /**
         * The checks below under the names the room code uses.
         */
        fun getUserRole(roomId: Long): UserRole = getRole(roomId)

        /**
         * Gives the same result as isUserManager, since both delegate to isManagerAt.
         */
        fun canManageRoom(userId: Long, roomId: Long): Boolean = isManagerAt(userId, roomId)

        /**
         * Uses the current login uid, so it matches isManagerAt(AuthManager.getUid(), roomId).
         */
        fun isCurrentUserManager(roomId: Long): Boolean = isManager(roomId)

        fun isUserManager(userId: Long, roomId: Long): Boolean = isManagerAt(userId, roomId)

        /**
         * Uses the anchor set, so a VOICE_CREATER also counts as room owner.
         */
        fun isRoomOwner(userId: Long, roomId: Long): Boolean = isAnchorAt(userId, roomId)

        /**
         * Answers false when no service is registered, even though getRole reports AUDIENCE in
         * that case.
         */
        fun isAudience(roomId: Long): Boolean = isAudienceAt(AuthManager.getUid(), roomId)

        /**
         * The current user holds a role (anchor or manager) in roomId's channel.
         */
        fun hasRole(roomId: Long): Boolean = hasRole(AuthManager.getUid(), roomId)

        /**
         * userId holds a role (anchor or manager) in roomId's channel.
         */
        fun hasRole(userId: Long, roomId: Long): Boolean = isManagerAt(userId, roomId) || isAnchorAt(userId, roomId)

        /**
         * The current user has no role in roomId's channel, so only reporting is offered there.
         */
        fun isSpecialRoom(roomId: Long): Boolean = !hasRole(roomId)

        /**
         * Another real user, who can be followed.
         */
        fun isFollowable(userId: Long): Boolean = userId > 0 && userId != AuthManager.getUid()

        /**
         * 当前登录用户在roomId所在频道的角色类型
         */
        fun getRole(roomId: Long): UserRole {
            // With no IPersonalCenter registered, or a null role from the lookup, the result falls
            // back to AUDIENCE instead of failing.
            return Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(AuthManager.getUid(), roomId) ?: UserRole.AUDIENCE
        }

        /**
         * userId在roomId所在频道的角色类型
         */
        fun getRoleAt(userId: Long, roomId: Long): UserRole {
            return Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(userId, roomId) ?: UserRole.AUDIENCE
        }

        /**
         * userId 是否是roomId所在频道的管理员
         */
        fun isManagerAt(userId: Long, roomId: Long): Boolean {
            val role = Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(userId, roomId)
            // A non-null role always returns from inside let. Only a null role, such as when the
            // service is missing, reaches the return false after ?:.
            role?.let {
                return when (it) {
                    // ANCHOR is left out, so an anchor alone is not a manager here, while
                    // VOICE_CREATER counts as both manager and anchor.
                    UserRole.ADMIN,
                    UserRole.SUPER_ADMIN,
                    UserRole.VOICE_ADMIN,
                    UserRole.VOICE_CREATER -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } ?: return false
        }

        /**
         * userId 是否是roomId所在频道的主播
         */
        fun isAnchorAt(userId: Long, roomId: Long): Boolean {
            val role = Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(userId, roomId)
            role?.let {
                return when (it) {
                    // With VOICE_CREATER in both this set and the manager set, hasRole is true for
                    // it either way.
                    UserRole.ANCHOR, UserRole.VOICE_CREATER -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } ?: return false
        }

        /**
         * userId 是否是roomId所在频道的普通用户
         */
        fun isAudienceAt(userId: Long, roomId: Long): Boolean {
            val role = Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(userId, roomId)
            role?.let {
                return when (it) {
                    // UNKNOWN is grouped with AUDIENCE, but a missing service gives false, unlike
                    // getRoleAt, which would report AUDIENCE.
                    UserRole.AUDIENCE,
                    UserRole.UNKNOWN -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } ?: return false
        }

        /**
         * 当前登录用户是否roomId所在频道的主播
         */
        fun isAnchor(roomId: Long): Boolean {
            // Same role set as isAnchorAt, applied to the current login uid.
            val role = Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(AuthManager.getUid(), roomId)
            role?.let {
                return when (it) {
                    UserRole.ANCHOR, UserRole.VOICE_CREATER -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } ?: return false
        }

        /**
         * 判断当前用户是不是管理员
         *
         * @return true 房间管理员/创房者,false其他用户
         */
        fun isManager(roomId: Long): Boolean {
            // Same role set as isManagerAt, applied to the current login uid.
            val role = Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(AuthManager.getUid(), roomId)
            role?.let {
                return when (it) {
                    UserRole.ADMIN,
                    UserRole.SUPER_ADMIN,
                    UserRole.VOICE_ADMIN,
                    UserRole.VOICE_CREATER -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } ?: return false
        }

        /**
         * This is not the negation of isManager: an ANCHOR gets false from both, and a missing
         * service gives true here but false there.
         */
        fun isNotManager(roomId: Long): Boolean {
            val role = Axis.getService(IPersonalCenter::class.java)?.getRoleAtChannelByUid(AuthManager.getUid(), roomId)
            role?.let {
                return when (it) {
                    UserRole.ADMIN,
                    UserRole.ANCHOR,
                    UserRole.SUPER_ADMIN,
                    UserRole.VOICE_ADMIN,
                    UserRole.VOICE_CREATER -> false
                    // AUDIENCE, UNKNOWN and any role not listed above all count as not a manager.
                    UserRole.AUDIENCE,
                    UserRole.UNKNOWN -> true
                    else -> true
                }
            } ?: return true
        }

        /**
         * A null userInfo yields UNKNOWN. Otherwise the role comes from the first roleInfos entry
         * whose uid matches, and empty roleInfos or no match give roleType 0.
         */
        private fun getRoleFromInfo(userInfo: IgameVip.VipUserInfo?, uid: Long): UserRole {
            userInfo?.let { userInfo ->
                val roleType = userInfo.roleInfos.takeIf { !FP.empty(it) }?.toList()
                    ?.firstOrNull { it.uid == uid }?.roleType ?: 0
                // A roleType of 0 from a missing entry goes through the same Int mapping as a real
                // code.
                val role = UserRole.valueOf(roleType)

                return role
            } ?: return UserRole.UNKNOWN
        }

        /**
         * 传入userInfo判断Manager
         */
        fun isManagerOf(userInfo: IgameVip.VipUserInfo, uid: Long): Boolean {
            // userInfo is non-null here, so the UNKNOWN fallback of getRoleFromInfo is not
            // reached. The role is then tested against the same manager set as isManagerAt.
            val role = getRoleFromInfo(userInfo, uid)
            return when (role) {
                UserRole.ADMIN,
                UserRole.SUPER_ADMIN,
                UserRole.VOICE_ADMIN,
                UserRole.VOICE_CREATER -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
