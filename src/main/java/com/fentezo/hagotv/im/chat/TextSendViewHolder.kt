/*
 * Shows a sent text message along with its delivery state. bind stores the message, fills in the
 * text and time, and picks which of the resend icon, progress bar and time are visible. It also
 * hooks the resend icon to a listener that passes the stored message to
 * ChatBridgeListener.onReSend with 1.
 */
package com.fentezo.hagotv.im.chat

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.fentezo.hagotv.im.R
import com.fentezo.hagotv.im.util.ChatBridgeListener
import com.fentezo.hagotv.im.util.TimeFormatter
import com.yy.cim.CIM
import com.yy.cim.builtin.TextChatMessage
import com.yy.cim.services.chat.ChatMessageStates

open class TextSendViewHolder(private val view: View, val listener: ChatBridgeListener)
    : MessageViewHolder(view)  {

    /**
     * Set on each bind and read by the resend click, so a click always uses the latest bound
     * message.
     */
    private lateinit var msg: CIM.Message

    companion object SendTextCompanion {
        fun getLayoutRes() = R.layout.chat_msg_txt_send_item
    }

    private val textView = view.findViewById<TextView>(R.id.msg_tv)
    private val timeView = view.findViewById<TextView>(R.id.time_tv)
    private val resendView = view.findViewById<ImageView>(R.id.msg_resend_tv)
    private val progressView = view.findViewById<ProgressBar>(R.id.msg_sending_pb)

    /**
     * Created once per holder and reused across binds. It reads msg when clicked instead of
     * capturing one message.
     */
    private var clickListener: View.OnClickListener = View.OnClickListener {
        listener.onReSend(msg, 1)
    }

    override fun bind(item: CIM.Message) {
        msg = item
        // A non-text message throws ClassCastException here. After the cast, item is smart-cast,
        // so its timestamp is read directly.
        textView.text = (item as TextChatMessage).text
        // time
        timeView.text = TimeFormatter.format(item.timestamp)
        // status
        updateStatus(item!!)
        // on resend listener
        resendView.setOnClickListener(clickListener)
    }

    private fun updateStatus(message: CIM.Message) {
        if (message is TextChatMessage) {
            // Only Failed shows the resend icon. The sending states hide the time with INVISIBLE,
            // so its space stays in the layout.
            if (message.state is ChatMessageStates.Delivering) {
                // 正在发送
                resendView.visibility = View.GONE
                progressView.visibility = View.VISIBLE
                timeView.visibility = View.INVISIBLE
            } else if (message.state is ChatMessageStates.Failed) {
                // 失败
                resendView.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                timeView.visibility = View.VISIBLE
            } else if (message.state is ChatMessageStates.Archived) {
                // im服务器收到
                resendView.visibility = View.GONE
                progressView.visibility = View.GONE
                timeView.visibility = View.VISIBLE
            } else {
                // 其他
                resendView.visibility = View.GONE
                // Any state other than the three named ones looks the same as Delivering.
                progressView.visibility = View.VISIBLE
                timeView.visibility = View.INVISIBLE
            }
        }
    }
}
