/*
 * Reports the outcome of a lock or unlock mic request, and uses the request type only in the
 * success log. Failure toasts a no-permission string for code 2 and the server's description for
 * any other code.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import tv.athena.klog.api.KLog

class LockMicCallback(private val type: Int) : IDataCallback<Any> {

    override fun onDataLoaded(o: Any) {
        onLockMicResult(o as IgameMedia.LockVoiceRoomMicResp)
    }

    fun onLockMicResult(result: IgameMedia.LockVoiceRoomMicResp) {
        KLog.info("MicImpl", "lockOrUnlockVoiceRoomMic  ok $result type $type")
    }

    override fun onDataNotAvailable(errorCode: Int, desc: String) {
        KLog.info("MicImpl", "unLockMic error$errorCode")
        if (errorCode != 2) {
            ToastUtil.showToast(desc)
        } else {
            //你没有上锁或解锁权限
            ToastUtil.showToastRes(R.string.audio_no_mic_permission)
        }
    }
}
