// Stand-in for the video player's hardware H.264 decoder: none is available here.
package com.yy.videoplayer.decoder;

public class H264DecRender {
    public static boolean IsAvailable() {
        return false;
    }
}
