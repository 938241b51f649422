// Stand-in for the video player's custom-EGL (EGL 1.0) surface video view: keeps the linked stream and scale mode.
package com.yy.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.yy.videoplayer.decoder.IVideoInfoCallback;
import com.yy.videoplayer.decoder.VideoConstant;

public class YCustomGLVideoViewLowEGLExt extends SurfaceView implements YSpVideoView {
    private final VideoViewState mState = new VideoViewState();

    public YCustomGLVideoViewLowEGLExt(Context context) {
        super(context);
    }

    public YCustomGLVideoViewLowEGLExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setScaleMode(VideoConstant.ScaleMode mode) {
        return mState.setScaleMode(mode);
    }

    @Override
    public VideoConstant.ScaleMode getScaleMode() {
        return mState.getScaleMode();
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        mState.link(streamId);
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        mState.unlink(streamId);
    }

    @Override
    public void unLinkFromStream() {
        mState.unlink(0);
    }

    @Override
    public long getLinkedStreamId() {
        return mState.getStreamId();
    }

    @Override
    public void setVideoInfoCallback(IVideoInfoCallback callback) {
        mState.setCallback(callback);
    }

    @Override
    public void release() {
        mState.release();
    }
}
