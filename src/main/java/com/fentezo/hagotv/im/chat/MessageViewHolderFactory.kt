/*
 * Turns a style code into a ready message view holder for a RecyclerView. createViewHolder picks
 * the layout for that style, inflates it against the parent, and wraps it in the received or sent
 * text holder. The sent holder also gets the bridge listener so it can request resends.
 */
package com.fentezo.hagotv.im.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentezo.hagotv.im.util.ChatBridgeListener

class MessageViewHolderFactory(ctx: Context) {

    private val inflater = LayoutInflater.from(ctx)

    companion object FactoryCompanion {
    }

    /**
     *
     * @param parent parent view
     * @param style of holder type: -1 for a received text, 1 for a sent text
     */
    fun createViewHolder(parent: ViewGroup, style: Int, listener: ChatBridgeListener?): MessageViewHolder {
        return when(style) {
            -1 -> {
                // 收到的消息
                val view = inflateView(TextReceiveViewHolder.getLayoutRes(), parent)
                TextReceiveViewHolder(view)
            }

            1 -> {
                // 发送的消息
                assert(listener != null)
                val view = inflateView(TextSendViewHolder.getLayoutRes(), parent)
                // A null listener with style 1 makes this unwrap throw.
                TextSendViewHolder(view, listener!!)
            }

            else -> {
                // Any style other than -1 or 1 ends here with an exception.
                throw Exception("style$style not support")
            }
        }
    }

    private fun inflateView(resource: Int, parent: ViewGroup): View {
        // Passing false gives the view the parent's layout params but leaves attaching it to the
        // RecyclerView.
        return inflater.inflate(resource, parent, false)
    }
}
