/*
 * Sly message carrying a single public visible flag set at construction.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.sly.SlyMessage;

public class VisibilityMessage implements SlyMessage {
    public boolean visible;

    public VisibilityMessage(boolean isVisible) {
        this.visible = isVisible;
    }
}
