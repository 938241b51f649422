/*
 * Event carrying a room token string, set through the constructor.
 */
package com.dorvarex.hamo.livingroom.event;

import tv.athena.core.sly.SlyMessage;

public class RoomTokenMessage implements SlyMessage {
    public String token;

    public RoomTokenMessage(String token) {
        this.token = token;
    }
}
