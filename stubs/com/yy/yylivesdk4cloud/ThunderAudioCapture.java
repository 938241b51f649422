// Stand-in for the audio/video SDK's audio source contract.
package com.yy.yylivesdk4cloud;

public abstract class ThunderAudioCapture {
    public void startCapture() {
    }

    public void stopCapture() {
    }
}
