/*
 * Connects a native video engine, reached through the pointer in mCallBackPtr, to the VideoPublish
 * publisher and to per-stream ThunderPlayerView players. On the publishing side,
 * attachVideoCapture picks the capture source, and the source's type decides what startPreview,
 * startEncodeVideo, stopEncodeVideo and stopPreview do. mVideoPublishState tracks those steps, and
 * mCurrentVideoConfig holds a snapshot of the encode settings for callers. On the playing side,
 * startPlayVideoStream registers a view under a stream key, and onVideoStreamArrive links it to a
 * stream id; updatePlayVideoStream, setDecodeType and stopPlayVideoStream re-prepare, relink or
 * release it on the UI thread. init() must run first, because it creates the maps, publisher,
 * config manager and UI handler that the other methods use.
 */
package com.yy.yylivesdk4cloud.video;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.yy.mediaframework.CameraPreviewConfig;
import com.yy.mediaframework.IPublishListener;
import com.yy.mediaframework.ITextureListener;
import com.yy.mediaframework.PublishVideoConfig;
import com.yy.mediaframework.VideoPublish;
import com.yy.mediaframework.YYVideoCodec;
import com.yy.mediaframework.YYVideoSDK;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;
import com.yy.mediaframework.stat.VideoDataStat;
import com.yy.videoplayer.VideoPlayer;
import com.yy.videoplayer.decoder.YYVideoLibMgr;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.stat.VideoPlayerDataStat;
import com.yy.yylivesdk4cloud.ExternalVideoSource;
import com.yy.yylivesdk4cloud.ThunderConstant;
import com.yy.yylivesdk4cloud.ThunderDefaultCamera;
import com.yy.yylivesdk4cloud.ThunderPlayerView;
import com.yy.yylivesdk4cloud.ThunderPreviewConfig;
import com.yy.yylivesdk4cloud.ThunderPublisher;
import com.yy.yylivesdk4cloud.ThunderScreenCapture;
import com.yy.yylivesdk4cloud.ThunderVideoCapture;
import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;
import com.yy.yylivesdk4cloud.video.serviceConfig.VideoConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Passed as `this` to the publisher, so encoded frames arrive through onEncodeFrameData and camera
 * textures through onTextureCallback.
 */
public class ThunderVideoEngineImp implements IPublishListener, ITextureListener {
    private static final String TAG = "ThunderVideoEngineImp";
    private static final String VIDEO_TAG = "yvideo-Java";

    // [mPublisher.getVideoPublishInfo] interface's parm definition
    private static final int VIDEO_STAT_FPS = 0;
    /**
     * These selectors are shared with getPlayRuntimeInfo, which handles only 0 and 2, so a player
     * query with 1 returns 0.
     */
    private static final int VIDEO_STAT_BITRATE = 1;
    private static final int VIDEO_STATE_RESOLUTION = 2;

    /**
     * Values of mVideoPublishState: startPreview sets PREVIEW, startEncodeVideo sets ENCODE,
     * stopEncodeVideo goes back to PREVIEW, and only the default-camera branch of stopPreview
     * returns to NONE.
     */
    public static final int YYPUBLISH_VIDEO_STATE_NONE = 0;
    public static final int YYPUBLISH_VIDEO_STATE_PREVIEW = 1;
    public static final int YYPUBLISH_VIDEO_STATE_ENCODE = 2;

    /**
     * View registered per stream key by startPlayVideoStream and removed by stopPlayVideoStream;
     * null until init runs.
     */
    HashMap<String, ThunderPlayerView> mVideoViewMap;
    /**
     * Written only by onVideoStreamArrive and cleared by stopPlayVideoStream;
     * updatePlayVideoStream reads it to find the stream id to unlink.
     */
    HashMap<String, Long> mVideoViewStreamKeyAndIdMap; // streamKey to stream Id
    /**
     * Filled by startPlayVideoStream, updatePlayVideoView and setPlayVideoViewScaleMode;
     * stopPlayVideoStream leaves entries in place, so a later start for the same key overwrites
     * them.
     */
    HashMap<String, Integer> mVideoScaleModeMap; //scale mode map

    /**
     * Set from VideoPublish.getInstance() in init; only a few methods check it for null, so
     * publish calls before init fail.
     */
    private VideoPublish mPublisher = null;
    /**
     * Zero means no native listener: encoded frames and render events are then dropped instead of
     * forwarded.
     */
    private long mCallBackPtr = 0; //for event callback

    /**
     * When true, isUsingDefaultCamera reports false even for a ThunderDefaultCamera, so preview
     * takes the non-camera branch.
     */
    private boolean bMixMode = false;

    /**
     * Holds one of the YYPUBLISH_VIDEO_STATE_* values.
     */
    private int mVideoPublishState = 0;

    private VideoConfigManager mVideoConfigManager;
    /**
     * Created on the first successful startEncodeVideo or the first updatePublishVideoConfig, then
     * reused and edited in place by both, and by setOrientation and setLowDelayMode; callers
     * receive this same object.
     */
    private YVideoPublishVideoConfig mCurrentVideoConfig = null;

    /**
     * The runtime type chooses the path: ThunderDefaultCamera previews through the publisher,
     * ExternalVideoSource pushes raw frames, and ThunderScreenCapture sets up a screen session
     * when encoding starts.
     */
    private ThunderVideoCapture mCapture;
    /**
     * Bound to the main looper; view prepare and unprepare calls are posted through it when
     * invoked from other threads.
     */
    private Handler mUiHandler = null;


    private Map<String, WeakReference> mPlayViewAndStreamKeyMap = new HashMap<String, WeakReference>();

    /**
     * Obtained only in the default-camera branch of startPreview; while null,
     * setPubFaceBeautyLevel has no effect.
     */
    private OrangeFilterWrapper mOrangeFilterWrapper;

    /**
     * Created in init with this engine, registered globally with YYVideoLibMgr, and attached to
     * each view's video info callback in onVideoStreamArrive.
     */
    private ThunderVideoPlayListener mThunderVideoPlayListener = null;

