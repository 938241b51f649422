// Stand-in for the video player's custom-EGL (EGL 1.0) surface video view: on the host it does what the
// software surface view YVideoViewExt does (keeps the linked stream and scale mode).
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

public class YCustomGLVideoViewLowEGLExt extends YVideoViewExt {
    public YCustomGLVideoViewLowEGLExt(Context context) {
        super(context);
    }

    public YCustomGLVideoViewLowEGLExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
