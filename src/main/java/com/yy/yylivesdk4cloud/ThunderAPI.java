// Stand-in for the audio/video SDK's entry object: the log switch, the publish room, the publisher
// and player, the volume report intervals and the notification handlers.
package com.yy.yylivesdk4cloud;

import android.os.Handler;

import com.yy.yylivesdk4cloud.helper.ThunderLog;
import com.yy.yylivesdk4cloud.helper.ThunderNative;

public class ThunderAPI {
    /**
     * Created eagerly, so sharedInstance returns this same object every time.
     */
    private static final ThunderAPI INSTANCE = new ThunderAPI();

    /**
     * One publish room for the whole process; ThunderEngine reaches it through getPublishRoomImp.
     */
    private final ThunderPublishRoomImp mPublishRoom = new ThunderPublishRoomImp();
    /**
     * Created on first getPublisher under the instance lock, so concurrent first calls get one
     * object.
     */
    private ThunderPublisher mPublisher;
    private ThunderPlayer mPlayer;
    private int mPreviewRenderMode;
    private int mCaptureVolumeInterval;
    private int mPlayVolumeInterval;

    public static ThunderAPI sharedInstance() {
        return INSTANCE;
    }

    /** Level 0 logs everything, higher levels drop the lower ones; lines go to the callback. */
    public static void enableLog(boolean enable, int level, String appKey, IThunderLogCallback callback) {
        ThunderLog.setCallback(enable, level, callback);
    }

    public ThunderPublishRoom getPublishRoom() {
        return mPublishRoom;
    }

    /**
     * Package-private so ThunderEngine can call the implementation's own methods.
     */
    ThunderPublishRoomImp getPublishRoomImp() {
        return mPublishRoom;
    }

    public synchronized ThunderPublisher getPublisher() {
        if (mPublisher == null) mPublisher = new ThunderPublisher();
        return mPublisher;
    }

    public synchronized ThunderPlayer getPlayer() {
        if (mPlayer == null) mPlayer = new ThunderPlayer();
        return mPlayer;
    }

    public void setPreviewRenderMode(int mode) {
        // Stored first so getPreviewRenderMode answers without asking the engine, which
        // ThunderNative creates on first use.
        mPreviewRenderMode = mode;
        ThunderNative.videoEngine().setPreviewScaleMode(mode);
    }

    public int getPreviewRenderMode() {
        return mPreviewRenderMode;
    }

    public void setCaptureVolumeInterval(int interval, int moreThanThd, int lessThanThd) {
        // Read back by getCaptureVolumeInterval; ThunderEngine.enableCaptureVolumeIndication calls
        // this with the interval it keeps itself.
        mCaptureVolumeInterval = interval;
    }

    public void setPlayVolumeInterval(int interval, int moreThanThd, int lessThanThd) {
        mPlayVolumeInterval = interval;
    }

    public int getCaptureVolumeInterval() {
        return mCaptureVolumeInterval;
    }

    public int getPlayVolumeInterval() {
        return mPlayVolumeInterval;
    }

    /** Handlers receive ThunderNotification payloads as Message.obj. */
    public void registerNotificationHandler(Handler handler) {
        // ThunderNative ignores a null handler and one already registered.
        ThunderNative.addNotificationHandler(handler);
    }

    public void unregisterNotificationHandler(Handler handler) {
        ThunderNative.removeNotificationHandler(handler);
    }
}
