/*
 * Receives Thunder SDK notifications through a Handler and turns them into LiveData for the
 * broadcast screen: RTMP publish status, runtime stream info, frame rate, weak network level and
 * published stream lists. Some channel failures go straight to LiveBroadcastViewModel instead.
 * enSureRegisterHandler adds sdkHandler to ThunderHandlerRegistry, and SdkHandler then routes each
 * what code it knows to one handle method. unRegisterHandler and onCleared remove the handler, and
 * onCleared and reset also null the publish status and both runtime info values. lossState,
 * connectTimerPending and publishFailStartTime carry state between messages for the weak network
 * and connect-timeout logic.
 */
package com.fentezo.hagotv.startbroadcast.component.core.impl

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Message
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.startbroadcast.bean.RtmpPublishStatus
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.ISDKController
import com.fentezo.hagotv.startbroadcast.manager.ThunderHandlerRegistry
import com.yy.yylivesdk4cloud.ThunderNotification
import com.yy.yylivesdk4cloud.ThunderNotification.PublishLossResult
import com.yy.yylivesdk4cloud.ThunderNotification.PublishRoomStatus
import com.yy.yylivesdk4cloud.ThunderNotification.PublishRoomStreamInfo
import com.yy.yylivesdk4cloud.ThunderNotification.PublishRunTimeInfo
import com.yy.yylivesdk4cloud.ThunderNotification.ThunderRunTimeInfo
import tv.athena.klog.api.KLog

@SuppressLint("HandlerLeak")
class SDKControllerImpl(private var liveBroadcastViewModel: LiveBroadcastViewModel) : ISDKController {
    private val tag: String = "SDKControllerImpl"

    /**
     * Built in a field initializer with the no-arg Handler constructor, so it binds to the Looper
     * of the thread that constructs this controller. Every handle method therefore runs on that
     * thread, which allows them to set LiveData values directly.
     */
    private val sdkHandler = SdkHandler(this)

    /**
     * Checked by enSureRegisterHandler before registering. Both unregister paths set it to false.
     */
    private var handlerRegistered: Boolean = false
    private var publishStatusData: MutableLiveData<RtmpPublishStatus> = MutableLiveData()
    private var yyLiveRunTimeInfoData: MutableLiveData<ThunderRunTimeInfo> = MutableLiveData()
    private var yyLiveRunTimeVideoInfoData: MutableLiveData<ThunderRunTimeInfo> = MutableLiveData()
    private var publishStreamInfoData: MutableLiveData<PublishRoomStreamInfo> = MutableLiveData()

    override val publishStatus: MutableLiveData<RtmpPublishStatus> get() {
        return publishStatusData
    }

    override val yYLiveRunTimeInfo: MutableLiveData<ThunderRunTimeInfo> get() {
        return yyLiveRunTimeInfoData
    }

    override val yYLiveRunTimeVideoInfo: MutableLiveData<ThunderRunTimeInfo> get() {
        return yyLiveRunTimeVideoInfoData
    }

    override val publishStreamInfo: MutableLiveData<PublishRoomStreamInfo> get() {
        return publishStreamInfoData
    }


    /**
     * Receives the fps from each video stream's runtime info.
     */
    override val frameDetectionData: MutableLiveData<Int> = MutableLiveData()

    private var weakNetworkStatusData: MutableLiveData<Int> = MutableLiveData()
    override val weakNetworkStatus: MutableLiveData<Int> get() {
        return weakNetworkStatusData
    }


    /**
     * Holds either 4 or 3. It starts at 4 and changes only through handleQualityChange.
     */
    private var lossState: Int = 4
    /**
     * Set by RTMP status 10 and consumed by the next status 5, which then starts the 30-second
     * connect window from publishFailStartTime.
     */
    private var connectTimerPending: Boolean = false
    private var publishFailStartTime: Long = 0

