/*
 * Event carrying one line of room text, set through the constructor.
 */
package com.dorvarex.hamo.livingroom.event;

import tv.athena.core.sly.SlyMessage;

public class RoomTextMessage implements SlyMessage {
    public RoomTextMessage(String text) {
        this.text = text;
    }
    public String text;
}
