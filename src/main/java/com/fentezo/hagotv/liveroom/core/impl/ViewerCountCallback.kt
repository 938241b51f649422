/*
 * Receives the reply to AbstractChannelImpl.fetchViewerCount. The count is only logged and is kept
 * nowhere, so nothing else can read it.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.fentezo.hagotv.framework.log.AppLog
import tv.athena.klog.api.KLog

class ViewerCountCallback : Callback.IViewerCountCallback {

    override fun onSuccess(resCode: Int, topSid: Long, uid: Long) {
        KLog.info(AbstractChannelImpl.getTag(), "get UserCount success resCode = $resCode")
    }

    override fun onViewerCount(topSid: Long, count: Long) {
        KLog.info(AbstractChannelImpl.getTag(), "get onViewerCount success topSid = $topSid,count = $count")
        // A count of zero is also written to AppLog, in addition to the KLog line above.
        if (count == 0L) {
            AppLog.log( AbstractChannelImpl.getTag(),"voiceroom getViewerCount  0")
        }
    }

    override fun onFailed(sdkErrCode: Int, srvErrCode: Int, ex: Exception?) {
        // Failures go to both KLog and AppLog with both error codes; the exception is not logged.
        KLog.info(AbstractChannelImpl.getTag(), "get onViewerCount success sdkErrCode = $sdkErrCode,srvErrCode = $srvErrCode")
        AppLog.log(AbstractChannelImpl.getTag(),"voiceroom getViewerCount onFailed  sdkErrCode = $sdkErrCode,srvErrCode = $srvErrCode")
    }

}
