/*
 * Copies the fields of a channel Subscription proto into read-only properties, so callers can
 * check code against SUCCESS or HAS_SENSITIVE before using sid, title or titleLockTime.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class CreateChannelRespWrapper {

    /**
     * 0:正常
     * 2:包含敏感词
     */
    val code: Int

    /**
     * 操作结果描述
     */
    val message: String?

    /**
     * 频道title
     */
    val title: String?

    /**
     * 订阅的频道id,新创建的频道唯一id
     */
    val sid: Long

    /**
     * 修改频道标题下次可以修改的时间戳（毫秒）
     */
    val titleLockTime: Long

    /**
     * Reads each field once, at construction, so later changes to the proto's fields do not show
     * up in this wrapper.
     */
    constructor(channelResp: Channel.Subscription) {
        code = channelResp.code
        message = channelResp.message
        title = channelResp.title
        sid = channelResp.sid
        titleLockTime = channelResp.titleLockTime
    }

    companion object {
        const val SUCCESS = 0
        const val HAS_SENSITIVE = 2
    }
}
