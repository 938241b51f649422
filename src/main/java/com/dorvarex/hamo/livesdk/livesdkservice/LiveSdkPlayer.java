/*
 * Wraps the shared AudioVideoManager for one viewing session. attachPlayer stores the view, anchor
 * and status listener and installs a ThunderEventAdapter on the manager; joinRoom records the ids
 * and joins. The adapter reads this object's current fields at event time rather than copies of
 * them, so attachPlayer and joinRoom must both run before video events can bind the view to the
 * anchor's stream and notify the listener. reset nulls the view and listener, after which video
 * events only log.
 */
package com.dorvarex.hamo.livesdk.livesdkservice;

import com.dorvarex.hamo.audiovideocommon.AudioVideoManager;
import com.dorvarex.hamo.audiovideocommon.ThunderEventAdapter;
import com.yy.yylivesdk4cloud.ThunderEventHandler;
import com.yy.yylivesdk4cloud.ThunderPlayerView;

import tv.athena.klog.api.KLog;

public class LiveSdkPlayer {

    /**
     * Passed unchanged to each attached view's setScaleMode; nothing in this class changes it.
     */
    private int scaleMode = 2;

    /**
     * 麦位
     */
    private int micState = -1;
    private int currentQuality = -1;

    private boolean started = false;
    private boolean joined = false;
    private boolean paused = false;


    /**
     * Set in init to the shared AudioVideoManager.Instance; attachPlayer, joinRoom, leaveRoom and
     * release all act on that one object.
     */
    private AudioVideoManager videoPlayer = null;


    /**
     * Set by attachPlayer and cleared by reset; event callbacks bind it to the remote stream only
     * while it is non-null.
     */
    private ThunderPlayerView playerView;

    private long anchorId;

    /**
     * Receives first-frame and resolution events; null after reset, so those events are then
     * dropped.
     */
    private IHagoLiveStatusListener statusListener;

    /**
     * Replaced with a new adapter on each attachPlayer and handed to the manager's
     * setEventListener.
     */
    private ThunderEventAdapter eventHandler = null;

    /**
     * roomId, uid and sid are recorded by joinRoom; sid holds the value HagoLiveSdk passes as the
     * token.
     */
    String roomId;
    long uid;
    long sid;

    public LiveSdkPlayer() {
        init();
    }

    /**
     * Called by the constructor; calling it again reassigns the same singleton reference.
     */
    public void init() {
        videoPlayer = AudioVideoManager.Instance;

    }


    public void attachPlayer (IHagoLiveStatusListener callback, ThunderPlayerView view, long anchor) {
        playerView = view;
        playerView.setScaleMode(scaleMode);
        anchorId = anchor;
        statusListener = callback;
        videoPlayer.setRoomConfig(0, 0);
        // Every call builds a fresh adapter and replaces the manager's listener, and it is that
        // most recent adapter the manager receives.
        if (videoPlayer != null) {
            registerCallbacks();
            videoPlayer.setEventListener(eventHandler);
        }
    }

    /**
     * Stores the ids, then keeps the anchor as decimal text: anchor 1001 gives uidText "1001", the
     * remote user the video callbacks bind to.
     */
    public void joinRoom(String rid, long uid1, long uid2, long anchor) {
        KLog.debug("HagoLiveSdkUtils","joinRoom roomId=" + rid + ", uid: " + uid1);
        roomId = rid;
        uid = uid1;
        sid = uid2;
        uidText = String.valueOf(anchor);
        // Joins with the uid field just set, so uid1 42 is sent as "42"; the first argument is
        // null.
        videoPlayer.joinRoom(null, rid, String.valueOf(uid));
    }

    public void setMicVolume(int volume) {
        KLog.info("HagoLiveSdkUtils", "setMicVolume (%s)", volume);
    }

    public void leaveRoom() {
        videoPlayer.leaveRoom();
    }


    /**
     * True for any micState except 0, including the initial and post-reset value -1.
     */
    public boolean isMicOn() {
        return micState != 0;
    }

