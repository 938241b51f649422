/*
 * Event pairing one user id with a room id.
 */
package com.dorvarex.hamo.livingroom.event;

import tv.athena.core.sly.SlyMessage;

public class UidPairMessage implements SlyMessage {

    public UidPairMessage(long roomId, long uid) {
        this.roomId = roomId;
        this.uid = uid;
    }

    public long roomId;
    public long uid;
}