    /**
     * Runs YYVideoCodec.testVideoEncoderCrash on a separate thread and blocks for at most 500 ms.
     * If the test takes longer, construction continues while the test thread keeps running. An
     * Exception from the test is logged, and the latch is still counted down.
     */
    public ThunderVideoEngineImp() {

        final CountDownLatch waitSync = new CountDownLatch(1);
        Runnable testEncoderRunable = new Runnable() {
            @Override
            public void run() {
                try {
                    YYVideoCodec.testVideoEncoderCrash();
                } catch (Exception ex) {
                    ThunderLog.error(TAG, "testVideoEncoderCrash crash " + ex.toString());
                }
                waitSync.countDown();
            }
        };
        new Thread(testEncoderRunable).start();

        try {
            waitSync.await(500, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            ThunderLog.error(TAG, "testVideoEncoderCrash waitSync crash " + ex.toString());
        }
    }

    /**
     * Must be called before the stream, publish and query methods, since the maps, publisher and
     * handler used there are all created here. ST library support is enabled on the SDK before the
     * video config starts its asynchronous load.
     */
    public void init() {
        mVideoViewMap = new HashMap<String, ThunderPlayerView>();
        mVideoScaleModeMap = new HashMap<String, Integer>();
        mVideoViewStreamKeyAndIdMap = new HashMap<String, Long>();

        mPublisher = VideoPublish.getInstance();

        mVideoConfigManager = VideoConfigManager.instance();
        mThunderVideoPlayListener = new ThunderVideoPlayListener(YYVideoLibMgr.instance().getAppContext(), this);
        YYVideoLibMgr.instance().setVideoInfoListener(mThunderVideoPlayListener);

        mUiHandler = new Handler(Looper.getMainLooper());

        ThunderVideoConfig thunderVideoConfig = new ThunderVideoConfig();
        YYVideoSDK.getInstance().enbaleSTLibrary(true);
        thunderVideoConfig.AsyncLoad();
    }

    /**
     * Does nothing before init has set the publisher.
     */
    public void setPreviewScaleMode(int aCurrentMode) {
        if (mPublisher != null) {
            mPublisher.setScaleMode(aCurrentMode);
        }
    }

    /**
     * Moves an already registered view from its recorded stream id to streamId. The soft-decode
     * path unlinks, prepares the view with type 0 and links again. The other path lets
     * setDecodeType choose the view type from ypsMrsInfoVType. streamId is not written to
     * mVideoViewStreamKeyAndIdMap here, so the next call again unlinks the id recorded by
     * onVideoStreamArrive.
     */
    public void updatePlayVideoStream(String streamKey, long streamId, int ypsMrsInfoVType, boolean bSoftDecode) {
        ThunderLog.info(VIDEO_TAG, "updatePlayVideoStream bSoftDecode ==" + Boolean.toString(bSoftDecode));

        ThunderPlayerView playerView = mVideoViewMap.get(streamKey);
        if (playerView == null) {
            ThunderLog.warn(VIDEO_TAG, "updatePlayVideoStream: cann't find video view for stream:%s", streamKey);
            return;
        }

        // -1 stands in for "no recorded id" when the key never received onVideoStreamArrive, and
        // it is passed to unLinkFromStream as is.
        long oldStreamId = (mVideoViewStreamKeyAndIdMap.get(streamKey) == null) ? -1 : mVideoViewStreamKeyAndIdMap.get(streamKey);
        if ( bSoftDecode )
        {
            ThunderLog.info(VIDEO_TAG, "updatePlayVideoStream bSoftDecode == true, view == hard,need change");
            playerView.unLinkFromStream(oldStreamId);

            // On the main thread the view is prepared directly. Otherwise the call is posted, and
            // this thread blocks on the latch until it has run, so linkToStream below sees a
            // prepared view. If the wait is interrupted, the error is logged and linking proceeds
            // anyway.
            if(Thread.currentThread().getId() == mUiHandler.getLooper().getThread().getId()){
                // Type 0 is the software-decode view type, following the convention noted in
                // setDecodeType.
                playerView.prepareView(0);
            } else{
                final ThunderPlayerView view = playerView;
                final CountDownLatch barrier = new CountDownLatch(1);
                mUiHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        view.prepareView(0);
                        barrier.countDown();
                    }
                });
                try {
                    barrier.await();
                }catch (InterruptedException e){
                    ThunderLog.error(TAG, "updatePlayVideoStream .barrier.await" + e.toString());
                }
            }
            ThunderLog.info(VIDEO_TAG, "updatePlayVideoStream link stream:%s, %d", streamKey, streamId);
            playerView.linkToStream(streamId);
        } else {
            ThunderLog.info(VIDEO_TAG, "updatePlayVideoStream unlink stream:%s-%d", streamKey, oldStreamId);
            playerView.unLinkFromStream(oldStreamId);

            setDecodeType(streamKey,ypsMrsInfoVType);

            ThunderLog.info(VIDEO_TAG, "updatePlayVideoStream link stream:%s, %d", streamKey, streamId);
            playerView.linkToStream(streamId);
        }

        // The scale mode is reapplied because the view may have just been re-prepared; -1 means
        // none was stored for this key.
        int scaleMode = (mVideoScaleModeMap.get(streamKey) == null) ? -1: mVideoScaleModeMap.get(streamKey);
        if( scaleMode != -1){
            ThunderLog.warn(TAG, " updatePlayVideoStream  view " + playerView + ":" + playerView.getYspVideoView());
            playerView.setScaleMode(scaleMode);
        } else {
            ThunderLog.error(TAG, "updatePlayVideoStream mVideoScaleModeMap can't find scaleMode in map :" + mVideoScaleModeMap.size());
        }
    }

    /**
     * Only acts once an encode config exists and the flag actually changes; before the first
     * encode start it only logs.
     */
    public void setLowDelayMode(boolean bLowDelay){
        if ( mCurrentVideoConfig != null &&  mCurrentVideoConfig.bLowLatency != bLowDelay  )
        {
            mPublisher.setLowDelayMode(bLowDelay);
            mCurrentVideoConfig.bLowLatency = bLowDelay;
        }

        ThunderLog.info(TAG, "setLowDelayMode new mode " + bLowDelay + " old :" + (mCurrentVideoConfig !=null ? mCurrentVideoConfig.bLowLatency : "null"));
    }

    /**
     * Resolves the view type for the stream type through the config manager, prepares the view on
     * the UI thread, then reapplies the stored scale mode. It returns -1 if the manager, scale
     * mode or view is missing, 1 when the resolved type is 1, and 0 for any other type. For
     * example, a resolved type of 0 returns 0, and so does 2.
     */
    public int setDecodeType(String streamKey,int type){
        final int decodeType = mVideoConfigManager.getPlayViewTypeFromStream(type);// 1:硬件解码 0:软件解码
        int result = 1; //1:硬件解码 0:软件解码

        ThunderLog.info(TAG, "setDecodeType streamKey " + streamKey + " type:" + type );

        if( mVideoConfigManager == null){
            ThunderLog.error(TAG, "setDecodeType mVideoConfigManager == null!");
            return -1;
        }

        // The stream must first have been registered by startPlayVideoStream; otherwise nothing is
        // prepared.
        int scaleMode = (mVideoScaleModeMap.get(streamKey) == null) ? -1: mVideoScaleModeMap.get(streamKey);
        if( scaleMode == -1){
            ThunderLog.error(TAG, "setDecodeType mVideoScaleModeMap can't find scaleMode in map :" + mVideoScaleModeMap.size());
            return -1;
        }

        ThunderPlayerView playerView =  mVideoViewMap.get(streamKey);
        if( mVideoViewMap.get(streamKey)== null){
            ThunderLog.error(TAG, "setDecodeType mVideoScaleModeMap can't find view in map :" + mVideoViewMap.size());
            return -1;
        }

        // Same pattern as updatePlayVideoStream: a direct call on the UI thread, otherwise a post
        // followed by a blocking wait until prepareView finishes.
        if(Thread.currentThread().getId() == mUiHandler.getLooper().getThread().getId()){
            playerView.prepareView(decodeType); // if decodeType has change
        } else{
            final ThunderPlayerView view = playerView;
            final CountDownLatch barrier = new CountDownLatch(1);
            mUiHandler.post(new Runnable() {

                @Override
                public void run() {
                    view.prepareView(decodeType);
                    barrier.countDown();
                }
            });
            try {
                barrier.await();
            }catch (InterruptedException e){
                ThunderLog.error(TAG, "setDecodeType .barrier.await" + e.toString());
            }
        }

        // Set after prepareView, since preparing may replace the underlying view.
        playerView.setScaleMode(scaleMode);

        ThunderLog.info(TAG, streamKey + " setDecodeType success : scaleMode" + scaleMode + ", decodeType: " + decodeType + " view " + playerView + ":" + playerView.getYspVideoView());

        return decodeType != 1 ? 0 : result;
    }

    /**
     * Reports false before init, when there is no config manager.
     */
    public boolean H265PlaySupport(){
        if (mVideoConfigManager == null){
            return false;
        }
        ThunderLog.info(TAG, "H265PlaySupport " + mVideoConfigManager.H265PlaySupport() );
        return mVideoConfigManager.H265PlaySupport();

    }
    /**
     * Without a config manager the requested mode is returned unchanged.
     */
    public int getVideoDecodeTranscoding(int mode) {
        if(mVideoConfigManager == null){
            return mode;
        }

        return mVideoConfigManager.getVideoDecodeTranscoding(mode);
    }

    /**
     * As with decoding, mode passes through unchanged before init.
     */
    public int getVideoEncodeTranscoding(int playType, int mode){

        if(mVideoConfigManager == null){
            return mode;
        }

        return mVideoConfigManager.getVideoEncodeTranscoding(playType, mode);
    }

    /**
     * Stored as passed; any non-zero value turns on the native callbacks in onEncodeFrameData and
     * onVideoRenderNotify, and 0 turns them off.
     */
    public void setVideoEngineCallBack(long videoEnginePtr){
        mCallBackPtr = videoEnginePtr;
    }

    /**
     * Always succeeds without doing anything; the real work happens in startPreview and
     * startEncodeVideo.
     */
    public boolean startVideoEngine(){
        return true;
    }

    public boolean stopVideoEngine(){
        return true;
    }

    /**
     * False in mix mode, and false for any capture other than ThunderDefaultCamera.
     */
    private boolean isUsingDefaultCamera() {
        return !bMixMode && (mCapture instanceof ThunderDefaultCamera);
    }

    /**
     * Replaces the capture source, and null detaches it. The previous capture is only dropped, not
     * stopped. A non-null argument that is not a ThunderVideoCapture throws ClassCastException.
     */
    public void attachVideoCapture(Object videoCapture){
        if (mCapture != null) {
            ThunderLog.info(VIDEO_TAG, "detach capture: " + mCapture.toString());
            mCapture = null;
        }

        if (videoCapture != null) {
            mCapture = (ThunderVideoCapture) videoCapture;
            ThunderLog.info(VIDEO_TAG, "attach capture: " + mCapture.toString());
        }
    }

    /**
     * Preview resolution, frame rate and related settings for the stream type and mode come from
     * the config manager.
     */
    private CameraPreviewConfig getCameraPreviewConfigByType(int path, int mode){
        CameraPreviewConfig config = mVideoConfigManager.getCameraPreviewConfigByType(path, mode);
        ThunderLog.info(TAG, "getCameraPreviewConfigByType:" + config.toString());
        return config;
    }

    /**
     * Falls back to 0 without a config manager; startPreview passes the result to
     * setPhonePerformanceLevel.
     */
    private int getBeautyLevelInCurrentConfig(){
        int beauty = 0;

        if(mVideoConfigManager != null){
            beauty = mVideoConfigManager.getCurrentBeautifyLevel();
        }

        ThunderLog.info(TAG, "getBeautyLevelInCurrentConfig:" + beauty);
        return beauty;
    }

    /**
     * Callers may swap the width and height of the returned object in place to match orientation.
     */
    private VideoEncoderConfig getVideoEncoderConfigByType(int path, int mode)
    {
        VideoEncoderConfig encodeConfig = mVideoConfigManager.getVideoEncodeConfigByType(path, mode);
        ThunderLog.info(TAG, "getVideoEncoderConfigByType:" + encodeConfig.toString());
        return encodeConfig;
    }

    private boolean checkLowDelayByType(int path)
    {
        return mVideoConfigManager.checkLowDelayByType(path);
    }

    /**
     * Copies only the five capture fields; everything else keeps what the CameraPreviewConfig
     * constructor sets.
     */
    private CameraPreviewConfig toCamerePreviewConfig(ThunderPreviewConfig aPreviewConfig){
        CameraPreviewConfig config = new CameraPreviewConfig(0);
        config.mCaptureResolutionWidth = aPreviewConfig.captureResolutionWidth;
        config.mCaptureResolutionHeight = aPreviewConfig.captureResolutionHeight;
        config.mCameraPosition = aPreviewConfig.cameraPosition;
        config.mCaptureFrameRate = aPreviewConfig.captureFrameRate;
        config.mCaptureOrientation = aPreviewConfig.captureOrientation;
        return config;
    }

    /**
     * Applies a new orientation, where 1 means landscape and 0 portrait. Screen capture restarts
     * encoding only when the landscape flag differs, and then returns mCurrentVideoConfig. A
     * default camera swaps its capture size, then updates the preview, or restarts encoding if it
     * is encoding. The method returns the config only in the encode case and null otherwise,
     * including for other capture types.
     */
    public YVideoPublishVideoConfig setOrientation(int aOrientation) {
        YVideoPublishVideoConfig noChangeCurrentConfig =  null;
        ThunderLog.info(TAG, " setOrientation " + aOrientation);
        if( mCapture instanceof ThunderScreenCapture ){
            /** when capture screen, set orietation according to when prepare screencapture */
            ThunderScreenCapture capture =  (ThunderScreenCapture)mCapture;
            // orientation 1 is landscape, 0 is portrait
            if(capture.isLandscap()&&aOrientation!=1||
                    !capture.isLandscap()&&aOrientation!=0) {
                // Encoding is stopped before the flag flips, then restarted with the saved mirror,
                // latency, play type and mode, so the screen session is rebuilt in the new
                // orientation.
                boolean bEncoding = mVideoPublishState == YYPUBLISH_VIDEO_STATE_ENCODE;
                if (bEncoding) {
                    stopEncodeVideo();
                }
                capture.setIslandScape(aOrientation == 1 ? true : false);
                if (bEncoding) {
                    // Assumes mCurrentVideoConfig exists, which holds once startEncodeVideo has
                    // succeeded.
                    startEncodeVideo(mCurrentVideoConfig.bMirrorFrontCamera, mCurrentVideoConfig.bLowLatency, mCurrentVideoConfig.playType, mCurrentVideoConfig.mode);
                }
            }
            return mCurrentVideoConfig;
        }

        if (!(mCapture instanceof ThunderDefaultCamera)) {
            ThunderLog.warn(TAG, "setOrientation not supported for this capture");
            return noChangeCurrentConfig;
        }
        ThunderDefaultCamera capture = (ThunderDefaultCamera)mCapture;
        ThunderPreviewConfig ThunderPreviewConfig = (ThunderPreviewConfig) capture.getCaptureConfig();
        if( aOrientation != ThunderPreviewConfig.captureOrientation){
            ThunderPreviewConfig.captureOrientation = aOrientation;
            // Swaps width and height without a temporary: 1280x720 becomes w=2000, then
            // h=2000-720=1280, then w=2000-1280=720, giving 720x1280.
            ThunderPreviewConfig.captureResolutionWidth += ThunderPreviewConfig.captureResolutionHeight;
            ThunderPreviewConfig.captureResolutionHeight = ThunderPreviewConfig.captureResolutionWidth - ThunderPreviewConfig.captureResolutionHeight;
            ThunderPreviewConfig.captureResolutionWidth -= ThunderPreviewConfig.captureResolutionHeight;
            capture.setCaptureConfig(ThunderPreviewConfig);
        }

        // Preview only needs new camera parameters; while encoding, the encoder is stopped around
        // the update so it restarts with the new capture size.
        if ( mVideoPublishState ==  YYPUBLISH_VIDEO_STATE_PREVIEW )
        {
            noChangeCurrentConfig = null;
            mPublisher.updateCameraPreviewParam(toCamerePreviewConfig(ThunderPreviewConfig));
        } else if ( mVideoPublishState ==  YYPUBLISH_VIDEO_STATE_ENCODE ){
            stopEncodeVideo();
            mPublisher.updateCameraPreviewParam(toCamerePreviewConfig(ThunderPreviewConfig));
            startEncodeVideo(mCurrentVideoConfig.bMirrorFrontCamera, mCurrentVideoConfig.bLowLatency, mCurrentVideoConfig.playType, mCurrentVideoConfig.mode);
            noChangeCurrentConfig =  mCurrentVideoConfig;
        } else {
            noChangeCurrentConfig = null;
            ThunderLog.warn(TAG, "setOrientation wrong!");
        }

        // Compared after any restart above, which may already have set orientation from the new
        // encode size; the swap runs only if the stored value still differs.
        if (mCurrentVideoConfig != null && mCurrentVideoConfig.orientation != aOrientation) {
            mCurrentVideoConfig.orientation = aOrientation;

            // Same add-and-subtract swap as for the capture size.
            mCurrentVideoConfig.encodeResolutionWidth += mCurrentVideoConfig.encodeResolutionHeight;
            mCurrentVideoConfig.encodeResolutionHeight = mCurrentVideoConfig.encodeResolutionWidth - mCurrentVideoConfig.encodeResolutionHeight;
            mCurrentVideoConfig.encodeResolutionWidth -= mCurrentVideoConfig.encodeResolutionHeight;
        }

        return noChangeCurrentConfig;
    }
    /**
     * With the default camera, the preview config comes from the config manager, is adjusted for
     * camera position and landscape orientation, and starts on the SurfaceView; the resolved frame
     * rate and size are then written back to the capture config. An external source instead starts
     * raw-frame capture, feeding frames into setOriginFrameToEncode. Other sources start nothing
     * here, but every path sets the state to PREVIEW and returns 0.
     */
    public int startPreview(Object aVideoView, int ypsMrsInfoVType, int mode){
        if(isUsingDefaultCamera()){
            ThunderDefaultCamera capture = (ThunderDefaultCamera)mCapture;
            ThunderPreviewConfig ThunderPreviewConfig = (ThunderPreviewConfig) capture.getCaptureConfig();
            mPublisher.setPhonePerformanceLevel(getBeautyLevelInCurrentConfig());
            CameraPreviewConfig previewConfig = getCameraPreviewConfigByType(ypsMrsInfoVType, mode);
            previewConfig.mCameraPosition = ((ThunderPreviewConfig)capture.getCaptureConfig()).cameraPosition;

            // landscape capture needs width >= height
            if(ThunderPreviewConfig.captureOrientation == 1
                    && previewConfig.mCaptureResolutionWidth < previewConfig.mCaptureResolutionHeight){
                // For example, a 720x1280 preset becomes 1280x720 when capture orientation is
                // landscape.
                int temp = previewConfig.mCaptureResolutionWidth;
                previewConfig.mCaptureResolutionWidth = previewConfig.mCaptureResolutionHeight;
                previewConfig.mCaptureResolutionHeight = temp;
            }

            mPublisher.startPreviewWithView((SurfaceView) aVideoView, previewConfig, this);
            // The texture listener is registered only when the camera has a data callback;
            // onTextureCallback checks the same condition again.
            if(capture.getCameraDataCallback() != null){
                ThunderLog.info(VIDEO_TAG, "setTextureListener %s %s", capture.getCameraDataCallback().toString(), this.toString());
                mPublisher.setTextureListener(this);
            }

            // Kept so setPubFaceBeautyLevel can reach the filter; it is only refreshed on this
            // path.
            mOrangeFilterWrapper = mPublisher.getOrangeFilterWrapperObject();

            // Writing back the values actually used keeps later setOrientation swaps and encode
            // decisions in line with the real capture size.
            ThunderPreviewConfig.captureFrameRate = previewConfig.mCaptureFrameRate;
            ThunderPreviewConfig.captureResolutionHeight = previewConfig.mCaptureResolutionHeight;
            ThunderPreviewConfig.captureResolutionWidth = previewConfig.mCaptureResolutionWidth;
            capture.setCaptureConfig(ThunderPreviewConfig);
        } else {
            if ( mCapture instanceof ExternalVideoSource ) {
                ThunderLog.warn(TAG, "startOriginDataCapture !");
                mPublisher.startOriginDataCapture((SurfaceView) aVideoView, this);
                ExternalVideoSource capture = (ExternalVideoSource) mCapture;
                // Only raw-frame pushes are forwarded; the overload taking pre-encoded data does
                // nothing here.
                capture.startCapture(new ThunderPublisher.IVideoPublisher() {

                    @Override
                    public void pushVideoData(byte[] data, ThunderConstant.ThunderVideoEncodeType videoFormat, long timestamp, long timestampMs) {

                    }

                    @Override
                    public void pushVideoData(byte[] inputImage, int inputFormat, int imageWidth, int imageHeight, int frameRotation, long timeStampInNs) {
                        setOriginFrameToEncode(inputImage,inputFormat,imageWidth,imageHeight,frameRotation,timeStampInNs);
                    }
                });
            }
        }
        mVideoPublishState = YYPUBLISH_VIDEO_STATE_PREVIEW;

        return 0;
    }

    /**
     * Ignored before init; raw frames from an external source reach the publisher through here.
     */
    public void setOriginFrameToEncode(byte []inputImage, int inputFormat, int imageWidth, int imageHeight, int frameRotation,long timeStampNs ){
        if( mPublisher != null) {
            mPublisher.setOriginFrameToEncode(inputImage,inputFormat, imageWidth, imageHeight, frameRotation, timeStampNs);
        }
    }

    /**
     * Only the default-camera path resets the state to NONE and returns the publisher's result.
     * Other sources return -1 and leave the state as it was; an external source additionally stops
     * raw capture in the publisher and then the capture itself.
     */
    public int stopPreview(){

        if(isUsingDefaultCamera()){
            if( mVideoPublishState!= YYPUBLISH_VIDEO_STATE_PREVIEW ) {
                ThunderLog.info(VIDEO_TAG, "stopVideoPreview videoState wrong:" +mVideoPublishState);
            }

            mVideoPublishState = YYPUBLISH_VIDEO_STATE_NONE;
            return mPublisher.stopPreview();
        } else {
            if( mCapture instanceof  ExternalVideoSource) {
                mPublisher.stopOriginDataCapture();
                mCapture.stopCapture();
            }
            return -1;
        }

    }

    /**
     * Takes the encoder preset for the play type and mode, and orients it: landscape screen
     * capture always swaps width and height, and a landscape camera swaps only portrait-shaped
     * presets. The type tests use getClass() ==, so subclasses of these captures match neither
     * branch. Low delay comes from the play type. Success refreshes mCurrentVideoConfig, and the
     * state becomes ENCODE even if publishing failed.
     */
    public YVideoPublishVideoConfig startEncodeVideo(boolean bMirrorFrontCamera, boolean bLowLatency, int playType, int mode){
        VideoEncoderConfig encodeConfig = getVideoEncoderConfigByType(playType, mode);
        if( (mCapture.getClass() == ThunderScreenCapture.class) &&  (((ThunderScreenCapture)mCapture).isLandscap())){
            int temp = encodeConfig.mEncodeWidth;
            encodeConfig.mEncodeWidth = encodeConfig.mEncodeHeight;
            encodeConfig.mEncodeHeight = temp;
        } else if (mCapture.getClass() == ThunderDefaultCamera.class) {
            ThunderDefaultCamera capture = (ThunderDefaultCamera) mCapture;
            ThunderPreviewConfig ThunderPreviewConfig = (ThunderPreviewConfig) capture.getCaptureConfig();
            if( (ThunderPreviewConfig.captureOrientation == 1) &&
                    (encodeConfig.mEncodeWidth < encodeConfig.mEncodeHeight))
            {
                int temp = encodeConfig.mEncodeWidth;
                encodeConfig.mEncodeWidth = encodeConfig.mEncodeHeight;
                encodeConfig.mEncodeHeight = temp;
            }
        }

        encodeConfig.mLowDelay = checkLowDelayByType(playType);

        ThunderLog.info(VIDEO_TAG, "startPublishVideo %dx%d %d %d %s %b %b", encodeConfig.mEncodeWidth, encodeConfig.mEncodeHeight, encodeConfig.mFrameRate,
                encodeConfig.mBitRate, encodeConfig.mEncodeType.name(), bMirrorFrontCamera, encodeConfig.mLowDelay);

        mPublisher.enableMirror(bMirrorFrontCamera);

        // The screen session must exist before startPublishVideo, and stopEncodeVideo tears it
        // down again.
        if (mCapture.getClass()== ThunderScreenCapture.class) {
            ThunderScreenCapture capture = (ThunderScreenCapture) mCapture;
            mPublisher.initScreenLiveSession( capture.getMediaProjection(), this, capture.isLandscap());
        }

        mPublisher.setResolutionModifyConfigs(mVideoConfigManager.getCurrentModifyConfig(),mVideoConfigManager.getCurrentIntervalSecs());
        // Only a zero return refreshes mCurrentVideoConfig; on a first failure the returned config
        // is still null.
        int ret = mPublisher.startPublishVideo("general", null, encodeConfig);
        if( ret == 0) {
            boolean bHardWareCodec;
            int encodeType = 0;
            // encodeType 0 means H.264 and 1 means H.265, while the hardware flag follows the
            // HARD_ prefix. Any other encoder type is recorded as software H.264.
            if( encodeConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H264){
                encodeType = 0;
                bHardWareCodec = true;
            } else if (encodeConfig.mEncodeType == VideoEncoderType.SOFT_ENCODER_X264){
                encodeType = 0;
                bHardWareCodec = false;
            }  else if (encodeConfig.mEncodeType == VideoEncoderType.SOFT_ENCODER_H265){
                encodeType = 1;
                bHardWareCodec = false;
            }  else if (encodeConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H265){
                encodeType = 1;
                bHardWareCodec = true;
            } else {
                encodeType = 0;
                bHardWareCodec = false;
            }

            // -1 when no live config is active. This level, not the mode argument, is stored as
            // mode, and updatePublishVideoConfig later compares its mode argument against it.
            int videoLevel = (mVideoConfigManager.getCurrentVideoLiveConfig() == null) ? -1 : mVideoConfigManager.getCurrentVideoLiveConfig().videoLevel;
            if (mCurrentVideoConfig == null) {
                // Bitrate is stored divided by 1000, e.g. 1500000 becomes 1500; onDynamicBitrate
                // multiplies by 1000 in the other direction.
                mCurrentVideoConfig = new YVideoPublishVideoConfig(encodeConfig.mFrameRate, encodeConfig.mBitRate / 1000,
                        encodeConfig.mEncodeWidth, encodeConfig.mEncodeHeight, encodeType, bHardWareCodec, videoLevel);
            }
            mCurrentVideoConfig.bLowLatency = encodeConfig.mLowDelay;
            mCurrentVideoConfig.bMirrorFrontCamera = bMirrorFrontCamera;
            mCurrentVideoConfig.playType = playType;
            mCurrentVideoConfig.mode = videoLevel;
            mCurrentVideoConfig.encodeFrameRate = encodeConfig.mFrameRate;
            mCurrentVideoConfig.encodeBitrate = encodeConfig.mBitRate / 1000;
            mCurrentVideoConfig.encodeResolutionWidth = encodeConfig.mEncodeWidth;
            mCurrentVideoConfig.encodeResolutionHeight = encodeConfig.mEncodeHeight;
            mCurrentVideoConfig.bHardwareEncoder = bHardWareCodec;
            mCurrentVideoConfig.encodeType = encodeType;
            // Derived from the final encode size: 1280x720 gives 1 (landscape), while 720x1280 or
            // a square size gives 0.
            mCurrentVideoConfig.orientation = mCurrentVideoConfig.encodeResolutionWidth > mCurrentVideoConfig.encodeResolutionHeight
                    ? 1 : 0;
        }

        // A wrong prior state is only logged; encoding still proceeds and the state moves to
        // ENCODE.
        if( mVideoPublishState != YYPUBLISH_VIDEO_STATE_PREVIEW )
        {
            ThunderLog.info(VIDEO_TAG, "startPublishVideo videoState wrong:" +mVideoPublishState);
        }
        mVideoPublishState = YYPUBLISH_VIDEO_STATE_ENCODE;

        return mCurrentVideoConfig;
    }
    /**
     * Resets the live config before stopping, moves the state back to PREVIEW, and releases the
     * screen session for screen capture. It always returns 0 and needs init to have run.
     */
    public int stopEncodeVideo(){
        mVideoConfigManager.resetCurrentVideoLiveConfig();

        if( mVideoPublishState != YYPUBLISH_VIDEO_STATE_ENCODE ) {
            ThunderLog.info(VIDEO_TAG, "stopEncodeVideo videoState wrong:" + mVideoPublishState);
        }

        mVideoPublishState = YYPUBLISH_VIDEO_STATE_PREVIEW;
        mPublisher.stopPublishVideo();

        if( mCapture !=null && mCapture.getClass()== ThunderScreenCapture.class) {
            mPublisher.deInitScreenLiveSession();
        }

        return 0;
    }

    /**
     * logoBitmap must be an android Bitmap, or null if the publisher accepts it.
     */
    public void changeScreenLiveMode(boolean fullScreenMode, Object logoBitmap){
        mPublisher.changeScreenLiveMode(fullScreenMode, (Bitmap)logoBitmap);
    }

    /**
     * Only records the view and scale mode under the key; linking to a stream waits for
     * onVideoStreamArrive. It returns -1 for a null view or a null or empty key. A view already
     * registered under the key is replaced without being unlinked.
     */
    public int startPlayVideoStream(String aUid, Object aVideoView, int aScaleMode) {
        if (aVideoView == null || aUid == null || aUid.isEmpty()) {
            return -1;
        }
        ThunderPlayerView playView = (ThunderPlayerView) aVideoView;
        ThunderLog.info(VIDEO_TAG, "startPlayVideoStream " + aUid + " scaleMode:" + aScaleMode);

        mVideoScaleModeMap.put(aUid, aScaleMode);
        mVideoViewMap.put(aUid, playView);
        return 0;
    }
    public int stopPlayVideoStream(String aUid)
    {
        ThunderPlayerView playerView = mVideoViewMap.get(aUid) ;
        if( playerView == null) {
            return -1;
        }

        ThunderLog.debug(VIDEO_TAG, "stopPlayVideoStream" + aUid);

        // Called without an id, unlike the other unlink calls.
        playerView.unLinkFromStream();

        // Off the UI thread, the unprepare is posted without waiting, so this method may return
        // before the view is released.
        if(Thread.currentThread().getId() == mUiHandler.getLooper().getThread().getId()){
            playerView.unPrepareView();
        } else{
            final ThunderPlayerView view = playerView;
            mUiHandler.post(new Runnable() {

                @Override
                public void run() {
                    view.unPrepareView();
                }
            });
        }

        // The scale mode entry is kept, and no callback is cleared here.
        mVideoViewMap.remove(aUid);
        mVideoViewStreamKeyAndIdMap.remove(aUid);

        return 0;
    }

    /**
     * Finds the first registered key whose view equals the given object, then stores and applies
     * the new mode; an unregistered view only logs a warning.
     */
    public void setPlayVideoViewScaleMode(Object yypVideoView, int aScaleMode)
    {
        if( yypVideoView == null ){
            return;
        }

        for (Map.Entry<String, ThunderPlayerView> entry : mVideoViewMap.entrySet()) {
            if (yypVideoView.equals(entry.getValue())) {
                String aUid = entry.getKey();
                mVideoScaleModeMap.put(aUid, aScaleMode );
                entry.getValue().setScaleMode(aScaleMode);
                return;
            }
        }

        ThunderLog.warn(VIDEO_TAG, "setPlayVideoViewScaleMode toView is not found!");
    }
    /**
     * Changes only the scale mode, and only when the registered view for the key equals
     * aVideoView. A different view returns false rather than replacing the registration; otherwise
     * the view's own setScaleMode result is returned.
     */
    public boolean updatePlayVideoView(String aUid, Object aVideoView, int aScaleMode)
    {
        if( aVideoView == null || aUid == null || aUid.isEmpty()){
            return false;
        }

        ThunderPlayerView playerView = mVideoViewMap.get(aUid);
        if( playerView == null ) {
            return false;
        }

        if( !playerView.equals (aVideoView)){
            ThunderLog.warn(VIDEO_TAG, "may toView is change!");
            return false;
        }

        mVideoScaleModeMap.put(aUid, aScaleMode);
        ThunderLog.debug(VIDEO_TAG, "update play scale mode: " + aScaleMode);
        return playerView.setScaleMode(aScaleMode);
    }


    /**
     * Rebuilds and pushes encoder settings only when there is no config yet, or when the play type
     * or mode differs from the stored one. Because the stored mode holds the video level, a mode
     * argument not equal to that level triggers a rebuild. Mirroring is handled separately and is
     * pushed only when it changes. Returns the shared config object.
     */
    public YVideoPublishVideoConfig updatePublishVideoConfig(boolean bMirrorFrontCamera, boolean bLowLatency, int playType, int mode){

        if( mCurrentVideoConfig == null || playType != mCurrentVideoConfig.playType || mode != mCurrentVideoConfig.mode )
        {
            VideoEncoderConfig encodeConfig = getVideoEncoderConfigByType(playType, mode);
            PublishVideoConfig videoConfig = new PublishVideoConfig();
            // The encoder fields are copied into a PublishVideoConfig, and low delay is then
            // overridden from the play type.
            videoConfig.assign(encodeConfig);
            videoConfig.mLowDelay = checkLowDelayByType(playType);

            // A difference from the requested latency is only logged; the play type's setting is
            // the one applied.
            if( videoConfig.mLowDelay != bLowLatency ) {
                ThunderLog.info(VIDEO_TAG, "updatePublishVideoConfig %b :%d", bLowLatency, playType);
            }


            mPublisher.setResolutionModifyConfigs(mVideoConfigManager.getCurrentModifyConfig(),mVideoConfigManager.getCurrentIntervalSecs());
            mPublisher.updatePublishVideoConfig(videoConfig);
            boolean encodeBitType = true;
            int encodeType = 0;
            if( encodeConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H264){
                encodeType = 0;
                encodeBitType = true;
            } else if (encodeConfig.mEncodeType == VideoEncoderType.SOFT_ENCODER_X264){
                encodeType = 0;
                encodeBitType = false;
            }  else if (encodeConfig.mEncodeType == VideoEncoderType.SOFT_ENCODER_H265){
                encodeType = 1;
                encodeBitType = false;
            }  else if (encodeConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H265){
                encodeType = 1;
                encodeBitType = true;
            } else {
                encodeType = 0;
                encodeBitType = false;
            }
            int videoLevel = (mVideoConfigManager.getCurrentVideoLiveConfig() == null) ? -1 : mVideoConfigManager.getCurrentVideoLiveConfig().videoLevel;

            if (mCurrentVideoConfig == null) {
                mCurrentVideoConfig = new YVideoPublishVideoConfig(encodeConfig.mFrameRate, encodeConfig.mBitRate / 1000,
                        encodeConfig.mEncodeWidth, encodeConfig.mEncodeHeight, encodeType, encodeBitType, videoLevel);
            }
            mCurrentVideoConfig.playType = playType;
            mCurrentVideoConfig.mode = videoLevel;
            mCurrentVideoConfig.encodeFrameRate = encodeConfig.mFrameRate;
            mCurrentVideoConfig.encodeBitrate = encodeConfig.mBitRate / 1000;
            mCurrentVideoConfig.encodeResolutionWidth = encodeConfig.mEncodeWidth;
            mCurrentVideoConfig.encodeResolutionHeight = encodeConfig.mEncodeHeight;
            mCurrentVideoConfig.bHardwareEncoder = encodeBitType;
            mCurrentVideoConfig.encodeType = encodeType;

            // Orientation is read from the capture config's captureOrientation here, whereas
            // startEncodeVideo derives it from the encode size; without a capture it is 0.
            if(mCapture != null){
                mCurrentVideoConfig.orientation = ((ThunderPreviewConfig)mCapture.getCaptureConfig()).captureOrientation;
            } else {
                mCurrentVideoConfig.orientation = 0;
            }

            mCurrentVideoConfig.bLowLatency = videoConfig.mLowDelay;
        }

        // Skips the publisher call when mirroring is unchanged.
        if( bMirrorFrontCamera != mCurrentVideoConfig.bMirrorFrontCamera )
        {
            mPublisher.enableMirror( bMirrorFrontCamera );
            mCurrentVideoConfig.bMirrorFrontCamera = bMirrorFrontCamera;
        }

        return mCurrentVideoConfig;
    }

    /**
     * Stored in the capture config first, so a later startPreview picks it up. The publisher is
     * told only while previewing or encoding, and the method returns true when idle.
     */
    public boolean setCameraPosition(int aCameraPosition)
    {
        ((ThunderPreviewConfig) mCapture.getCaptureConfig()).cameraPosition = aCameraPosition;

        if(mVideoPublishState == YYPUBLISH_VIDEO_STATE_NONE){
            return true;
        }

        return mPublisher.setCameraPosition(aCameraPosition);
    }

    /**
     * Coordinates are truncated to int, e.g. 10.7 becomes 10.
     */
    public int setPubWatermark(float x, float y, Object aBitmap)
    {
        return mPublisher.setWatermark((Bitmap)aBitmap, (int)x, (int)y);
    }

    /**
     * Has an effect only after a default-camera preview has supplied the filter wrapper; always
     * returns 0.
     */
    public int setPubFaceBeautyLevel(float level)
    {
        if(mOrangeFilterWrapper != null){
            mOrangeFilterWrapper.setBeautyParam(level);
        }
        return 0;
    }
    /**
     * Needs the view to be registered by startPlayVideoStream first, otherwise it returns -1.
     * After linking, the play listener is attached for video info, and the id is recorded so that
     * updatePlayVideoStream can unlink it later.
     */
    public int onVideoStreamArrive(String streamKey, long streamId) {

        ThunderPlayerView playerView = mVideoViewMap.get(streamKey);
        if (playerView == null) {
            ThunderLog.warn(VIDEO_TAG, "onVideoStreamArrive: cannot find video view for stream:%s", streamKey);
            return -1;
        }

        ThunderLog.info(VIDEO_TAG, "link stream:%s, %d", streamKey, streamId);
        playerView.linkToStream(streamId);


        if( playerView!=null && playerView.getYspVideoView()!=null) {
            playerView.getYspVideoView().setVideoInfoCallback(mThunderVideoPlayListener);
        }

        mVideoViewStreamKeyAndIdMap.put(streamKey, streamId);
        return 0;
    }
    /**
     * Unlinks the given id and detaches the info callback. The view and the recorded id stay in
     * the maps, so the same view can be linked again on the next arrival.
     */
    public int onVideoStreamStop(String streamKey, long streamId) {

        ThunderPlayerView yypVideoView = mVideoViewMap.get(streamKey);
        if (yypVideoView == null) {
            ThunderLog.warn(VIDEO_TAG, "onVideoStreamStop: cann't find video view for stream:%s", streamKey);
            return -1;
        }

        ThunderLog.info(VIDEO_TAG, "unlink stream:%s-%d", streamKey, streamId);
        yypVideoView.unLinkFromStream(streamId);

        if( yypVideoView!=null && yypVideoView.getYspVideoView()!=null) {
            yypVideoView.getYspVideoView().setVideoInfoCallback(null);
        }

        return 0;
    }

    /**
     * Asks the publisher for an encoder keyframe; always returns 0.
     */
    public int onRequestIFrame() {
        mPublisher.requestEncodeIFrame();
        return 0;
    }

    /**
     * Scaled by 1000 before being passed on, e.g. 800 becomes 800000, the inverse of the division
     * used for mCurrentVideoConfig.encodeBitrate.
     */
    public int onDynamicBitrate(long bitrate) {
        mPublisher.setNetworkBitrateSuggest((int) bitrate * 1000);
        return 0;
    }

    /**
     * Returns the publishing statistics string kept by the VideoDataStat singleton for this uid.
     */
    public String getAnchorHiidoStatInfo(long uid){
        return VideoDataStat.getInstance().getAnchorVideoData(uid);
    }
    /**
     * Returns the playback statistics string kept by the VideoPlayerDataStat singleton for this
     * uid.
     */
    public String getAudienceHiidoStatInfo(long uid){
        return VideoPlayerDataStat.getInstance().getAudienceVideoData(uid);
    }

    /**
     * Maps selectors 0, 1 and 2 to publisher frame, bitrate and resolution info; any other
     * selector returns 0.
     */
    public int getPublishRuntimeInfo(int infoType){
        int value = 0;
        switch(infoType){
            case VIDEO_STAT_FPS:
                 value = mPublisher.getVideoPublishInfo(VideoPublish.VideoPublishInfoEnum.FRAME);
                break;
            case VIDEO_STAT_BITRATE:
                value = mPublisher.getVideoPublishInfo(VideoPublish.VideoPublishInfoEnum.BITRATE);
                break;
            case VIDEO_STATE_RESOLUTION:
                 value = mPublisher.getVideoPublishInfo(VideoPublish.VideoPublishInfoEnum.RESOLUTION);
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Only frame rate (0) and resolution (2) are queried from the player; 1 and any other value
     * return 0.
     */
    public long getPlayRuntimeInfo(long uid, int videoInfo){
        long value = 0;
        switch(videoInfo){
            case VIDEO_STAT_FPS:
                value = VideoPlayer.getInstance().getPlayerInfo(uid, VideoPlayer.VideoPlayerInfoEnum.FRAME);
                break;
            case VIDEO_STATE_RESOLUTION:
                value = VideoPlayer.getInstance().getPlayerInfo(uid, VideoPlayer.VideoPlayerInfoEnum.RESOLUTION);
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Ignored before init; always returns 0.
     */
    public int setPublisherPtsAdjustVal(int ptsAdjustVal){
        if (mPublisher != null) {
            ThunderLog.debug(VIDEO_TAG, "setPublisherPtsAdjustVal " + ptsAdjustVal);
            mPublisher.setDeltaYYPtsMillions(ptsAdjustVal);
        }

        return 0;
    }

    /**
     * Converts the encoder type to a native codec id: 1 for H.264 and 2 for H.265, with the
     * hardware flag following the HARD_ prefix. These ids differ from the 0/1 encodeType stored in
     * mCurrentVideoConfig. SOFT_ENCODER_X264 has no case and lands in default as 1, software,
     * without a warning. ERROR and DEFAULT warn, then fall through to the same result.
     */
    @Override
    public void onEncodeFrameData(byte[] frame, int size, long presentationTimeUs, long presentationTimeDts, int flags, VideoEncoderType videoEncoderType) {
        int codeTypeId = 1;
        boolean bHardWareCodec;
        switch(videoEncoderType){
            case HARD_ENCODER_H264:
                codeTypeId = 1;
                bHardWareCodec = true;
                break;
            case SOFT_ENCODER_H265:
                codeTypeId = 2;
                bHardWareCodec = false;
                break;
            case HARD_ENCODER_H265:
                codeTypeId = 2;
                bHardWareCodec = true;
                break;
            case ERROR:
            case DEFAULT:
                ThunderLog.warn(VIDEO_TAG, "unknown encoder type" + videoEncoderType.toString());
                /** fallthrough */
            default:
                codeTypeId = 1;
                bHardWareCodec = false;
                break;
        }

        // Frames are dropped rather than queued while no callback pointer is set.
        if (mCallBackPtr != 0) {
            onVideoEncodedFrame(mCallBackPtr, frame, size, presentationTimeUs, presentationTimeDts, flags, codeTypeId, bHardWareCodec);
        }
    }

    /**
     * Returns the incoming texture unchanged unless a default camera with a data callback is
     * attached; otherwise the callback's returned texture id is passed back to the publisher.
     */
    @Override
    public int onTextureCallback(int textureId, int width, int height) {
        if (!isUsingDefaultCamera()) {
            return textureId;
        }

        ThunderDefaultCamera capture = (ThunderDefaultCamera) mCapture;
        if (capture.getCameraDataCallback() == null) {
            return textureId;
        }

        return capture.getCameraDataCallback().onTextureCallback(textureId, width, height);
    }

    /**
     * Forwards the notify list to native only when a callback pointer is set.
     */
    void onVideoRenderNotify(ArrayList<VideoRenderNotify> videoNotifyList){
        if (mCallBackPtr != 0) {
            ThunderNative.onVideoRenderEvent(mCallBackPtr, videoNotifyList);
        }
    }

    /**
     * Hardware decoding is switched off in native code for codec ids 1 and 2, and in the config
     * manager, so later view types resolve to software; stage is only logged.
     */
    void onHardwareDecodeErrorNotify(long playerPtr, long streamId, final int stage) {
        ThunderLog.info(VIDEO_TAG,"onHardwareDecodeErrorNotify %d", stage);

        // fall back to software decoding
        ThunderNative.enableHardwareDecoder(false, 1);
        ThunderNative.enableHardwareDecoder(false, 2);

        if(mVideoConfigManager != null){
            mVideoConfigManager.disableHardDecode(true);
        }
    }

    /**
     * Does nothing before init or while neither previewing nor encoding; state is passed straight
     * to the publisher.
     */
    public void stopAndRecoverVideoEncode(boolean state){
        if(mPublisher==null)
            return;
        if(mVideoPublishState == YYPUBLISH_VIDEO_STATE_NONE)
            return;
        mPublisher.stopAndRecoverStream(state);
    }

    /**
     * Passed straight through to native code, without checking mCallBackPtr.
     */
    public void onFirstFrameRenderNotify(long streamId, long decoderId, long renderId, long decodedStamp, int width){
        ThunderNative.onFirstFrameRenderNotify(streamId, decoderId, renderId, decodedStamp, width);
    }

    /**
     * Also forwarded directly, regardless of mCallBackPtr.
     */
    public void onUpdateVideoSizeChanged(long streamId, int width, int height){
        ThunderNative.onUpdateVideoSizeChanged(streamId, width, height);
    }
    /**
     * Returns a fixed string.
     */
    public static String getVideoEngineVersion() {
        return "Android: 200.0.14.1&200.0.13";
    }

    /**
     * Implemented natively; ptr is the engine pointer from setVideoEngineCallBack.
     */
    private native void onVideoEncodedFrame(long ptr, byte[] frame, int size, long presentationTimeUs, long presentationTimeDts, int flags, int codeType, boolean bHardWareCodec);

    /**
     * Mutable snapshot of the active encode settings, shared with callers. The constructor leaves
     * latency, mirroring, playType and orientation at false or 0 until callers set them; bitrate
     * is stored divided by 1000, and mode holds the video level.
     */
    private static class YVideoPublishVideoConfig {
        boolean bLowLatency;
        boolean bMirrorFrontCamera;

        int playType;
        int mode;

        int encodeFrameRate;
        int encodeBitrate;
        int encodeResolutionWidth;
        int encodeResolutionHeight;
        int encodeType; // 0=>h264, 1=>h265
        boolean bHardwareEncoder;
        int orientation; // 1=>landscape, 0=>portrait

        public YVideoPublishVideoConfig(int encodeFrameRate, int encodeBitrate, int encodeResolutionWidth, int encodeResolutionHeight, int encodeType, boolean bHardwareEncoder, int modelevel) {
            this.encodeFrameRate = encodeFrameRate;
            this.encodeBitrate = encodeBitrate;
            this.encodeResolutionWidth = encodeResolutionWidth;
            this.encodeResolutionHeight = encodeResolutionHeight;
            this.encodeType = encodeType;
            this.bHardwareEncoder = bHardwareEncoder;
            this.mode = modelevel;
        }

        /**
         * Formats as width x height @ frame rate, then bitrate, hardware flag and mode, e.g.
         * "1280x720@15 1200 hard:true mode:2".
         */
        @Override
        public String toString() {
            return  encodeResolutionWidth + "x" + encodeResolutionHeight + "@" + encodeFrameRate + " " + encodeBitrate +
                    " hard:" + bHardwareEncoder + " mode:" + mode;
        }
    }


}
