/*
 * Event message carrying a single on/off flag, set by its constructor.
 */
package com.fentezo.hagotv.game.api;

import tv.athena.core.sly.SlyMessage;

public class GameFlagMessage implements SlyMessage {
    public GameFlagMessage(boolean enable) {
        enabled = enable;
    }
    public boolean enabled = false;
}
