package tv.athena.auth.api.event

import tv.athena.core.sly.SlyMessage

/**
 * 有人登录被顶代表自己被踢事件
 */
class KickOutEvent(val userId: Long, val code: Int, private val description: String) :
    SlyMessage
