package com.fentezo.hagotv.startbroadcast.linkmic.pk.bean

/**
 * One PK state of the anchor's line: currentStatus is a single status bit (1 matched, 2 invited,
 * 4 PK ended, 32 none, 128/1024 matching, 256 re-PK, 512 ..., 2048 punish began, 4096 punish
 * ended, 1048576 punish active, 2097152 punish active during a special state, 4194304 no punish,
 * 8388608 closed), and data the payload that came with it (an invite, a peer's icon, punish
 * details).
 */
data class PKBean(val currentStatus: Int, val data: Any? = null)
