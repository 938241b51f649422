/*
 * Event carrying tags keyed by long ids, a result code, a timestamp and an optional extra object.
 */
package com.dorvarex.hamo.livingroom.event;

import java.util.HashMap;

import tv.athena.core.sly.SlyMessage;

public class RoomInfoMessage implements SlyMessage {

    public HashMap<Long, String> tags;

    public int code;

    public long timestamp;

    public Object extra;

    /**
     * extra stays null with this constructor; note the timestamp comes before the code here.
     */
    public RoomInfoMessage(HashMap<Long, String> tags, long timestamp, int code) {
        this.tags = tags;
        this.code = code;
        this.timestamp = timestamp;
    }

    public RoomInfoMessage(HashMap<Long, String> tags, Object extra, long timestamp, int code) {
        this.tags = tags;
        this.code = code;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
