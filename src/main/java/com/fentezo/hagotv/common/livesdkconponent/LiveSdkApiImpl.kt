/*
 * Bridges ILiveSdkApi to AudioVideoManager: commands are forwarded to the engine, and engine
 * callbacks arrive through the ThunderEventAdapter overrides and are republished as LiveData.
 * joinRoom or startLive records the role and resets per-room state; when onJoinRoomSuccess later
 * fires for an anchor, the audio and video engines are enabled and a single-user transcoding
 * layout is pushed. The single, double, add and remove layout methods share one LiveTranscoding
 * instance; each filters users out by uid before adding, then sends the whole layout. init must
 * run first so the callbacks are registered.
 */
package com.fentezo.hagotv.common.livesdkconponent

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.view.SurfaceView

import com.dorvarex.hamo.audiovideocommon.AudioVideoManager
import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.livesdkconponent.bean.AudioVolumeMsg
import com.fentezo.hagotv.common.livesdkconponent.bean.JoinRoomBean
import com.fentezo.hagotv.common.livesdkconponent.bean.RemoteVideoMsg
import com.fentezo.hagotv.common.livesdkconponent.bean.RemoteVideoStatus
import com.fentezo.hagotv.framework.log.AppLog
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mediaframework.gpuimage.custom.IOrangeFilterRenderDelegate
import com.yy.yylivesdk4cloud.LiveTranscoding
import com.yy.yylivesdk4cloud.ThunderEventHandler
import com.yy.yylivesdk4cloud.ThunderPlayerView
import com.yy.yylivesdk4cloud.ThunderPreviewView

import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.ContextHolder

class LiveSdkApiImpl : ThunderEventAdapter(), ILiveSdkApi {

    /**
     * Includes this instance's default toString, so log lines from different instances can be told
     * apart.
     */
    private val logTag = "LiveSdkApiImpl $this"
    private val audioVideoManager: AudioVideoManager = AudioVideoManager
    /**
     * Null until joinRoom or startLive sets it, and null again after clear; onJoinRoomSuccess
     * treats anything but ANCHOR as a viewer.
     */
    private var role: LiveRole? = null
    /**
     * Player views keyed by remote uid string; onVideoSizeChanged publishes only views found here.
     */
    private val playerViews = HashMap<String, ThunderPlayerView>()
    private val joinRoomData = MutableLiveData<JoinRoomBean>()
    private val remoteVideoMsgData = MutableLiveData<RemoteVideoMsg>()
    private val remoteVideoStatusData = MutableLiveData<RemoteVideoStatus>()
    private val playVolumeData = MutableLiveData<MutableList<AudioVolumeMsg>>()
    /**
     * Guards leaveRoom so the engine is left at most once per join; joinRoom and startLive reset
     * it to false.
     */
    private var leftRoom: Boolean = false
    /**
     * Layout of transcoded users, kept across calls within a room and emptied on join, startLive
     * and leave.
     */
    private var liveTranscoding = LiveTranscoding()

    /**
     * Without this registration none of the callback overrides below fire.
     */
    override fun init(data: IComponentApiData) {
        KLog.log(logTag, "init ")
        audioVideoManager.setEventListener(this)
    }

    /**
     * Leaves the room through the leftRoom guard, then drops the role, the views and the published
     * video message; the status and volume LiveData keep their last values.
     */
    override fun clear() {
        AppLog.log(logTag, "clear()")
        leaveRoom()
        role = null
        joinRoomData.value = null
        remoteVideoMsgData.value = null
        playerViews.clear()
    }

    /**
     * 加入房间
     */
    override fun joinRoom(channelId: String, uid: String, streamerId: String) {
        AppLog.log(logTag, "joinRoom $channelId , $uid , $streamerId")
        // Viewers join with a null token, unlike startLive.
        audioVideoManager.joinRoom(null, channelId, uid)
        this.role = LiveRole.AUDIENCE
        // Only the streamer's view is kept, so size callbacks for views from earlier subscriptions
        // are ignored.
        playerViews.clear()
        val playerView = ThunderPlayerView(ContextHolder.getAppContext())
        playerViews[streamerId] = playerView
        KLog.log(logTag, "joinRoom $playerViews")
        audioVideoManager.setRemoteView(playerView, streamerId)
        liveTranscoding.users.clear()
        leftRoom = false
    }

