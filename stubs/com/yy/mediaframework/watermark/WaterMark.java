// Stand-in for the media framework's watermark: a bitmap placed on an encode frame of a given size.
package com.yy.mediaframework.watermark;

import android.graphics.Bitmap;

public class WaterMark {
    public enum Align {
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom
    }

    public final Bitmap bitmap;
    public final int frameWidth;
    public final int frameHeight;
    public final int offsetX;
    public final int offsetY;
    public final Align align;

    public WaterMark(Bitmap bitmap, int frameWidth, int frameHeight, int offsetX, int offsetY, Align align) {
        this.bitmap = bitmap;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.align = align;
    }
}
