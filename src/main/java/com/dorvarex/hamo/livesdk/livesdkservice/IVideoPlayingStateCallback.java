/*
 * Receives playback runtime info and anchor-offline notices, each tagged with the anchor and room
 * ids.
 */
package com.dorvarex.hamo.livesdk.livesdkservice;

import com.yy.yylivesdk4cloud.ThunderNotification;

public interface IVideoPlayingStateCallback {
    void onPlay(ThunderNotification.PlayRunTimeInfo playRunTimeInfo, long curAnchorUid, long curRoomId);
    void onOffline(long curAnchorUid, long curRoomId);
}
