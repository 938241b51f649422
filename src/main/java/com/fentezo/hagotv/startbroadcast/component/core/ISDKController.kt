package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.i
import com.fentezo.hagotv.startbroadcast.bean.RtmpPublishStatus
import com.yy.yylivesdk4cloud.ThunderNotification

interface ISDKController {
    // 推流状态
    val publishStatus: i<RtmpPublishStatus>
    // 链接房间信息
    val publishStreamInfo: i<ThunderNotification.PublishRoomStreamInfo>
    // sdk 帧率、视频分辨率、码率等信息
    val yYLiveRunTimeInfo: i<ThunderNotification.ThunderRunTimeInfo>

    /**
     * Same type as yYLiveRunTimeInfo but a separate stream, so video run-time info can be watched
     * apart from general run-time info.
     */
    val yYLiveRunTimeVideoInfo: i<ThunderNotification.ThunderRunTimeInfo>

    // 网络状态
    val weakNetworkStatus: i<Int>
    // 画面检测
    val frameDetectionData: i<Int>
    fun unRegisterHandler()
    fun enSureRegisterHandler()
    fun reset()
    fun onCleared()
}