    /**
     * Unregisters first, then nulls the publish status and both runtime info values.
     * publishStreamInfo, weakNetworkStatus and frameDetectionData keep their last values.
     */
    override fun onCleared() {
        ThunderHandlerRegistry.unregisterHandler(sdkHandler)
        handlerRegistered = false
        publishStatusData.value = null
        yyLiveRunTimeInfoData.value = null
        yyLiveRunTimeVideoInfoData.value = null
        KLog.info(tag, "onCleared unregisterHandler  " + handlerRegistered)
    }

    override fun enSureRegisterHandler() {
        KLog.info(tag, "enSureRegisterHandler  " + handlerRegistered)
        if (!handlerRegistered) {
            ThunderHandlerRegistry.registerHandler(sdkHandler)
        }
    }

    override fun unRegisterHandler() {
        handlerRegistered = false
        ThunderHandlerRegistry.unregisterHandler(sdkHandler)
    }

    /**
     * Does the same clearing as onCleared but leaves the handler registered.
     */
    override fun reset() {
        publishStatusData.value = null
        yyLiveRunTimeInfoData.value = null
        yyLiveRunTimeVideoInfoData.value = null
    }


    /**
     * Only logs; the stream status is not stored anywhere.
     */
    private fun handleStreamInfoStatus(msg: Message) {
        val streamInfo = msg.obj as ThunderNotification.StreamStatusInfo
        KLog.info(tag, "handleStreamInfoStatus ${streamInfo.getStatus()}")
    }

    private fun handlePublishChannelStreamInfo(msg: Message) {
        // If obj is not a PublishRoomStreamInfo it becomes null, and that null is posted as it is.
        val resp = msg.obj as? PublishRoomStreamInfo
        publishStreamInfoData.value = resp
        AppLog.log(
            tag,
            "handlePublishChannelStreamInfo size = ${resp?.getStreams()?.size} ; channelId = ${resp?.getRoomId()}"
        )
    }

    private fun handlePublishChannelStatus(msg: Message) {
        val status = msg.obj as PublishRoomStatus
        AppLog.log(tag, "PublishChannelStatus  - ${status.getRoomId()} - ${status.getStatus().toString()}")
        // Statuses 1 to 4 each report updateLiveState(4608, 3) to the view model. Status 0 and
        // unknown statuses only log.
        when (status.getStatus()) {
            0 -> {
                AppLog.log(tag, "PublishChannelStatus 发布成功，服务器已经收到了流数据")
            }
            1 -> {
                AppLog.log(tag, "PublishChannelStatus 发布参数错误")
                liveBroadcastViewModel.updateLiveState(4608, 3)
            }
            2 -> {
                AppLog.log(tag, "PublishChannelStatus 发布失败，服务器无法正常发布这条流")
                liveBroadcastViewModel.updateLiveState(4608, 3)
            }
            3 -> {
                AppLog.log(tag, "PublishChannelStatus 鉴权失败，可能是token不对或者已过期")
                liveBroadcastViewModel.updateLiveState(4608, 3)
            }
            4 -> {
                AppLog.log(tag, "PublishChannelStatus 用户没有进入主播系统")
                liveBroadcastViewModel.updateLiveState(4608, 3)
            }
            else -> {
            }
        }
    }


    private fun handleYYLiveRunTimeInfo(msg: Message) {
        val info = (msg.obj as PublishRunTimeInfo).getInfo()
        val streamName = (msg.obj as PublishRunTimeInfo).getStreamName()
        // Set for every stream, whatever its name, before the name check below.
        yyLiveRunTimeInfoData.value = info
        // only video streams carry the frame and quality data
        if (streamName.contains("v_")) {
            KLog.info(
                tag, "mStreamName - $streamName ; mFps - ${info.getFps()} ; mBitrate - ${info.getBitrate()} ; mWidth - ${info.getWidth()} ; " +
                        "mHeight - ${info.getHeight()} ; mAudioBitrate - ${info.getAudioBitrate()} ; mQuality - ${info.getQuality()} ; " +
                        "mRealBitrate - ${info.getPublishRealBitrate()}"
            )
            frameDetectionData.value = info.getFps()
            handleQualityChange(info)
            yyLiveRunTimeVideoInfoData.value = info
        }

    }

