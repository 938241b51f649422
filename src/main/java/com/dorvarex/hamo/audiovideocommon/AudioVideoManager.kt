/*
 * Wraps one lazily created ThunderEngine in a singleton so callers reach the audio/video SDK
 * through short methods. init must run first; until then every engine wrapper either returns
 * Int.MIN_VALUE or does nothing, which keeps that "not initialized" result apart from SDK result
 * codes. Events from the engine go to a ThunderEventForwarder that this object creates and owns,
 * and callers attach their listener to it. Beauty settings do not use the engine; they go to the
 * bridge library's beauty filter through one shared parameter map.
 */
package com.dorvarex.hamo.audiovideocommon

import android.content.Context
import android.text.TextUtils
import com.dorvarex.hamo.livingroom.AppInfoHolder
import com.yy.mediaframework.gpuimage.FilterType
import com.yy.mediaframework.gpuimage.custom.IOrangeFilterRenderDelegate
import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper
import com.yy.yylivesdk4cloud.IThunderLogCallback
import com.yy.yylivesdk4cloud.LiveTranscoding
import com.yy.yylivesdk4cloud.ThunderAPI
import com.yy.yylivesdk4cloud.ThunderBridgeLib
import com.yy.yylivesdk4cloud.ThunderEngine
import com.yy.yylivesdk4cloud.ThunderPlayerView
import com.yy.yylivesdk4cloud.ThunderPreviewView
import com.yy.yylivesdk4cloud.ThunderVideoCanvas
import com.yy.yylivesdk4cloud.ThunderVideoEncoderConfiguration
import tv.athena.klog.api.KLog
import tv.athena.util.ContextHolder

/**
 * Thunder SDK 单例类
 */
object AudioVideoManager {

    /**
     * The manager itself, for callers that reach it through an instance (Kotlin and Java alike).
     */
    @JvmField
    val Instance: AudioVideoManager = this

    /**
     * Null until init; never cleared here, so once set it stays for the life of the process.
     */
    private var engine: ThunderEngine? = null
    /**
     * Handed to the engine at creation; setEventListener and release only reach it after init has
     * created it.
     */
    private var eventHandler: ThunderEventForwarder? = null

    /**
     * Shared by all beauty setters: key 102 is set by setSkinSmoothing, 101 by setLookupTable and
     * 18 by setSkinWhitening. Each setter sends the whole map, so earlier values are sent again
     * with every change.
     */
    private val beautyParams = HashMap<Int, Float>() //美颜参数
    private var logTag = "AudioVideoSDKManager"

    private val logCallback: LogCallback = LogCallback()

    /**
     * 按 SDK 日志级别把日志转发到日志库
     */
    class LogCallback : IThunderLogCallback {
        // Levels 0, 1, 3 and 4 each have their own logger method; 2, 10 and any other level go to
        // KLog.info.
        override fun onThunderLogWithLevel(level: Int, tag: String, msg: String) {
            when (level) {
                10 -> {
                    KLog.info(tag, msg)
                }
                0 -> {
                    KLog.error(tag, msg, null)
                }
                1 -> {
                    KLog.debug(tag, msg)
                }
                2 -> {
                    KLog.info(tag, msg)
                }
                3 -> {
                    KLog.warn(tag, msg)
                }
                4 -> {
                    KLog.error(tag, msg)
                }
                else -> {
                    KLog.info(tag, msg)
                }
            }
        }

    }

    /**
     * Does nothing before init, because eventHandler is still null and the listener is dropped
     * rather than kept for later.
     */
    fun setEventListener(listener: ThunderEventListener) {
        eventHandler?.setListener(listener)
    }

    /**
     * Only detaches the listener; the engine and forwarder stay, so a later init call returns at
     * once and setEventListener reuses the same forwarder.
     */
    fun release() {
        eventHandler?.let {
            it.clearListener()
        }
    }

    fun init(context: Context, appId: String) {
        // A second call, even with another appId, changes nothing.
        if (engine != null) return
        eventHandler = ThunderEventForwarder()
        // The forwarder is created before the engine so the engine gets it as its event handler
        // from the start.
        engine = ThunderEngine.createEngine(context, appId, 0, eventHandler)
        // These three calls go through the wrappers, which need engine to be set already, so they
        // must stay after createEngine; each volume callback is set to fire every 1000.
        setArea(1)
        setAudioVolumeIndication(1000)
        enableCaptureVolumeIndication(1000)
        KLog.info(logTag, "init appId=$appId" + "isdebugable${ContextHolder.isDebug}")
        // The SDK log level is 0 when ContextHolder.isDebug is set, otherwise 2.
        ThunderAPI.enableLog(true, if (ContextHolder.isDebug) 0 else 2, AppInfoHolder.appKey, logCallback)
    }

