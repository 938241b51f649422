// Stand-in for the video player's GL capability probe. The host has no GL context, so GLES 2.0
// is reported unsupported and the player uses its plain surface view.
package com.yy.videoplayer.decoder;

public class GLVersionUtils {
    public static boolean isGLES20Supported() {
        return false;
    }
}
