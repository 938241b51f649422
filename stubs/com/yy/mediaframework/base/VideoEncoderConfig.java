// Stand-in for the media framework's encoder settings: plain values that the encoder would read.
package com.yy.mediaframework.base;

public class VideoEncoderConfig {
    public int mEncodeWidth = 368;
    public int mEncodeHeight = 640;
    public int mFrameRate = 15;
    public int mBitRate = 600 * 1000;
    public VideoEncoderType mEncodeType = VideoEncoderType.HARD_ENCODER_H264;
    public String mEncodeParameter = "";
    public boolean mLowDelay = false;

    public VideoEncoderConfig() {
    }

    public VideoEncoderConfig(int width, int height, int frameRate, int bitRate, VideoEncoderType type) {
        mEncodeWidth = width;
        mEncodeHeight = height;
        mFrameRate = frameRate;
        mBitRate = bitRate;
        mEncodeType = type;
    }

    public void assign(VideoEncoderConfig other) {
        if (other == null) return;
        mEncodeWidth = other.mEncodeWidth;
        mEncodeHeight = other.mEncodeHeight;
        mFrameRate = other.mFrameRate;
        mBitRate = other.mBitRate;
        mEncodeType = other.mEncodeType;
        mEncodeParameter = other.mEncodeParameter;
        mLowDelay = other.mLowDelay;
    }

    @Override
    public String toString() {
        return mEncodeWidth + "x" + mEncodeHeight + "@" + mFrameRate + " " + mBitRate + " " + mEncodeType
                + " lowDelay:" + mLowDelay + " param:" + mEncodeParameter;
    }
}
