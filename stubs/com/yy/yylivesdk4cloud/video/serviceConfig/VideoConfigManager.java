// Stand-in for the audio/video SDK's video configuration table: camera and encoder settings per
// play type and mode, as a server-sent table would give them.
package com.yy.yylivesdk4cloud.video.serviceConfig;

import com.yy.mediaframework.CameraPreviewConfig;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoConfigManager {
    /** The video level chosen by the last encoder lookup. */
    public static class VideoLiveConfig {
        public int videoLevel;
        public VideoEncoderConfig encoderConfig;

        VideoLiveConfig(int videoLevel, VideoEncoderConfig encoderConfig) {
            this.videoLevel = videoLevel;
            this.encoderConfig = encoderConfig;
        }
    }

    private static final VideoConfigManager INSTANCE = new VideoConfigManager();

    // mode -> width, height, fps, bitrate (bps)
    private static final int[][] MODES = {
            {368, 640, 15, 600 * 1000},
            {540, 960, 15, 1000 * 1000},
            {720, 1280, 20, 1500 * 1000},
            {1080, 1920, 24, 2500 * 1000},
    };

    private VideoLiveConfig mCurrent;
    private boolean mHardDecodeDisabled;

    public static VideoConfigManager instance() {
        return INSTANCE;
    }

    private static int[] mode(int mode) {
        if (mode < 0 || mode >= MODES.length) return MODES[1];
        return MODES[mode];
    }

    /** 1 plays through a hardware-decoder view, 0 through a software one. */
    public int getPlayViewTypeFromStream(int streamVideoType) {
        return !mHardDecodeDisabled && streamVideoType == 1 ? 1 : 0;
    }

    public boolean H265PlaySupport() {
        return false;
    }

    public int getVideoDecodeTranscoding(int mode) {
        return mode;
    }

    public int getVideoEncodeTranscoding(int playType, int mode) {
        return mode;
    }

    public CameraPreviewConfig getCameraPreviewConfigByType(int playType, int mode) {
        int[] m = mode(mode);
        CameraPreviewConfig config = new CameraPreviewConfig(mode);
        config.mCaptureResolutionWidth = m[0] <= 540 ? 720 : m[0];
        config.mCaptureResolutionHeight = m[1] <= 960 ? 1280 : m[1];
        config.mCaptureFrameRate = m[2];
        return config;
    }

    public int getCurrentBeautifyLevel() {
        return mCurrent == null ? 1 : Math.min(2, mCurrent.videoLevel);
    }

    public synchronized VideoEncoderConfig getVideoEncodeConfigByType(int playType, int mode) {
        int[] m = mode(mode);
        VideoEncoderConfig config = new VideoEncoderConfig(m[0], m[1], m[2], m[3], VideoEncoderType.HARD_ENCODER_H264);
        mCurrent = new VideoLiveConfig(mode < 0 || mode >= MODES.length ? 1 : mode, config);
        return config;
    }

    /** Interactive play types (1 = link-mic) need low delay. */
    public boolean checkLowDelayByType(int playType) {
        return playType == 1;
    }

    public synchronized List<ResolutionModifyConfig> getCurrentModifyConfig() {
        List<ResolutionModifyConfig> list = new ArrayList<>();
        if (mCurrent != null) {
            VideoEncoderConfig c = mCurrent.encoderConfig;
            list.add(new ResolutionModifyConfig(c.mEncodeWidth, c.mEncodeHeight, c.mBitRate / 2, c.mBitRate,
                    c.mFrameRate / 2, c.mFrameRate, c.mEncodeType, c.mEncodeParameter));
        }
        return list;
    }

    public int getCurrentIntervalSecs() {
        return 10;
    }

    public synchronized VideoLiveConfig getCurrentVideoLiveConfig() {
        return mCurrent;
    }

    public synchronized void resetCurrentVideoLiveConfig() {
        mCurrent = null;
    }

    public void disableHardDecode(boolean disable) {
        mHardDecodeDisabled = disable;
    }
}
