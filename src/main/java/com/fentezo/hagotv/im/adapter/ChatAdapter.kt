package com.fentezo.hagotv.im.adapter

/**
 * The name ImChatFragment uses for [ChatMessageAdapter], the adapter of one chat's messages.
 */
typealias ChatAdapter = ChatMessageAdapter
