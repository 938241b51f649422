/*
 * Wraps the native publishing engine for one local publisher. It keeps Java-side references to the
 * attached audio and video capture sources and to the last publish configs, and forwards preview,
 * publish, encoder, beauty, watermark and audio-effect settings to ThunderNative. Capture sources
 * are expected to be attached before capture starts: startPreviewWithView attaches the default
 * camera when no video capture is recorded, and startPublishAudio hands the default mic to native
 * when no audio capture is recorded. Play types given to the query methods go through
 * convertPlayType before reaching native code, while startPreviewWithView passes its play type
 * through unchanged.
 */
package com.yy.yylivesdk4cloud;

import android.graphics.Bitmap;

import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;
import com.yy.mediaframework.utils.YMFLog;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;
import com.yy.yylivesdk4cloud.video.ThunderVideoLogCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ThunderPublisher {

    /**
     * Two ways to feed video: already-encoded frames tagged with encode type and pts/dts
     * timestamps, or raw frames described by pixel format, width and height.
     */
    public interface IVideoPublisher {
        void pushVideoData(byte[] data, ThunderConstant.ThunderVideoEncodeType encodeType, long pts, long dts);
        void pushVideoData(byte[] data, int format, int width, int height, int connection, long duration);
    }
    public interface IAudioPublisher {
        void pushAudioData(byte[] data, long dts);
    }

    /**
     * Last config given to startPublishAudio, possibly the default built there;
     * getCurPublishAudioConfig returns this cached object rather than asking native code.
     */
    private ThunderPublishAudioConfig mAudioConfig = null;
    private ThunderAudioCapture mAudioCapture = null;
    /**
     * Created eagerly so there is always a fallback source; attachAudioCapture(null) and
     * startPublishAudio fall back to it.
     */
    private ThunderDefaultMic mDefaultMic = new ThunderDefaultMic();

    private ThunderPublishVideoConfig mVideoConfig = null;
    private ThunderVideoCapture mVideoCapture = null;
    /**
     * Fallback video source, attached by startPreviewWithView when no capture has been attached
     * and by attachVideoCapture(null).
     */
    private ThunderDefaultCamera mDefaultCamera = new ThunderDefaultCamera();

    /**
     * Maps the public play type to the value native code expects: 0 stays 0, 1 stays 1, 2 becomes
     * 5, and any other value, e.g. 7, is returned unchanged.
     */
    private int convertPlayType(int playType) {
        switch (playType) {
            case 0:
                playType = 0;
                break;
            case 1:
                playType = 1;
                break;
            case 2:
                playType = 5;
                break;
        }

        return playType;
    }
    /**
     * Registers the video log callback with YMFLog on construction, so media-framework logs are
     * routed before any capture starts.
     */
    ThunderPublisher() {
        YMFLog.registerLogger(ThunderVideoLogCallback.sharedInstance());
    }

    public int startPreviewWithView(Object cameraview, int thunderPlayType, int tresolutionType)
    {
        // The default camera is attached only when nothing was attached before, so a custom or
        // screen capture attached earlier is kept.
        if (mVideoCapture == null) {
            attachVideoCapture(mDefaultCamera);
        }

        // cameraview must be non-null, since toString is called on it for the log before the
        // native call.
        ThunderLog.release("ycall-Java", "startPreviewWithView view:%s", cameraview.toString());
        return ThunderNative.startVideoPreview(cameraview, thunderPlayType, tresolutionType);
    };

    public int stopPreview()
    {
        ThunderLog.release("ycall-Java", "stopVideoPreview");
        return ThunderNative.stopVideoPreview();
    }

    public void setLivePublishRtmpParam(boolean enable,String url, String streamid)
    {
        ThunderLog.release("ycall-Java", "setLivePublishRtmpParam");
        ThunderNative.setLivePublishRtmpParam(enable, url,streamid);
    }

    public OrangeFilterWrapper getBeautyFilter()
    {

        return ThunderBridgeLib.getInstance().getBeautyFilter();
    }

    public int startPublishVideo(String streamName, ArrayList<String> groupNames, ThunderPublishVideoConfig config)
    {
        // An empty or null stream name is rejected with -1 before any state changes or native
        // call.
        if (streamName == null || streamName.isEmpty()) {
            ThunderLog.error("ycall-Java", "startPublishVideo stream name must be set");
            return -1;
        }

        if (groupNames == null) {
            groupNames = new ArrayList<>(0);
        }
        if (config == null) {
            config = new ThunderPublishVideoConfig();
        }
        // The config is cached before the native start, so it stays recorded even when the native
        // call returns an error.
        mVideoConfig = config;
        ThunderLog.release("ycall-Java", "startPublishVideo streamName:%s, groupNames size:%d, config:%s", streamName, groupNames.size(), config.toString());
        return ThunderNative.startPublishVideo(streamName, groupNames, config);
    }

    public int stopPublishVideo()
    {
        ThunderLog.release("ycall-Java", "stopPublishVideo");
        return ThunderNative.stopPublishVideo();
    }

    public HashMap<Integer, String> getSupportModeInfoWithPlayType(int thunderPlayType) {
        // Unlike startPreviewWithView, the play type is converted here, so passing 2 queries
        // native mode 5.
        return ThunderNative.getSupportModeInfoWithPlayType(convertPlayType(thunderPlayType));
    }

    public void disableHardEncoder(Boolean disable)
    {
        ThunderNative.disableHardEncoder(disable);
    } ;
    public ThunderPublishVideoConfig getRemotePublishVideoConfig(int thunderPlayType, int mode)
    {
        return ThunderNative.getRemoteVideoConfig(convertPlayType(thunderPlayType), mode);
    }

    public int getDefaultPublishVideoMode(int thunderPlayType)
    {
        return ThunderNative.getDefaultPublishVideoMode(convertPlayType(thunderPlayType));
    }

    public ThunderPublishVideoConfig getCurPublishVideoConfig()
    {
        // Read back from native code, not from mVideoConfig, so it reflects what the engine
        // actually uses.
        return ThunderNative.getVideoConfig();
    }

    public boolean updatePublishVideoConfig(ThunderPublishVideoConfig config) {

        // Cached even when native returns false; a null config is not replaced with a default
        // here, unlike in startPublishVideo.
        mVideoConfig = config;
        return ThunderNative.updateVideoConfig(config);
    }

    public int startPublishAudio(String streamName, ArrayList<String> groupNames, ThunderPublishAudioConfig config)
    {
        // This attach happens before the stream name is checked, so even a call rejected with -1
        // hands the default mic to native; mAudioCapture itself is left null, so it happens again
        // on each call until attachAudioCapture is used.
        if (mAudioCapture == null) {
            ThunderNative.attachAudioCapture(mDefaultMic);
        }

        if (streamName == null || streamName.isEmpty()) {
            ThunderLog.error("ycall-Java", "startPublishAudio stream name must be set");
            return -1;
        }

        if (groupNames == null) {
            groupNames = new ArrayList<>(0);
        }
        if (config == null) {
            // Without a caller config, a default built with argument 4 is used and cached.
            config = new ThunderPublishAudioConfig(4);
        }
        mAudioConfig = config;
        ThunderLog.release("ycall-Java", "startPublishAudio streamName:%s, groupNames size:%d, config:%s", streamName, groupNames.size(), config.toString());
        return ThunderNative.startPublishAudio(streamName, groupNames, config);
    }

    public int stopPublishAudio()
    {
        ThunderLog.release("ycall-Java", "stopPublishAudio");
        return ThunderNative.stopPublishAudio();
    }

    public ThunderPublishAudioConfig getCurPublishAudioConfig()
    {
        return mAudioConfig;
    }

    public boolean setCameraPosition(int cameraPosition)
    {
        ThunderLog.release("ycall-Java", "setCameraPosition %d", cameraPosition);
        return ThunderNative.setCameraPosition(cameraPosition);
    }

    public int setWatermark(int xPos, int yPos, Bitmap watermarkBitmap)
    {
        // A missing bitmap returns -1 without logging or calling native code.
        if (watermarkBitmap == null) {
            return -1;
        }

        ThunderLog.release("ycall-Java", "setWatermark in (%d,%d)", xPos, yPos);

        return ThunderNative.setWatermark(xPos, yPos, watermarkBitmap);
    }
    public int setFaceBeautyLevel(float value)
    {
        // Clamps to [0, 1] with a small tolerance: 1.5 becomes 1.0, -0.2 and 0.0000005 become 0.0,
        // and 0.5 passes through; values just above 1 but below 1.000001 are left as they are.
        if (value >= (1.0f + 1e-6f)) {
            value = 1.0f;
        } else if (value < 1e-6f) {
            value = 0.0f;
        }

        ThunderLog.release("ycall-Java", "setFaceBeautyLevel %f", value);

        return ThunderNative.setFaceBeautyLevel(value);
    }

    public boolean setMicVolume(int value)
    {
        // Only negatives are clamped, to 0; there is no upper bound here, so 300 goes to native
        // unchanged.
        if (value < 0) {
            value = 0;
        }

        ThunderLog.release("ycall-Java", "setMicVolume %d", value);

        return ThunderNative.setMicVolume(value);
    }

    public void enableVad(boolean isOpen)
    {
        ThunderLog.release("ycall-Java", "enableVad %b", isOpen);

        ThunderNative.enableVad(isOpen);
    }

    public void EnableEqualizer(boolean isOpen)
    {
        ThunderLog.release("ycall-Java", "EnableEqualizer %b", isOpen);

        ThunderNative.EnableEqualizer(isOpen);
    }

    public void SetGqGains(int[] gains)
    {
        // The gains array is passed through unchecked; its length and ranges are left to native
        // code.
        ThunderNative.SetGqGains(gains);
    }

    public void EnableCompressor(boolean isOpen)
    {
        ThunderNative.EnableCompressor(isOpen);
    }

    public void EnableLimiter(boolean isOpen)
    {
        ThunderNative.EnableLimiter(isOpen);
    }

    public void SetCompressorParam(int thres, int ratio, int attackMs, int releaseMs, int targetVol, int kneeWidth)
    {
        ThunderNative.SetCompressorParam(thres,ratio,attackMs,releaseMs,targetVol,kneeWidth);
    }

    public void SetLimiterParam(float fltInputBoost,
                                        float fltThresholdDb,
                                        float fltRatio,
                                        float fltAttackMs,
                                        float fltReleaseMs,
                                        float fltMakeupGaindB,
                                        float fltKneeWidthdB,
                                        float fltOutputBoostdB,
                                        float fltOutputBoost)
    {
        ThunderNative.setLimiterParameter(
                fltInputBoost,
                fltThresholdDb,
                fltRatio,
                fltAttackMs,
                fltReleaseMs,
                fltMakeupGaindB,
                fltKneeWidthdB,
                fltOutputBoostdB,
                fltOutputBoost );
    }

    public void EnableReverb(boolean isOpen)
    {
        ThunderNative.EnableReverb(isOpen);
    }

    public void setReverbExParameter(float wetGain,
                                              float dryGain,
                                              float damping,
                                              float roomSize,
                                              float width,
                                              float preDelay,
                                              float diffusion,
                                              float decayTime,
                                              float decayHFRatio)
    {
        ThunderNative.setReverbExParameter(wetGain,
                dryGain,
                damping,
                roomSize,
                width,
                preDelay,
                diffusion,
                decayTime,
                decayHFRatio);
    }

    /**
     * Always returns the built-in mic, even when another audio capture is currently attached.
     */
    public ThunderDefaultMic getDefaluteMic() {
        return mDefaultMic;
    }

    public void setMixAudioCapture(ArrayList<ThunderAudioCapture> audioCaptures) {
    }

    public void setMixVideoCapture(ArrayList<ThunderVideoCapture> videoCaptures) {
    }

    public void attachAudioCapture(ThunderAudioCapture audioCapture) {
        // Null falls back to the default mic; the chosen source is recorded and then forwarded to
        // native, replacing whatever was attached before.
        if (audioCapture == null) {
            mAudioCapture = mDefaultMic;
        } else {
            mAudioCapture = audioCapture;
        }

        ThunderLog.release("ycall-Java", "attachAudioCapture %s", mAudioCapture.toString());

        ThunderNative.attachAudioCapture(mAudioCapture);
    }

    /**
     * Always returns the built-in camera, whatever is currently attached.
     */
    public ThunderDefaultCamera getDefaluteCamera() {
        return mDefaultCamera;
    }

    public void attachVideoCapture(ThunderVideoCapture VideoCapture) {
        // Null falls back to the default camera; recording it in mVideoCapture stops
        // startPreviewWithView from re-attaching the default.
        if (VideoCapture == null) {
            mVideoCapture = mDefaultCamera;
        } else {
            mVideoCapture = VideoCapture;
        }

        ThunderLog.release("ycall-Java", "attachVideoCapture %s", mVideoCapture.toString());

        ThunderNative.attachVideoCapture(mVideoCapture);
    }

    public void initSreenLiveSession(ThunderScreenCapture screenCapture) {
        // A null screen capture leaves the current video capture in place; otherwise the screen
        // source replaces it as the video capture.
        if (screenCapture != null) {
            attachVideoCapture(screenCapture);
        }
    }

    public void setOrientation(int streamType)
    {
        ThunderNative.setOrientation(streamType);
    }

    public void setAudioSourceType(int type)
    {
        ThunderNative.setAudioSourceType(type);
    }

    public boolean enableInEarMonitor(boolean enable) {
        // Returns whether native code accepted the in-ear monitor change.
        return ThunderNative.enableInEarMonitor(enable);
    }

    public void setSoundEffect(int custom)
    {
        ThunderLog.release("ycall-Java", "ThunderPublisher::setSoundEffect %d", custom);
        ThunderNative.setSoundEffect(custom);
    }
}
