// Stand-in for the audio/video SDK's video source contract.
package com.yy.yylivesdk4cloud;

public abstract class ThunderVideoCapture {
    public abstract Object getCaptureConfig();

    public void stopCapture() {
    }
}
