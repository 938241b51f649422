/*
 * Collects room-entrance events for users ranked three or better who carry one of two effect keys.
 * Entries stay in insertion order, with at most one entry per uid. The manager registers with
 * SlyRegistry on construction, so its @MessageBinding handler receives ChatEntranceWaterEvent.
 * Each accepted event fires the callback, and the consumer pulls entries back out with poll.
 * Calling release unregisters the manager, drops the callback and empties the queue.
 */
package com.fentezo.hagotv.common.topentereffect

import android.text.TextUtils
import com.dorvarex.hamo.livingroom.event.ChatEntranceWaterEvent
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog

class TopEnterManager {

    private var callback: EnterCallback? = null
    /**
     * LinkedHashMap keeps insertion order, so poll returns the earliest uid still waiting.
     */
    private val userQueue = LinkedHashMap<Long, TopEnterData>()

    private val tag = "TopEnterManager"

    init {
        SlyRegistry.register(this)
    }

    fun setCallback(callback: EnterCallback?) {
        this.callback = callback
    }

    // Queues a user once per uid and notifies the callback
    fun enqueue(otherUid: Long, nickName: String, topLevel: Int, rankKey: String) {
        // Example: if uid 5 arrives twice before being polled, it is kept once; after it is
        // polled, it can be queued again.
        if (userQueue.containsKey(otherUid)) return
        userQueue[otherUid] = TopEnterData().apply {
            this.nickName = nickName
            this.rankKey = rankKey
            this.topLevel = topLevel
        }
        callback?.let {
            it.topEnterCallback()
        }
    }

    // Removes and returns the oldest queued entry
    fun poll(): TopEnterData? {
        if (userQueue.isNotEmpty()) {
            val it = userQueue.entries.iterator()
            if (it.hasNext()) {
                val entry = it.next()
                val key = entry.key
                val data = entry.value
                userQueue.remove(key)
                return data
            }
        }
        return null
    }

    fun release() {
        SlyRegistry.unregister(this)
        callback = null
        userQueue.clear()
    }

    @MessageBinding
    fun onReceiveBroadcastEvent(event: ChatEntranceWaterEvent) {
        KLog.info(tag, "event.otherUid = ${event.otherUid}, nickName = ${event.nickName}, rank = ${event.rank}" +
                        ", mutilLanguageKey =${event.mutilLanguageKey}")
        // A rank of 0 or below also passes this check, and the key must equal one of the two
        // constants exactly.
        if (event.rank <= 3 && !TextUtils.isEmpty(event.mutilLanguageKey) && isEffectKey(event.mutilLanguageKey)) {
            enqueue(event.otherUid, event.nickName, event.rank, event.mutilLanguageKey)
        } else {
            KLog.info(tag, "the key is ${event.mutilLanguageKey}")
        }
    }
    fun isEffectKey(key: String): Boolean {
        return effectKey1 == key || effectKey == key
    }

    companion object {
        val effectKey1 = "lvroom_enter_effect1"
        val effectKey = "lvroom_enter_effect"
    }
}