    /**
     * Posts only on a transition, with quality below 4 counting as weak. Example: qualities 5, 2,
     * 1, 6 arrive in turn, so lossState goes 4, 3, 3, 4. It posts 3 at quality 2, nothing at 1,
     * and 4 at 6.
     */
    private fun handleQualityChange(info: ThunderRunTimeInfo) {
        if (info.getQuality() < 4) {
            if(lossState == 4) {
                lossState = 3
                weakNetworkStatusData.value = lossState
            }
        } else {
            if(lossState == 3){
                lossState = 4
                weakNetworkStatusData.value = lossState
            }
        }
        // Logs the current value on every call, whether or not it changed.
        KLog.info(tag,"handleYYLivePublishLossResult mQuality ${weakNetworkStatusData.value}")
    }


    private fun handlePublishLossResult(msg: Message) {
        // Writes the SDK's loss result straight into the same LiveData without touching lossState.
        // A later handleQualityChange may therefore post over it, or skip posting if lossState
        // already matches.
        weakNetworkStatusData.value = (msg.obj as PublishLossResult).getResult()
        AppLog.log(tag, "handlePublishLossResult ${weakNetworkStatusData.value}")
    }


    private fun handleRtmpPublishStatus(msg: Message) {
        val rtmpStatus = msg.obj as ThunderNotification.RtmpPublishStatus
        KLog.info(tag, "handleMsg ${rtmpStatus.getStatus()} -- ${rtmpStatus.getAppid()}")

        // Maps status codes 1 to 12 onto RtmpPublishStatus values, and any other code yields
        // UNKNOW.
        when (rtmpStatus.getStatus()) {
            1 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_SUCCESS)
            }
            2 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_STREAM_SUCCESS)
            }
            3 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_FETCH_RTMP_FAILED)
            }
            4 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_PARSE_URL_FAILED)
            }
            5 -> {
                // The window opens at the first status 5 after a status 10. Example: status 10
                // arrives, then status 5 at time t; a later status 5 at t + 31 s posts
                // PUBLISH_SHOULD_CLOSE_BROADCAST, while one at t + 20 s posts PUBLISH_TCP_FAILED.
                // Until a status 10 has been seen, publishFailStartTime is 0, so the elapsed time
                // is the whole clock value and status 5 posts PUBLISH_SHOULD_CLOSE_BROADCAST.
                if (connectTimerPending) {
                    publishFailStartTime = System.currentTimeMillis()
                    connectTimerPending = false
                }
                if ((System.currentTimeMillis() - publishFailStartTime) > 30 * 1000) {
                    KLog.info(tag, "尝试连接 超过30秒 关闭开播")
                    publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_SHOULD_CLOSE_BROADCAST)
                } else {
                    publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_TCP_FAILED)
                }

            }
            6 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_AUTH_FAILED)
            }
            7 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_STREAM_FAILED)
            }
            8 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_CLOSED)
            }
            9 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_NO_RESOURCE)
            }
            10 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_SEND_FIRST_FRAME)
                connectTimerPending = true
            }
            11 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_SERVER_DELETE_STREAM)
            }
            12 -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.PUBLISH_READ_PACKET_FAILED)
            }
            else -> {
                publishStatusData.value = RtmpPublishStatus(RtmpPublishStatus.Status.UNKNOW)
            }
        }
    }


    /**
     * Holds a strong reference to its controller. Messages with what codes it does not list are
     * only logged.
     */
    class SdkHandler(private val controller: SDKControllerImpl) : Handler() {
        // msg.what carries the Thunder SDK notification id
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    controller.handleYYLiveRunTimeInfo(msg)
                }
                12 -> {
                    controller.handleRtmpPublishStatus(msg)
                }
                24 -> {
                    controller.handleStreamInfoStatus(msg)
                }
                20 -> {
                    controller.handlePublishLossResult(msg)
                }
                21 -> {
                    controller.handlePublishChannelStatus(msg)
                }
                22 -> {
                    controller.handlePublishChannelStreamInfo(msg)
                }
                else -> {
                    KLog.info(controller.tag, "handleMessage ${msg.what}")
                }
            }
        }
    }
}
