// Stand-in for the audio/video SDK's screen source.
package com.yy.yylivesdk4cloud;

import android.media.projection.MediaProjection;

public class ThunderScreenCapture extends ThunderVideoCapture {
    private final MediaProjection mMediaProjection;
    private boolean mLandscape;
    private final ThunderPreviewConfig mConfig = new ThunderPreviewConfig();

    public ThunderScreenCapture(MediaProjection projection, boolean landscape) {
        mMediaProjection = projection;
        mLandscape = landscape;
    }

    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }

    public boolean isLandscap() {
        return mLandscape;
    }

    public void setIslandScape(boolean landscape) {
        mLandscape = landscape;
        mConfig.captureOrientation = landscape ? 1 : 0;
    }

    @Override
    public Object getCaptureConfig() {
        return mConfig;
    }

    @Override
    public String toString() {
        return "ThunderScreenCapture landscape:" + mLandscape;
    }
}