    /**
     * 配置直播间模式
     */
    override fun setLiveChannelProfile() {
        audioVideoManager.setRoomConfig(0, 0)
    }

    override fun updateToken(token: ByteArray) {
        AppLog.log(logTag, "updateToken $token")
        audioVideoManager.updateToken(token)
    }


    override fun leaveRoom() {
        // leftRoom starts false, so a first call leaves even if no join happened; later calls do
        // nothing until the next join.
        if (!leftRoom) {
            AppLog.log(logTag, "leaveRoom $leftRoom")
            audioVideoManager.leaveRoom()
            liveTranscoding.users.clear()
            leftRoom = true
        }
    }

    /**
     * 预览
     */
    override fun startPreview(uid: Long, previewView: ThunderPreviewView) {
        KLog.log(logTag, "startPreview (uid = $uid) ")
        audioVideoManager.startPreview(previewView, uid, 0)
    }

    override fun startLive(token: ByteArray?, channelId: String, uid: String) {
        audioVideoManager.joinRoom(token, channelId, uid)
        audioVideoManager.setLocalCanvasScaleMode(2)
        // Set after joinRoom is called but read in onJoinRoomSuccess; publishing depends on the
        // role being ANCHOR by then.
        this.role = LiveRole.ANCHOR
        playerViews.clear()
        liveTranscoding.users.clear()
        leftRoom = false
        AppLog.log(logTag, "startLive $token, $channelId , $uid, $leftRoom")
    }

    /**
     * 启动采集
     */
    private fun startPublishStream(channelId: String, uid: String) {
        AppLog.log(logTag, "startPublishStream channelId = $channelId, uid = $uid")
        audioVideoManager.enableAudioEngine()
        audioVideoManager.enableVideoEngine()
        // channelId here is the room string from the join callback and becomes the layout's target
        // channel.
        startSingleTranscoding(uid, channelId)
    }

    override fun addSubscribe(channelId: String, uid: Long) {
        AppLog.log(logTag, "addSubscribe （$channelId, $uid）")
        // Replaces any earlier view for the same uid, so later size changes report the new view.
        var playerView = ThunderPlayerView(ContextHolder.getAppContext())
        playerViews[uid.toString()] = playerView
        audioVideoManager.setRemoteView(playerView, uid.toString())
        audioVideoManager.addSubscribe(channelId, uid.toString())
    }

    override fun removeSubscribe(channelId: String, uid: String) {
        AppLog.log(logTag, "removeSubscribe （$channelId, $uid）")
        // Only unsubscribes; the uid's player view stays in playerViews and the transcoding layout
        // is untouched.
        audioVideoManager.removeSubscribe(channelId, uid)
    }

    override fun remoteVideoMsg(): LiveData<RemoteVideoMsg> {
        return remoteVideoMsgData
    }

    override fun remoteVideoStatus(): LiveData<RemoteVideoStatus> {
        return remoteVideoStatusData
    }

    /**
     * createdAt carries the channel id; both strings must parse as Long, or toLong throws
     * NumberFormatException.
     */
    private fun startSingleTranscoding(uid: String, channelId: String) {
        val ownerInfo = IgameLiveInterconnect.RoomInfo2().also {
            it.ownerId = uid.toLong()
            it.createdAt = channelId.toLong()
        }
        singleTranscodingTask(ownerInfo, null)
    }

