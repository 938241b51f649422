package com.fentezo.hagotv.startbroadcast.linkmic.pk.punish

/**
 * 惩罚AR 播放配置
 */
object PunishConfig {
    /**
     *   惩罚秒数
     */
    var punishSeconds: Int = 0
}
