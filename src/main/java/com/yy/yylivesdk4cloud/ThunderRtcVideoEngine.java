/*
 * Offers a video-engine style API as a process-wide singleton that delegates real work to the
 * publish room from ThunderAPI. setVideoEncoderConfiguration stores a play type and resolution
 * mode, and setupLocalVideo stores the preview view; startVideoPreview and muteLocalVideoStream
 * later read these stored values. They should therefore be called first, otherwise preview starts
 * with type and mode 0 and a null view.
 */
package com.yy.yylivesdk4cloud;

public class ThunderRtcVideoEngine {


    /**
     * Holder idiom: the instance is built on the first sharedInstance call, when the holder class
     * is initialised, which the JVM makes thread-safe without locking.
     */
    private static class SingleonHolder{

        private static final ThunderRtcVideoEngine INSTANCE = new ThunderRtcVideoEngine();
    }

    public static ThunderRtcVideoEngine sharedInstance(){
        return SingleonHolder. INSTANCE;
    }

    private static boolean mIsInited = false;


    private Boolean bUse32bitUid = false;
    private Boolean enableLocalVideo = false;

    private int playType;
    private int resolutionMode;

    private ThunderVideoEncoderConfiguration config;

    private ThunderPreviewView mThunderPreviewView = null;
    private ThunderPlayerView mThunderPlayerView = null;

    private ThunderRtcVideoEngine()
    {

    }

    /**
     * Local video on or off maps to starting or stopping capture in the publish room; the result
     * is always 0.
     */
    public int enableLocalVideo(Boolean enable)
    {
        if (enable) {
            ThunderAPI.sharedInstance().getPublishRoom().startCapture();
        } else {
            ThunderAPI.sharedInstance().getPublishRoom().stopCapture();
        }

        return 0;
    }

    public int disableVideo()
    {
        return 0;
    }

    public int enableVideo()
    {
        return 0;
    }

    public int muteAllRemoteVideoStreams(Boolean mute)
    {
        return 0;
    }
    public int muteLocalVideoStream(Boolean mute)
    {
        // Muting stops the single publish; unmuting restarts it with the play type and mode stored
        // by setVideoEncoderConfiguration.
        if (mute) {
            ThunderAPI.sharedInstance().getPublishRoom().stopSinglePublish();
        } else {
            ThunderAPI.sharedInstance().getPublishRoom().startSinglePublish(this.playType, this.resolutionMode);
        }

        return 0;

    }
    public int muteRemoteVideoStream(String uid, Boolean mute)
    {
        return 0;
    }

    public int setDefaultMuteAllRemoteVideoStreams(Boolean mute)
    {
        return 0;
    }

    int setLocalRenderMode(int mode)
    {
        ThunderAPI.sharedInstance().setPreviewRenderMode(mode);

        return 0;
    }
    int setRemoteRenderMode(String uid, int mode)
    {
        return 0;
    }

    int setVideoEncoderConfiguration(int streamType,int scalemode)
    {
        this.playType = streamType;
        this.resolutionMode = scalemode;

        return 0;
    }
    int setupLocalVideo(ThunderVideoCanvas canvas)
    {
        // The canvas view must be a ThunderPreviewView, or the cast throws ClassCastException.
        mThunderPreviewView = (ThunderPreviewView) canvas.mView;
        return 0;
    }
    int setupRemoteVideo(ThunderVideoCanvas canvas)
    {
        return  0;
    }

    int startVideoPreview()
    {
        ThunderAPI.sharedInstance().getPublishRoom().startVideoPreview(mThunderPreviewView, this.playType, this.resolutionMode);
        return 0;
    }
    int stopVideoPreview()
    {
        ThunderAPI.sharedInstance().getPublishRoom().stopVideoPreview();
        return 0;
    }



}
