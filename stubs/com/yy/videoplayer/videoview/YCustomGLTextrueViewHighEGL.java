// Stand-in for the video player's custom-EGL (EGL 1.4) texture video view: the same as its YCustomGLTextureViewLowEGL twin.
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

public class YCustomGLTextrueViewHighEGL extends YCustomGLTextureViewLowEGL {
    public YCustomGLTextrueViewHighEGL(Context context) {
        super(context);
    }

    public YCustomGLTextrueViewHighEGL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
