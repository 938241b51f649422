/*
 * Acts as a process-wide singleton for video publishing. It owns at most one camera live session
 * and one screen live session, plus a beauty filter wrapper tied to the camera session, and
 * forwards calls to whichever session exists. The usual order is initLiveSession or
 * startPreviewWithView (or initScreenLiveSession), then a start-publish method that pushes the
 * stored encoder config and watermark and starts the encoder, then stop publish and de-init. It
 * registers itself as the encoder listener of both sessions. It hands encoded frames to the
 * caller's IPublishListener and caches bitrate, frame rate and resolution for getVideoPublishInfo.
 * The watermark bitmap and offsets outlive sessions and are turned into fractions of the encode
 * size, so the mark can be rebuilt when the frame size changes.
 */
package com.yy.mediaframework;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.view.SurfaceView;

import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.gpuimage.FilterType;
import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;
import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.ExternalDecodeInfo;
import com.yy.mediaframework.model.ExternalYYMediaSample;
import com.yy.mediaframework.screenlive.ScreenLiveSessionYCloud;
import com.yy.mediaframework.utils.YMFLog;
import com.yy.mediaframework.watermark.WaterMark;

import java.util.ArrayList;
import java.util.List;

public class VideoPublish implements IEncoderListener {
 
    private static String TAG = "[VideoPublish]";
    /**
     * Created on the first getInstance call; the private constructor means no other instance is
     * made here.
     */
    private static VideoPublish mInstance = null;
    
    private SurfaceView mSurfaceView;
    private VideoLiveSessionYCloud mVideoLiveSessionYCloud = null;
    private ScreenLiveSessionYCloud mScreenLiveSessionYCloud = null;
    private CameraPreviewConfig mCameraPreviewConfig;
    /**
     * Returned by getCurPublishVideoConfig and replaced by updatePublishVideoConfig; it starts as
     * a config built from 0.
     */
    private PublishVideoConfig mPublishVideoConfig = new PublishVideoConfig(0);
    /**
     * Pushed to a session when publishing starts. A start call with a null config reuses whatever
     * is stored here, and initLiveSession resets it to a fresh default.
     */
    private VideoEncoderConfig mVideoEncoderConfig = new VideoEncoderConfig();
    /**
     * This and mGroupNames are remembered from the last accepted start, so
     * updatePublishVideoConfig can restart with the same stream and groups.
     */
    private String mStreamName = "";
    private ArrayList<String> mGroupNames = null;
    /**
     * Watermark source bitmap, with its top-left offset in encode pixels in the next two fields.
     * They are kept even when no session exists, so a later start call can apply them.
     */
    private Bitmap mWaterMarkBitmap;
    private int mOffsetX;
    private int mOffsetY;
    /**
     * True after stopAndRecoverStream(true) has released the camera. It is cleared by
     * stopAndRecoverStream(false) and by stopPreview.
     */
    private boolean mStopStreamFlag = false;
    private OrangeFilterWrapper mOrangeFilterWrapper;
    /**
     * When true, a newly created camera session gets the origin-data filter.
     * startOriginDataCapture sets it, and the preview and stop paths clear it.
     */
    private boolean mOriginDataPublishFlag = false;
    
    public enum VideoPublishInfoEnum {
        FRAME,
        BITRATE,
        RESOLUTION
    }
    
    //主播端的实际推流参数
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFill;
    /**
     * This field and the next three hold the latest values reported by the encoder callbacks and
     * read back by getVideoPublishInfo; each is zero until the first report.
     */
    private int mBitRate;
    private int mFrameRate;
    private int mWidth;
    private int mHeight;
    /**
     * Receives encoded frames in onEncodeFrameData. Camera and screen sessions share it, so the
     * listener from the most recent init call wins.
     */
    private IPublishListener mIPublishListener;
    
