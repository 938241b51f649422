/*
 * SlyMessage with no payload, built by its no-argument constructor.
 */
package com.fentezo.hagotv.liveroom.message

import tv.athena.core.sly.SlyMessage

/**
 * 空消息.
 */
class EmptyMessage: SlyMessage {
    constructor():super()
}
