// Stand-in for the audio/video SDK's room engine. It keeps the room, the user, the subscriptions
// and the views, reports on the main thread what the SDK reports once the media server answers
// (room joined, remote video playing with its size for a user who is publishing there, room left),
// and drives the publish room for the local preview and the anchor's publish. The media server is
// the stand-in server's state. No audio or video travels anywhere.
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.mediaframework.YYVideoSDK;
import com.yy.videoplayer.decoder.YYVideoLibMgr;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;
import com.yy.yylivesdk4cloud.video.ThunderVideoEngineImp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one engine's room state and forwards to the shared publish room and the native video
 * engine. Handler events are posted to the main looper, so the app sees them after the calling
 * method returns. Remote pictures start only after a join, for uids with a view whose user the
 * media server reports as publishing.
 */
public class ThunderEngine {
    private static final String TAG = "ThunderEngine";
    /** Size reported for a remote picture: portrait 720p, as anchors publish by default. */
    private static final int REMOTE_WIDTH = 720;
    private static final int REMOTE_HEIGHT = 1280;

    /**
     * Set by createEngine, replaced by each later call, and cleared by destroyEngine.
     */
    private static ThunderEngine sInstance;

    /**
     * Every ThunderEventHandler call goes through this handler, so app callbacks always run on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final String mAppId;
    private ThunderEventHandler mHandler;
    private long mSceneId;
    private int mArea;
    private int mRoomProfile;
    private int mRoomMode;
    private String mRoom;
    private String mUid;
    private boolean mJoined;
    private boolean mVideoEngine;
    private boolean mAudioEngine;
    /**
     * Starts true, so camera and microphone are not sent until the app calls
     * stopLocalVideoStream(false) or stopLocalAudioStream(false).
     */
    private boolean mLocalVideoStopped = true;
    private boolean mLocalAudioStopped = true;
    private boolean mAllRemoteVideoStopped;
    private boolean mAllRemoteAudioStopped;
    private int mLocalScaleMode;
    private ThunderVideoCanvas mLocalCanvas;
    private final ThunderVideoEncoderConfiguration mEncoderConfig = new ThunderVideoEncoderConfiguration();
    /**
     * Uid to canvas, holding only canvases with a view; an entry goes when its view is set to
     * null, on removeSubscribe, or on leaveRoom if the uid is subscribed.
     */
    private final Map<String, ThunderVideoCanvas> mRemoteCanvases = new HashMap<>();
    private final Map<String, Integer> mRemoteScaleModes = new HashMap<>();
    /** Subscribed uid -> room. */
    private final Map<String, String> mSubscriptions = new LinkedHashMap<>();
    /**
     * Uid to the stream id now playing; startRemoteVideos skips uids found here, and
     * stopRemoteVideo only acts on them.
     */
    private final Map<String, Long> mPlayingStreams = new HashMap<>();
    private final Map<String, LiveTranscoding> mTranscodingTasks = new HashMap<>();
    /**
     * Ids count up from 1 and are not reused while this engine lives.
     */
    private long mNextStreamId = 1;
    private int mCaptureVolumeInterval;
    private int mPlayVolumeInterval;

