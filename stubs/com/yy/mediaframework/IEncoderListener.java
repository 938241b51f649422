// Stand-in for the media framework's encoder callback.
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderType;

/**
 * Callbacks for encoder statistics, frames, resolution and switches.
 */
public interface IEncoderListener {
    void onEncodeStat(int bitRate, int frameRate);

    void onEncodeFrameData(byte[] data, int size, long expireMs, long dts, int nesNo, VideoEncoderType type);

    void onEncodeResolution(int width, int height);

    void onWaterMarkSizeChange(int width, int height);

    void onEncoderSwitch();

    void onEncodeFirstFrame();

    void onEncodeEncParam(String param);
}
