/*
 * Event carrying a room id, one user id with its muted flag, and a list of user ids; the
 * constructor stores the list reference it is given.
 */
package com.dorvarex.hamo.livingroom.event;

import java.util.ArrayList;

import tv.athena.core.sly.SlyMessage;

public class MicSeatMessage implements SlyMessage {
    public long roomId;
    public long uid;
    public boolean muted;
    public ArrayList<Long> uids;
    public MicSeatMessage(long roomId, long uid, boolean muted, ArrayList<Long> uids) {
        this.roomId = roomId;
        this.uid = uid;
        this.muted = muted;
        this.uids = uids;
    }
}
