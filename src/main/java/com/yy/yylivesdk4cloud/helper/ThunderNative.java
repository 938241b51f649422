// Stand-in for the audio/video SDK's native media core. It keeps the state the Java side hands it
// (captures, publish and play settings, mute flags), drives the Java video engine
// (ThunderVideoEngineImp) for preview, encode and remote views, and reports publish progress to
// the notification handlers as the core does once a stream reaches the server. No audio or video
// travels anywhere.
package com.yy.yylivesdk4cloud.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.yylivesdk4cloud.ThunderAudioCapture;
import com.yy.yylivesdk4cloud.ThunderGroup;
import com.yy.yylivesdk4cloud.ThunderLayout;
import com.yy.yylivesdk4cloud.ThunderNotification;
import com.yy.yylivesdk4cloud.ThunderPreviewView;
import com.yy.yylivesdk4cloud.ThunderPublishAudioConfig;
import com.yy.yylivesdk4cloud.ThunderPublishInfo;
import com.yy.yylivesdk4cloud.ThunderPublishVideoConfig;
import com.yy.yylivesdk4cloud.ThunderStream;
import com.yy.yylivesdk4cloud.ThunderVideoCapture;
import com.yy.yylivesdk4cloud.video.ThunderVideoEngineImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All mutable state is static and guarded by the class lock, except the handler list, which is
 * concurrent itself. Encode calls go through runOnMain; notifications go through each registered
 * handler's queue.
 */
public class ThunderNative {
    private static final String TAG = "ThunderNative";
    /** Publish modes by play type: 0..3 are the video levels of the configuration table. */
    private static final String[] MODE_NAMES = {"smooth", "standard", "high", "super"};
    private static final int DEFAULT_MODE = 1;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write so notify can iterate while other threads add or remove handlers, without
     * ConcurrentModificationException.
     */
    private static final List<Handler> sNotificationHandlers = new CopyOnWriteArrayList<>();

    private static Context sContext;
    private static long sAppId;
    private static ThunderVideoEngineImp sVideoEngine;
    private static ThunderVideoCapture sVideoCapture;
    private static ThunderAudioCapture sAudioCapture;
    /**
     * Replaced, not copied, by updateVideoConfig and the publish methods, and getVideoConfig
     * returns the live object.
     */
    private static ThunderPublishVideoConfig sVideoConfig = new ThunderPublishVideoConfig();
    private static ThunderPublishAudioConfig sAudioConfig = new ThunderPublishAudioConfig(0);
    /**
     * Publishing counts as on until the last room here is removed by stopPublishLive.
     */
    private static final Set<String> sPublishingRooms = new HashSet<>();
    private static boolean sPreviewing;
    private static boolean sVideoPublishing;
    private static boolean sAudioPublishing;
    private static boolean sCapturing;
    private static int sCameraPosition;
    private static int sOrientation;
    private static int sMicVolume = 100;
    private static int sSpeakerVolume = 100;
    private static boolean sLoudSpeaker = true;
    private static boolean sAllMute;
    private static boolean sInEarMonitor;
    private static boolean sVad;
    private static int sAudioSourceType;
    private static int sSoundEffect;
    private static float sFaceBeautyLevel;
    private static boolean sHardEncoderDisabled;
    private static final Map<Integer, Boolean> sHardwareDecoder = new HashMap<>();
    private static final Set<String> sMutedUids = new HashSet<>();
    private static final Map<String, Integer> sStreamVolumes = new HashMap<>();
    private static final List<ThunderStream> sPlayingStreams = new ArrayList<>();
    private static final Map<Integer, Integer> sArgoConfig = new HashMap<>();
    private static String sRtmpUrl;
    private static boolean sRtmpEnabled;

    // ---- setup -------------------------------------------------------------------------------

    public static synchronized void init(Context context, long appId) {
        // Keeps the application context, or null when null is given.
        sContext = context == null ? null : context.getApplicationContext();
        sAppId = appId;
    }

    /** The Java video engine, created on first use. */
    public static synchronized ThunderVideoEngineImp videoEngine() {
        // The capture attached before creation is handed to the new engine; attachVideoCapture
        // passes later ones directly, so the engine gets the latest capture in either order.
        if (sVideoEngine == null) {
            sVideoEngine = new ThunderVideoEngineImp();
            sVideoEngine.init();
            if (sVideoCapture != null) sVideoEngine.attachVideoCapture(sVideoCapture);
        }
        return sVideoEngine;
    }

