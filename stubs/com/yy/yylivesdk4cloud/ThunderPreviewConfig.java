// Stand-in for the audio/video SDK's camera capture settings.
package com.yy.yylivesdk4cloud;

public class ThunderPreviewConfig {
    public int captureResolutionWidth = 720;
    public int captureResolutionHeight = 1280;
    public int cameraPosition = 0;
    public int captureFrameRate = 15;
    /** 0 portrait, 1 landscape. */
    public int captureOrientation = 0;

    @Override
    public String toString() {
        return "ThunderPreviewConfig{" + captureResolutionWidth + "x" + captureResolutionHeight + "@" + captureFrameRate
                + ", position=" + cameraPosition + ", orientation=" + captureOrientation + "}";
    }
}
