/*
 * Carries one RTMP publish state, where each enum constant pairs a numeric code with a Chinese
 * description.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.mobile.framework.utils.DontProguardClass

/**
 * rtmp 状态
 */
@DontProguardClass
data class RtmpPublishStatus(val status: Status) {
    // status 值
    @DontProguardClass
    enum class Status(val value: Int, val mean: String) {
        // 未知状态
        UNKNOW(-1, "未知"),
        /**
         * Codes run 1 through 12 without gaps; no constant uses 0.
         */
        PUBLISH_SUCCESS(1, "tcp建立成功"),
        PUBLISH_STREAM_SUCCESS(2, "流建立成功"),
        PUBLISH_FETCH_RTMP_FAILED(3, "获取rtmp 地址失败"),
        PUBLISH_PARSE_URL_FAILED(4, "解析地址失败"),
        /**
         * Values 3 to 9 and 12 each mark a failure or loss at a different stage, from fetching the
         * address to reading packets.
         */
        PUBLISH_TCP_FAILED(5, "tcp 建立失败"),
        PUBLISH_AUTH_FAILED(6, "开播鉴权失败"),
        PUBLISH_STREAM_FAILED(7, "流建立失败"),
        PUBLISH_CLOSED(8, "连接断开"),
        PUBLISH_NO_RESOURCE(9, "没有解说资源"),
        PUBLISH_SEND_FIRST_FRAME(10, "发送第一帧视频"),
        PUBLISH_SERVER_DELETE_STREAM(
            11,
            "服务器关闭流连接， Server 正常结束推流"
        ),// 服务器会关闭流。
        PUBLISH_READ_PACKET_FAILED(12, "连接建立完成后的收包异常"),
        /**
         * Value 50 stands apart from the 1 to 12 run; its description says the client adds it
         * itself after 30 seconds of connection attempts.
         */
        PUBLISH_SHOULD_CLOSE_BROADCAST(50, "客户端新增状态，获知尝试连接30秒后， 断开开播");

    }

}