    override fun singleTranscodingTask(
        owner: IgameLiveInterconnect.RoomInfo2,
        other: IgameLiveInterconnect.RoomInfo2?
    ) {
        AppLog.log(
            logTag, "singleTranscodingTask owner.uid = ${owner.ownerId}, " +
                    "owner.sid = ${owner.createdAt} ; other.uid = ${other?.ownerId} , " +
                    "other.sid = ${other?.createdAt}"
        )
        // Drops existing entries for owner and other, then re-adds only the owner. Example: users
        // [A, B] with owner A and other B become [] and then [A], collapsing a two-user mix. Every
        // existing uid must parse as Long.
        liveTranscoding.users = liveTranscoding.users
            .filter { it.uid.toLong() != owner.ownerId }
            .filter { val uid = it.uid.toLong(); (other == null || uid != other.ownerId) }
                as ArrayList<LiveTranscoding.TranscodingUser>
        // Read as x, y, width and height, this gives the owner a 544 by 960 region at the origin.
        val ownerUser = audioVideoManager.createTranscodingUser(
            owner.ownerId.toString(),
            owner.createdAt.toString(),
            0,
            0,
            544,
            960
        )
        liveTranscoding.transCodingMode = 105
        liveTranscoding.addUser(ownerUser)
        AppLog.log(
            logTag, "singleTranscodingTask mLiveTranscoding " +
                    "${liveTranscoding.transCodingMode} - ${liveTranscoding.users.size}"
        )
        // Pushed to the owner's channel, which is the createdAt value.
        audioVideoManager.setLiveTranscoding(owner.createdAt.toString(), liveTranscoding)
    }

    override fun addTranscodingTask(uid: String, channelId: String) {
        // Any entry with this uid is replaced, so repeated calls don't duplicate the user; this
        // compares strings, unlike the Long comparisons in the single and double methods.
        liveTranscoding.users = liveTranscoding.users.filter { uid != it.uid }
                as ArrayList<LiveTranscoding.TranscodingUser>
        val user = audioVideoManager.createTranscodingUser(uid, channelId, 0, 0, 1, 1)

        liveTranscoding.addUser(user)
        AppLog.log(
            logTag,
            "addTranscodingTask $uid, $channelId ; size = ${liveTranscoding.users.size}"
        )
        // Pushed to the channelId given here, which need not match the channel the owner layout
        // went to.
        audioVideoManager.setLiveTranscoding(channelId, liveTranscoding)
    }

    override fun removeTranscodingTask(uid: String, channelId: String) {
        // Removing an absent uid still re-sends the unchanged layout.
        liveTranscoding.users = liveTranscoding.users.filter { uid != it.uid }
                as ArrayList<LiveTranscoding.TranscodingUser>
        AppLog.log(
            logTag,
            "removeTranscodingTask $uid, $channelId ; size = ${liveTranscoding.users.size}"
        )
        audioVideoManager.setLiveTranscoding(channelId, liveTranscoding)
    }

    override fun doubleTranscodingTask(
        owner: IgameLiveInterconnect.RoomInfo2,
        other: IgameLiveInterconnect.RoomInfo2
    ) {
        KLog.log(
            logTag, "doubleTranscodingTask owner.uid = ${owner.ownerId}, " +
                    "owner.sid = ${owner.createdAt} ; other.uid = ${other.ownerId} , " +
                    "other.sid = ${other.createdAt}"
        )
        // 移除已有的 owner 与 other 用户
        liveTranscoding.users = liveTranscoding.users
            .filter { it.uid.toLong() != owner.ownerId }
            .filter { it.uid.toLong() != other.ownerId }
                as ArrayList<LiveTranscoding.TranscodingUser>

        // The owner sits at x 0 and the other user at x 320, both 320 by 480, which together give
        // a 640 by 480 side-by-side mix.
        val ownerUser = AudioVideoManager.createTranscodingUser(
            owner.ownerId.toString(),
            owner.createdAt.toString(),
            0,
            0,
            320,
            480
        )
        liveTranscoding.addUser(ownerUser)
        val otherUser = AudioVideoManager.createTranscodingUser(
            other.ownerId.toString(),
            other.createdAt.toString(),
            320,
            0,
            320,
            480
        )
        liveTranscoding.addUser(otherUser)
        if (liveTranscoding.userCount > 0) {
            liveTranscoding.transCodingMode = 4
            // Like the single layout, this is sent to the owner's channel.
            audioVideoManager.setLiveTranscoding(owner.createdAt.toString(), liveTranscoding)
        }
    }


