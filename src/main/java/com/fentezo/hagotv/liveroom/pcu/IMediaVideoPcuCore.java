/*
 * Contract for tracking per-stream video playback: start or refresh on playing events, stop per
 * stream or for the whole channel, hold a channel entry string, and forward orientation changes.
 */
package com.fentezo.hagotv.liveroom.pcu;

import com.yy.yylivesdk4cloud.ThunderNotification;

public interface IMediaVideoPcuCore {
    void onVideoPlaying(ThunderNotification.PlayRunTimeInfo playRunTimeInfo, long streamId, long sessionId);

    void onVideoPlaying(long streamId, long uid, int width, int height);

    void onVideoStop(long streamId, long uid);

    void leaveCurrentChannel();

    void setChnEnt(String chnEnt);

    String getChnEnt();

    void changeOrientation(int orientation);
}
