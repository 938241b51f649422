/*
 * Used by setChannelEntrancePassword. Both handlers are empty, so the outcome of the password
 * request is dropped. get() returns a new empty Channel.Login.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.service.api.ServiceFailResult

class PasswordCallback : ProtocolService.CallBack<Channel.Login> {
    override fun onMessageSuccess(response: tv.athena.service.api.MessageResponse<Channel.Login>) {

    }

    override fun onMessageFail(errorCode: ServiceFailResult, exception: java.lang.Exception?) {

    }

    override fun get(): Channel.Login {
        return createRequest()
    }

    private fun createRequest(): Channel.Login {
        return Channel.Login()
    }
}
