// Stand-in for the media framework's publish callback: encoded frames leave through it.
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderType;

public interface IPublishListener {
    void onEncodeFrameData(byte[] data, int size, long presentationTimeUs, long presentationTimeDts, int flags,
                           VideoEncoderType type);
}
