// Stand-in for the video player's per-stream render callback.
package com.yy.videoplayer.decoder;

public interface IVideoInfoCallback {
    void onFirstFrameRender(long streamId, long decoderId, long renderId, long decodedStamp, int width);

    void onVideoSizeChanged(long streamId, int width, int height);

    void onHardwareDecodeError(long playerPtr, long streamId, int stage);
}
