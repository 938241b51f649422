package com.dorvarex.hamo.channelsdk

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dorvarex.hamo.DefaultConfig
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.dorvarex.hamo.channelsdk.channelsdkservice.IMessageBroadReceiver
import org.json.JSONObject
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.IByteArrayCusRetryCallback
import tv.athena.service.api.IUnPack
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceApi
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.event.SvcBroadcastEvent

/**
 * Client side of the channel sdk: which channels this device has joined (with which uid), the
 * receiver of their broadcasts, and sending text messages. Results are delivered on the main
 * thread. A message is sent only in a joined channel, through the room server (igameChannel
 * sendTextChat), which pushes it to the room's chat group; the chat of a joined channel that
 * arrives there goes to the receiver. The sender gets its own copy back through
 * onSendMesseageToSelf. The member count known here is the number of local members of a channel.
 */
object ChannelSdkFacade {
    private const val TAG = "ChannelSdkFacade"

    /** sdk error: init has not been called. */
    const val ERR_NOT_INIT = 1
    /** sdk error: the channel has not been joined. */
    const val ERR_NOT_JOINED = 2
    /** sdk error: the room server did not take the message. */
    const val ERR_SEND = 3

    /** The room server, its chat request and the chat it pushes (JSON). */
    private const val CHAT_SERVER = "igameChannel"
    private const val SEND_TEXT = "sendTextChat"
    private const val TEXT_BROADCAST = "textChatBroadcast"

    private val mainHandler = Handler(Looper.getMainLooper())
    private var appContext: Context? = null
    private var appKey: Long = 0L
    private var receiver: IMessageBroadReceiver? = null

    /** topSid to the uids that joined it on this device. */
    private val joined = HashMap<Long, MutableSet<Long>>()

    fun init(context: Context, appKey: Long) {
        this.appContext = context.applicationContext
        this.appKey = appKey
        SlyRegistry.register(this)
        KLog.i(TAG, "init appKey = $appKey")
    }

    fun setMessageReceiver(receiver: IMessageBroadReceiver?) {
        this.receiver = receiver
    }

    fun clearMessageReceiver() {
        this.receiver = null
    }

    fun joinChannel(uid: Long, topSid: Long, password: String?, callback: Callback.IChannelCallback?) {
        if (appContext == null) {
            post { callback?.onFailed(ERR_NOT_INIT, 0, IllegalStateException("channel sdk not initialised")) }
            return
        }
        val members = synchronized(joined) {
            val set = joined.getOrPut(topSid) { HashSet() }
            set.add(uid)
            set.size.toLong()
        }
        KLog.i(TAG, "joinChannel uid = $uid, topSid = $topSid")
        post {
            callback?.onSuccess(0, topSid, uid)
            receiver?.onReceiveChannelUserCountBroad(topSid, members)
        }
    }

    fun leaveChannel(uid: Long, topSid: Long, callback: Callback.IChannelCallback?) {
        synchronized(joined) {
            joined[topSid]?.let {
                it.remove(uid)
                if (it.isEmpty()) {
                    joined.remove(topSid)
                }
            }
        }
        KLog.i(TAG, "leaveChannel uid = $uid, topSid = $topSid")
        post { callback?.onSuccess(0, topSid, uid) }
    }

    fun queryViewerCount(topSid: Long, callback: Callback.IViewerCountCallback?) {
        val count = synchronized(joined) { joined[topSid]?.size?.toLong() ?: 0L }
        post {
            callback?.onSuccess(0, topSid, 0L)
            callback?.onViewerCount(topSid, count)
        }
    }

    fun sendTextMessage(uid: Long, topSid: Long, message: String, props: HashMap<Long, String>,
                        callback: Callback.ISendMessageCallback?) {
        val isMember = synchronized(joined) { joined[topSid]?.contains(uid) == true }
        if (!isMember) {
            KLog.i(TAG, "sendTextMessage not joined, uid = $uid, topSid = $topSid")
            post { callback?.onFailed(ERR_NOT_JOINED, 0, IllegalStateException("channel $topSid not joined")) }
            return
        }
        val copy = HashMap(props)
        val sentProps = JSONObject()
        for ((key, value) in props) {
            sentProps.put(key.toString(), value)
        }
        val request = JSONObject()
            .put("uid", uid)
            .put("topSid", topSid)
            .put("message", message)
            .put("props", sentProps)
        ServiceApi.send("", CHAT_SERVER, SEND_TEXT, request.toString().toByteArray(Charsets.UTF_8), HashMap(),
            object : IByteArrayCusRetryCallback {
                override fun get(): IUnPack = Reply()

                override fun getRetryStrategy(): Bundle = Bundle()

                override fun onMessageSuccess(response: MessageResponse<IUnPack>) {
                    val reply = response.message as Reply
                    val result = JSONObject(String(reply.data, Charsets.UTF_8)).optInt("result")
                    // Only a message the room took is shown to its sender; a refusal code still
                    // goes to onSuccess, which tells the codes apart.
                    if (result == 0) {
                        callback?.onSendMesseageToSelf(copy)
                    }
                    callback?.onSuccess(result, topSid, uid)
                }

                override fun onMessageFail(failResult: ServiceFailResult, exception: Exception?) {
                    KLog.i(TAG, "sendTextMessage failed, topSid = $topSid: ${failResult.description}")
                    callback?.onFailed(ERR_SEND, failResult.resultCode, exception)
                }
            })
    }

    /** Chat said in a channel joined on this device, pushed to the room's chat group, goes to the receiver. */
    @MessageBinding
    fun onTextChatBroadcast(event: SvcBroadcastEvent) {
        if (event.groupType != DefaultConfig.maxSequence || CHAT_SERVER != event.serverName
            || TEXT_BROADCAST != event.funcName) {
            return
        }
        val isJoined = synchronized(joined) { joined.containsKey(event.groupId) }
        if (!isJoined) {
            return
        }
        val chat = JSONObject(String(event.data, Charsets.UTF_8))
        val properties = HashMap<Long, String>()
        chat.optJSONObject("props")?.let { sent ->
            for (key in sent.keys()) {
                properties[key.toLong()] = sent.optString(key)
            }
        }
        receiver?.onReceiveTextChatBroad(chat.optLong("time"), chat.optLong("from"), chat.optLong("topSid"),
            chat.optLong("sid"), chat.optString("message"), properties)
    }

    /** Keeps the room server's raw reply. */
    private class Reply : IUnPack {
        var data = ByteArray(0)

        override fun unpack(data: ByteArray) {
            this.data = data
        }
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
