package com.fentezo.hagotv.common.livesdkconponent

/**
 * Only ANCHOR starts publishing once the room join succeeds. A null role counts as audience.
 */
enum class LiveRole {
    ANCHOR,     // 主播 - 进行直播
    AUDIENCE    // 观众 - 看直播
}
