/*
 * Sly message with no fields, recognised only by its type.
 */
package com.fentezo.hagotv.liveroom.api.message;

import tv.athena.core.sly.SlyMessage;

public class RoomStateMessage implements SlyMessage {
}
