/*
 * Callbacks a live-stream player uses to report playback state, stream quality levels and
 * resolution to the UI side.
 */
package com.dorvarex.hamo.livesdk.livesdkservice;

import com.yy.yylivesdk4cloud.ThunderNotification;

import java.util.Set;

/**
 * 直播状态
 */
public interface IHagoLiveStatusListener {

    /**
     * 当播放首帧时回调
     */
    void onFirstFrameRender();

    /**
     * 因麦上连麦导致的直播流中断 这时候可以显示聊天室界面
     */
    void onStreamStopForAudioInteract();

    void onFrameRenderPause();

    /**
     * 当检测到主播已经断播时，如主播临时出门泡面
     */
    void onAnchorOffline();

    /**
     * 通知房间流设置
     *
     * @param supportLevels
     */
    void notifyRoomStreamLevels(Set<Integer> supportLevels);

    /**
     * 通知房间流的最初级别
     *
     * @param initLevel
     */
    void notifyRoomStreamInitLevel(int initLevel);

    /**
     * LiveSdkPlayer passes the video width as the first argument, despite its name.
     */
    void onResolutionChange(int size, int height);

    /**
     * LiveVideoStatusListener forwards this runtime info, together with its anchor and room ids,
     * to the room's playing-state callback.
     */
    void onPlaying(ThunderNotification.PlayRunTimeInfo playRunTimeInfo);
}
