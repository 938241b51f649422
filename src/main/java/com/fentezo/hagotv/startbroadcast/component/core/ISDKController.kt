/*
 * Declares streaming-SDK state as LiveData (publish status, room stream info, runtime statistics,
 * weak-network level, frame detection) plus handler registration and cleanup calls.
 */
package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.startbroadcast.bean.RtmpPublishStatus
import com.yy.yylivesdk4cloud.ThunderNotification

interface ISDKController {
    // 推流状态
    val publishStatus: MutableLiveData<RtmpPublishStatus>
    // 链接房间信息
    val publishStreamInfo: MutableLiveData<ThunderNotification.PublishRoomStreamInfo>
    // sdk 帧率、视频分辨率、码率等信息
    val yYLiveRunTimeInfo: MutableLiveData<ThunderNotification.ThunderRunTimeInfo>

    /**
     * A separate holder of the same runtime-info type, so observers of yYLiveRunTimeInfo do not
     * receive its values.
     */
    val yYLiveRunTimeVideoInfo: MutableLiveData<ThunderNotification.ThunderRunTimeInfo>

    // 网络状态
    val weakNetworkStatus: MutableLiveData<Int>
    // 画面检测
    val frameDetectionData: MutableLiveData<Int>
    fun unRegisterHandler()
    fun enSureRegisterHandler()
    fun reset()
    fun onCleared()
}