    /***
     * 加入频道
     * */
    fun joinRoom(token: ByteArray?, channelName: String, uid: String): Int {
        // The token is logged with its default toString, which shows the array reference, not its
        // contents.
        engine?.let {
            KLog.info(logTag, "joinRoom,token $token channelName $channelName uid $uid")
            return it.joinRoom(token, channelName, uid)
        }
        return Int.MIN_VALUE
    }

    /**
     * 频道内更新token
     *
     * @param token 用户身份验证创建的令牌
     * @return      0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun updateToken(token: ByteArray): Int {
        engine?.let {
            KLog.info(logTag, "updateToken,token $token")
            return it.updateToken(token)
        }
        return Int.MIN_VALUE
    }

    /***
     * leaveRoom 离开频道
     * */
    fun leaveRoom(): Int {
        // Same null check as the other wrappers: with no engine the SDK is not called and
        // Int.MIN_VALUE comes back.
        return engine?.leaveRoom() ?: Int.MIN_VALUE
    }

    /**
     * 设置频道的用户角色和模式
     *
     * @param role  频道用户角色
     * @param mode  频道使用模式
     * @return      0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun setRoomConfig(role: Int, mode: Int): Int {
        return engine?.setRoomConfig(role, mode) ?: Int.MIN_VALUE
    }

    /**
     * 设置场景 id
     * @param extentionParams 场景 id
     */
    fun setSceneId(extentionParams: Long): Int {
        // Returns 0 whenever the engine exists, whatever setSceneId did, so callers cannot see an
        // SDK failure here.
        engine?.let {
            it.setSceneId(extentionParams)
            return 0
        }
        return Int.MIN_VALUE
    }

    /**
     * 设置频道内所属区域
     *
     * @param area          区域
     * @return              0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun setArea(area: Int): Int {
        return engine?.setArea(area) ?: Int.MIN_VALUE
    }

    /***
     * 添加媒体流订阅源
     * @param channelId          设置订阅的流的频道
     * @param uid                设置订阅的流的uid
     * @return
     */
    fun addSubscribe(channelId: String, uid: String): Int {
        return engine?.addSubscribe(channelId, uid) ?: Int.MIN_VALUE
    }

    /**
     * 设置给远端视频画面设置显示窗口
     *
     * @param playerView    显示画面的View
     * @param streamerId    流ID
     * @return          0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun setRemoteView(playerView: ThunderPlayerView, streamerId: String): Int {
        engine?.let {
            // The canvas is set first and its result is ignored; only the scale-mode call's result
            // is returned. Both use the same streamerId, which ties the mode to this canvas.
            val thunderRemoteVideoCanvas = ThunderVideoCanvas(playerView, 1, streamerId)
            it.setRemoteVideoCanvas(thunderRemoteVideoCanvas)
            return it.setRemoteCanvasScaleMode(streamerId, 2)
        }
        return Int.MIN_VALUE
    }

    /***
     * 删除媒体流订阅源
     * @param channelId          设置订阅的流的频道
     * @param uid                设置订阅的流的uid
     * @return    0 表示方法调用成功
     * 非0 表示方法调用失败
     */
    fun removeSubscribe(channelId: String, uid: String): Int {
        return engine?.removeSubscribe(channelId, uid) ?: Int.MIN_VALUE
    }

    /**
     * 打开视频引擎
     *
     * @return          0 表示方法调用成功
     * 非0 表示方法调用失败
     */
    fun enableVideoEngine(): Int {
        return engine?.enableVideoEngine() ?: Int.MIN_VALUE
    }

    /**
     * 打开音频引擎
     *
     * @return          0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun enableAudioEngine(): Int {
        return engine?.enableAudioEngine() ?: Int.MIN_VALUE
    }

    fun disableAudioEngine(): Int {
        return engine?.disableAudioEngine() ?: Int.MIN_VALUE
    }

    /**
     * 设置音频配置
     */
    fun setAudioConfig(isLowLatency: Int, aec: Int, agc: Int): Int {
        return engine?.setAudioConfig(isLowLatency, aec, agc) ?: Int.MIN_VALUE
    }

