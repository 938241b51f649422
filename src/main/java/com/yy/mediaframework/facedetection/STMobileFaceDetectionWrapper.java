/*
 * Runs face and body landmark detection on camera preview frames and passes normalized results to
 * the filter pipeline through a pool of reusable FacePointInfo objects. onPreviewFrame copies each
 * frame into a shared buffer under mNv21Lock and, when any effect flag is on, posts work to a
 * HandlerThread. That thread copies the frame, downsamples it, runs native detection, rotates or
 * mirrors the result and publishes it as the latest FacePointInfo. Consumers take it with
 * getCurrentFacePointInfo and hand it back with releaseFacePointInfo. setPreviewCallbackWithBuffer
 * sizes the buffers; init creates the native handle and worker thread; deInit tears both down.
 */
package com.yy.mediaframework.facedetection;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.orangefilter.OrangeFilter;
import com.orangefilter.OrangeFilterApi;
import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STPoint;
import com.sensetime.stmobile.utils.Accelerometer;
import com.sensetime.stmobile.utils.STLicenseUtils;
import com.yy.mediaframework.CameraInterface;
import com.yy.mediaframework.CameraUtils;
import com.yy.mediaframework.YYVideoSDK;
import com.yy.mediaframework.utils.YMFLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class STMobileFaceDetectionWrapper implements Camera.PreviewCallback {
    private static final String TAG = "STMobileFaceDetectionWrapper";
    private static final int MESSAGE_PROCESS_IMAGE = 100;
    private static final int MESSAGE_ADD_SUB_MODEL = 0x3E9;
    private static final int MESSAGE_REMOVE_SUB_MODEL = 1002;
    private static final int MESSAGE_SETPREVIEWCALLBACK = 103;
    private static final int MESSAGE_INIT_FACEDATE = 104;
    private static final int MESSAGE_SET_FACE_LIMIT = 105;
    private static final int MESSAGE_SET_BODY_LIMIT = 106;

    /**
     * Pool of spare FacePointInfo objects. Each object is in this queue, in
     * mLastUpdateFacePointInfo, or held by a consumer between getCurrentFacePointInfo and
     * releaseFacePointInfo, so results are reused rather than allocated per frame.
     */
    private ConcurrentLinkedQueue<FacePointInfo> mFacePointInfoQueue = null;

    private HandlerThread mProcessImageThread;
    private Handler mProcessImageHandler;

    private static boolean mCameraModel = true;
    private Paint mPaint = new Paint();
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Latest NV21/NV12-sized preview frame (width * height * 3 / 2 bytes), written by the camera
     * thread and read by the worker thread, both under mNv21Lock.
     */
    private byte[] mImageData;
    /**
     * Worker-thread copy of mImageData, so the camera can overwrite mImageData while detection
     * runs on this one.
     */
    private byte[] mTmpBuffer;
    /**
     * Holds the frame downsampled by scaleFactor; detection runs on this buffer.
     */
    private byte[] mScaleBuffer;


    private STHumanAction mHumanAction;

    private static volatile STMobileFaceDetectionWrapper mInstance;

    private long mHumanActionDetectConfig = 1L;
    private boolean mIsCreateHumanActionHandleSucceeded = false;
    private boolean mIsPaused = false;
    private boolean mCameraChanging = false;

    private String mFaceAttributeString;
    private boolean mNeedFaceAction = false;

    private boolean mNeedFaceExpression = false;

    private boolean mNeedFaceAttribute = false;
    private boolean mNeedCheckFace = true;

    private int mMaxFace = 5;

    private int mFaceAttributeFrameCount = 0;


    /**
     * Each dimension is divided by this, so a 720x1280 frame is detected at 360x640.
     */
    private int scaleFactor = 2;
    private int mScaleWidth;//scale factor=2
    private int mScaleHeight;

    private STMobileHumanActionNative mSTMobileHumanActionNative = null;
    private Context mContext;
    private final Object mNv21Lock = new Object();
    private final Object mDetectOutputLock = new Object();
    private final Object mHumanActionHandleLock = new Object();
    private final Object mLastUpdateLock = new Object();
    private final Object mCameraInfoLock = new Object();
    private AtomicBoolean mInited = new AtomicBoolean(false);
    private boolean mIsEnableSTLibrary;

    /**
     * Most recent detection result not yet taken by a consumer; swapped only under
     * mLastUpdateLock.
     */
    private FacePointInfo mLastUpdateFacePointInfo;
    /**
     * Held weakly so registering a listener does not keep it alive.
     */
    private WeakReference<PreviewFrameCallback> mCallback = new WeakReference<PreviewFrameCallback>(null);

    private boolean mIsUseThinFace = false;
    private boolean mIsUseFaceLift = false;
    private boolean mIsUseFaceLiftOpt = false;
    private boolean mIsUseSticker = false;
    private boolean mIsUseGiftEffect = false;
    private boolean mIsUseArPK = false;
    private boolean mIsNeedFaceFlag = false;

    /**
     * One frame's detection output: per face 106 points as 212 normalized x,y floats, per body 14
     * points as 28 floats plus 14 scores, and the same arrays linked into mFrameData for the
     * filter.
     */
    public static class FacePointInfo{
        public float[][] mFacePoints = null;
        public int       mFaceCount = 0;
        public float[][] mBodyPoints = null;
        public float[][] mBodySocres = null;
        public int       mBodyCount = 0;
        public OrangeFilter.OF_FrameData mFrameData;
    }


    public STMobileFaceDetectionWrapper(Context context) {
        mContext = context.getApplicationContext();
        mIsEnableSTLibrary = YYVideoSDK.getInstance().isEnableSTLibrary();

        //TODO:people num set 5
        mFacePointInfoQueue = new ConcurrentLinkedQueue<FacePointInfo>();
        // Fills the pool with mMaxFace (5) entries before any frame is processed.
        for(int i = 0; i< mMaxFace; i++) {
            FacePointInfo info = new FacePointInfo();
            info.mFrameData = new OrangeFilter.OF_FrameData();
            mFacePointInfoQueue.add(info);
        }
        mPaint = new Paint();
        mPaint.setColor(Color.rgb(240, 100, 100));
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        YMFLog.info(this, "[sjc]STMobileFaceDetectionWrapper construct, mIsEnableSTLibrary: " + mIsEnableSTLibrary);
    }

    private long mHandActionConfig = 1506816L;

    @Override
    public void onPreviewFrame(byte[] data,  Camera camera) {
        if (data == null || camera == null) {
            YMFLog.error(TAG, "[Camera]onPreviewFrame error, data: " + data + " ,camera: " + camera);
            return;
        }

        // Frames that arrive before setPreviewCallbackWithBuffer has set a size are not copied here.
        synchronized (mNv21Lock) {
            // Size is set by setPreviewCallbackWithBuffer; until then the frame is skipped, though
            // it is still forwarded and its buffer is still returned below.
            if (mImageWidth == 0 || mImageHeight == 0) {
                YMFLog.warn(this, "[Camera]onPreviewFrame error mImageWidth or mImageHeight is 0 !!");
            } else {
                // Reallocates only when the expected size changed; for 720x1280 that is 720 * 1280
                // * 3 / 2 = 1,382,400 bytes.
                if (mImageData == null || mImageData.length != mImageHeight * mImageWidth * 3 / 2) {
                    mImageData = new byte[mImageWidth * mImageHeight * 3 / 2];
                }

                System.arraycopy(data, 0, mImageData, 0, data.length);
            }
        }

        if (mCallback != null && mCallback.get() != null) {
            mCallback.get().onPreviewFrameAvailable(data, camera);
        }

        // Returns the buffer to the camera's callback queue; with buffered preview callbacks the
        // camera needs it back to deliver later frames.
        CameraInterface.getInstance().addCallbackBuffer(data);
        // Detection only runs while at least one effect or a delegate needs face data; otherwise
        // the frame is just copied and forwarded.
        if (!mIsUseFaceLiftOpt && !mIsUseFaceLift && !mIsUseThinFace && !mIsUseSticker && !mIsUseGiftEffect && !mIsUseArPK && !mIsNeedFaceFlag) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mIsEnableSTLibrary) {
            synchronized (mHumanActionHandleLock) {
                if (mProcessImageHandler != null) {
                    // Drops any still-pending request so at most one is queued; a slow detector
                    // then always works on the newest frame instead of a backlog. obj true selects
                    // the camera path in handleMessage.
                    mProcessImageHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
                    Message msg = Message.obtain();
                    msg.what = MESSAGE_PROCESS_IMAGE;
                    msg.obj = true;
                    mProcessImageHandler.sendMessage(msg);
                }
            }
        }
    }

    public void init() {
        YMFLog.info(TAG,  "STMobileWrapper init begin....");
        initHumanAction();
        YMFLog.info(TAG, "[face] STMobileWrapper init end");
    }


    public void deInit() {
        YMFLog.info(this, "[Preprocess][face] STMobileWrapper deInit....");
        deInitHumanAction();

        synchronized (mNv21Lock) {
            mImageData = null;
            mTmpBuffer = null;
            mScaleBuffer = null;
            mImageWidth = 0;
            mImageHeight = 0;
        }
        YMFLog.info(this, "[Preprocess][face] STMobileWrapper deInit end");
    }

    private void initHumanAction() {
        synchronized (mHumanActionHandleLock) {
            // Runs setup only once; a second init while already initialized just leaves the state
            // as is.
            if (!mInited.get()) {
                YMFLog.info(TAG, "[Preprocess][face] STMobileWrapper initSTMobile begin");
                // 检查license
                if (!STLicenseUtils.checkLicense(mContext)) {
                    YMFLog.error(TAG, "checkLicense failed.");
                    return;
                }
                if (mSTMobileHumanActionNative == null) {
                    mSTMobileHumanActionNative = new STMobileHumanActionNative();
                }

                int result = mSTMobileHumanActionNative.createInstanceFromAssetFile("M_SenseME_Face_Video_5.3.3.model", 131152, mContext.getAssets());
                YMFLog.info(TAG, "create human action handle result: %d", result);
                if (result != 0) {
                    YMFLog.error(TAG, "createInstanceFromAssetFile failed ret :" + result);
                    return;
                }
                mIsCreateHumanActionHandleSucceeded = true;
                // Parameter ids and values are passed as they stand to the native handle; per the
                // comments below, 9 is the body limit and 3 the face limit, started at 3 bodies
                // and mMaxFace faces.
                mSTMobileHumanActionNative.setParam(8, 1.0f);
                mSTMobileHumanActionNative.setParam(9, 3.0f); // body limit
                mSTMobileHumanActionNative.setParam(3, mMaxFace); // face limit

                mProcessImageThread = new HandlerThread("ProcessImageThread");
                mProcessImageThread.start();
                // All detection and limit changes run on this single thread, so calls into the
                // native handle from here never overlap each other.
                mProcessImageHandler = new Handler(mProcessImageThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            // Messages that arrive while paused or before the handle exists are
                            // dropped, not deferred.
                            if (mIsPaused || !mIsCreateHumanActionHandleSucceeded) {
                                return;
                            }

                            switch (msg.what) {
                                case MESSAGE_PROCESS_IMAGE:
                                    boolean isCamera = (boolean)msg.obj;
                                    if (isCamera) {
                                        processCameraData();
                                    } else {
                                        processPlayerData();
                                    }
                                    break;
                                case MESSAGE_SET_FACE_LIMIT:
                                    int num = (int)msg.obj;
                                    doSetFaceLimit(num);
                                    break;
                                case MESSAGE_SET_BODY_LIMIT:
                                    int bodyNum = (int)msg.obj;
                                    doSetBodyLimit(bodyNum);
                                    break;
                                case MESSAGE_INIT_FACEDATE:
                                    resetFacePointInfo();
                                    break;
                            }
                        } catch (Exception e) {
                            YMFLog.error(TAG,  "handleMessage  " + msg.what + " :" + YMFLog.stackTraceOf(e));
                        }
                    }
                };

            }
            mInited.set(true);
        }
    }

    /**
     * Maps raw detector output back to display coordinates using the sensor orientation: mirrored
     * (front) cameras at 90 or 270 are rotated by 1 or 3 and then mirrored across mScaleWidth;
     * when the display is rotated (needFaceDetect false) they are only mirrored across
     * mScaleHeight. Unmirrored cameras are only rotated, and only when needFaceDetect is true.
     * Other orientations return the input unchanged, and null stays null.
     */
    private STHumanAction processHumanActionResult(STHumanAction humanAction, boolean mirror, int orientation, boolean justAttribute, boolean needFaceDetect) {
        if (humanAction == null) {
            return null;
        }

        if (mirror && orientation == 90) {
            if (needFaceDetect) {
                STHumanAction humanActionRotated = STHumanAction.humanActionRotate(mScaleHeight, mScaleWidth, 1, justAttribute, humanAction);
                humanAction = STHumanAction.humanActionMirror(mScaleWidth, humanActionRotated);

            } else {
                humanAction = STHumanAction.humanActionMirror(mScaleHeight, humanAction);
            }
        } else if (mirror && orientation == 270) {
            if (needFaceDetect) {
                STHumanAction humanActionRotated = STHumanAction.humanActionRotate(mScaleHeight, mScaleWidth, 3, justAttribute, humanAction);
                humanAction = STHumanAction.humanActionMirror(mScaleWidth, humanActionRotated);
            } else {
                humanAction = STHumanAction.humanActionMirror(mScaleHeight, humanAction);
            }
        } else if (!mirror && orientation == 270) {
            if (needFaceDetect) {
                humanAction = STHumanAction.humanActionRotate(mScaleHeight, mScaleWidth, 3, justAttribute, humanAction);
            }
        } else if (!mirror && orientation == 90) {
            if (needFaceDetect) {
                humanAction = STHumanAction.humanActionRotate(mScaleHeight, mScaleWidth, 1, justAttribute, humanAction);
            }
        }

        return humanAction;
    }

    private void processCameraData() {
        synchronized (mNv21Lock) {
            // Keeps the copy buffer the same size as the current frame dimensions.
            if (mTmpBuffer == null || mTmpBuffer.length != mImageHeight * mImageWidth * 3 / 2) {
                mTmpBuffer = new byte[mImageWidth * mImageHeight * 3 / 2];
            }
            if (mImageData == null || mCameraChanging) {
                return;
            }

            // A size mismatch means the dimensions changed since this frame was copied, so the
            // frame is skipped rather than partly copied.
            if (mTmpBuffer.length != mImageData.length) {
                return;
            }

            System.arraycopy(mImageData, 0, mTmpBuffer, 0, mImageData.length);
        }

        boolean mirror = (CameraInterface.getInstance().getCameraFacing() == CameraUtils.CameraFacing.FacingFront);

        // For the rear camera, directions 0 and 2 are swapped; e.g. direction 0 becomes 2.
        int orientation = Accelerometer.getDirection();
        if (!mirror && orientation == 0) orientation = 2;
        else
        if (!mirror && orientation == 2) orientation = 0;

        // XOR with 2 flips 0 and 2, or 1 and 3. E.g. rear camera, sensor 90: direction 0 becomes 2
        // above, is even, so 2 ^ 2 gives 0.
        if (((CameraInterface.getInstance().getCameraInfo().orientation == 270 && (orientation&1) == 1)
                || (CameraInterface.getInstance().getCameraInfo().orientation == 90 && (orientation&1) == 0))) {
            orientation = orientation ^ 2;
        }

        boolean needFaceDetect = CameraInterface.getInstance().getDisplayRotation() == 0;

        STHumanAction humanAction;
        // Detection runs under the handle lock so deInitHumanAction cannot destroy the native
        // instance during the call.
        synchronized (mHumanActionHandleLock) {
            if (mSTMobileHumanActionNative == null) {
                YMFLog.error(TAG, "processCameraData while mSTMobileHumanActionNative is null, just return");
                return;
            }

            // pixel format 3: NV12
            if (scaleFactor != 1.0f) {
                OrangeFilterApi.nv12DownSample(mTmpBuffer, mScaleBuffer, mImageHeight, mImageWidth, mScaleHeight, mScaleWidth);
                humanAction = mSTMobileHumanActionNative.humanActionDetect(mScaleBuffer, 3, mHumanActionDetectConfig, orientation, mScaleHeight, mScaleWidth);
            } else {
                humanAction = mSTMobileHumanActionNative.humanActionDetect(mTmpBuffer, 3, mHumanActionDetectConfig, orientation, mImageHeight, mImageWidth);
            }

        }

        STHumanAction finalHumanAction = processHumanActionResult(humanAction, mirror, CameraInterface.getInstance().getCameraInfo().orientation, true, needFaceDetect);

        // A result produced while the camera switched or detection was paused is discarded instead
        // of published.
        if (mCameraChanging || mIsPaused) {
            return;
        }

        if (finalHumanAction != null) {
            addCurrentHumanActionInfoPoint(finalHumanAction, needFaceDetect);
            mHumanAction = finalHumanAction;
        }else {
            mHumanAction = null;
        }
    }

    /**
     * Fills a pooled FacePointInfo from the transformed result and publishes it as the latest,
     * returning the previously published one to the pool. Arrays are reallocated only when the
     * face or body count changed, so a steady count reuses the same memory frame after frame. If
     * the pool is empty, for example because consumers hold every entry, this frame's result is
     * dropped.
     */
    private void addCurrentHumanActionInfoPoint(STHumanAction finalHumanAction, boolean needFaceDetect) {
        FacePointInfo info = null;
        try {
            if (mCameraChanging) {
                return;
            }

            if(finalHumanAction == null) {
                return;
            }

            info = mFacePointInfoQueue.poll();//add current face info
            if(info == null) {
                YMFLog.error(this,  "[Preprocess][face] not point info in queue!!!");
                return;
            }

            if (finalHumanAction.faceCount > 0) {
                if (finalHumanAction.faceCount != info.mFaceCount || info.mFrameData == null) {
                    // A new count needs fresh per-face arrays, so the frame data object is rebuilt
                    // too.
                    info.mFrameData = new OrangeFilter.OF_FrameData();
                }
                if (finalHumanAction.faceCount != info.mFaceCount || info.mFacePoints == null) {
                    info.mFacePoints = new float[finalHumanAction.faceCount][106 * 2];
                }
                if (finalHumanAction.faceCount != info.mFaceCount || info.mFrameData.faceFrameDataArr == null) {
                    info.mFrameData.faceFrameDataArr = new OrangeFilter.OF_FaceFrameData[finalHumanAction.faceCount];
                    for (int i = 0; i < finalHumanAction.faceCount; i++) {
                        info.mFrameData.faceFrameDataArr[i] = new OrangeFilter.OF_FaceFrameData();
                    }
                }

                info.mFaceCount = finalHumanAction.faceCount;
                float[][] facePoints = info.mFacePoints;
                STPoint[] points;
                for (int i = 0; i < finalHumanAction.faceCount; i++) {
                    points = finalHumanAction.faces[i].getFace().getPointsArray();
                    // 106 landmarks per face, normalized to the scaled image size
                    for (int j = 0; j < 106; j++) {
                        // Normalizes to 0..1 by the scaled size; e.g. x = 180 at mScaleWidth 360
                        // gives 0.5. With the display rotated the axes are swapped, so x is
                        // divided by the height.
                        if (needFaceDetect) {
                            facePoints[i][j * 2] = points[j].getX() / mScaleWidth;
                            facePoints[i][j * 2 + 1] = points[j].getY() / mScaleHeight;
                        }else{
                            facePoints[i][j * 2] = points[j].getX() / mScaleHeight;
                            facePoints[i][j * 2 + 1] = points[j].getY() / mScaleWidth;
                        }
                    }
                    info.mFrameData.faceFrameDataArr[i].facePoints = info.mFacePoints[i];
                    // Each flag tests one bit of the detector's faceAction mask, with the
                    // bit-to-flag mapping exactly as written here.
                    info.mFrameData.faceFrameDataArr[i].isBrowJump = ( finalHumanAction.faces[i].faceAction & 0x20L ) > 0;
                    info.mFrameData.faceFrameDataArr[i].isEyeBlink = ( finalHumanAction.faces[i].faceAction & 0x2L ) > 0;
                    info.mFrameData.faceFrameDataArr[i].isMouthOpen = ( finalHumanAction.faces[i].faceAction & 0x4L ) > 0;
                    info.mFrameData.faceFrameDataArr[i].isHeadYaw = ( finalHumanAction.faces[i].faceAction & 0x8L ) > 0;
                    info.mFrameData.faceFrameDataArr[i].isHeadPitch = ( finalHumanAction.faces[i].faceAction & 0x10L ) > 0;
                }
            }else{
                // With no faces the frame data drops its face array so the filter sees none; the
                // point arrays themselves are kept for reuse.
                info.mFaceCount = 0;
                if(info.mFrameData != null) {
                    info.mFrameData.faceFrameDataArr = null;
                }
            }

            if (finalHumanAction.bodyCount > 0) {
                if (info.mFrameData == null) {
                    info.mFrameData = new OrangeFilter.OF_FrameData();
                }
                if (finalHumanAction.bodyCount != info.mBodyCount || info.mBodyPoints == null) {
                    info.mBodyPoints = new float[finalHumanAction.bodyCount][28];
                }
                if (finalHumanAction.bodyCount != info.mBodyCount || info.mBodySocres == null) {
                    info.mBodySocres = new float[finalHumanAction.bodyCount][14];
                }
                if (finalHumanAction.bodyCount != info.mBodyCount || info.mFrameData.bodyFrameDataArr == null) {
                    info.mFrameData.bodyFrameDataArr = new OrangeFilter.OF_BodyFrameData[finalHumanAction.bodyCount];
                    for (int i = 0; i < finalHumanAction.bodyCount; i++) {
                        info.mFrameData.bodyFrameDataArr[i] = new OrangeFilter.OF_BodyFrameData();
                    }
                }

                info.mBodyCount = finalHumanAction.bodyCount;
                float[][] bodyPoints = info.mBodyPoints;
                float[][] bodyPointsScore = info.mBodySocres;
                STPoint[] points;

                // 14 key points per body
                for (int i = 0; i < finalHumanAction.bodyCount; i++) {
                    points = finalHumanAction.bodys[i].getKeyPoints();
                    for (int j = 0; j < 14; j++) {
                        if (needFaceDetect) {
                            bodyPoints[i][j * 2] = points[j].getX() / mScaleWidth;
                            bodyPoints[i][j * 2 + 1] = points[j].getY() / mScaleHeight;
                        } else {
                            bodyPoints[i][j * 2] = points[j].getX() / mScaleHeight;
                            bodyPoints[i][j * 2 + 1] = points[j].getY() / mScaleWidth;
                        }
                    }
                    info.mFrameData.bodyFrameDataArr[i].bodyPoints = info.mBodyPoints[i];
                    float[] pointScore = finalHumanAction.bodys[i].getKeyPointsScore();
                    for (int j = 0; j < 14; j++) {
                        // Copies scores into the pooled array so the result does not keep the
                        // detector's array.
                        bodyPointsScore[i][j] = pointScore[j];
                    }
                    info.mFrameData.bodyFrameDataArr[i].bodyPointsScore = info.mBodySocres[i];
                }
            } else {
                info.mBodyCount = 0;
                if(info.mFrameData != null) {
                    info.mFrameData.bodyFrameDataArr = null;
                }
            }

            FacePointInfo old;
            // Swaps under the lock so a consumer never sees a half-published result; the old entry
            // is returned to the pool outside the lock.
            synchronized (mLastUpdateLock) {
                old = mLastUpdateFacePointInfo;
                mLastUpdateFacePointInfo = info;
            }
            if(old != null) {
                mFacePointInfoQueue.add(old);
            }
        }catch(Exception e){
            YMFLog.error(this,  "[face] exception:" + e.toString());
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void deInitHumanAction() {
        synchronized (mHumanActionHandleLock) {
            // Does nothing except clear mInited when init never succeeded.
            if (mInited.get()) {
                YMFLog.info(this,  "[Preprocess][face] STMobileWrapper deInitSTMobile begin");
                if (mSTMobileHumanActionNative != null) {
                    mSTMobileHumanActionNative.destroyInstance();
                    mSTMobileHumanActionNative = null;
                }

                if (mProcessImageHandler != null) {
                    // Clears queued frames and limit changes before stopping the thread;
                    // quitSafely lets messages already due finish first where the platform
                    // supports it.
                    mProcessImageHandler.removeCallbacksAndMessages(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        mProcessImageThread.quitSafely();
                    } else {
                        mProcessImageThread.quit();
                    }
                    mProcessImageHandler = null;
                    mProcessImageThread = null;
                }
                YMFLog.info(this,  "[Preprocess][face] STMobileWrapper deInitSTMobile end");
            }
            mInited.set(false);
        }
    }

    public void drawHumanActionResults(int width, int height, Canvas canvas, Paint paint) {
    }


    /**
     * Sets the frame size with width as the shorter side, so 1280x720 and 720x1280 both give
     * 720x1280 and a 360x640 scaled size. Buffers are only allocated when the native library is
     * enabled, but this wrapper is registered as the camera callback in both cases.
     */
    public void setPreviewCallbackWithBuffer(int previewWidth, int previewHeight) {
        YMFLog.info(this, "[Preprocess][sjc]setPreviewCallbackWithBuffer,previewWidth: " + previewWidth +" ,previewHeight: " + previewHeight);
        if (mIsEnableSTLibrary) {
            if (previewWidth < previewHeight) {
                mImageWidth = previewWidth;
                mImageHeight = previewHeight;
            } else {
                mImageWidth = previewHeight;
                mImageHeight = previewWidth;
            }

            mScaleWidth = mImageWidth / scaleFactor;
            mScaleHeight = mImageHeight / scaleFactor;

            synchronized (mNv21Lock) {
                mImageData = new byte[mImageWidth * mImageHeight * 3 / 2];
                mTmpBuffer = new byte[mImageWidth * mImageHeight * 3 / 2];
                mScaleBuffer = new byte[mScaleWidth * mScaleHeight * 3 / 2];
            }
        }
        CameraInterface.getInstance().setPreviewCallbackWithBuffer(this);
    }


    private void processPlayerData() {
    }

    public FacePointInfo getCurrentFacePointInfo() {
        // After deInit, the pending result is handed out with its face data cleared so stale faces
        // are not drawn.
        if (!mInited.get() && mLastUpdateFacePointInfo != null) {
            mLastUpdateFacePointInfo.mFaceCount = 0;
            mLastUpdateFacePointInfo.mFacePoints = null;
        }
        // Takes ownership of the latest result, leaving none published; the caller must pass it to
        // releaseFacePointInfo afterwards or the pool shrinks.
        synchronized(mLastUpdateLock){
            FacePointInfo result = mLastUpdateFacePointInfo;
            mLastUpdateFacePointInfo = null;
            return result;
        }
    }

    /**
     * Puts a result taken by getCurrentFacePointInfo back as the latest if no newer one was
     * published meanwhile, so the next read still has data; otherwise it goes back to the pool.
     */
    public void releaseFacePointInfo(FacePointInfo info){
        FacePointInfo old = null;
        synchronized(mLastUpdateLock){
            if(mLastUpdateFacePointInfo == null){
                mLastUpdateFacePointInfo = info;
            }else{
                old = info;
            }
        }
        if(old != null){
            mFacePointInfoQueue.add(old);
        }
    }

    /**
     * Drops the current frame and result and resets the native tracker; onPreviewFrame reallocates
     * mImageData on the next frame. It calls the worker handler and native handle directly, so it
     * must run between init and deInit, as it does when sent as MESSAGE_INIT_FACEDATE.
     */
    public void resetFacePointInfo() {
        synchronized (mLastUpdateLock){
            synchronized (mNv21Lock) {
                mImageData = null;
            }
            mProcessImageHandler.removeMessages(MESSAGE_PROCESS_IMAGE);
            if (mLastUpdateFacePointInfo!=null){
                mFacePointInfoQueue.add(mLastUpdateFacePointInfo);
            }
            mLastUpdateFacePointInfo = null;
            mSTMobileHumanActionNative.reset();
        }
    }

    /**
     * The limit is applied later on the worker thread; an unapplied earlier request is replaced,
     * so only the last value counts. Before init the request is only logged.
     */
    public void setFaceLimit(int num)
    {
        if (mProcessImageHandler != null) {
            mProcessImageHandler.removeMessages(MESSAGE_SET_FACE_LIMIT);
            Message msg = Message.obtain();
            msg.what = MESSAGE_SET_FACE_LIMIT;
            msg.obj = num;
            mProcessImageHandler.sendMessage(msg);
        } else {
            YMFLog.info(TAG, "setFaceLimit mProcessImageHandler is null num=" + num);
        }
    }

    private void doSetBodyLimit(int num){
        if (mSTMobileHumanActionNative!=null) {
            mSTMobileHumanActionNative.setParam(9, num);
            YMFLog.info(TAG, "doSetBodyLimit num=" + num);
        }
    }

    /**
     * Restores the face limit to mMaxFace through the same queued path as setFaceLimit.
     */
    public void resetFaceLimit()
    {
        if (mProcessImageHandler != null) {
            mProcessImageHandler.removeMessages(MESSAGE_SET_FACE_LIMIT);
            Message msg = Message.obtain();
            msg.what = MESSAGE_SET_FACE_LIMIT;
            msg.obj = mMaxFace;
            mProcessImageHandler.sendMessage(msg);
        } else {
            YMFLog.info(TAG, "resetFaceLimit mFaceDetectionHandler is null");
        }
    }

    private void doSetFaceLimit(int num){
        if (mSTMobileHumanActionNative!=null) {
            mSTMobileHumanActionNative.setParam(3, num);
            YMFLog.info(TAG, "doSetFaceLimit num=" + num);
        }
    }

    public interface PreviewFrameCallback {
        void onPreviewFrameAvailable(byte[] data, Camera camera);
    }

    public boolean isStMobileInitiated() {
        return mInited.get();
    }

    /**
     * Each of these flags gates detection in onPreviewFrame: a zero degree or a null path turns
     * its effect off.
     */
    public void setThinFaceFlag(float degree) {
        mIsUseThinFace = degree != 0;
    }

    public void setStickerFlag(String path) {
        mIsUseSticker = path != null;
    }

    public void setFaceLiftFlag(boolean enable) {
        mIsUseFaceLift = enable;
    }

    public void setFaceLiftOptFlag(boolean enable) {
        mIsUseFaceLiftOpt = enable;
    }


    public void setGiftEffect(String giftEffect) {
        YMFLog.info(this, "[ArGift] setGiftEffect,giftEffect: " + giftEffect );
        mIsUseGiftEffect = giftEffect != null;
    }


    public void setArPKFlag(boolean enable) {
        mIsUseArPK = enable;
    }

    public void setDelegateNeedFaceFlag(boolean enable) {
        mIsNeedFaceFlag = enable;
    }

    public void setPreviewFrameCallback(PreviewFrameCallback callback) {
        YMFLog.info(this, "[sjc]setPreviewFrameCallback : " + callback);
        mCallback = new WeakReference<PreviewFrameCallback>(callback);
    }



    /**
     * Publishes face points supplied by the caller, already normalized, in place of detector
     * output, using the same pool and swap as addCurrentHumanActionInfoPoint. Each row is copied
     * into its face's frame-data array, which is reallocated only when the face count changes. A
     * null or empty array publishes a result with zero faces.
     */
    public void setFaceDetectData(float[][] normalizedFaces) {
        FacePointInfo info =  mFacePointInfoQueue.poll();
        if (info == null) {
            YMFLog.warn(this,  "[Preprocess][sjc] not point info in queue!!!");
            return;
        }

        if (normalizedFaces != null && normalizedFaces.length > 0) {
            int n = normalizedFaces.length;
            if (n > 0) {
                if (n != info.mFaceCount) {
                    info.mFacePoints = new float[n][106 * 2];
                    info.mFrameData.faceFrameDataArr = new OrangeFilter.OF_FaceFrameData[n];
                    for (int j= 0; j < n; j++) {
                        info.mFrameData.faceFrameDataArr[j] = new OrangeFilter.OF_FaceFrameData();
                        info.mFrameData.faceFrameDataArr[j].facePoints = new float[106 * 2];
                    }
                }
                info.mFaceCount = n;

                for (int i = 0; i < n; i++) {
                    System.arraycopy(normalizedFaces[i], 0, info.mFrameData.faceFrameDataArr[i].facePoints, 0, normalizedFaces[i].length);
                }
            }
        } else {
            info.mFaceCount = 0;
        }

        FacePointInfo old;
        synchronized (mLastUpdateLock) {
            old = mLastUpdateFacePointInfo;
            mLastUpdateFacePointInfo = info;
        }

        if(old != null) {
            mFacePointInfoQueue.add(old);
        }
    }

}
