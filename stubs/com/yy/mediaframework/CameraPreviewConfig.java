// Stand-in for the media framework's camera preview settings.
package com.yy.mediaframework;

/**
 * A plain holder of preview settings, defaulting to 720x1280 at 15 fps.
 */
public class CameraPreviewConfig {
    public int mConfigId;
    public int mCameraPosition = 0;
    public int mCaptureResolutionWidth = 720;
    public int mCaptureResolutionHeight = 1280;
    public int mCaptureFrameRate = 15;
    public int mCaptureOrientation = 0;

    public CameraPreviewConfig(int configId) {
        mConfigId = configId;
    }

    @Override
    public String toString() {
        return "CameraPreviewConfig{position=" + mCameraPosition + ", " + mCaptureResolutionWidth + "x"
                + mCaptureResolutionHeight + "@" + mCaptureFrameRate + ", orientation=" + mCaptureOrientation + "}";
    }
}
