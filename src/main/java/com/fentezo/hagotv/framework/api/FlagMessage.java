/*
 * Wraps one boolean flag in a SlyMessage so it can be posted through Sly.
 */
package com.fentezo.hagotv.framework.api;

import tv.athena.core.sly.SlyMessage;

public class FlagMessage implements SlyMessage {
    public boolean enabled;

    public FlagMessage(boolean enabled) {
        this.enabled = enabled;
    }
}
