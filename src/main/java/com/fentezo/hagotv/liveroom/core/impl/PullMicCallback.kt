/*
 * Turns the reply to a push or pull mic request into a toast, without logging.
 */
package com.fentezo.hagotv.liveroom.core.impl

import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.media.pojo.proto.nano.IgameMedia

class PullMicCallback(private val type: Int) : IDataCallback<Any> {
    override fun onDataLoaded(o: Any) {
        onPullMicResult(o as IgameMedia.Pick)
    }

    fun onPullMicResult(result: IgameMedia.Pick) {
        // Type 1 shows the invite toast, and any other type shows the removal toast.
        if (type == 1) {
            ToastUtil.showToastRes(R.string.audio_invite_tip)
        } else {
            ToastUtil.showToastRes(R.string.audio_remove_tip)
        }
    }

    override fun onDataNotAvailable(errorCode: Int, desc: String) {
        // Code 2 gets the no-permission toast; every other code, whatever the request type, gets
        // the invite-failed toast.
        if (errorCode != 2) {
            //邀请失败啦,再试一次哦~
            ToastUtil.showToastRes(R.string.audio_room_invit_failed)
        } else {
            //你没有拉人权限
            ToastUtil.showToastRes(R.string.audio_no_mic_permission)
        }
    }
}
