/*
 * Declares one callback, onJoinChannel, which takes an int channel id.
 */
package com.fentezo.hagotv.liveroom;

public interface LiveRoomBaseInterface {
    void onJoinChannel(int channelId);
}
