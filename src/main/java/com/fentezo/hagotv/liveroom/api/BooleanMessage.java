/*
 * Sly message carrying one boolean, set by its only constructor.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.sly.SlyMessage;

public class BooleanMessage implements SlyMessage {

    public boolean enabled = false;

    public BooleanMessage(boolean mEnabled ) {
        enabled = mEnabled;
    }
}
