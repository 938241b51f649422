/*
 * Carries no data, so only its class tells it apart on the Sly bus.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.sly.SlyMessage;

public class RefreshMessage implements SlyMessage {
}
