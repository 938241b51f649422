/*
 * Declares the component contract for real-time audio/video rooms: joining as a viewer or an
 * anchor, subscribing to remote streams, arranging transcoded mix layouts, applying beauty
 * filters, and controlling the camera and microphone. Results reach callers through the LiveData
 * getters rather than return values, so observers receive remote video views, stream status and
 * volume levels as the engine reports them.
 */
package com.fentezo.hagotv.common.livesdkconponent

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.common.livesdkconponent.bean.AudioVolumeMsg
import com.fentezo.hagotv.common.livesdkconponent.bean.RemoteVideoMsg
import com.fentezo.hagotv.common.livesdkconponent.bean.RemoteVideoStatus
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mediaframework.gpuimage.custom.IOrangeFilterRenderDelegate
import com.yy.yylivesdk4cloud.ThunderPreviewView

/**
 * The implementation overrides the init and clear hooks from IComponentApiCommon to register for
 * engine events and to tear the room down.
 */
interface ILiveSdkApi : IComponentApiCommon {
    /**
     * 加入房间
     */
    fun joinRoom(channelId: String, uid: String, streamerId: String)

    /**
     * 配置直播间模式
     */
    fun setLiveChannelProfile()

    /**
     * 离开房间
     */
    fun leaveRoom()

    /**
     * 预览
     */
    fun startPreview(uid: Long, previewView: ThunderPreviewView)

    /**
     * 开播：以主播角色加入房间
     * @param token 加入房间使用的 token
     * @param channelId 频道 ID
     * @param uid 用户 ID
     */
    fun startLive(token: ByteArray?, channelId: String, uid: String)

    /**
     * 订阅流
     */
    fun addSubscribe(channelId: String, uid: Long)

    /**
     * Hands a refreshed room token to the engine; the implementation only forwards it.
     */
    fun updateToken(token: ByteArray)

    fun removeSubscribe(channelId: String, uid: String)

    /**
     * 远端视频画面回调
     */
    fun remoteVideoMsg(): LiveData<RemoteVideoMsg>

    /**
     * In the implementation, status 2 means remote playback has started with a known size, 1 means
     * video resumed and 0 means video stopped.
     */
    fun remoteVideoStatus(): LiveData<RemoteVideoStatus>

    /**
     * 单路转码流任务
     */
    fun singleTranscodingTask(owner: IgameLiveInterconnect.RoomInfo2, other: IgameLiveInterconnect.RoomInfo2?)

    /**
     * 双路转码流任务，左右并排
     */
    fun doubleTranscodingTask(owner: IgameLiveInterconnect.RoomInfo2, other: IgameLiveInterconnect.RoomInfo2)

    /**
     * Replaces any entry with this uid in the shared transcoding layout and pushes the whole
     * layout to the given channel.
     */
    fun addTranscodingTask(uid: String, channelId: String)

    fun removeTranscodingTask(uid: String, channelId: String)

    /**
     * 磨皮等级设置
     */
    fun setDermabrasion(leval: Float)

    /**
     * 添色等级
     */
    fun setLookupTable(filterPath: String, leval: Float)

    /**
     * 大眼等级
     */
    fun setBigEyeLeval(leval: Float)

    /**
     * camera 切换
     * @param bFront : true : 前置 , false : 后置
     */
    fun switchCamera(bFront: Boolean)

    /**
     * 开关语音
     * @param status : true - 开麦 ; false - 关麦
     */
    fun takeMic(uid: Long, channelId: String, status: Boolean)

    /**
     * Unlike takeMic, which mutes local audio, this stops or resumes sending the local audio
     * stream; true stops it.
     */
    fun muteMic(uid: Long, channelId: String, status: Boolean)

    /**
     * 音量变化
     */
    fun getPlayVolumeIndication(): MutableLiveData<MutableList<AudioVolumeMsg>>

    fun stopAllRemoteStream(stop: Boolean)

    fun addOrangeFilterRenderDelegate(delegate: IOrangeFilterRenderDelegate)

    fun removeOrangeFilterRenderDelegate(delegate: IOrangeFilterRenderDelegate)
}
