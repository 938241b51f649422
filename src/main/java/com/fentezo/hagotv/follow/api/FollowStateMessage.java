/*
 * Empty SlyMessage type that carries nothing beyond its class identity.
 */
package com.fentezo.hagotv.follow.api;

import tv.athena.core.sly.SlyMessage;

@SuppressWarnings("unused")
public class FollowStateMessage implements SlyMessage {
}
