// Stand-in helper shared by the video player's view stand-ins: the linked stream, the scale mode
// and the render callback of one view. No frames are decoded or drawn.
package com.yy.videoplayer.videoview;

import com.yy.videoplayer.decoder.IVideoInfoCallback;
import com.yy.videoplayer.decoder.VideoConstant;

final class VideoViewState {
    private VideoConstant.ScaleMode mScaleMode = VideoConstant.ScaleMode.AspectFit;
    private long mStreamId;
    private IVideoInfoCallback mCallback;
    private boolean mReleased;

    synchronized boolean setScaleMode(VideoConstant.ScaleMode mode) {
        if (mode == null || mReleased) return false;
        mScaleMode = mode;
        return true;
    }

    synchronized VideoConstant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    synchronized void link(long streamId) {
        mStreamId = streamId;
    }

    synchronized void unlink(long streamId) {
        if (streamId == mStreamId || streamId <= 0) mStreamId = 0;
    }

    synchronized long getStreamId() {
        return mStreamId;
    }

    synchronized void setCallback(IVideoInfoCallback callback) {
        mCallback = callback;
    }

    synchronized void release() {
        mStreamId = 0;
        mCallback = null;
        mReleased = true;
    }
}
