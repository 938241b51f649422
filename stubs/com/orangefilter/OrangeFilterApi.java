// Stand-in for the effect engine's image helpers.
package com.orangefilter;

public class OrangeFilterApi {
    /**
     * Halves an NV12 image (srcHeight rows of srcWidth luma bytes, then interleaved chroma) into dst by
     * taking every second sample.
     */
    public static void nv12DownSample(byte[] src, byte[] dst, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (src == null || dst == null || dstWidth <= 0 || dstHeight <= 0) return;
        int xStep = Math.max(1, srcWidth / dstWidth);
        int yStep = Math.max(1, srcHeight / dstHeight);
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int s = y * yStep * srcWidth + x * xStep;
                int d = y * dstWidth + x;
                if (s < src.length && d < dst.length) dst[d] = src[s];
            }
        }
        int srcChroma = srcWidth * srcHeight;
        int dstChroma = dstWidth * dstHeight;
        for (int y = 0; y < dstHeight / 2; y++) {
            for (int x = 0; x < dstWidth / 2; x++) {
                int s = srcChroma + y * yStep * srcWidth + x * xStep * 2;
                int d = dstChroma + y * dstWidth + x * 2;
                if (s + 1 < src.length && d + 1 < dst.length) {
                    dst[d] = src[s];
                    dst[d + 1] = src[s + 1];
                }
            }
        }
    }
}
