/*
 * Event carrying a room's user ids together with the anchor's id.
 */
package com.dorvarex.hamo.livingroom.event;

import java.util.ArrayList;

import tv.athena.core.sly.SlyMessage;

public class UidListMessage implements SlyMessage {
    /**
     * The parameter named uid is stored as uidList, by reference.
     */
    public UidListMessage(long roomId, ArrayList<Long> uid, long anchorUid) {
        this.roomId = roomId;
        this.uidList = uid;
        this.anchorUid = anchorUid;
    }

    public long roomId;
    public long anchorUid;
    public ArrayList<Long> uidList;
}
