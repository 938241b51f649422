// Stand-in for the media framework's camera publishing session. It keeps the settings the app
// gives it and, when encoding starts, reports to its listener what an encoder reports once it
// runs: the encode size, the first frame and the encode rate. No frames are produced.
package com.yy.mediaframework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.ExternalDecodeInfo;
import com.yy.mediaframework.model.ExternalYYMediaSample;
import com.yy.mediaframework.watermark.WaterMark;

import java.util.ArrayList;
import java.util.List;

public class VideoLiveSessionYCloud {
    private final Context mContext;
    private final SurfaceView mSurfaceView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IEncoderListener mEncoderListener;
    private ITextureListener mTextureListener;
    private VideoEncoderConfig mEncoderConfig = new VideoEncoderConfig();
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFill;
    private WaterMark mWaterMark;
    private boolean mEncoding;
    private boolean mMirror;
    private boolean mLowDelay;
    private boolean mOriginDataFilter;
    private boolean mHardwareEncoderAvailable = true;
    private float mBeautyParam;
    private int mSuggestedBitrate;
    private List<ResolutionModifyConfig> mModifyConfigs = new ArrayList<>();
    private ExternalInterface.IExternalDecode mExternalDecode;
    private ExternalInterface.IExternalCameraData mExternalCameraData;
    private Runnable mGLManagerRunnable;

    public VideoLiveSessionYCloud(Context context, SurfaceView view) {
        mContext = context;
        mSurfaceView = view;
    }

    public void initOriginDataFilter() {
        mOriginDataFilter = true;
    }

    public synchronized void setEncoderListener(IEncoderListener listener) {
        mEncoderListener = listener;
    }

    public void updateSurfaceViewInfo() {
    }

    public void setScaleMode(Constant.ScaleMode mode) {
        mScaleMode = mode;
    }

    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    public void setBeautyParam(float value) {
        mBeautyParam = value;
    }

    public synchronized void setEncoderConfig(VideoEncoderConfig config) {
        if (config != null) mEncoderConfig = config;
    }

    public synchronized void startEncoder() {
        mEncoding = true;
        final VideoEncoderConfig config = mEncoderConfig;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IEncoderListener listener;
                synchronized (VideoLiveSessionYCloud.this) {
                    if (!mEncoding) return;
                    listener = mEncoderListener;
                }
                if (listener == null) return;
                listener.onEncodeResolution(config.mEncodeWidth, config.mEncodeHeight);
                listener.onEncodeFirstFrame();
                listener.onEncodeStat(mSuggestedBitrate > 0 ? mSuggestedBitrate : config.mBitRate, config.mFrameRate);
            }
        });
    }

    public synchronized void stopEncoder() {
        mEncoding = false;
    }

    public synchronized boolean isEncoding() {
        return mEncoding;
    }

    public synchronized void stopAndRelease() {
        mEncoding = false;
        mEncoderListener = null;
        mTextureListener = null;
    }

    public void setWaterMark(WaterMark waterMark) {
        mWaterMark = waterMark;
    }

    public WaterMark getWaterMark() {
        return mWaterMark;
    }

    public void requestIFrame() {
    }

    public void setNetworkBitrateSuggest(int bitrate) {
        mSuggestedBitrate = bitrate;
    }

    public void setTextureListener(ITextureListener listener) {
        mTextureListener = listener;
    }

    public void enableMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void setExternalDecodeInterface(ExternalInterface.IExternalDecode decode) {
        mExternalDecode = decode;
    }

    public void setExternalVideoInterface(ExternalInterface.IExternalCameraData data) {
        mExternalCameraData = data;
    }

    public void pushEncodeExternalData(ExternalYYMediaSample sample) {
    }

    public void setGLManagerRunnable(Runnable runnable) {
        mGLManagerRunnable = runnable;
    }

    public void pushExternalVideoDecodeInfo(ExternalDecodeInfo info) {
    }

    public void onExternalVideoEnd() {
    }

    public void setHardwareEncoderAvailable(boolean available) {
        mHardwareEncoderAvailable = available;
    }

    public void setResolutionModifyConfigs(List<ResolutionModifyConfig> configs, int secs) {
        mModifyConfigs = configs == null ? new ArrayList<ResolutionModifyConfig>() : new ArrayList<>(configs);
    }

    public void setLowDelayMode(boolean lowDelay) {
        mLowDelay = lowDelay;
    }

    public void setOriginFrameToEncode(byte[] frame, int width, int height, int degree, int format, long timestamp) {
    }
}