    private ThunderEngine(Context context, String appId, long sceneId, ThunderEventHandler handler) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        mSceneId = sceneId;
        mHandler = handler;
    }

    public static synchronized ThunderEngine createEngine(Context context, String appId, long sceneId,
                                                          ThunderEventHandler handler) {
        // A null context returns null and leaves any earlier engine in place.
        if (context == null) return null;
        YYVideoSDK.getInstance().setAppContext(context);
        YYVideoLibMgr.instance().setAppContext(context);
        // An appId that is not a decimal number leaves this at 0, e.g. "12345" gives 12345 and
        // "abc" or null gives 0 through the caught NumberFormatException.
        long numericAppId = 0;
        try {
            numericAppId = Long.parseLong(appId);
        } catch (RuntimeException ignored) {
        }
        ThunderNative.init(context, numericAppId);
        // Replaces any earlier instance without touching it.
        sInstance = new ThunderEngine(context, appId, sceneId, handler);
        return sInstance;
    }

    public static synchronized void destroyEngine() {
        // Leaving first stops the remote pictures and posts onLeaveRoom before the reference is
        // dropped.
        if (sInstance != null) sInstance.leaveRoom();
        sInstance = null;
    }

    private void post(Runnable event) {
        mMainHandler.post(event);
    }

    private ThunderPublishRoomImp publishRoom() {
        return ThunderAPI.sharedInstance().getPublishRoomImp();
    }

    // ---- room -----------------------------------------------------------------------------------

    public int joinRoom(byte[] token, final String room, final String uid) {
        // Null or empty room or uid returns -1 and changes nothing.
        if (room == null || room.isEmpty() || uid == null || uid.isEmpty()) return -1;
        synchronized (this) {
            // A repeat join with the same room and uid returns 0 and posts no second
            // onJoinRoomSuccess.
            if (mJoined && room.equals(mRoom) && uid.equals(mUid)) return 0;
            mRoom = room;
            mUid = uid;
            mJoined = true;
        }
        // A join under another room or user replaces the one before: the pictures played there stop.
        stopRemoteVideos();
        // The third argument says whether the uid is all digits, e.g. "123" gives true and "u1"
        // false.
        publishRoom().syncUserInfo(room, uid, isNumber(uid), 0);
        // Re-applies the profile and mode stored by setRoomConfig, which may have been set before
        // joining.
        publishRoom().updateProfile(mRoomProfile, 0, 0, mRoomMode);
        ThunderLog.release(TAG, "joinRoom %s as %s", room, uid);
        post(new Runnable() {
            @Override
            public void run() {
                ThunderEventHandler handler = mHandler;
                if (handler != null) handler.onJoinRoomSuccess(room, uid, 0);
                if (handler != null) handler.onSdkAuthResult(0);
                // Local streams the app turned on before joining (stopLocal*Stream(false)) are
                // sent once the room is joined.
                if (isJoined()) {
                    if (!mLocalVideoStopped) publishRoom().setVideoEnable(true);
                    if (!mLocalAudioStopped) publishRoom().setAudioEnable(true);
                }
                // Starts pictures for views set before the join, now on the main thread.
                startRemoteVideos();
            }
        });
        return 0;
    }

    public int updateToken(byte[] token) {
        // The token is not used; the result only tells whether a room is joined.
        return mJoined ? 0 : -1;
    }

    public int leaveRoom() {
        final boolean wasJoined;
        // The read and clear happen under one lock, so only one of two concurrent leaves goes on
        // to tear down.
        synchronized (this) {
            wasJoined = mJoined;
            mJoined = false;
        }
        if (!wasJoined) return 0;
        // mLocalVideoStopped and mLocalAudioStopped are kept, so the next join resumes sending
        // what was on.
        publishRoom().setVideoEnable(false);
        publishRoom().setAudioEnable(false);
        stopRemoteVideos();
        // Only views of subscribed uids are dropped; a view for an unsubscribed uid stays and may
        // play again after the next join.
        mRemoteCanvases.keySet().removeAll(mSubscriptions.keySet());
        // mRoom is not cleared, so getRoom still returns the last room after leaving.
        mSubscriptions.clear();
        ThunderLog.release(TAG, "leaveRoom %s", mRoom);
        post(new Runnable() {
            @Override
            public void run() {
                ThunderEventHandler handler = mHandler;
                if (handler != null) handler.onLeaveRoom(new ThunderEventHandler.RoomStats());
            }
        });
        return 0;
    }

    public synchronized boolean isJoined() {
        return mJoined;
    }

    public synchronized String getRoom() {
        return mRoom;
    }

    public int setRoomConfig(int profile, int mode) {
        mRoomProfile = profile;
        mRoomMode = mode;
        // Both audio values go as 0 here; setAudioConfig later sends them with the stored profile.
        publishRoom().updateProfile(profile, 0, 0, mode);
        return 0;
    }

    public int setSceneId(long sceneId) {
        mSceneId = sceneId;
        return 0;
    }

    public int setArea(int area) {
        mArea = area;
        return 0;
    }

    public int setAudioConfig(int profile, int commutMode, int scenarioMode) {
        // The fourth argument gets scenarioMode here, where setRoomConfig and joinRoom pass the
        // room mode.
        publishRoom().updateProfile(mRoomProfile, profile, commutMode, scenarioMode);
        return 0;
    }

    // ---- engines ----------------------------------------------------------------------------------

    public int enableVideoEngine() {
        // Only the flag is recorded; nothing else reads it.
        mVideoEngine = true;
        return 0;
    }

    public int disableVideoEngine() {
        mVideoEngine = false;
        return 0;
    }

    public int enableAudioEngine() {
        mAudioEngine = true;
        return 0;
    }

    public int disableAudioEngine() {
        mAudioEngine = false;
        return 0;
    }

    public int enableCaptureVolumeIndication(int interval, int moreThanThd, int lessThanThd, int smooth) {
        mCaptureVolumeInterval = interval;
        // The interval also goes to ThunderAPI, so ThunderAPI.getCaptureVolumeInterval reports the
        // same value.
        ThunderAPI.sharedInstance().setCaptureVolumeInterval(interval, moreThanThd, lessThanThd);
        return 0;
    }

    public int setAudioVolumeIndication(int interval, int moreThanThd, int lessThanThd, int smooth) {
        mPlayVolumeInterval = interval;
        ThunderAPI.sharedInstance().setPlayVolumeInterval(interval, moreThanThd, lessThanThd);
        return 0;
    }

    // ---- local video and publishing ----------------------------------------------------------

    public int setLocalVideoCanvas(ThunderVideoCanvas canvas) {
        mLocalCanvas = canvas;
        return 0;
    }

    public int setLocalCanvasScaleMode(int mode) {
        mLocalScaleMode = mode;
        return 0;
    }

    public int setVideoEncoderConfig(ThunderVideoEncoderConfiguration config) {
        // Null returns -1; only playType and publishMode are taken from the given configuration.
        if (config == null) return -1;
        mEncoderConfig.playType = config.playType;
        mEncoderConfig.publishMode = config.publishMode;
        return 0;
    }

    public int startVideoPreview() {
        // Needs setLocalVideoCanvas with a non-null view first, otherwise -1 without starting
        // anything.
        if (mLocalCanvas == null || mLocalCanvas.mView == null) return -1;
        return publishRoom().startVideoPreview(mLocalCanvas.mView, mEncoderConfig.playType, mEncoderConfig.publishMode);
    }

    public int stopVideoPreview() {
        return publishRoom().stopVideoPreview();
    }

    /** Front camera is position 0, back camera 1. */
    public int switchFrontCamera(boolean front) {
        // A true result from the publish room becomes 0, false becomes -1.
        return publishRoom().setCameraPosition(front ? 0 : 1) ? 0 : -1;
    }

    /** false starts sending the camera to the room, true stops it. */
    public int stopLocalVideoStream(boolean stop) {
        // The flag is stored before the join check, so a false before joining returns -1 yet is
        // applied by the join event, e.g. stopLocalVideoStream(false), then joinRoom, then
        // setVideoEnable(true).
        mLocalVideoStopped = stop;
        if (!mJoined && !stop) return -1;
        publishRoom().setVideoEnable(!stop);
        return 0;
    }

    /** false starts sending the microphone to the room, true stops it. */
    public int stopLocalAudioStream(boolean stop) {
        // Same order as stopLocalVideoStream: the wish is kept even when this call returns -1.
        mLocalAudioStopped = stop;
        if (!mJoined && !stop) return -1;
        publishRoom().setAudioEnable(!stop);
        return 0;
    }

    public int setLiveTranscodingTask(String taskId, LiveTranscoding transcoding) {
        if (taskId == null || transcoding == null) return -1;
        // A second task with the same id replaces the first.
        mTranscodingTasks.put(taskId, transcoding);
        return 0;
    }

    public int removeLiveTranscodingTask(String taskId) {
        // An unknown id returns -1.
        return mTranscodingTasks.remove(taskId) == null ? -1 : 0;
    }

    public LiveTranscoding getLiveTranscodingTask(String taskId) {
        return mTranscodingTasks.get(taskId);
    }

    // ---- remote users -----------------------------------------------------------------------------

    public int addSubscribe(String room, String uid) {
        if (room == null || uid == null) return -1;
        // One room per uid: subscribing again replaces the room and keeps the uid's first position
        // in the map's order.
        mSubscriptions.put(uid, room);
        // Before joining the subscription is only recorded; the join event starts the pictures.
        if (mJoined) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRemoteVideos();
                }
            });
        }
        return 0;
    }

    public int removeSubscribe(final String room, final String uid) {
        // An unknown uid returns -1; the room argument is not compared.
        if (mSubscriptions.remove(uid) == null) return -1;
        stopRemoteVideo(uid);
        // The user's view goes with the subscription, or the next start of the remote videos plays the user again.
        mRemoteCanvases.remove(uid);
        return 0;
    }

    public int setRemoteVideoCanvas(ThunderVideoCanvas canvas) {
        if (canvas == null || canvas.mUid == null) return -1;
        // A null view detaches the uid: its picture stops and its canvas is forgotten.
        if (canvas.mView == null) {
            stopRemoteVideo(canvas.mUid);
            mRemoteCanvases.remove(canvas.mUid);
            return 0;
        }
        mRemoteCanvases.put(canvas.mUid, canvas);
        if (mJoined) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRemoteVideos();
                }
            });
        }
        return 0;
    }

    public int setRemoteCanvasScaleMode(String uid, int mode) {
        // The mode is kept even with no canvas yet; startRemoteVideos prefers it to the canvas's
        // own mRenderMode.
        mRemoteScaleModes.put(uid, mode);
        ThunderVideoCanvas canvas = mRemoteCanvases.get(uid);
        // A view already shown takes the new mode at once.
        if (canvas != null && canvas.mView instanceof ThunderPlayerView) {
            ((ThunderPlayerView) canvas.mView).setScaleMode(mode);
        }
        return 0;
    }

    public int stopAllRemoteVideoStreams(boolean stop) {
        mAllRemoteVideoStopped = stop;
        // Views and subscriptions are kept, so false restarts them when joined.
        if (stop) stopRemoteVideos();
        else if (mJoined) startRemoteVideos();
        return 0;
    }

    public int stopAllRemoteAudioStreams(boolean stop) {
        mAllRemoteAudioStopped = stop;
        // Only the global mute flag in ThunderNative changes; no pictures stop.
        ThunderNative.enableAllMute(stop);
        return 0;
    }

    /**
     * Runs on the main thread: every remote view not yet playing, of a user who is publishing, gets its stream linked
     * and reported.
     */
    private void startRemoteVideos() {
        // Views skipped here are tried again by the next call from a join, addSubscribe,
        // setRemoteVideoCanvas or stopAllRemoteVideoStreams(false).
        if (!mJoined || mAllRemoteVideoStopped) return;
        ThunderVideoEngineImp video = ThunderNative.videoEngine();
        // Iterates a copy of the map, so canvases added or removed meanwhile do not disturb the
        // loop.
        for (Map.Entry<String, ThunderVideoCanvas> entry : new HashMap<>(mRemoteCanvases).entrySet()) {
            final String uid = entry.getKey();
            // Skips uids already playing, views that are not ThunderPlayerView, and users the
            // media server does not report as publishing.
            if (mPlayingStreams.containsKey(uid) || !(entry.getValue().mView instanceof ThunderPlayerView)
                    || !publishing(uid)) continue;
            Integer mode = mRemoteScaleModes.get(uid);
            // E.g. after setRemoteCanvasScaleMode("42", 2), a canvas with mRenderMode 1 plays in
            // mode 2.
            int scaleMode = mode == null ? entry.getValue().mRenderMode : mode;
            // Post-increment: the first picture gets stream id 1, the next 2.
            long streamId = mNextStreamId++;
            video.startPlayVideoStream(uid, entry.getValue().mView, scaleMode);
            video.setDecodeType(uid, 0);
            video.onVideoStreamArrive(uid, streamId);
            mPlayingStreams.put(uid, streamId);
            // A non-numeric uid is reported to the player and the handler as 0.
            long numericUid = parseUid(uid);
            com.yy.videoplayer.VideoPlayer.getInstance().updatePlayerInfo(numericUid, 15, REMOTE_WIDTH, REMOTE_HEIGHT);
            ThunderEventHandler handler = mHandler;
            // continue rather than return, so the remaining views still start when no handler is
            // set.
            if (handler == null) continue;
            handler.onRemoteAudioStopped(uid, false);
            handler.onRemoteVideoStopped(uid, false);
            handler.onRemoteVideoPlay(numericUid, REMOTE_WIDTH, REMOTE_HEIGHT, 0);
            handler.onVideoSizeChanged(numericUid, REMOTE_WIDTH, REMOTE_HEIGHT, 0);
        }
    }

    /** Whether the media server (the stand-in server plugged into the service channel) has the user's video. */
    private static boolean publishing(String uid) {
        tv.athena.service.api.SvcChannel.Server server = tv.athena.service.api.SvcChannel.server;
        // False whenever the service channel holds any other server type or none.
        return server instanceof tv.athena.service.server.StandInServer
                && ((tv.athena.service.server.StandInServer) server).publishing(parseUid(uid));
    }

    private void stopRemoteVideos() {
        // Iterates a copy, because stopRemoteVideo removes each uid from the map.
        for (String uid : new HashMap<>(mPlayingStreams).keySet()) stopRemoteVideo(uid);
    }

    private void stopRemoteVideo(final String uid) {
        // Removing first makes a second stop for the same uid return at once.
        Long streamId = mPlayingStreams.remove(uid);
        if (streamId == null) return;
        ThunderVideoEngineImp video = ThunderNative.videoEngine();
        video.onVideoStreamStop(uid, streamId);
        video.stopPlayVideoStream(uid);
        post(new Runnable() {
            @Override
            public void run() {
                ThunderEventHandler handler = mHandler;
                // Reported as stopped, posted after the engine calls above have run.
                if (handler != null) handler.onRemoteVideoStopped(uid, true);
            }
        });
    }

    /**
     * True only for a non-empty string of characters that Character.isDigit accepts.
     */
    private static boolean isNumber(String s) {
        if (s == null || s.isEmpty()) return false;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    private static long parseUid(String uid) {
        // E.g. "1024" gives 1024, while "guest" and "" give 0.
        return isNumber(uid) ? Long.parseLong(uid) : 0;
    }
}
