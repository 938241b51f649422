/*
 * Event message reporting the outcome of starting a game as one of three STATUS values.
 */
package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

public class StartGameStatusEvent implements SlyMessage {

    public enum STATUS {
        SUCCESS,
        FAILED,
        UNKNOWN,
    }

    public StartGameStatusEvent(STATUS s) {
        status = s;
    }

    public STATUS status = STATUS.UNKNOWN;
}
