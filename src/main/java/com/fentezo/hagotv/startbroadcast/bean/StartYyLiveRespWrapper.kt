/*
 * Wraps a media Record reply, taking its type as the result code and its name as the message, and
 * collects the code constants those values are checked against.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class StartYyLiveRespWrapper(val respon: IgameMedia.Record) {

    /**
     * Read once at construction, so code and message keep the values respon had then.
     */
    val code = respon.type
    val message = respon.name

    companion object {
        val SUCCESS = 0
        /**
         * These are vars with private setters that the companion never assigns, so they keep their
         * initial values.
         */
        var BLACKUSER = 2
            private set
        var IS_BROADCASTING = 3
            private set
        var HAS_SENSITIVE = 4
            private set
        var ON_MIC = 5
            private set
        var NEED_BINDPHONE = 6
            private set

        // Codes of the start-live reply that the prepare screen handles.
        val STATE_SUCCESS = SUCCESS
        val STATE_REQ_PARAM_ERROR = 1
        /**
         * Aliases NEED_BINDPHONE, so both names mean 6; codes 7 to 9 continue past it.
         */
        val STATE_PHONE_NOT_BIND = NEED_BINDPHONE
        val STATE_LIVE_UNDER_CHECK = 7
        val STATE_LIVE_COVER_CHECK_FAILED = 8
        val STATE_LIVE_BASIC_DATA_CHECK_FAILED = 9
    }
}
