/*
 * Event describing one user joining a room, with a sequence number, join time, extra tags and an
 * info string.
 */
package com.dorvarex.hamo.livingroom.event;

import java.util.HashMap;

import tv.athena.core.sly.SlyMessage;

public class RoomJoinMessage implements SlyMessage{
    public long uid;
    public long roomId;
    public long joinTime;
    public long sequence;
    public HashMap<Long, String> extras;
    public String info;

    /**
     * sequence comes before joinTime here, opposite to the field order; both are long, so swapped
     * arguments still compile.
     */
    public RoomJoinMessage(long uid, long roomId, long sequence, long joinTime, HashMap<Long, String> extras, String info) {
        this.uid = uid;
        this.roomId = roomId;
        this.sequence = sequence;
        this.joinTime = joinTime;
        this.extras = extras;
        this.info = info;
    }
}
