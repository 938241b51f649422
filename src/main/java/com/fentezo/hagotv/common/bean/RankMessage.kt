package com.fentezo.hagotv.common.bean

/**
 * The anchor hour rank response posted on the bus: RankMessage(code, rank).
 */
typealias RankMessage = GetAnchorHourRankRespWrapper
