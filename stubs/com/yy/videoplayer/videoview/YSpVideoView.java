// Stand-in for the video player's view contract: a view that shows one linked stream.
package com.yy.videoplayer.videoview;

import com.yy.videoplayer.decoder.IVideoInfoCallback;
import com.yy.videoplayer.decoder.VideoConstant;

public interface YSpVideoView {
    enum OrientationType {
        Normal,
        Auto,
        Force
    }

    boolean setScaleMode(VideoConstant.ScaleMode mode);

    VideoConstant.ScaleMode getScaleMode();

    void linkToStream(long userGroupId, long streamId);

    void unLinkFromStream(long userGroupId, long streamId);

    void unLinkFromStream();

    long getLinkedStreamId();

    void setVideoInfoCallback(IVideoInfoCallback callback);

    void release();
}
