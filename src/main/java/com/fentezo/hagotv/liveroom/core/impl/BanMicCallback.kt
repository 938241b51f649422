/*
 * Reports the outcome of a ban or unban mic request. Success only logs the response; failure
 * toasts a fixed no-permission string for code 2 and the server's description for any other code.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import tv.athena.klog.api.KLog

class BanMicCallback(private val uid: Long, private val type: Int) : IDataCallback<Any> {

    override fun onDataLoaded(o: Any) {
        // The cast throws if the delivered object is not a BanVoiceRoomMicResp.
        onBanMicResult(o as IgameMedia.BanVoiceRoomMicResp)
    }

    fun onBanMicResult(result: IgameMedia.BanVoiceRoomMicResp) {
        KLog.info("MicImpl", "banOrUnbanVoiceRoomMic ok $result")
    }

    override fun onDataNotAvailable(errorCode: Int, desc: String) {
        KLog.info("MicImpl", "banOrUnbanVoiceRoomMic error$errorCode $uid type:$type")
        if (errorCode != 2) {
            ToastUtil.showToast(desc)
        } else {
            //你没有禁麦权限
            ToastUtil.showToastRes(R.string.audio_no_ban_mic_permission)
        }
    }
}
