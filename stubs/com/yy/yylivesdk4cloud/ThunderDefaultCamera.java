// Stand-in for the audio/video SDK's built-in camera source.
package com.yy.yylivesdk4cloud;

import com.yy.mediaframework.ITextureListener;

public class ThunderDefaultCamera extends ThunderVideoCapture {
    private ThunderPreviewConfig mConfig = new ThunderPreviewConfig();
    private ITextureListener mCameraDataCallback;

    @Override
    public Object getCaptureConfig() {
        return mConfig;
    }

    public void setCaptureConfig(ThunderPreviewConfig config) {
        if (config != null) mConfig = config;
    }

    public ITextureListener getCameraDataCallback() {
        return mCameraDataCallback;
    }

    public void setCameraDataCallback(ITextureListener callback) {
        mCameraDataCallback = callback;
    }

    @Override
    public String toString() {
        return "ThunderDefaultCamera " + mConfig;
    }
}
