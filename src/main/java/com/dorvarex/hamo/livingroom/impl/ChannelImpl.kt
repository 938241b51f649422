/*
 * Implements IChannel by forwarding to ChannelSdkFacade. Joins go through an adapter callback, and
 * viewer counts go through ChannelSdkDelegate, which forwards to the same facade. init must run
 * first, or the facade fails each join with ERR_NOT_INIT.
 */
package com.dorvarex.hamo.livingroom.impl

import android.content.Context
import com.dorvarex.hamo.DefaultConfig
import com.dorvarex.hamo.channelsdk.ChannelSdkFacade
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkDelegate
import com.dorvarex.hamo.livingroom.IChannel
import tv.athena.klog.api.KLog

/**
 * Adapts ChannelSdkFacade join results to the IJoinChannelCallback given by the caller.
 */
class ChannelImpl : IChannel {
    /**
     * Stores the application context and appKey in the facade and registers the facade for
     * broadcasts.
     */
    override fun init(
        appContext: Context,
        appKey: Long,
    ) {
        ChannelSdkFacade.init(appContext, appKey)
    }

    override fun joinChannel(
        myUid: Long,
        topId: Long,
        passWord: String?,
        callBack: Callback.IJoinChannelCallback?,
    ) {
        // The caller's callback is wrapped because the facade takes a plain IChannelCallback,
        // which has no onKickOff. The facade does not read passWord.
        ChannelSdkFacade.joinChannel(
            myUid,
            topId,
            passWord,
            object : Callback.IChannelCallback {
                override fun onSuccess(
                    resCode: Int,
                    topSid: Long,
                    uid: Long,
                ) {
                    // secondaryCode for this user becomes onKickOff, and onSuccess is not called.
                    // The same code for another uid still goes to onSuccess.
                    if (resCode == DefaultConfig.secondaryCode && uid == myUid) {
                        callBack?.onKickOff()
                        KLog.info(tag, "jdoe whatsup not allow enter")
                    } else {
                        // Reports the topId passed in, not the topSid returned by the SDK.
                        callBack?.onSuccess(resCode, topId, uid)
                    }
                    if (resCode != 0) {
                        KLog.info(tag, "joinRoom Success!! sdkErrCode = $resCode,srvErrCode = $uid")
                    }
                    KLog.info(tag, "joinRoom Success!! sdkErrCode = $resCode,srvErrCode = $uid")
                }

                override fun onFailed(
                    sdkErrCode: Int,
                    srvErrCode: Int,
                    ex: Exception?,
                ) {
                    // Failures, ERR_NOT_INIT included, pass through unchanged.
                    callBack?.onFailed(sdkErrCode, srvErrCode, ex)
                }

            },
        )
    }

    override fun leaveChannel(
        mUid: Long,
        topSid: Long,
        callBack: Callback.IChannelCallback?,
    ) {
        // No adapter is needed here; the facade reports success even when the uid had not joined
        // topSid.
        ChannelSdkFacade.leaveChannel(mUid, topSid, callBack)
    }

    override fun getViewerCount(
        topSid: Long,
        callback: Callback.IViewerCountCallback?,
    ) {
        // The count is the number of uids joined on this device for topSid, 0 when there are none,
        // and arrives after an onSuccess with resCode 0.
        ChannelSdkDelegate.queryViewerCount(topSid, callback)
    }

    companion object{
        /**
         * This is the log tag for every message from this class.
         */
        private var tag = "ChannelImpl"

    }
}
