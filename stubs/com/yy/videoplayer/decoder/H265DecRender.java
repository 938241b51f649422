// Stand-in for the video player's hardware H.265 decoder: none is available here.
package com.yy.videoplayer.decoder;

public class H265DecRender {
    public static boolean IsAvailable() {
        return false;
    }
}