    public static void addNotificationHandler(Handler handler) {
        // Null and already registered handlers are not added.
        if (handler != null && !sNotificationHandlers.contains(handler)) sNotificationHandlers.add(handler);
    }

    public static void removeNotificationHandler(Handler handler) {
        // Removing a handler that was never added does nothing.
        sNotificationHandlers.remove(handler);
    }

    /** Sends one notification (Message.what, Message.obj) to every registered handler. */
    public static void notify(int what, Object obj) {
        for (Handler handler : sNotificationHandlers) {
            // A new Message per handler, since one Message can be queued only once; each handler
            // receives it later on its own looper.
            Message message = Message.obtain(handler, what, obj);
            handler.sendMessage(message);
        }
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs inline; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    // ---- capture ------------------------------------------------------------------------------

    public static synchronized void attachAudioCapture(ThunderAudioCapture capture) {
        sAudioCapture = capture;
    }

    public static synchronized void attachVideoCapture(ThunderVideoCapture capture) {
        sVideoCapture = capture;
        if (sVideoEngine != null) sVideoEngine.attachVideoCapture(capture);
    }

    public static synchronized int startCapture() {
        sCapturing = true;
        // Only the audio capture is started here; video capture is driven through the video
        // engine.
        if (sAudioCapture != null) sAudioCapture.startCapture();
        return 0;
    }

    public static synchronized int stopCapture() {
        sCapturing = false;
        if (sAudioCapture != null) sAudioCapture.stopCapture();
        return 0;
    }

    // ---- preview ------------------------------------------------------------------------------

    public static int startVideoPreview(Object view, int playType, int mode) {
        final SurfaceView surfaceView;
        // Takes the surface of a ThunderPreviewView or a SurfaceView itself; any other object,
        // null included, is logged and gives -1.
        if (view instanceof ThunderPreviewView) {
            surfaceView = ((ThunderPreviewView) view).getSurfaceView();
        } else if (view instanceof SurfaceView) {
            surfaceView = (SurfaceView) view;
        } else {
            ThunderLog.error(TAG, "startVideoPreview: no surface in %s", view);
            return -1;
        }
        synchronized (ThunderNative.class) {
            // With no video capture attached, returns -1 and leaves the preview state unchanged.
            if (sVideoCapture == null) return -1;
            sPreviewing = true;
            // The mode is stored as given, negative included; startEncode maps a negative mode to
            // the default itself.
            sVideoConfig.playType = playType;
            sVideoConfig.publishMode = mode;
        }
        // E.g. mode -1 starts the preview with mode 1.
        return videoEngine().startPreview(surfaceView, playType, mode < 0 ? DEFAULT_MODE : mode);
    }

    public static int stopVideoPreview() {
        synchronized (ThunderNative.class) {
            // A second stop returns 0 without calling the engine.
            if (!sPreviewing) return 0;
            sPreviewing = false;
        }
        return videoEngine().stopPreview();
    }

    public static synchronized boolean isPreviewing() {
        return sPreviewing;
    }

    // ---- publish modes ------------------------------------------------------------------------

    public static HashMap<Integer, String> getSupportModeInfoWithPlayType(int playType) {
        // The play type does not change the result: every call returns a new map of the same four
        // modes, 0 "smooth" to 3 "super".
        HashMap<Integer, String> modes = new HashMap<>();
        for (int i = 0; i < MODE_NAMES.length; i++) modes.put(i, MODE_NAMES[i]);
        return modes;
    }

    public static int getDefaultPublishVideoMode(int playType) {
        return DEFAULT_MODE;
    }

    /** The publish settings the configuration table gives for a play type and mode. */
    public static ThunderPublishVideoConfig getRemoteVideoConfig(int playType, int mode) {
        // E.g. mode 7 or -1 gives level 1, mode 2 stays 2.
        int level = mode < 0 || mode >= MODE_NAMES.length ? DEFAULT_MODE : mode;
        com.yy.mediaframework.base.VideoEncoderConfig encoder =
                com.yy.yylivesdk4cloud.video.serviceConfig.VideoConfigManager.instance().getVideoEncodeConfigByType(playType, level);
        ThunderPublishVideoConfig config = new ThunderPublishVideoConfig();
        config.playType = playType;
        config.publishMode = level;
        config.encodeResolutionWidth = encoder.mEncodeWidth;
        config.encodeResolutionHeight = encoder.mEncodeHeight;
        config.encodeFrameRate = encoder.mFrameRate;
        // The encoder rate is divided by 1000 with integer division, e.g. 1200000 gives 1200.
        config.encodeBitrate = encoder.mBitRate / 1000;
        return config;
    }

    public static synchronized ThunderPublishVideoConfig getVideoConfig() {
        return sVideoConfig;
    }

    public static synchronized boolean updateVideoConfig(ThunderPublishVideoConfig config) {
        if (config == null) return false;
        // The object itself is kept, so later changes by the caller reach the stored
        // configuration.
        sVideoConfig = config;
        return true;
    }

    // ---- publishing ---------------------------------------------------------------------------

    public static int startPublishLive(String roomId, boolean interact, ThunderPublishVideoConfig videoConfig,
                                       ThunderPublishAudioConfig audioConfig, ThunderLayout layout) {
        if (roomId == null) return -1;
        boolean withVideo;
        synchronized (ThunderNative.class) {
            // Added first, so isPublishing is already true when the notifications below go out.
            sPublishingRooms.add(roomId);
            if (videoConfig != null) sVideoConfig = videoConfig;
            if (audioConfig != null) sAudioConfig = audioConfig;
            // Video goes out only with a positive encode width, an attached capture and a running
            // preview; otherwise the publish is audio only, e.g. publishing before
            // startVideoPreview lists only the "a_" stream.
            withVideo = sVideoConfig.encodeResolutionWidth > 0 && sVideoCapture != null && sPreviewing;
            sVideoPublishing = withVideo;
            sAudioPublishing = true;
        }
        // Called outside the lock; startEncode takes it itself to read the configuration.
        if (withVideo) startEncode();
        // Notifications are queued from the caller's thread; handlers receive them in this order
        // on their loopers.
        reportPublished(roomId, withVideo);
        return 0;
    }

    public static int updatePublishLive(String roomId, boolean interact, ThunderPublishVideoConfig videoConfig,
                                        ThunderPublishAudioConfig audioConfig, ThunderLayout layout) {
        if (roomId == null) return -1;
        boolean startVideo;
        boolean stopVideo;
        synchronized (ThunderNative.class) {
            if (videoConfig != null) sVideoConfig = videoConfig;
            if (audioConfig != null) sAudioConfig = audioConfig;
            boolean wantVideo = sVideoConfig.encodeResolutionWidth > 0 && sVideoCapture != null && sPreviewing;
            // Only a change starts or stops encoding, e.g. a preview started after the publish
            // makes the next update start it; no notifications are sent here.
            startVideo = wantVideo && !sVideoPublishing;
            stopVideo = !wantVideo && sVideoPublishing;
            sVideoPublishing = wantVideo;
            // An update for a room not yet publishing adds it, so isPublishing becomes true for
            // it.
            sPublishingRooms.add(roomId);
        }
        if (startVideo) startEncode();
        if (stopVideo) stopEncode();
        return 0;
    }

    public static int stopPublishLive(String roomId) {
        boolean stopVideo;
        synchronized (ThunderNative.class) {
            sPublishingRooms.remove(roomId);
            // Encoding stops only when no room is left, e.g. with rooms A and B publishing,
            // stopping A keeps video going.
            stopVideo = sVideoPublishing && sPublishingRooms.isEmpty();
            if (sPublishingRooms.isEmpty()) {
                sVideoPublishing = false;
                sAudioPublishing = false;
            }
        }
        if (stopVideo) stopEncode();
        // Sent on every call, even for a room that was not publishing or while other rooms remain.
        notify(ThunderNotification.kThunderAPINotification_RtmpPublishStatus,
                new ThunderNotification.RtmpPublishStatus(sAppId, 8));
        return 0;
    }

    public static int startPublishVideo(String streamName, ArrayList<String> groups, ThunderPublishVideoConfig config) {
        synchronized (ThunderNative.class) {
            if (config != null) sVideoConfig = config;
            // Set without checking the preview; startEncode checks it when it runs on the main
            // thread.
            sVideoPublishing = true;
        }
        startEncode();
        return 0;
    }

    public static int stopPublishVideo() {
        boolean wasPublishing;
        synchronized (ThunderNative.class) {
            wasPublishing = sVideoPublishing;
            sVideoPublishing = false;
        }
        if (wasPublishing) stopEncode();
        return 0;
    }

    public static synchronized int startPublishAudio(String streamName, ArrayList<String> groups, ThunderPublishAudioConfig config) {
        if (config != null) sAudioConfig = config;
        sAudioPublishing = true;
        return 0;
    }

    public static synchronized int stopPublishAudio() {
        sAudioPublishing = false;
        return 0;
    }

    private static void startEncode() {
        final int playType;
        final int mode;
        synchronized (ThunderNative.class) {
            playType = sVideoConfig.playType;
            // A negative publish mode becomes DEFAULT_MODE 1.
            mode = sVideoConfig.publishMode < 0 ? DEFAULT_MODE : sVideoConfig.publishMode;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The preview is checked again on the main thread, so a preview stopped in the
                // meantime encodes nothing.
                if (isPreviewing()) videoEngine().startEncodeVideo(true, false, playType, mode);
            }
        });
    }

    private static void stopEncode() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Reads the field rather than calling videoEngine, so stopping never creates an
                // engine.
                if (sVideoEngine != null) sVideoEngine.stopEncodeVideo();
            }
        });
    }

    /** What the core reports once a room's stream is accepted: room status, RTMP status, first frame, rates. */
    private static void reportPublished(String roomId, boolean withVideo) {
        // The same object as sVideoConfig, read once for the rates sent below.
        ThunderPublishVideoConfig config = getVideoConfig();
        // Sends room status 0, the stream list and RTMP status 1; only with video does it add RTMP
        // status 10 and the runtime rates.
        notify(ThunderNotification.kThunderAPINotification_PublishRoomStatus,
                new ThunderNotification.PublishRoomStatus(roomId, 0));
        List<String> streams = new ArrayList<>();
        streams.add("a_" + roomId);
        if (withVideo) streams.add("v_" + roomId);
        notify(ThunderNotification.kThunderAPINotification_PublishRoomStreamInfo,
                new ThunderNotification.PublishRoomStreamInfo(roomId, streams));
        notify(ThunderNotification.kThunderAPINotification_RtmpPublishStatus,
                new ThunderNotification.RtmpPublishStatus(sAppId, 1));
        if (withVideo) {
            notify(ThunderNotification.kThunderAPINotification_RtmpPublishStatus,
                    new ThunderNotification.RtmpPublishStatus(sAppId, 10));
            notify(ThunderNotification.kThunderAPINotification_PublishRunTimeInfo,
                    new ThunderNotification.PublishRunTimeInfo("v_" + roomId,
                            new ThunderNotification.ThunderRunTimeInfo(config.encodeFrameRate, config.encodeBitrate,
                                    config.encodeResolutionWidth, config.encodeResolutionHeight, 64, 1,
                                    config.encodeBitrate)));
        }
    }

    public static synchronized boolean isPublishing(String roomId) {
        return sPublishingRooms.contains(roomId);
    }

    public static synchronized ThunderPublishInfo getPublishInfo() {
        // A new snapshot each call; later changes to the state do not reach it.
        ThunderPublishInfo info = new ThunderPublishInfo();
        info.encodeWidth = sVideoConfig.encodeResolutionWidth;
        info.encodeHeight = sVideoConfig.encodeResolutionHeight;
        info.frameRate = sVideoConfig.encodeFrameRate;
        info.bitrate = sVideoConfig.encodeBitrate;
        info.videoPublishing = sVideoPublishing;
        info.audioPublishing = sAudioPublishing;
        info.cameraPosition = sCameraPosition;
        info.publishOrientation = sOrientation;
        return info;
    }

    public static synchronized void setLivePublishRtmpParam(boolean enable, String url, String streamId) {
        sRtmpEnabled = enable;
        sRtmpUrl = url;
    }

    // ---- camera and effects -------------------------------------------------------------------

    public static boolean setCameraPosition(int position) {
        synchronized (ThunderNative.class) {
            sCameraPosition = position;
            // The position is stored even with no engine or capture, and true is returned then;
            // the engine call runs outside the lock.
            if (sVideoEngine == null || sVideoCapture == null) return true;
        }
        return sVideoEngine.setCameraPosition(position);
    }

    public static synchronized void setOrientation(int orientation) {
        sOrientation = orientation;
    }

    public static int setWatermark(int x, int y, Bitmap bitmap) {
        // Needs an engine that already exists and returns -1 otherwise, without creating one.
        if (sVideoEngine == null) return -1;
        return sVideoEngine.setPubWatermark(x, y, bitmap);
    }

    public static int setFaceBeautyLevel(float level) {
        synchronized (ThunderNative.class) {
            sFaceBeautyLevel = level;
        }
        // The level is always stored; with no engine yet the call returns 0 and nothing is
        // applied.
        return sVideoEngine == null ? 0 : sVideoEngine.setPubFaceBeautyLevel(level);
    }

    public static synchronized void disableHardEncoder(Boolean disable) {
        // A null Boolean counts as false.
        sHardEncoderDisabled = disable != null && disable;
    }

    // ---- audio ------------------------------------------------------------------------------------

    public static synchronized boolean setMicVolume(int volume) {
        sMicVolume = volume;
        return true;
    }

    public static synchronized void setAudioSourceType(int type) {
        sAudioSourceType = type;
    }

    public static synchronized void enableVad(boolean enable) {
        sVad = enable;
    }

    public static synchronized boolean enableInEarMonitor(boolean enable) {
        sInEarMonitor = enable;
        return true;
    }

    public static synchronized void setSoundEffect(int effect) {
        sSoundEffect = effect;
    }

    public static void EnableEqualizer(boolean enable) {
    }

    public static void SetGqGains(int[] gains) {
    }

    public static void EnableCompressor(boolean enable) {
    }

    public static void EnableLimiter(boolean enable) {
    }

    public static void SetCompressorParam(int threshold, int ratio, int attackMs, int releaseMs, int targetVolume, int kneeWidth) {
    }

    public static void setLimiterParameter(float inputBoost, float thresholdDb, float ratio, float attackMs, float releaseMs,
                                           float makeupGainDb, float kneeWidthDb, float outputBoostDb, float outputBoost) {
    }

    public static void EnableReverb(boolean enable) {
    }

    public static void setReverbExParameter(float wetGain, float dryGain, float damping, float roomSize, float width,
                                            float preDelay, float diffusion, float decayTime, float decayHFRatio) {
    }

    // ---- playing ----------------------------------------------------------------------------------

    public static synchronized int startPlayStreams(ArrayList<ThunderStream> streams, ArrayList<ThunderGroup> groups) {
        for (ThunderStream stream : streams) {
            // Duplicates, by ThunderStream's equals, are added once.
            if (!sPlayingStreams.contains(stream)) sPlayingStreams.add(stream);
        }
        return 0;
    }

    public static synchronized int stopPlayStreams(ArrayList<ThunderStream> streams, ArrayList<ThunderGroup> groups) {
        // Every entry equal to one in the given list is removed.
        sPlayingStreams.removeAll(streams);
        return 0;
    }

    public static synchronized boolean enableHardwareDecoder(boolean enable, int codec) {
        sHardwareDecoder.put(codec, enable);
        return true;
    }

    public static boolean isSupportPlayH265() {
        // Always false in this code.
        return false;
    }

    public static synchronized boolean enableMuteStream(boolean mute, ThunderStream stream) {
        if (stream == null || stream.streamName == null) return false;
        // Stream names share one set with uids, so isMuted matches a name muted here or a uid
        // muted by enableMuteStringUid.
        if (mute) sMutedUids.add(stream.streamName);
        else sMutedUids.remove(stream.streamName);
        return true;
    }

    public static synchronized boolean enableMuteStringUid(boolean mute, String uid) {
        if (uid == null) return false;
        if (mute) sMutedUids.add(uid);
        else sMutedUids.remove(uid);
        return true;
    }

    public static synchronized void enableAllMute(boolean mute) {
        sAllMute = mute;
    }

    public static synchronized boolean isMuted(String uid) {
        // The all-mute flag wins over per-uid unmuting.
        return sAllMute || sMutedUids.contains(uid);
    }

    public static synchronized boolean setStreamPlayVolume(int volume, ThunderStream stream) {
        if (stream == null) return false;
        // Keyed by stream name; a later volume for the same name replaces the earlier.
        sStreamVolumes.put(stream.streamName, volume);
        return true;
    }

    public static synchronized boolean setSpeakerVolume(int volume) {
        sSpeakerVolume = volume;
        return true;
    }

    public static synchronized void enableLoudSpeaker(boolean enable) {
        sLoudSpeaker = enable;
    }

    public static synchronized boolean getLoudSpeakerEnabled() {
        return sLoudSpeaker;
    }

    // ---- callbacks from the Java side ------------------------------------------------------------

    public static void onVideoRenderEvent(long callbackPtr, ArrayList<VideoRenderNotify> notifies) {
    }

    public static void onFirstFrameRenderNotify(long streamId, long decoderId, long renderId, long decodedStamp, int width) {
    }

    public static void onUpdateVideoSizeChanged(long streamId, int width, int height) {
    }

    public static synchronized void setArgoConfig(HashMap<Integer, Integer> config) {
        // Merged into the stored map; an existing key takes the new value.
        sArgoConfig.putAll(config);
    }

    public static void resolveServiceData(String appId, int type, byte[] content) {
        // Logs only the type and the byte count, 0 for null content.
        ThunderLog.debug(TAG, "service data type %d, %d bytes", type, content == null ? 0 : content.length);
    }
}
