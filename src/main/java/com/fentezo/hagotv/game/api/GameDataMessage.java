/*
 * Event message carrying an arbitrary game payload together with the sequence id it belongs to.
 */
package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

public class GameDataMessage implements SlyMessage {
    public GameDataMessage(Object data, long seqId) {
        this.data = data;
        this.seqId = seqId;
    }

    public Object data = null;
    public long seqId = 0;
}
