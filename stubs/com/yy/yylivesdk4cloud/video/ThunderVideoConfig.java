// Stand-in for the audio/video SDK's device video capabilities. The host has no hardware decoder
// and no window-surface GL support.
package com.yy.yylivesdk4cloud.video;

public class ThunderVideoConfig {
    private static volatile boolean sHw264Decode = false;
    private static volatile boolean sHw265Decode = false;
    private static volatile boolean sWindowSurface = false;
    private volatile boolean mLoaded;

    public static boolean isHw264DecodeEnabled() {
        return sHw264Decode;
    }

    public static boolean isHw265DecodeEnabled() {
        return sHw265Decode;
    }

    public static boolean isWindowSurfaceSupport() {
        return sWindowSurface;
    }

    /** Loads the capability table; here the values above are already final. */
    public void AsyncLoad() {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }
}
