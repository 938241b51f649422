// Stand-in for the media framework's camera controller: records the preview request and the
// facing on the camera stand-in.
package com.yy.mediaframework;

import com.yy.mediaframework.utils.YMFLog;

public class YYCamera {
    private static final YYCamera INSTANCE = new YYCamera();

    private int mWidth;
    private int mHeight;
    private int mFrameRate;
    private boolean mPreviewing;

    public static YYCamera getInstance() {
        return INSTANCE;
    }

    public synchronized void startPreview(int width, int height, int frameRate, CameraUtils.CameraFacing facing,
                                          boolean portrait, CameraInterface.CameraResolutionMode mode) {
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        mPreviewing = true;
        CameraInterface.getInstance().open(facing);
        YMFLog.info("YYCamera", "startPreview %dx%d@%d %s portrait:%b", width, height, frameRate, facing, portrait);
    }

    public synchronized void changePreviewParameter(int width, int height, int frameRate, CameraUtils.CameraFacing facing,
                                                    boolean portrait, CameraInterface.CameraResolutionMode mode) {
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        CameraInterface.getInstance().setCameraFacing(facing);
    }

    public synchronized void stopPreview() {
        mPreviewing = false;
        CameraInterface.getInstance().releaseCamera();
    }

    public synchronized boolean isPreviewing() {
        return mPreviewing;
    }

    public CameraUtils.CameraFacing getCameraFacing() {
        return CameraInterface.getInstance().getCameraFacing();
    }

    public synchronized void switchCamera() {
        CameraUtils.CameraFacing facing = getCameraFacing() == CameraUtils.CameraFacing.FacingFront
                ? CameraUtils.CameraFacing.FacingBack : CameraUtils.CameraFacing.FacingFront;
        CameraInterface.getInstance().setCameraFacing(facing);
    }

    public synchronized int getPreviewWidth() {
        return mWidth;
    }

    public synchronized int getPreviewHeight() {
        return mHeight;
    }

    public synchronized int getFrameRate() {
        return mFrameRate;
    }
}
