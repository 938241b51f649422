/*
 * Translates player status callbacks into ILiveVideo updates, tagging playing-state reports with
 * the room and anchor ids given at construction. The first frame sets video state 3, a stream stop
 * for audio interaction sets 2, and anchor offline sets 4. Stream levels and the initial level go
 * to the video's quality setters. Every method that touches liveVideo first checks it for null,
 * and a null ILiveVideo turns those callbacks into log-only calls.
 */
package com.dorvarex.hamo.livesdk.livesdkservice;

import com.dorvarex.hamo.livingroom.ILiveVideo;
import com.yy.yylivesdk4cloud.ThunderNotification;

import java.util.Set;

import tv.athena.klog.api.KLog;

public class LiveVideoStatusListener implements IHagoLiveStatusListener {
    private static String TAG = "HagoLiveStatus";
    private long roomId;
    private long anchorUid;
    private ILiveVideo liveVideo;

    public LiveVideoStatusListener(ILiveVideo liveVideo, long roomId, long anchorUid) {
        this.liveVideo = liveVideo;
        this.roomId = roomId;
        this.anchorUid = anchorUid;
    }

    public void clear() {
        KLog.info(TAG, "hagoLiveStatus onClear");
    }

    @Override
    public void onFirstFrameRender() {
        KLog.info(TAG, "onFirstFrameRender=" + this);
        if (null != liveVideo) {
            liveVideo.setVideoState(3);
        }
    }

    @Override
    public void onStreamStopForAudioInteract() {
        KLog.info(TAG, "onStreamStop=" + this);
        if (null != liveVideo) {
            liveVideo.setVideoState(2);
        }
    }

    @Override
    public void onFrameRenderPause() {
        KLog.info(TAG, "onFrameRenderPause");
    }

    @Override
    public void onAnchorOffline() {
        // The state is set before the playing-state callback hears onOffline, and the callback is
        // skipped when absent.
        KLog.info(TAG, "onAnchorOffline=" + this);
        if (null != liveVideo) {
            liveVideo.setVideoState(4);
            if (liveVideo.getPlayingStateCallback() != null) {
                liveVideo.getPlayingStateCallback().onOffline(anchorUid, roomId);
            }
        }
    }

    @Override
    public void notifyRoomStreamLevels(Set<Integer> supportLevels) {
        KLog.info(TAG, "notifyRoomStreamLevels；" + supportLevels);
        if (null != liveVideo) {
            liveVideo.setVideoQualities(supportLevels);
        }
    }

    @Override
    public void notifyRoomStreamInitLevel(int initLevel) {
        KLog.info(TAG, "notifyRoomStreamInitLevel:" + initLevel);
        if (null != liveVideo) {
            liveVideo.setCurrentVideoQuality(initLevel);
        }
    }

    @Override
    public void onResolutionChange(int size, int height) {
        // The first parameter carries the width and is logged and stored as such.
        KLog.info(TAG, "onResolutionChange:width" + size + " height=" + height);
        if (null != liveVideo) {
            // A new Resolution is created for each change.
            liveVideo.setResolution(new ILiveVideo.Resolution(size, height));
        }
    }

    @Override
    public void onPlaying(ThunderNotification.PlayRunTimeInfo playRunTimeInfo) {
        // Forwards only when both the video and its playing-state callback exist, and unlike the
        // other callbacks it writes no log.
        if (null != liveVideo && liveVideo.getPlayingStateCallback() != null) {
            liveVideo.getPlayingStateCallback().onPlay(playRunTimeInfo, anchorUid, roomId);
        }
    }
}
