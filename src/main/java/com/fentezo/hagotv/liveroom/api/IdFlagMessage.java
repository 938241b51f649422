/*
 * Sly message pairing a sid with a boolean flag; sid is a boxed Long, so getSid may return null.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.sly.SlyMessage;

public class IdFlagMessage implements SlyMessage {

    private Long sid;

    private boolean enabled;


    public IdFlagMessage(Long sid, boolean enabled) {
        this.sid = sid;
        this.enabled = enabled;
    }

    public Long getSid() {
        return sid;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
