/*
 * Event payload sent through the Sly message system, pairing a target uid with an admin flag.
 */
package com.fentezo.hagotv.liveroom.usercard

import tv.athena.core.sly.SlyMessage

class SetAdminMessage(val targetUid: Long, val admin: Boolean) : SlyMessage
