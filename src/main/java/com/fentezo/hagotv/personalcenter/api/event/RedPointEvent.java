/*
 * Carries one flag as a SlyMessage telling whether a new notification is pending.
 */
package com.fentezo.hagotv.personalcenter.api.event;

import tv.athena.core.sly.SlyMessage;

public class RedPointEvent implements SlyMessage {
    private boolean newNotify;

    public RedPointEvent(boolean newNotify) {
        this.newNotify = newNotify;
    }

    public boolean isNewNotify() {
        return newNotify;
    }
}
