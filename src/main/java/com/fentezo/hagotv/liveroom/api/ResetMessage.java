/*
 * Field-less Sly message, told apart from others only by its class.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.sly.SlyMessage;

public class ResetMessage implements SlyMessage {
}
