/*
 * Static entry points that forward to ChannelSdkFacade: sending a text message, registering a
 * single message receiver and clearing it. sendMessage reorders its arguments to the facade's
 * order (message before props) and wraps the caller's callback, so the facade always receives a
 * non-null callback.
 */
package com.dorvarex.hamo.channelbridge

import com.dorvarex.hamo.channelsdk.ChannelSdkFacade
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.dorvarex.hamo.channelsdk.channelsdkservice.IMessageBroadReceiver

class ChannelApi {
    companion object {
        fun sendMessage(
            channelId: Long,
            replyId: Long,
            props: HashMap<Long, String>,
            message: String,
            callback: Callback.ISendMessageCallback?
        ) {
            ChannelSdkFacade.sendTextMessage(channelId, replyId, message, props, SendCallbackWrapper(callback))
        }

        fun addReceiver(receiver: IMessageBroadReceiver) {
            ChannelSdkFacade.setMessageReceiver(receiver)
        }

        /**
         * Clears the receiver set by addReceiver.
         */
        fun destroy() {
            ChannelSdkFacade.clearMessageReceiver()
        }

        /**
         * Each event is forwarded with a null check, so a null caller callback makes all three
         * events no-ops instead of failing.
         */
        private class SendCallbackWrapper(private val callback: Callback.ISendMessageCallback?) :
            Callback.ISendMessageCallback {
            override fun onSendMesseageToSelf(props: HashMap<Long, String>) {
                callback?.onSendMesseageToSelf(props)
            }

            override fun onSuccess(resCode: Int, topSid: Long, uid: Long) {
                callback?.onSuccess(resCode, topSid, uid)
            }

            override fun onFailed(sdkErrCode: Int, srvErrCode: Int, ex: Exception?) {
                callback?.onFailed(sdkErrCode, srvErrCode, ex)
            }
        }
    }
}
