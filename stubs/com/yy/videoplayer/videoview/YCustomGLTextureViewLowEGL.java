// Stand-in for the video player's custom-EGL (EGL 1.0) texture video view: on the host it does what the
// texture view YTextureVideoViewExt does (keeps the linked stream and scale mode).
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

public class YCustomGLTextureViewLowEGL extends YTextureVideoViewExt {
    public YCustomGLTextureViewLowEGL(Context context) {
        super(context);
    }

    public YCustomGLTextureViewLowEGL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
