/*
 * Wraps a publish-live response, exposing its code, message, push stream URL and sid as fields,
 * plus a publish mode that defaults to NORMAL.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.utils.DontProguardClass

/**
 * 开启直播数据解析Bean
 */
@DontProguardClass
data class PublishLiveRespWrapper(
    val respon: IgameMedia.PublishLiveResp, val mode: PublishLiveMode = PublishLiveMode.NORMAL
) {

    companion object {
        // 开播能力返回检测，成功
        private const val SUCCESS = 0

        // 黑名单用户
        private var BLACKUSER = 2

        // 已经开播
        private var IS_BROADCASTING = 3

        // 命中敏感词
        private var HAS_SENSITIVE = 4

        // 未下麦
        private var ON_MIC = 5

        // 需要绑定手机
        private var NEED_BIND_PHONE = 6
    }

    enum class PublishLiveMode {
        //正常状态
        NORMAL,

        //切换状态
        SWITCH
    }

    /**
     * Read once at construction, so later edits to respon do not show here.
     */
    val code: Int = respon.code

    val message: String = respon.message

    val publishRtmpUrl: String = respon.pushStreamUrl

    val sid: Long = respon.sid

    /**
     * Mutable copy of mode; equals and hashCode still use the constructor mode.
     */
    var mMode = mode
}
