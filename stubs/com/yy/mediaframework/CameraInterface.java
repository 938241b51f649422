// Stand-in for the media framework's camera: it keeps the facing, the preview callback and whether
// the camera is open. There is no device camera behind it, so no preview frames arrive.
package com.yy.mediaframework;

import android.hardware.Camera;

public class CameraInterface {
    public enum CameraResolutionMode {
        CAMERA_RESOLUTION_RANGE_MODE,
        CAMERA_RESOLUTION_FIXED_MODE
    }

    private static final CameraInterface INSTANCE = new CameraInterface();

    private CameraUtils.CameraFacing mFacing = CameraUtils.CameraFacing.FacingFront;
    private Camera.PreviewCallback mPreviewCallback;
    private boolean mOpened;
    private int mDisplayRotation = 0;

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    synchronized void open(CameraUtils.CameraFacing facing) {
        mFacing = facing;
        mOpened = true;
    }

    public synchronized boolean isOpened() {
        return mOpened;
    }

    public synchronized void releaseCamera() {
        mOpened = false;
    }

    public synchronized CameraUtils.CameraFacing getCameraFacing() {
        return mFacing;
    }

    synchronized void setCameraFacing(CameraUtils.CameraFacing facing) {
        mFacing = facing;
    }

    /** Front cameras are mounted at 270 degrees, back cameras at 90. */
    public synchronized Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        boolean front = mFacing == CameraUtils.CameraFacing.FacingFront;
        info.facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = front ? 270 : 90;
        return info;
    }

    public int getDisplayRotation() {
        return mDisplayRotation;
    }

    public void setDisplayRotation(int rotation) {
        mDisplayRotation = rotation;
    }

    public synchronized void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
    }

    public synchronized Camera.PreviewCallback getPreviewCallback() {
        return mPreviewCallback;
    }

    public void addCallbackBuffer(byte[] buffer) {
    }
}
