// Stand-in for the video player's library manager: the app context and the render callback.
package com.yy.videoplayer.decoder;

import android.content.Context;

public class YYVideoLibMgr {
    private static final YYVideoLibMgr INSTANCE = new YYVideoLibMgr();
    private Context mAppContext;
    private IVideoInfoCallback mVideoInfoListener;

    public static YYVideoLibMgr instance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setVideoInfoListener(IVideoInfoCallback listener) {
        mVideoInfoListener = listener;
    }

    public IVideoInfoCallback getVideoInfoListener() {
        return mVideoInfoListener;
    }
}