    /**
     * 设置麦克风音量回调 onLocalAudioVolume 的触发频率
     *
     * @param interval      音量回调的触发频率
     * @return              0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun enableCaptureVolumeIndication(interval: Int): Int {
        // Only the interval is configurable; the three other SDK arguments are always 0, as in
        // setAudioVolumeIndication.
        return engine?.enableCaptureVolumeIndication(interval, 0, 0, 0) ?: Int.MIN_VALUE
    }

    /**
     * 设置音量回调 onRemoteAudioVolume 的触发频率
     *
     * @param interval      音量回调的触发频率
     * @return              0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun setAudioVolumeIndication(interval: Int): Int {
        return engine?.setAudioVolumeIndication(interval, 0, 0, 0) ?: Int.MIN_VALUE
    }

    /**
     * 设置本地视频预览的显示模式
     *
     * @param scaleMode     视频显示模式
     * @return              0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun setLocalCanvasScaleMode(scaleMode: Int): Int {
        return engine?.setLocalCanvasScaleMode(scaleMode) ?: Int.MIN_VALUE
    }

    /***
     * 设置本地预览窗口
     * @param localView  本地预览窗口
     * @return   0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun setLocalVideoCanvas(localView: ThunderVideoCanvas): Int {
        return engine?.setLocalVideoCanvas(localView) ?: Int.MIN_VALUE
    }

    /**
     * 设置推流的 playType
     *
     * @param playType 推流类型
     * @return 0 设置后，成功。 非0 设置后，失败。
     */
    fun setPlayType(playType: Int): Int {
        // Builds a new encoder configuration on each call with publishMode -1, so only playType is
        // set here, and the SDK's result is returned.
        return engine?.let {
            val config = ThunderVideoEncoderConfiguration()
            config.publishMode = -1
            config.playType = playType
            it.setVideoEncoderConfig(config)
        }
            ?: Int.MIN_VALUE
    }

    /**
     * 是否前置摄像头
     *
     * @param enable    true使用前置摄像头，false使用后置摄像头
     * @return          0 表示方法调用成功
     * 非 0 表示方法调用失败
     */
    fun switchFrontCamera(enable: Boolean): Int {
        return engine?.switchFrontCamera(enable) ?: Int.MIN_VALUE
    }

    /**
     * 停止摄像头采集
     * 调用enable(true)后,视频采集将停止, 调用enable(false)后视频采集将重启。
     */
    fun stopLocalVideoStream(enable: Boolean): Int {
        return engine?.stopLocalVideoStream(enable) ?: Int.MIN_VALUE
    }

    /**
     * 停止麦克风采集
     * 调用enable(true)后,音频采集将停止, 调用enable(false)后音频采集将重启。
     */
    fun stopLocalAudioStream(enable: Boolean): Int {
        return engine?.stopLocalAudioStream(enable) ?: Int.MIN_VALUE
    }

    /**
     * 停止所有远端视频流
     * @param enable        true：停止，false：开启
     */
    fun stopAllRemoteVideoStreams(enable: Boolean) {
        // Returns nothing, so a call before init is not reported to the caller.
        engine?.stopAllRemoteVideoStreams(enable)
    }

    /**
     * 停止所有远端音频流
     * @param enable        true：停止，false：开启
     */
    fun stopAllRemoteAudioStreams(enable: Boolean) {
        engine?.stopAllRemoteAudioStreams(enable)
    }

    /**
     * 停止采集麦克风音频
     *
     * @param mute          true：停止，false：开启
     */
    fun muteLocalAudio(mute: Boolean) {
        // The same SDK call as stopLocalAudioStream, with its result dropped.
        engine?.stopLocalAudioStream(mute)
    }

    /**
     * 设置混合属性并开始调用混流任务
     * 未初始化引擎时返回 Int.MIN_VALUE
     */
    fun setLiveTranscoding(channelId: String, liveTranscoding: LiveTranscoding): Int {
        engine?.let {
            return it.setLiveTranscodingTask(channelId, liveTranscoding)
        }
        return Int.MIN_VALUE
    }

