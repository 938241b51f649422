// Stand-in for the media framework's description of an external decoder's output.
package com.yy.mediaframework.model;

public class ExternalDecodeInfo {
    public int mWidth;
    public int mHeight;
    public int mFrameRate;
    public long mTimestampMs;
}
