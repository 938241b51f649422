/*
 * Shows a received text message. The message and time views are looked up once, when the holder is
 * built from the receive layout. bind then casts the item to TextChatMessage and fills both views
 * with its text and formatted timestamp.
 */
package com.fentezo.hagotv.im.chat

import android.view.View
import android.widget.TextView

import com.fentezo.hagotv.im.R
import com.fentezo.hagotv.im.util.TimeFormatter
import com.yy.cim.CIM
import com.yy.cim.builtin.TextChatMessage

open class TextReceiveViewHolder(private val view: View): MessageViewHolder(view) {

    private var currentMessage: CIM.Message? = null

    companion object ReceiveTextCompanion {
        fun getLayoutRes() = R.layout.chat_msg_txt_receive_item
    }

    open val textView = view.findViewById<TextView>(R.id.msg_tv)
    private val timeView = view.findViewById<TextView>(R.id.time_tv)

    private var clickListener: View.OnClickListener = NoopClickListener

    override fun bind(item: CIM.Message) {
        currentMessage = item
        // Any message that is not a TextChatMessage throws ClassCastException here.
        val text = item as TextChatMessage
        textView.text = text.text
        // time
        timeView.text = TimeFormatter.format(text.timestamp)
    }
}
