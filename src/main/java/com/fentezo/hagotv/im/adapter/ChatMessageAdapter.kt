/*
 * Adapter for CIM.Message items that builds each row's holder through MessageViewHolderFactory and
 * binds the message at that position. The optional ChatBridgeListener is handed to every holder it
 * creates, and the base class tracks which messages are shown.
 */
package com.fentezo.hagotv.im.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.fentezo.hagotv.im.chat.MessageViewHolder
import com.fentezo.hagotv.im.chat.MessageViewHolderFactory
import com.fentezo.hagotv.im.util.ChatBridgeListener
import com.yy.cim.CIM

class ChatMessageAdapter(recyclerView: RecyclerView) :
    MessageAdapter<CIM.Message>(
        recyclerView
    ) {

    private var bridgeListener: ChatBridgeListener? = null


    override fun buildViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        parent.context.run {
            val factory = MessageViewHolderFactory(this)
            return factory.createViewHolder(parent, viewType, bridgeListener)
        }
    }

    override fun fillHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(getMessage(position))
    }

    /**
     * The listener is passed in when a holder is created, so holders built before this call keep
     * the listener they already had.
     */
    fun setBridgeListener(listener: ChatBridgeListener) {
        bridgeListener = listener
    }
}