    /**
     * Clears only session-state fields; anchorId, the ids from joinRoom, uidText and the installed
     * event adapter keep their values.
     */
    public void reset() {
        statusListener = null;
        currentQuality = -1;
        micState = -1;
        joined = false;
        started = false;
        playerView = null;
    }

    public void release() {
        leaveRoom();
        reset();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }


    /**
     * Called by HagoLiveSdk.start and stop with true and false respectively.
     */
    public synchronized void setStarted(boolean started) {
        this.started = started;
    }


    String uidText;

    /**
     * Of the adapter's overrides, only onRemoteVideoStopped, onRemoteVideoPlay and
     * onVideoSizeChanged have bodies.
     */
    private void registerCallbacks() {
        eventHandler = new ThunderEventAdapter() {
            @Override
            public void onError(int err) {

            }

            @Override
            public void onJoinRoomSuccess(String roomName, String uid, int elapsed) {

            }

            @Override
            public void onLeaveRoom(ThunderEventHandler.RoomStats stats) {

            }

            @Override
            public void onAudioQuality(String uid, int quality, short delay, short lost) {

            }

            @Override
            public void onRecvUserAppMsgData(byte[] data, String uid) {

            }

            @Override
            public void onSendAppMsgDataFailedStatus(int errorCode) {

            }

            @Override
            public void onAudioRouteChanged(int routing) {

            }

            @Override
            public void onSdkAuthResult(int result) {

            }

            @Override
            public void onAudioCapturePcmData(byte[] bytes, int size, int sampleRate, int channels) {

            }

            @Override
            public void onAudioPlayData(byte[] bytes, long audioFrameType, long i1, String s, long time) {

            }

            @Override
            public void onAudioRenderPcmData(byte[] bytes, int bitsPerSample, long samplesPerSec, int numChannels, int samplesOfPerChannel) {

            }

            @Override
            public void onAudioPlaySpectrumData(byte[] audioSpectrumData) {

            }

            @Override
            public void onConnectionLost() {

            }

            @Override
            public void onConnectionInterrupted() {

            }

            @Override
            public void onRemoteAudioStopped(String uid, boolean stopped) {
            }

            // When the stream is not stopped: bind the attached view to the
            // anchor's stream, then report a first frame.
            @Override
            public void onRemoteVideoStopped(String uid, boolean stopped) {
                KLog.info("HagoLiveSdkUtils", " onRemoteVideoStoped " + uid + " " + stopped);
                if (stopped) {
                    return;
                }
                if (playerView != null) {
                    // uidText comes from joinRoom's anchor, not from the uid this event reports;
                    // it is null until joinRoom runs.
                    videoPlayer.setRemoteView(playerView, uidText);
                }

                if (statusListener != null) {
                    statusListener.onFirstFrameRender();
                }
            }

            @Override
            public void onRemoteVideoPlay(long uid, int videoState, int reason, int reserved) {
                // Unlike onRemoteVideoStopped, this ignores videoState and reason, so every call
                // rebinds the view and notifies the listener again.
                KLog.info("HagoLiveSdkUtils", " onRemoteVideoPlay onFirstFrameRender VideoState" + uid + " " + videoState + " " + reason);
                if (playerView != null) {
                    videoPlayer.setRemoteView(playerView, uidText);
                }
                if (statusListener != null) {
                    statusListener.onFirstFrameRender();
                }
            }

            @Override
            public void onBizAuthResult(boolean auth, int code) {

            }

            @Override
            public void onCaptureVolumeIndication(int vol, int k2, int k3) {

            }

            @Override
            public void onPlayVolumeIndication(ThunderEventHandler.AudioVolumeInfo[] userIds, int k1) {

            }

            @Override
            public void onVideoSizeChanged(long uid, int width, int height, int rotation) {
                // Only width and height are passed on; uid and rotation are dropped.
                if (statusListener != null) {
                    statusListener.onResolutionChange(width, height);
                }
            }
        };
    }


    /**
     * Returns false for every seat number.
     */
    public boolean isMicMuted(int mic) {
        return false;
    }

}