    /**
     * 磨皮等级设置
     */
    override fun setDermabrasion(leval: Float) {
        AppLog.log(logTag, "setDermabrasion $leval")
        audioVideoManager.setSkinSmoothing(leval)
    }

    /**
     * 添色等级
     */
    override fun setLookupTable(filterPath: String, leval: Float) {
        AppLog.log(logTag, "setLookupTable ()")
        audioVideoManager.setLookupTable(filterPath, leval)
    }

    /**
     * 大眼等级
     */
    override fun setBigEyeLeval(leval: Float) {
        AppLog.log(logTag, "setBigEyeLeval $leval")
        audioVideoManager.setSkinWhitening(leval)
    }

    /**
     * camera 切换
     * @param bFront : true : 前置 , false : 后置
     */
    override fun switchCamera(bFront: Boolean) {
        AppLog.log(logTag, "switchCamera $bFront")
        audioVideoManager.switchFrontCamera(bFront)
    }


    override fun takeMic(uid: Long, channelId: String, status: Boolean) {
        AppLog.log(logTag, "takeMic $uid, $channelId, $status")
        // true unmutes and false mutes; uid and channelId are only logged.
        if (status) {
            audioVideoManager.muteLocalAudio(false)
        } else {
            audioVideoManager.muteLocalAudio(true)
        }
    }

    /**
     * 静音
     */
    override fun muteMic(uid: Long, channelId: String, status: Boolean) {
        // uid and channelId are only logged.
        AppLog.log(logTag, "muteMic $uid, $channelId, $status")
        audioVideoManager.stopLocalAudioStream(status)
        audioVideoManager.stopLocalAudioStream(status)
    }

    /**
     * 音量变化
     */
    override fun getPlayVolumeIndication(): MutableLiveData<MutableList<AudioVolumeMsg>> {
        return playVolumeData
    }

    /**
     * 停止所有流
     */
    override fun stopAllRemoteStream(stop: Boolean) {
        AppLog.log(logTag, "stopAllRemoteStream")
        // The same flag applies to the audio and video of every remote stream: true stops them,
        // false resumes them.
        audioVideoManager.stopAllRemoteAudioStreams(stop)
        audioVideoManager.stopAllRemoteVideoStreams(stop)
    }

    /**
     * 添加滤镜
     */
    override fun addOrangeFilterRenderDelegate(delegate: IOrangeFilterRenderDelegate) {
        AppLog.log(logTag, "addOrangeFilterRenderDelegate")
        audioVideoManager.addFilterRenderDelegate(delegate)
    }

    /**
     * 移除滤镜
     */
    override fun removeOrangeFilterRenderDelegate(delegate: IOrangeFilterRenderDelegate) {
        AppLog.log(logTag, "removeOrangeFilterRenderDelegate")
        audioVideoManager.removeFilterRenderDelegate(delegate)
    }

    // region callback
    override fun onError(error: Int) {
        super.onError(error)
        AppLog.log(logTag, "onError error = $error")
    }

    override fun onJoinRoomSuccess(room: String, uid: String, elapsed: Int) {
        super.onJoinRoomSuccess(room, uid, elapsed)
        AppLog.log(
            logTag,
            "onJoinRoomSuccess sid = $room, uid = $uid, elapsed = $elapsed"
        )
        // Only the anchor starts publishing; a null role, before any join or after clear, falls to
        // the viewer branch.
        when (role) {
            LiveRole.ANCHOR -> {
                AppLog.log(logTag, "onJoinRoomSuccess 主播角色")
                startPublishStream(room, uid)
            }
            else -> {
                AppLog.log(logTag, "onJoinRoomSuccess 观众角色")
            }
        }
    }

