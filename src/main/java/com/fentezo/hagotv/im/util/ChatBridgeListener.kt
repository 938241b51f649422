package com.fentezo.hagotv.im.util

import com.yy.cim.CIM

/**
 * Carries actions of the chat rows (the message view holders) back to the chat screen.
 */
abstract class ChatBridgeListener {

    /**
     * The user asked to send a failed message again. [messageType] is 1 for a text message.
     */
    abstract fun onReSend(msg: CIM.Message, messageType: Int)
}
