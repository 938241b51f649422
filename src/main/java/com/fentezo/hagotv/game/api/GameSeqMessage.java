/*
 * Event message pairing a game stage number with the sequence id it refers to.
 */
package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

public class GameSeqMessage implements SlyMessage {
    public GameSeqMessage(int st, long seq) {
        stage = st;
        seqId = seq;
    }

    public int stage;
    public long seqId;
}
