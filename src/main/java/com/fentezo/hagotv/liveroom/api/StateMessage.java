/*
 * Sly message with no payload; its type is the whole signal.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.sly.SlyMessage;

public class StateMessage implements SlyMessage {
}
