// Stand-in for the media framework's externally supplied frame.
package com.yy.mediaframework.model;

public class ExternalYYMediaSample {
    public byte[] mData;
    public int mWidth;
    public int mHeight;
    public int mFormat;
    public long mTimestampMs;
}
