/*
 * Base RecyclerView adapter that keeps an ordered list of messages plus a set of ChatMessage uuids
 * used to spot duplicates. Single messages are added at the end or replace the entry with the same
 * uuid, and removal works by uuid. A batch from addMessages goes in front of the current entries,
 * or fills the list if it is empty. Each change sends the matching RecyclerView notification.
 * Subclasses create and fill the holders.
 */
package com.fentezo.hagotv.im.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.fentezo.hagotv.im.chat.MessageViewHolder
import com.yy.cim.CIM
import com.yy.cim.services.chat.ChatMessage

abstract class MessageAdapter<D : CIM.Message>(private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Monitor for the synchronized blocks in addMessage and addMessages.
     */
    private val lock = ByteArray(0)
    private val messages = arrayListOf<D>()
    /**
     * Lets the code check quickly whether a uuid is present before the linear search in
     * findAndInvoke.
     */
    private val uuids = hashSetOf<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        bindHolder(holder as MessageViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent!!, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return buildViewHolder(parent, viewType)
    }

    fun bindHolder(holder: MessageViewHolder, position: Int) {
        fillHolder(holder, position)
    }

    override fun getItemCount(): Int = messages.size

    abstract fun buildViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder

    abstract fun fillHolder(holder: MessageViewHolder, position: Int)

    /**
     * Returns -1 for a ChatMessage whose sender is not CIM.me(), and 1 for your own messages and
     * for anything that is not a ChatMessage; buildViewHolder receives this value as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getMessage(position)
        if (message is ChatMessage) {
            val user = message.sender
            return if (user != CIM.me()) {
                -1
            } else {
                1
            }
        }
        return 1
    }

    fun getMessage(i: Int): D = messages[i]

    /**
     * Input that is not a ChatMessage is dropped without any notification.
     */
    fun addMessage(msg: D) {
        if (msg is ChatMessage) {
            val message = msg
            if (uuids.contains(message.uuid)) {
                // Already known message: replace it in place
                findAndInvoke(message.uuid) {
                    messages[it] = msg
                    notifyItemChanged(it)
                }
            } else {
                synchronized(lock) {
                    messages.add(msg)
                    uuids.add(msg.uuid)
                }
                // The new message is last, so with 5 items after the add it is reported at
                // position 4.
                notifyItemInserted(itemCount - 1)
            }
        }
    }

    fun removeMessage(cmid: String) {
        // An unknown cmid returns before the list is scanned.
        if (!uuids.contains(cmid)) {
            return
        }
        findAndInvoke(cmid) {
            messages.removeAt(it)
            uuids.remove(cmid)
            notifyItemRemoved(it)
        }
    }

    // Searches from the newest message and calls result with the index of the first match
    private fun findAndInvoke(cmid: String, result: (Int) -> Unit) {
        // Scans from the end because the match is usually a recent message.
        for (i in messages.size - 1 downTo 0) {
            val message = messages[i]
            if (message is ChatMessage && message.uuid == cmid) {
                result(i)
                break
            }

        }
    }

    fun addMessages(list: List<D>) {
        synchronized(lock) {
            for (message in list) {
                if (message is ChatMessage) {
                    uuids.add(message.uuid)
                }
            }
            // On an empty list the batch becomes the whole list and the view scrolls to the
            // bottom. Otherwise the batch is put in front: with 3 existing messages and 2 new
            // ones, positions 0 and 1 are inserted and the old items move to 2 through 4.
            if (messages.isEmpty()) {
                messages.addAll(list)
                notifyDataSetChanged()
                recyclerView.scrollToPosition(itemCount - 1)
            } else {
                messages.addAll(0, list)
                notifyItemRangeInserted(0, list.size)
            }
        }
    }
}
