/*
 * Payload-free Sly message, identified solely by its class.
 */
package com.fentezo.hagotv.liveroom.api.message;

import tv.athena.core.sly.SlyMessage;

public class MicStateMessage implements SlyMessage {
}
