/*
 * Event payload sent through the Sly message system, pairing a target uid with a block flag.
 */
package com.fentezo.hagotv.liveroom.usercard

import tv.athena.core.sly.SlyMessage

class BlockMessage(val targetUid: Long, val block: Boolean) : SlyMessage
