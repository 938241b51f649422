// Stand-in for the audio/video SDK's built-in microphone source.
package com.yy.yylivesdk4cloud;

public class ThunderDefaultMic extends ThunderAudioCapture {
    private boolean mCapturing;

    @Override
    public void startCapture() {
        mCapturing = true;
    }

    @Override
    public void stopCapture() {
        mCapturing = false;
    }

    public boolean isCapturing() {
        return mCapturing;
    }

    @Override
    public String toString() {
        return "ThunderDefaultMic";
    }
}
