package com.fentezo.hagotv.startbroadcast.component

/**
 * What the anchor's current line is: none or an ordinary line, a PK line, or an audience guest.
 */
enum class LiveConnectType {
    NORMAL,
    PK_LINE,
    AUDIENCE_LINE
}
