/*
 * A chat message marked as a SlyMessage that carries sender, text, timestamp, an extra string, an
 * id and a direction; all fields are public and mutable.
 */
package com.dorvarex.hamo.chat.message2;

import tv.athena.core.sly.SlyMessage;

public class ChatMessage2 implements SlyMessage {
    public String senderName;
    public String content;
    public long timestamp;
    public String extra;

    public boolean fromSelf;
    public long msgId;

    public boolean isFromSelf() {
        return fromSelf;
    }

    /**
     * Leaves msgId at 0 and fromSelf false, so a message built this way reads as not sent by the
     * local user.
     */
    public ChatMessage2(String senderName, String content, long timestamp, String extra) {
        this.senderName = senderName;
        this.content = content;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    /**
     * Also sets the id and direction. No argument is validated or null-checked.
     */
    public ChatMessage2(String senderName, String content, long timestamp, String extra, long msgId, boolean fromSelf) {
        this.fromSelf = fromSelf;
        this.msgId = msgId;
        this.senderName = senderName;
        this.content = content;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