    override fun onPlayVolumeIndication(speakers: Array<ThunderEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        super.onPlayVolumeIndication(speakers, totalVolume)
        // A null speakers array leaves the last published list in place, while an empty array
        // publishes an empty list.
        if (speakers != null) {
            val size = speakers.size
            val result = ArrayList<AudioVolumeMsg>(size)
            for (info in speakers) {
                val uid = info.uid
                val volume = info.volume
                val msg = AudioVolumeMsg(uid, volume)
                result.add(msg)
            }
            // LiveData.setValue throws off the main thread, so this callback must arrive there.
            playVolumeData.value = result
        }
    }

    override fun onCaptureVolumeIndication(totalVolume: Int, cpt: Int, micVolume: Int) {
        super.onCaptureVolumeIndication(totalVolume, cpt, micVolume)
        // Publishes a one-entry list holding the current user's capture volume, so this and
        // onPlayVolumeIndication overwrite each other's lists in whichever order they fire.
        val result = ArrayList<AudioVolumeMsg>()
        val volume = AudioVolumeMsg(AuthManager.getCurrentUid().toString(), totalVolume)
        result.add(volume)
        playVolumeData.value = result
    }

    override fun onRemoteAudioStopped(uid: String?, stop: Boolean) {
        super.onRemoteAudioStopped(uid, stop)
        AppLog.log(logTag, "onRemoteAudioStopped uid = $uid, stop = $stop")
    }

    override fun onRemoteVideoStopped(uid: String, stop: Boolean) {
        super.onRemoteVideoStopped(uid, stop)
        AppLog.log(logTag, "onRemoteVideoStopped uid = $uid, stop = $stop")
        // stop false maps to status 1 and stop true to 0; the size is unknown here, so it is sent
        // as 0 by 0.
        val status = RemoteVideoStatus(
            uid,
            if (!stop) 1 else 0,
            0,
            0
        )
        remoteVideoStatusData.value = status
    }

    override fun onVideoSizeChanged(uid: Long, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
        AppLog.log(
            logTag,
            "onVideoSizeChanged uid = $uid, width = $width, height = $height, rotation = $rotation"
        )
        // Only uids with a view from joinRoom or addSubscribe are reported; an anchor's map is
        // empty after startLive.
        if (playerViews.containsKey(uid.toString())) {
            KLog.log(
                logTag, "onVideoSizeChanged mPlayerViews 对象 " +
                        "${playerViews[uid.toString()]}"
            )
            // A message is published only when the player's underlying video view is a
            // SurfaceView; otherwise nothing is emitted.
            val thunderPlayerView = playerViews[uid.toString()]?.yspVideoView as? SurfaceView
            AppLog.log(
                logTag,
                "onVideoSizeChanged thunderPlayerView == null ${thunderPlayerView == null}"
            )
            if (thunderPlayerView != null) {
                val remoteVideoMsg = RemoteVideoMsg(thunderPlayerView, uid, width, height)
                AppLog.log(logTag, "onVideoSizeChanged remoteVideoMsg = $remoteVideoMsg")
                remoteVideoMsgData.value = remoteVideoMsg
            }
        }
    }

    override fun onRemoteVideoPlay(uid: Long, width: Int, height: Int, elapsed: Int) {
        super.onRemoteVideoPlay(uid, width, height, elapsed)
        AppLog.log(
            logTag,
            "onRemoteVideoPlay uid = $uid, width = $width, height = $height, elapsed = $elapsed"
        )
        // Status 2 marks that remote playback has started and carries the real size, unlike the 1
        // or 0 sent from onRemoteVideoStopped.
        remoteVideoStatusData.value =
            RemoteVideoStatus(uid.toString(), 2, width, height)
    }

    override fun onLeaveRoom(stats: ThunderEventHandler.RoomStats?) {
        // Only logs; leftRoom was already set when leaveRoom ran.
        super.onLeaveRoom(stats)
        AppLog.log(logTag, "onLeaveRoom sdk 回调")
    }


// endregion
}