    //水印相关缩放参数
    private float mWaterMakeW = 0.0f;
    /**
     * The four mWaterMake fields hold the watermark size and offset as fractions of the encode
     * width and height. They stay zero until a watermark has been laid out, which
     * onWaterMarkSizeChange reads as nothing to rescale.
     */
    private float mWaterMakeH = 0.0f;
    private float mWaterMakeX = 0.0f;
    private float mWaterMakeY = 0.0f;
    /**
     * 设置推流画面缩放模式
     * @param mode 
     * 0：ScacleToFill
     * 1：AspectFit
     * 2：AspectFill
     */
    public void setScaleMode(int mode) {
        // Any mode other than 0, 1 or 2 leaves the previous mode in place, yet it is still logged
        // and pushed to the session.
        if (mode == 0) {
            mScaleMode = Constant.ScaleMode.ScacleToFill;
        } else if (mode == 1) {
            mScaleMode = Constant.ScaleMode.AspectFit;
        } else if (mode == 2) {
            mScaleMode = Constant.ScaleMode.AspectFill;
        }
        YMFLog.info(TAG, "setScaleMode " + mode + " :" + mScaleMode);
        // Without a camera session the mode is only stored; initLiveSession applies it to the next
        // session it creates.
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setScaleMode(mScaleMode);
        }
    }
    
    public static VideoPublish getInstance() {
        if (null == mInstance) {
            mInstance = new VideoPublish();
        }
        return mInstance;
    }

    private VideoPublish() {
        
    }

    public int initLiveSession(SurfaceView view, IPublishListener listener) {
        // A session is created only when none exists, so a second call keeps the first view and
        // listener, because both are assigned only inside this branch.
        if (null == mVideoLiveSessionYCloud) {
            mSurfaceView = view;
            mIPublishListener = listener;
            if (null != mVideoLiveSessionYCloud) {
                deInitLiveSession();
            }
            YMFLog.info(this, TAG + "initLiveSession...surfaceView: " + view);
            mVideoLiveSessionYCloud = new VideoLiveSessionYCloud(YYVideoSDK.getInstance().getAppContext(), view);
            // The flag has to be set before this method runs, as startOriginDataCapture does,
            // because the filter is added only when the session is created.
            if(mOriginDataPublishFlag) {
                mVideoLiveSessionYCloud.initOriginDataFilter();
            }

            // Registered right after creation, so stats, frames and size changes from this session
            // come back through this object's callbacks.
            mVideoLiveSessionYCloud.setEncoderListener(this);
            // Each new camera session starts from a default encoder config, discarding one stored
            // by an earlier publish call.
            mVideoEncoderConfig = new VideoEncoderConfig();
            // The filter wrapper belongs to this session and is dropped in deInitLiveSession. Its
            // lookup table is the file baseoppo.png at the root of external storage.
            mOrangeFilterWrapper = new OrangeFilterWrapper();
            mOrangeFilterWrapper.setVideoLiveSessionYCloud(mVideoLiveSessionYCloud);
            mOrangeFilterWrapper.setFilterType(FilterType.BeautyFace);
            mOrangeFilterWrapper.setLookupTable(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + '/' + "baseoppo.png");
            // The scale mode stored earlier by setScaleMode is applied to the new session here.
            mVideoLiveSessionYCloud.updateSurfaceViewInfo();
            mVideoLiveSessionYCloud.setScaleMode(mScaleMode);
        }

        return 0;
    }

    public int deInitLiveSession() {
        YMFLog.info(this, TAG + "deInitLiveSession....");
        // The listener is cleared before release, so the released session no longer refers back to
        // this object.
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setEncoderListener(null);
            mVideoLiveSessionYCloud.stopAndRelease();
            mVideoLiveSessionYCloud = null;
            mSurfaceView = null;
        }
        // Calling this again after teardown only logs, since both the session and the wrapper are
        // already null.
        if (null != mOrangeFilterWrapper) {
            mOrangeFilterWrapper.setVideoLiveSessionYCloud(null);
            mOrangeFilterWrapper = null;
        }
        
        return 0;
    }
    
    public int initScreenLiveSession(MediaProjection mp, IPublishListener listener, boolean isAudioCapture) {
        // The listener is replaced even when a screen session already exists, so a repeat call
        // only swaps the listener.
        mIPublishListener = listener;
        if (null == mScreenLiveSessionYCloud) {
            // The ST library is switched off for as long as a screen session exists and is
            // switched back on in deInitScreenLiveSession.
            YYVideoSDK.getInstance().enbaleSTLibrary(false);
            mScreenLiveSessionYCloud = new ScreenLiveSessionYCloud(YYVideoSDK.getInstance().getAppContext(), mp);
            mScreenLiveSessionYCloud.setEncoderListener(this);
        }

        return 0;
    }

    public int deInitScreenLiveSession() {
        YMFLog.info(this, TAG + "deInitLiveSession....");
        if (null != mScreenLiveSessionYCloud) {
            // Restores the library flag that initScreenLiveSession turned off, before the session
            // is released.
            YYVideoSDK.getInstance().enbaleSTLibrary(true);
            mScreenLiveSessionYCloud.setEncoderListener(null);
            mScreenLiveSessionYCloud.stopAndRelease();
            mScreenLiveSessionYCloud = null;
        }
        
        return 0;
    }
    
    /**
     * Only the screen session takes this pts offset; without one, the value is just logged.
     */
    public void setDeltaYYPtsMillions(long deltaPtsMillions) {
        YMFLog.info(this, TAG + "setDeltaYYPtsMillions: " + deltaPtsMillions);
        if(null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setDeltaYYPtsMillions(deltaPtsMillions);
        }
    }
    
    public void setBeautyParam(float param) {
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setBeautyParam(param);
        }
    }

    public int startPreviewWithView(SurfaceView view, CameraPreviewConfig config, IPublishListener listener) {
        int ret = 0;
        // Preview mode always starts with the origin-data flag off, so the session created next
        // has no origin-data filter.
        mOriginDataPublishFlag = false;
        initLiveSession(view, listener);
        YMFLog.info(this, TAG + "startPreviewWithView, config: " + config);
        mCameraPreviewConfig = config;
        CameraUtils.CameraFacing facing;
        // mCameraPosition is compared with enum ordinals: the FacingFront ordinal selects the
        // front camera, and any other value selects the back camera.
        if (config.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal()) {
            facing = CameraUtils.CameraFacing.FacingFront;
        } else {
            facing = CameraUtils.CameraFacing.FacingBack;
        }
        // The orientation argument is true only when mCaptureOrientation is 0. The method returns
        // 0 whatever happens to the camera start.
        YYCamera.getInstance().startPreview(config.mCaptureResolutionWidth, config.mCaptureResolutionHeight,
                config.mCaptureFrameRate, facing, (config.mCaptureOrientation == 0),
                CameraInterface.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE);
    
        return ret;
    }

    public int stopPreview() {
        YMFLog.info(this, TAG + "stopPreview....");
        // Stops the camera first, then releases the session and filter wrapper and clears the
        // preview config and both flags, so stopAndRecoverStream does nothing until the next
        // preview.
        YYCamera.getInstance().stopPreview();
        deInitLiveSession();
        mCameraPreviewConfig = null;
        mOriginDataPublishFlag = false;
        mStopStreamFlag = false;
        return 0;
    }

    public int startPublishVideo(String streamName, ArrayList<String> groupNames, Object config) {
        // Returns 0 when a session's encoder was started. Returns -1 when no session exists, or
        // when config is neither null nor a VideoEncoderConfig.
        int ret = -1;
        boolean verify = true;
        YMFLog.info(this, TAG + "startPublishVideo, streamName: " + streamName + " ,config: ");

        // a null config keeps the current encoder config
        if (config instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) config;
        } else if (null != config) {
            verify = false;
        }

        // The camera session takes priority: when it exists, the screen branch is never reached,
        // and this path applies no watermark.
        if (null != mVideoLiveSessionYCloud && verify) {
            mStreamName =  streamName;
            mGroupNames = groupNames;
            mVideoLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            mVideoLiveSessionYCloud.startEncoder();
            ret = 0;
            return ret;
        }
        if(null != mScreenLiveSessionYCloud && verify) {
            mStreamName =  streamName;
            mGroupNames = groupNames;
            // For hardware H.264 and H.265 encoders the encode parameter is replaced with
            // bitrate-mode=1, overwriting any caller value; other encoder types keep theirs.
            if(mVideoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H264 ||
                    mVideoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H265) {
                mVideoEncoderConfig.mEncodeParameter = "bitrate-mode=1";
            }
            mScreenLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            // Capture resolution follows the encode size, and capture starts before the watermark
            // and encoder are set up.
            mScreenLiveSessionYCloud.setCaptureResolution(mVideoEncoderConfig.mEncodeWidth,
                    mVideoEncoderConfig.mEncodeHeight);
            mScreenLiveSessionYCloud.startCapture();
            if(null != mWaterMarkBitmap) {
                // Offsets and bitmap size become fractions of the encode size. For example,
                // encoding at 640x360 with a 128x72 bitmap gives width and height fractions of
                // 0.2. Converting back at the same size yields 128x72, so the scale stays about 1
                // (int truncation can drop a pixel). The stored fractions matter when the mark is
                // later rebuilt at a new size.
                mWaterMakeX = (float)mOffsetX / mVideoEncoderConfig.mEncodeWidth;
                mWaterMakeY = (float)mOffsetY / mVideoEncoderConfig.mEncodeHeight;
                mWaterMakeW = (float) mWaterMarkBitmap.getWidth() / mVideoEncoderConfig.mEncodeWidth;
                mWaterMakeH = (float) mWaterMarkBitmap.getHeight() / mVideoEncoderConfig.mEncodeHeight;
                final int offsetX = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeX);
                final int offsetY = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeY);
                final int viewW = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeW);
                final int viewH = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeH);
                final float scaleW = (float) viewW / mWaterMarkBitmap.getWidth();
                final float scaleH = (float) viewH / mWaterMarkBitmap.getHeight();
                
                Matrix matrix = new Matrix();
                matrix.postScale(scaleW, scaleH);
                // The scale matrix is applied to the full source rectangle; mWaterMarkBitmap
                // itself stays stored for later rescaling.
                Bitmap bitmap = Bitmap.createBitmap(mWaterMarkBitmap, 0, 0,
                        mWaterMarkBitmap.getWidth(), mWaterMarkBitmap.getHeight(),
                        matrix, false);
                // The mark is anchored top-left, with pixel offsets measured inside a frame of the
                // encode width and height.
                WaterMark waterMark = new WaterMark(bitmap,
                        mVideoEncoderConfig.mEncodeWidth,
                        mVideoEncoderConfig.mEncodeHeight,
                        offsetX, offsetY, WaterMark.Align.LeftTop);
                mScreenLiveSessionYCloud.setWaterMark(waterMark);
            }
            
            // The encoder starts last, after the config, capture and watermark are in place.
            mScreenLiveSessionYCloud.startEncoder();
            ret = 0;
            return ret;
        }
        // Reached when no session exists or the config type was rejected.
        return ret;
    }
    
    private void initModifyConfigs(VideoEncoderConfig config) {
        ResolutionModifyConfig modifyOrigionConfig = new ResolutionModifyConfig(
                config.mEncodeWidth,
                config.mEncodeHeight,
                config.mBitRate,
                config.mBitRate,
                config.mFrameRate,
                config.mFrameRate,
                config.mEncodeType,
                config.mEncodeParameter);
        List<ResolutionModifyConfig> list = new ArrayList<ResolutionModifyConfig>();
        list.add(modifyOrigionConfig);
        this.setResolutionModifyConfigs(list, 10);
    }
    
    public int stopPublishVideo() {
        YMFLog.info(this, TAG + "stopPublishVideo....");
        
        // Only the encoders are stopped; both sessions are kept, so a later start call can publish
        // again without re-init.
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.stopEncoder();
        }
        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.stopEncoder();
        }
        
        return 0;
    }

    public PublishVideoConfig getCurPublishVideoConfig() {
        return mPublishVideoConfig;
    }

    /**
     * Returns true whenever config is non-null, whatever the restart returns. The restart reuses
     * the stream name and groups from the last accepted start.
     */
    public boolean updatePublishVideoConfig(PublishVideoConfig config) {
        boolean ret = false;

        if (null == config) {
            YMFLog.error(this, TAG + "updatePublishVideoConfig:config is null");
        } else {
            mPublishVideoConfig = config;
            stopPublishVideo();
            startPublishVideo(mStreamName, mGroupNames, mPublishVideoConfig);
            ret = true;
        }

        return ret;
    }
    
    /**
     * Stops only the screen encoder, leaving any camera encoder running.
     */
    public void stopPublishScreenVideo(){
        YMFLog.info(this, TAG + "stopPublishScreenVideo");
        if(null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.stopEncoder();
        }
    }

    public void stopPublishLiveVideo(){
        YMFLog.info(this, TAG + "stopPublishLiveVideo");
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.stopEncoder();
        }
    }
    
    /**
     * Camera-only counterpart of startPublishVideo. Unlike that method's camera path, it also
     * applies the stored watermark to the camera session before starting the encoder. It returns
     * -1 when no camera session exists or the config type is rejected.
     */
    public int startPublishLiveVideo(String streamName,
            ArrayList<String> groupNames, Object config) {
        int ret = -1;
        boolean verify = true;
        YMFLog.info(this, TAG + "startPublishLiveVideo, streamName: " + streamName + " ,config: ");
        if (config instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) config;
        } else if (null != config) {
            verify = false;
        }
        if (null != mVideoLiveSessionYCloud && verify) {
            mStreamName =  streamName;
            mGroupNames = groupNames;
            mVideoLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            // Same fraction round trip as in startPublishVideo. The fractions stored here are what
            // onWaterMarkSizeChange scales from for the camera session.
            if(null != mWaterMarkBitmap) {
                mWaterMakeX = (float)mOffsetX / mVideoEncoderConfig.mEncodeWidth;
                mWaterMakeY = (float)mOffsetY / mVideoEncoderConfig.mEncodeHeight;
                mWaterMakeW = (float) mWaterMarkBitmap.getWidth() / mVideoEncoderConfig.mEncodeWidth;
                mWaterMakeH = (float) mWaterMarkBitmap.getHeight() / mVideoEncoderConfig.mEncodeHeight;
                final int offsetX = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeX);
                final int offsetY = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeY);
                final int viewW = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeW);
                final int viewH = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeH);
                final float scaleW = (float) viewW / mWaterMarkBitmap.getWidth();
                final float scaleH = (float) viewH / mWaterMarkBitmap.getHeight();
                
                Matrix matrix = new Matrix();
                matrix.postScale(scaleW, scaleH);
                Bitmap bitmap = Bitmap.createBitmap(mWaterMarkBitmap, 0, 0,
                        mWaterMarkBitmap.getWidth(), mWaterMarkBitmap.getHeight(),
                        matrix, false);
                WaterMark waterMark = new WaterMark(bitmap,
                        mVideoEncoderConfig.mEncodeWidth,
                        mVideoEncoderConfig.mEncodeHeight,
                        offsetX, offsetY, WaterMark.Align.LeftTop);
                mVideoLiveSessionYCloud.setWaterMark(waterMark);
            }
            mVideoLiveSessionYCloud.startEncoder();
            ret = 0;
            return ret;
        }
        return ret;
    }
    
    /**
     * Screen-only version of startPublishVideo's screen branch. It ignores any camera session, and
     * the same hardware-encoder parameter rewrite and watermark layout apply.
     */
    public int startPublishScreenVideo(String streamName,
            ArrayList<String> groupNames, Object config) {
        int ret = -1;
        boolean verify = true;
        YMFLog.info(this, TAG + "startPublishLiveVideo, streamName: " + streamName + " ,config: ");
        
        if (config instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) config;
        } else if (null != config) {
            verify = false;
        }
        
        if(null != mScreenLiveSessionYCloud && verify) {
            mStreamName =  streamName;
            mGroupNames = groupNames;
            if(mVideoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H264 ||
                    mVideoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H265) {
                mVideoEncoderConfig.mEncodeParameter = "bitrate-mode=1";
            }
            mScreenLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            mScreenLiveSessionYCloud.setCaptureResolution(mVideoEncoderConfig.mEncodeWidth,
                    mVideoEncoderConfig.mEncodeHeight);
            mScreenLiveSessionYCloud.startCapture();
            if(null != mWaterMarkBitmap) {
                mWaterMakeX = (float)mOffsetX / mVideoEncoderConfig.mEncodeWidth;
                mWaterMakeY = (float)mOffsetY / mVideoEncoderConfig.mEncodeHeight;
                mWaterMakeW = (float) mWaterMarkBitmap.getWidth() / mVideoEncoderConfig.mEncodeWidth;
                mWaterMakeH = (float) mWaterMarkBitmap.getHeight() / mVideoEncoderConfig.mEncodeHeight;
                final int offsetX = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeX);
                final int offsetY = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeY);
                final int viewW = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeW);
                final int viewH = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeH);
                final float scaleW = (float) viewW / mWaterMarkBitmap.getWidth();
                final float scaleH = (float) viewH / mWaterMarkBitmap.getHeight();
                
                Matrix matrix = new Matrix();
                matrix.postScale(scaleW, scaleH);
                Bitmap bitmap = Bitmap.createBitmap(mWaterMarkBitmap, 0, 0,
                        mWaterMarkBitmap.getWidth(), mWaterMarkBitmap.getHeight(),
                        matrix, false);
                WaterMark waterMark = new WaterMark(bitmap,
                        mVideoEncoderConfig.mEncodeWidth,
                        mVideoEncoderConfig.mEncodeHeight,
                        offsetX, offsetY, WaterMark.Align.LeftTop);
                mScreenLiveSessionYCloud.setWaterMark(waterMark);
            }
            mScreenLiveSessionYCloud.startEncoder();
            ret = 0;
            return ret;
        }
        return ret;
    }
    
    /**
     * position is compared with the current facing's ordinal. A different value updates the saved
     * preview config and calls switchCamera; an equal value does nothing. The result is true in
     * every case.
     */
    public boolean setCameraPosition(int position) {
        int curPos = YYCamera.getInstance().getCameraFacing().ordinal();

        if (position != curPos) {
            if (mCameraPreviewConfig.mCameraPosition != position) {
                mCameraPreviewConfig.mCameraPosition = position;
            }
            YYCamera.getInstance().switchCamera();
        }

        return true;
    }

    public SurfaceView getCurrentView() {
        return mSurfaceView;
    }

    public int getCameraPosition() {
       return YYCamera.getInstance().getCameraFacing().ordinal();
    }

    /**
     * The bitmap and offsets are stored first, so they apply at the next start even when no
     * session exists. With a camera session, the mark is laid out at once against the current
     * encoder size, and a null bitmap removes it.
     */
    public int setWatermark(Bitmap bitmap, int offsetX, int offsetY) {
        mWaterMarkBitmap = bitmap;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        if (null == mVideoEncoderConfig) {
            return 0;
        }
        if (null != mVideoLiveSessionYCloud && null != mWaterMarkBitmap) {
            mWaterMakeX = (float)mOffsetX / mVideoEncoderConfig.mEncodeWidth;
            mWaterMakeY = (float)mOffsetY / mVideoEncoderConfig.mEncodeHeight;
            mWaterMakeW = (float) mWaterMarkBitmap.getWidth() / mVideoEncoderConfig.mEncodeWidth;
            mWaterMakeH = (float) mWaterMarkBitmap.getHeight() / mVideoEncoderConfig.mEncodeHeight;
            // Same fraction round trip as in the start paths, so later size changes scale from
            // these values.
            final int wmX = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeX);
            final int wmY = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeY);
            final int viewW = (int) (mVideoEncoderConfig.mEncodeWidth * mWaterMakeW);
            final int viewH = (int) (mVideoEncoderConfig.mEncodeHeight * mWaterMakeH);
            final float scaleW = (float) viewW / mWaterMarkBitmap.getWidth();
            final float scaleH = (float) viewH / mWaterMarkBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleH);
            Bitmap thumbBitmap = Bitmap.createBitmap(mWaterMarkBitmap, 0, 0,
                    mWaterMarkBitmap.getWidth(), mWaterMarkBitmap.getHeight(),
                    matrix, false);
            WaterMark waterMark = new WaterMark(thumbBitmap,
                    mVideoEncoderConfig.mEncodeWidth,
                    mVideoEncoderConfig.mEncodeHeight,
                    wmX, wmY, WaterMark.Align.LeftTop);
            mVideoLiveSessionYCloud.setWaterMark(waterMark);
        } else if(null != mVideoLiveSessionYCloud && null == mWaterMarkBitmap) {
            // Passing null clears any watermark previously set on the camera session.
            mVideoLiveSessionYCloud.setWaterMark(null);
        }
        return 0;
    }
    
    public  int getTorchMode() {
        return 0;
    }

    public float getVideoZoomFactor() {
        return 0.0f;
    }
    
    public boolean setTorchMode(int mode) {
        return false;
    }

    public boolean setVideoZoomFactor(float factor) {
        return false;
    }

    /**
     * Only the camera session can be asked for a key frame; without one, the request is dropped.
     */
    public void requestEncodeIFrame() {
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.requestIFrame();
        }
    }
    
    /**
     * Bitrate suggestions go only to the camera session; without one, the value is dropped and not
     * logged.
     */
    public  void setNetworkBitrateSuggest(int bitrate) {
        if(null != mVideoLiveSessionYCloud) {
            YMFLog.info(this, TAG + "[tracer] setNetworkBitrateSuggest outside " + bitrate);
            mVideoLiveSessionYCloud.setNetworkBitrateSuggest(bitrate);
        }
    }
    
    @Override
    public void onEncodeStat(int bitRate, int frameRate) {
        // Cached only for getVideoPublishInfo.
        mBitRate = bitRate;
        mFrameRate = frameRate;
    }

    @Override
    public void onEncodeFrameData(byte[] data, int size, long expireMs, long dts, int nesNo, VideoEncoderType type) {
        // Encoded frames from either session go straight to the caller's listener; with no
        // listener, they are dropped.
        if(null != mIPublishListener) {
            mIPublishListener.onEncodeFrameData(data, size, expireMs, dts, nesNo, type);
        }
    }

    @Override
    public void onEncodeResolution(int w, int h) { 
        // Cached for the RESOLUTION query in getVideoPublishInfo.
        mWidth = w;
        mHeight = h;
    }

    @Override
    public void onWaterMarkSizeChange(int w, int h) {
        // Rebuilds the watermark for a new frame size from the stored fractions. Example:
        // fractions of 0.2 from a 640x360 layout with a 128x72 bitmap, and a new size of 320x180,
        // give viewW 64, viewH 36 and a scale of 0.5, so the mark becomes 64x36 and its offsets
        // halve.
        YMFLog.info(TAG, "onWaterMarkSizeChange w:" 
                + w + " h:" + h + "("
                + mWaterMakeX + ","
                + mWaterMakeY + ","
                + mWaterMakeW + ","
                + mWaterMakeH + ")");
        // Zero fractions mean no watermark has been laid out yet, and a null bitmap means it was
        // cleared; in either case, nothing is rebuilt.
        if(0 == mWaterMakeH || 0 == mWaterMakeW || null == mWaterMarkBitmap) {
            return;
        }
        final int wmX = (int) (w * mWaterMakeX);
        final int wmY = (int) (h * mWaterMakeY);
        final int viewW = (int) (w * mWaterMakeW);
        final int viewH = (int) (h * mWaterMakeH);
        final float scaleW = (float) viewW / mWaterMarkBitmap.getWidth();
        final float scaleH = (float) viewH / mWaterMarkBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        Bitmap thumbBitmap = Bitmap.createBitmap(mWaterMarkBitmap, 0, 0,
                mWaterMarkBitmap.getWidth(), mWaterMarkBitmap.getHeight(),
                matrix, false);
        // The reported frame size, not the encoder config, now defines the frame the mark sits in.
        WaterMark waterMark = new WaterMark(thumbBitmap,
                w,
                h,
                wmX,
                wmY,
                WaterMark.Align.LeftTop);
        mVideoLiveSessionYCloud.setWaterMark(waterMark);
    }
    
    @Override
    public void onEncoderSwitch() {
        
    }

    @Override
    public void onEncodeFirstFrame() {
        
    }

    @Override
    public void onEncodeEncParam(String param) {
        
    }
    
    /**
     * FRAME and BITRATE return the cached encoder stats. RESOLUTION packs width into the high 16
     * bits and height into the low 16; for example, 1280x720 gives 1280 << 16 | 720 = 83886800,
     * and value >>> 16 and value & 0xFFFF recover them.
     */
    public int getVideoPublishInfo(VideoPublishInfoEnum info) {
        int ret = -1;
        
        if(info.ordinal() == VideoPublishInfoEnum.FRAME.ordinal()) {
            ret = mFrameRate;
        } else if(info.ordinal() == VideoPublishInfoEnum.BITRATE.ordinal()) {
            ret = mBitRate;
        } else if(info.ordinal() == VideoPublishInfoEnum.RESOLUTION.ordinal()) {
            ret = (mWidth << 16 | mHeight);
        }
        
        return ret;
    }

    /**
     * Like the external-input setters below, this is forwarded only when a camera session exists;
     * a value passed before initLiveSession is not kept for later.
     */
    public void setTextureListener(ITextureListener listener){
        if(null != mVideoLiveSessionYCloud) {
            YMFLog.info(this, TAG + "setTextureListener: " + listener);
            mVideoLiveSessionYCloud.setTextureListener(listener);
        }
    }
    
    public void enableMirror(boolean isMirror){
        YMFLog.info(this, TAG + "enableMirror : " + isMirror);
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.enableMirror(isMirror);
        }
    }
    
    public void setExternalDecodeInterface(ExternalInterface.IExternalDecode decode){
        YMFLog.info(this, TAG + "setExternalDecodeInterface : " + decode);
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setExternalDecodeInterface(decode);
        }
    }
    
    public void setExternalVideoInterface(final ExternalInterface.IExternalCameraData data){
        YMFLog.info(this, TAG + "setExternalVideoInterface : " + data);
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setExternalVideoInterface(data);
        }
    }
    
    /**
     * Each external sample goes to the camera session; without one, it is dropped.
     */
    public void pushEncodeExternalData(ExternalYYMediaSample sample) {
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.pushEncodeExternalData(sample);
        }
    }
    
    public void setGLManagerRunnable(Runnable runnable) {
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setGLManagerRunnable(runnable);
        }
    }
    
    public void pushExternalVideoDecodeInfo(ExternalDecodeInfo info) {
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.pushExternalVideoDecodeInfo(info);
        }
    }
    
    public void onExternalVideoEnd(){
        YMFLog.info(this, TAG + "onExternalVideoEnd....");
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.onExternalVideoEnd();
        }
    }

    /**
     * Forwards to both sessions, so the flag affects camera and screen encoding alike; it always
     * returns 0.
     */
    public int setHardwareEncoderAvailable(boolean availabe) {

        YMFLog.info(this, TAG + "setHardwareEncoderAvailable: " + availabe);
        if(null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setHardwareEncoderAvailable(availabe);
        }
        
        if(null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setHardwareEncoderAvailable(availabe);
        }
        return 0;
    }

    /**
     * Null before initLiveSession and after deInitLiveSession.
     */
    public OrangeFilterWrapper getOrangeFilterWrapperObject(){
        return mOrangeFilterWrapper;
    }
    
    /**
     * Changes camera parameters through YYCamera and replaces the saved preview config, which
     * stopAndRecoverStream later uses to restart the camera; the session is left as it is.
     */
    public void updateCameraPreviewParam(CameraPreviewConfig config) {
        CameraUtils.CameraFacing facing ;
        
        if(config.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal()) {
            facing = CameraUtils.CameraFacing.FacingFront;
        } else {
            facing = CameraUtils.CameraFacing.FacingBack;
        }
        mCameraPreviewConfig = config;
        
        YMFLog.info(this, "updateCameraPreviewParam config : " + mCameraPreviewConfig);
        YYCamera.getInstance().changePreviewParameter(
                  config.mCaptureResolutionWidth,
                  config.mCaptureResolutionHeight,
                  config.mCaptureFrameRate,
                  facing, 
                  (config.mCaptureOrientation == 0),
                  CameraInterface.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE);
    }
    
    public void setPhonePerformanceLevel(int level) {
        YMFLog.info(this, "setPhonePerformanceLevel: " + level);
        // Levels 2 and 1 map directly; every other value, including negatives, selects Level_0.
        if(level == 2) {
            YYVideoSDK.getInstance()
                .setPhonePerformanceLevel(PhonePerformanceLevel.Level_2);
        } else if(level == 1) {
            YYVideoSDK.getInstance()
                .setPhonePerformanceLevel(PhonePerformanceLevel.Level_1);
        } else {
            YYVideoSDK.getInstance()
                .setPhonePerformanceLevel(PhonePerformanceLevel.Level_0);
        }
    }

    /**
     * A null list is logged and ignored; the list and interval in seconds go only to the camera
     * session.
     */
    public void setResolutionModifyConfigs(final List<ResolutionModifyConfig> list, int secs) {
        if(null == list) {
            YMFLog.info(this, "setResolutionModifyConfigs: " + "null");
            return;
        } else {
            YMFLog.info(this, "setResolutionModifyConfigs: " + list.size()
                    + " secs:" + secs);
        }
        if(null != mVideoLiveSessionYCloud){
            mVideoLiveSessionYCloud.setResolutionModifyConfigs(list, secs);
        }
    }
    
    /**
     * Forwarded only to the screen session; without one, the mode change and bitmap are dropped.
     */
    public void changeScreenLiveMode(Boolean isVideo, Bitmap bitmap) {
        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.changeScreenLiveMode(isVideo, bitmap);
        }
    }
     
    /**
     * Affects only the camera session.
     */
    public void setLowDelayMode(boolean isLowDelayModel) {
        if(null != mVideoLiveSessionYCloud){
            mVideoLiveSessionYCloud.setLowDelayMode(isLowDelayModel);
        }
    }

    public void stopAndRecoverStream(Boolean isOperate) {
        // true releases the camera, and false restarts preview from the saved config. A value
        // equal to the current flag, or a missing preview config, returns early.
        if (mStopStreamFlag == isOperate || null == mCameraPreviewConfig) {
            YMFLog.info(TAG, " stopAndRecoverStream is allready " + isOperate + " previewConfig  null");
            return;
        }
        YMFLog.info(TAG, " stopAndRecoverStream " + isOperate);
        if (isOperate) {
            CameraInterface.getInstance().releaseCamera();
        } else {
            CameraUtils.CameraFacing facing;
            if (mCameraPreviewConfig.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal()) {
                facing = CameraUtils.CameraFacing.FacingFront;
            } else {
                facing = CameraUtils.CameraFacing.FacingBack;
            }
            YYCamera.getInstance().startPreview(
                    mCameraPreviewConfig.mCaptureResolutionWidth,
                    mCameraPreviewConfig.mCaptureResolutionHeight,
                    mCameraPreviewConfig.mCaptureFrameRate, facing,
                    (mCameraPreviewConfig.mCaptureOrientation == 0),
                    CameraInterface.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE);
        }
        // Recorded after the switch, so a repeated call with the same value is ignored.
        mStopStreamFlag = isOperate;
    }
    
    public void startOriginDataCapture(SurfaceView view, IPublishListener listener) {
        // Set before initLiveSession so a freshly created session adds the origin-data filter; a
        // session that already exists is kept as it is.
        mOriginDataPublishFlag = true;
        initLiveSession(view, listener);        
    }
    public void stopOriginDataCapture() {        
        // Clears the flag, then tears down the camera session and filter wrapper.
        mOriginDataPublishFlag = false;
        deInitLiveSession();
    }
    /**
     * Raw frames, with their size, rotation degree, format and timestamp, go only to a camera
     * session; without one, they are dropped.
     */
    public void setOriginFrameToEncode(byte[] originFrame, int width, int height, int degree, int format, long timestamp) {
        if(mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.setOriginFrameToEncode(originFrame, width, height, degree, format, timestamp);
        }
    }
}
