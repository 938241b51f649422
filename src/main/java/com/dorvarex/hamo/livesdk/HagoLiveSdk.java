/*
 * Process-wide facade that forwards live-stream calls to one LiveSdkPlayer, which its private
 * constructor creates. Callers attach a view and listener with startPlayer, join with joinRoom,
 * and toggle the player's started flag with start and stop. leaveRoom leaves the room and clears
 * session state, while destroy also releases the underlying audio-video manager.
 */
package com.dorvarex.hamo.livesdk;

import com.dorvarex.hamo.livesdk.livesdkservice.IHagoLiveStatusListener;
import com.dorvarex.hamo.livesdk.livesdkservice.LiveSdkPlayer;
import com.yy.yylivesdk4cloud.ThunderPlayerView;

import tv.athena.klog.api.KLog;

public class HagoLiveSdk {

    /**
     * volatile makes a thread that skips the lock see a fully constructed instance, which
     * double-checked locking in getInstance relies on.
     */
    private static volatile HagoLiveSdk instance;
    private LiveSdkPlayer service;

    private HagoLiveSdk() {
        service = new LiveSdkPlayer();
    }

    /**
     * 单例获取Sdk
     *
     * @return HagoLiveSdk
     */
    public static HagoLiveSdk getInstance() {
        if (instance == null) {
            synchronized (HagoLiveSdk.class) {
                // The second check under the class lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new HagoLiveSdk();
                }
            }

        }
        return instance;
    }

    /**
     * 转移播放器
     *
     * @param callback
     * @param playerView
     * @param anchor     主播id
     */
    public void startPlayer(IHagoLiveStatusListener callback, ThunderPlayerView playerView, long anchor) {
        // The view must be non-null, because the player calls setScaleMode on it before any check.
        service.attachPlayer(callback, playerView, anchor);
    }

    /**
     * 释放sdk
     */
    public void destroy() {
        KLog.info("HagoLiveSdkUtils", "onDestroy");
        // Order inside release is leave room, clear session fields, then release the manager.
        service.release();
    }

    /**
     * 停止sdk
     */
    public void stop() {
        KLog.info("HagoLiveSdkUtils", "onStop");
        service.setStarted(false);
        service.isMicOn();
    }

    /**
     * 开始
     */
    public void start() {
        KLog.info("HagoLiveSdkUtils", "onStart ");
        service.setStarted(true);
        service.isMicOn();
    }

    /**
     * 麦位是否可以播放语音
     *
     * @return true：允许播放音频
     */
    public boolean isMicMuted(int position) {
        return service.isMicMuted(position);
    }

    /**
     * 进入房间
     *
     * @param uid
     * @param roomId
     * @param token
     * @param anchor
     */
    public void joinRoom(long uid, String roomId, long token, long anchor) {
        // Arguments are reordered for the player: the room id comes first, and the token lands in
        // the player's third parameter, which it stores as sid.
        service.joinRoom(roomId, uid, token, anchor);
    }

    /**
     * 设置本地麦音量
     *
     * @param volume 音量大小
     */
    public void setMicVolume(int volume) {
        service.setMicVolume(volume);
    }

    /**
     * 离开房间
     *
     * @param uid
     * @param roomId
     * @param token
     */
    public void leaveRoom(long uid, String roomId, long token) {
        // reset runs after leaving so that late video events find a null view and listener and
        // skip binding and notification.
        service.leaveRoom();
        service.reset();
    }

    public void onRoomEvent(long uid, String roomId, long code) {

    }

    public void onSessionEvent(String event, long uid, long timestamp, long code, String channelId) {

    }

    public void release() {

    }

    public void reset() {

    }


}