    /**
     * Needs no engine; it only fills a layout entry for a LiveTranscoding task. Every user gets
     * zOrder 0, bCrop true and bStandard false, and the position and size are stored as given.
     */
    fun createTranscodingUser(uid: String, roomId: String, x: Int, y: Int, w: Int, h: Int): LiveTranscoding.TranscodingUser {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = uid
        user.roomId = roomId
        user.layoutX = x
        user.layoutY = y
        user.zOrder = 0
        user.layoutW = w
        user.layoutH = h
        user.bStandard = false
        user.bCrop = true
        return user
    }

    /**
     * 预览画面
     *
     * @param yyLivePreviewView 预览窗口
     * @param sid  频道id
     */
    fun startPreview(yyLivePreviewView: ThunderPreviewView, sid: Long, playType: Int): Int {
        engine?.let {
            // Room config, play type and local canvas are set before the preview starts, and their
            // results are ignored; only startVideoPreview's result is returned. The canvas id is
            // the decimal text of sid, so sid 42 gives "42".
            setRoomConfig(0, 0)
            setPlayType(playType)
            setLocalVideoCanvas(ThunderVideoCanvas(yyLivePreviewView, 1, "$sid"))
            return it.startVideoPreview()
        }
        return Int.MIN_VALUE
    }

    /**
     * 停止预览
     */
    fun stopPreview(): Int {
        return engine?.stopVideoPreview() ?: Int.MIN_VALUE
    }

    /**
     *  美颜"磨皮"参数
     */
    fun setSkinSmoothing(value: Float) {
        // The filter is looked up again on each call; when the bridge has none, the value is not
        // even stored in beautyParams, so it is lost instead of applied later.
        val bridgeLib = ThunderBridgeLib.getInstance()
        val beautyFilter: OrangeFilterWrapper? = bridgeLib.getBeautyFilter()
        beautyFilter?.let {
            beautyParams[102] = value
            it.setFaceLiftValueOpt(beautyParams)
        }
    }

    /***
     * lookupTable 为空时取消滤镜
     * value 为 0 时使用 0.75 的滤镜效果
     */
    fun setLookupTable(lookupTable: String, value: Float) {
        val bridgeLib = ThunderBridgeLib.getInstance()
        val beautyFilter: OrangeFilterWrapper? = bridgeLib.getBeautyFilter()
        beautyFilter?.let {
            KLog.info(logTag, "setLookupTable $lookupTable")

            // The result depends on the table first: "" gives 0 whatever value is; a non-empty
            // table with value 0 gives 0.75; with value 0.4 it gives 0.4.
            if (TextUtils.isEmpty(lookupTable)) {
                KLog.info(logTag, "setLookupTable 取消滤镜")
                beautyParams[101] = 0F
            } else if (value == 0F) {
                beautyParams[101] = 0.75F
            } else {
                beautyParams[101] = value
            }
            // The filter type and lookup table are set on every call, even when clearing, and the
            // empty string is passed on as the table.
            it.setFaceLiftValueOpt(beautyParams)
            it.setFilterType(FilterType.BeautyFace)
            it.setLookupTable(lookupTable)
        }
    }

    /**
     *  美颜"美白"参数
     */
    fun setSkinWhitening(value: Float) {
        val bridgeLib = ThunderBridgeLib.getInstance()
        val beautyFilter: OrangeFilterWrapper? = bridgeLib.getBeautyFilter()
        beautyFilter?.let {
            beautyParams[18] = value
            it.setFaceLiftValueOpt(beautyParams)
        }
    }

    /**
     * 添加IOrangeFilterRenderDelegate，设置回调监听
     * @param delegate
     */
    fun addFilterRenderDelegate(delegate: IOrangeFilterRenderDelegate) {
        // Like the setters, this is skipped without notice when the bridge has no beauty filter;
        // removeFilterRenderDelegate behaves the same way.
        val bridgeLib = ThunderBridgeLib.getInstance()
        val beautyFilter: OrangeFilterWrapper? = bridgeLib.getBeautyFilter()
        beautyFilter?.let {
            it.addOrangeFilterRenderDelegate(delegate)
        }
    }

    /**
     * 移除IOrangeFilterRenderDelegate，设置回调监听
     * @param delegate
     */
    fun removeFilterRenderDelegate(delegate: IOrangeFilterRenderDelegate) {
        val bridgeLib = ThunderBridgeLib.getInstance()
        val beautyFilter: OrangeFilterWrapper? = bridgeLib.getBeautyFilter()
        beautyFilter?.let {
            it.removeOrangeFilterRenderDelegate(delegate)
        }
    }
}
