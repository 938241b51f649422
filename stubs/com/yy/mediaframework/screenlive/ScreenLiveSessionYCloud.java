// Stand-in for the media framework's screen publishing session: like the camera session stand-in,
// it keeps its settings and reports encode start to its listener; nothing is captured.
package com.yy.mediaframework.screenlive;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;

import com.yy.mediaframework.IEncoderListener;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.watermark.WaterMark;

public class ScreenLiveSessionYCloud {
    private final Context mContext;
    private final MediaProjection mProjection;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IEncoderListener mEncoderListener;
    private VideoEncoderConfig mEncoderConfig = new VideoEncoderConfig();
    private int mCaptureWidth;
    private int mCaptureHeight;
    private boolean mCapturing;
    private boolean mEncoding;
    private boolean mVideoMode = true;
    private Bitmap mLogo;
    private long mDeltaPtsMillis;
    private boolean mHardwareEncoderAvailable = true;
    private WaterMark mWaterMark;

    public ScreenLiveSessionYCloud(Context context, MediaProjection projection) {
        mContext = context;
        mProjection = projection;
    }

    public synchronized void setEncoderListener(IEncoderListener listener) {
        mEncoderListener = listener;
    }

    public synchronized void setEncoderConfig(VideoEncoderConfig config) {
        if (config != null) mEncoderConfig = config;
    }

    public void setCaptureResolution(int width, int height) {
        mCaptureWidth = width;
        mCaptureHeight = height;
    }

    public void startCapture() {
        mCapturing = true;
    }

    public synchronized void startEncoder() {
        mEncoding = true;
        final VideoEncoderConfig config = mEncoderConfig;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IEncoderListener listener;
                synchronized (ScreenLiveSessionYCloud.this) {
                    if (!mEncoding) return;
                    listener = mEncoderListener;
                }
                if (listener == null) return;
                listener.onEncodeResolution(config.mEncodeWidth, config.mEncodeHeight);
                listener.onEncodeFirstFrame();
                listener.onEncodeStat(config.mBitRate, config.mFrameRate);
            }
        });
    }

    public synchronized void stopEncoder() {
        mEncoding = false;
    }

    public synchronized void stopAndRelease() {
        mEncoding = false;
        mCapturing = false;
        mEncoderListener = null;
    }

    public void setWaterMark(WaterMark waterMark) {
        mWaterMark = waterMark;
    }

    public void setDeltaYYPtsMillions(long deltaPtsMillis) {
        mDeltaPtsMillis = deltaPtsMillis;
    }

    public void setHardwareEncoderAvailable(boolean available) {
        mHardwareEncoderAvailable = available;
    }

    /** Video mode sends the screen; otherwise the logo bitmap is sent in its place. */
    public void changeScreenLiveMode(Boolean isVideo, Bitmap logo) {
        mVideoMode = isVideo == null || isVideo;
        mLogo = logo;
    }
}
