// Stand-in for the media framework's codec probe. With no hardware codec to try, the probe passes.
package com.yy.mediaframework;

public class YYVideoCodec {
    private static volatile boolean sTested;

    public static void testVideoEncoderCrash() {
        sTested = true;
    }

    public static boolean isTested() {
        return sTested;
    }
}
