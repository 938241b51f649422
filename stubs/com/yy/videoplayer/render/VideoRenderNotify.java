// Stand-in for the video player's render report for one stream.
package com.yy.videoplayer.render;

public class VideoRenderNotify {
    public long streamId;
    public int width;
    public int height;
    public long renderTimestamp;

    public VideoRenderNotify(long streamId, int width, int height, long renderTimestamp) {
        this.streamId = streamId;
        this.width = width;
        this.height = height;
        this.renderTimestamp = renderTimestamp;
    }
}
