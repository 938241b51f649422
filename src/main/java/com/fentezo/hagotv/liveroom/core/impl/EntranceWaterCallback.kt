/*
 * Receives the result of the entrance record sent by AbstractChannelImpl.sendEntranceWater.
 * Success and failure are both only logged, and the failure line ignores the error code and
 * exception. get() returns a new empty Channel.ErrorInfo on each call.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.fentezo.hagotv.framework.log.AppLog
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult

class EntranceWaterCallback : ProtocolService.CallBack<Channel.ErrorInfo> {

    override fun get(): Channel.ErrorInfo {
        return createRequest()
    }

    override fun onMessageSuccess(response: tv.athena.service.api.MessageResponse<Channel.ErrorInfo>) {
        KLog.info(AbstractChannelImpl.getTag(), "entrance water")
    }

    override fun onMessageFail(errorCode: ServiceFailResult, exception: java.lang.Exception?) {
        AppLog.log(AbstractChannelImpl.getTag(), "entranceChannelfail %s", "failed")
    }

    private fun createRequest(): Channel.ErrorInfo {
        return Channel.ErrorInfo()
    }
}
