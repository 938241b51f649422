// Stand-in for the video player's custom-EGL (EGL 1.4) surface video view: the same as its YCustomGLVideoViewLowEGLExt twin.
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

public class YCustomGLVideoViewHighEGLExt extends YCustomGLVideoViewLowEGLExt {
    public YCustomGLVideoViewHighEGLExt(Context context) {
        super(context);
    }

    public YCustomGLVideoViewHighEGLExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
