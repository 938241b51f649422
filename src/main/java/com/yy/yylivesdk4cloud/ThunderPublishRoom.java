package com.yy.yylivesdk4cloud;

import android.graphics.Bitmap;

import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Publishing side of a room. It covers capture attachment, preview, profile selection, audio and
 * video toggles, watermark, beauty, interaction and single-user publishing. Methods that return
 * int use 0 for success and -1 for failure where documented.
 */
public interface ThunderPublishRoom {
    /**
     * attach audio capture
     *
     * @param audioCapture
     */
    void attachAudioCapture(ThunderAudioCapture audioCapture);

    /**
     * attach video capture
     *
     * @param videoCapture
     */
    void attachVideoCapture(ThunderVideoCapture videoCapture);
    /**
     * Show the selected profile (resolution/code rate/fps) to the user
     *
     *
     * @return HashMap<Integer,String> key/value
     */
    HashMap<Integer, String> getPublishMode(int playType);

    /**
     * get current default publish profile
     *
     * @return default profile id
     */
    int getDefaultPublishMode(int playType);

    /**
     * update profile
     *
     * @param profile_id
     * @return 0: succeed, -1: failed
     */
    int updatePublishMode(int profile_id);

    /**
     * enable/disable the video sent
     *
     * @param bEnable: true means enable video, false means disable video.
     */
    void setVideoEnable(boolean bEnable);

    /**
     * enable / disable the audio send
     *
     * @param enable: true means enable audio,false means disable audio
     */
    void setAudioEnable(boolean enable);
    /**
     * start video preview
     *
     * @param view
     * @param width
     * @param height
     */
    int startVideoPreview(Object view, int width, int height);
    /**
     * stop video preview
     *
     * @return 0: succeed, -1: failed
     */
    int stopVideoPreview();
    /**
     * switch camera
     *
     * @param cameraPosition
     * @return true camera switched
     * @return false no more camera
     */
    boolean setCameraPosition(int cameraPosition);

    /**
     * set mic volume
     *
     * @param vol
     */
    boolean setMicVolume(int vol);

    /**
     * set watermark
     *
     * @param watermarkX     from 0 to screen right
     * @param watermarkY     from 0 to screen bottom
     * @param watermarkImage watermark image
     */
    int setWatermark(int watermarkX, int watermarkY, Bitmap watermarkImage);
    /**
     * @return current publish profile
     */
    ThunderPublishInfo getCurrentPublishInfo();

    /**
     * update profile
     *
     * @param new_width
     * @param new_height
     * @param new_fps
     * @param video_orientation
     */
    void updateProfile(int new_width, int new_height, int new_fps, int video_orientation);

    /**
     * set the video orientation
     *
     * @param orientation 0 :portrait holding (default); 1 :reverse portrait holding
     */
    void setPublishOrientation(int orientation);

    /**
     * set userInfo for stream.
     *
     * @param nickName: userName.
     */
    void syncUserInfo(String uid, String nickName, boolean loged, int gender);
    /**
     * @param fuParam uniform a paramerer for FaceBeauty
     * @return
     */
    int setFaceBeautyLevel(float fuParam);

    /**
     * Exposes the beauty filter object itself, for control beyond the single level set by
     * setFaceBeautyLevel.
     */
    OrangeFilterWrapper getBeautyFilter();

    /**
     * start video/audio interact
     *
     * @param userlist List of uids to subscribe
     */
    int startAudioInteract(ArrayList<String> userlist);

    // 停止视频 语音互动
    int stopAudioInteract();
    /**
     * start video/audio interact
     *
     * @param layout layout details
     */
    int startLiveInteract(ThunderLayout layout);
    /*
     * stop video/audio interact
     */
    int stopLiveInteract();

    /**
     * Single user publish configuration information, including source (whether to capture
     * audio/video, resolution ratio, bit rate, frame rate), and location of
     * source (whether to publish audio and video or not).
     *
     * @param publishMode 15 bit(resolution)+14 bit(bit rate)+4 bit(frame rate)+1 bit(videoOn)+1 bit(audioOn)+1 bit(is capture audio)+1 bit(is capture video)
     * @param playType    1 bit(audioOn)+1 bit(videoOn)
     * @return 0 means success，-1 means failure
     */
    int startSinglePublish(int publishMode, int playType);

    /**
     * stop singlePublish
     */
    int stopSinglePublish();
    /**
     * Update configuration information of single user publish, including source (whether to capture
     * audio/video, resolution ratio, bit rate, frame rate), and location of
     * source (whether to publish audio and video or not).
     * <p>
     * 15 bit(resolution)+14 bit(bit rate)+4 bit(frame rate)+1 bit(videoOn)+1 bit(audioOn)+1 bit(is capture audio)+1 bit(is capture video)
     * <p>
     * playType 1 bit(audioOn)+1 bit(videoOn)
     */

    int updatePlayTypeAndPublishMode(int playType, int publishMode);
    /**
     * start capture
     */
    int startCapture();

    /**
     * stop capture
     */
    int stopCapture();
}
