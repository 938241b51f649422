// Stand-in for the audio/video SDK's app-fed video source: the app pushes frames to the publisher.
package com.yy.yylivesdk4cloud;

public abstract class ExternalVideoSource extends ThunderVideoCapture {
    private final ThunderPreviewConfig mConfig = new ThunderPreviewConfig();

    public abstract void startCapture(ThunderPublisher.IVideoPublisher publisher);

    @Override
    public Object getCaptureConfig() {
        return mConfig;
    }
}
