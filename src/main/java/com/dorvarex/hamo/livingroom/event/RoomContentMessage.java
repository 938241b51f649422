/*
 * Event with a single public content field; there is no constructor, so content stays null until a
 * caller assigns it.
 */
package com.dorvarex.hamo.livingroom.event;

import tv.athena.core.sly.SlyMessage;

public class RoomContentMessage implements SlyMessage {

    public String content;
}
