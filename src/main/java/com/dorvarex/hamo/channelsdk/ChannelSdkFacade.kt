package com.dorvarex.hamo.channelsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.dorvarex.hamo.channelsdk.channelsdkservice.IMessageBroadReceiver
import tv.athena.klog.api.KLog

/**
 * Client side of the channel sdk: which channels this device has joined (with which uid), the
 * receiver of their broadcasts, and sending text messages. Results are delivered on the main
 * thread. A message is sent only in a joined channel; the sender gets its own copy back through
 * onSendMesseageToSelf. The member count known here is the number of local members of a channel.
 */
object ChannelSdkFacade {
    private const val TAG = "ChannelSdkFacade"

    /** sdk error: init has not been called. */
    const val ERR_NOT_INIT = 1
    /** sdk error: the channel has not been joined. */
    const val ERR_NOT_JOINED = 2

    private val mainHandler = Handler(Looper.getMainLooper())
    private var appContext: Context? = null
    private var appKey: Long = 0L
    private var receiver: IMessageBroadReceiver? = null

    /** topSid to the uids that joined it on this device. */
    private val joined = HashMap<Long, MutableSet<Long>>()

    fun init(context: Context, appKey: Long) {
        this.appContext = context.applicationContext
        this.appKey = appKey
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
        post {
            callback?.onSendMesseageToSelf(copy)
            callback?.onSuccess(0, topSid, uid)
        }
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
