/*
 * Receives the leave result for AbstractChannelImpl.leaveChannel. On success it ends the current
 * channel report and stops JoinChannelCalculate. On failure it only logs, so the report and
 * JoinChannelCalculate stay running.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.fentezo.hagotv.common.role.JoinChannelCalculate
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.liveroom.pcu.TerminalChannelReport
import tv.athena.klog.api.KLog

class LeaveChannelCallback : Callback.IChannelCallback {
    override fun onSuccess(resCode: Int, topSid: Long, uid: Long) {
        KLog.info(AbstractChannelImpl.getTag(), "leaveChannel onSuccess");

        TerminalChannelReport.getInstance().leaveCurrentChannel()
        JoinChannelCalculate.stopStatic()
    }

    override fun onFailed(sdkErrCode: Int, srvErrCode: Int, ex: Exception) {
        AppLog.log(
            AbstractChannelImpl.getTag(),
            "leaveChannel failed sdkErrCode: $sdkErrCode serErrCode:$srvErrCode ex:${ex.message}"
        );
    }

}
