/*
 * Sends a live-room heartbeat to the server on every third second of live time. initData reads the
 * room sid from the shared API data. onCreate fetches the timer API and starts observing liveTime.
 * Each qualifying tick calls BroadcastRepository.liveHeartbeat with the sid, the current uid and
 * an empty Tag message, and the result is only logged.
 */
package com.fentezo.hagotv.common.component.ui

import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.startbroadcast.repository.BroadcastRepository
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult

/**
 * @description ：直播心跳component
 */
class LiveHeartComponent : BaseComponent() {
    private val tag = LiveHeartComponent::class.java.simpleName
    private var timerApi: ITimerApi? = null
    /**
     * Room sid; while it is null, sendHeartBeat sends nothing.
     */
    private var liveSid: Long? = null

    override fun initData() {
        liveSid = ComponentApiLocator.getApiData()?.sid
    }


    override fun onCreate() {
        super.onCreate()
        timerApi = ComponentApiLocator.getApi(ITimerApi::class.java)
        observeLiveTime()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    private fun sendHeartBeat() {
        liveSid?.let {
            BroadcastRepository.liveHeartbeat(
                it,
                tv.athena.auth.api.AuthManager.getUid(),
                object : ProtocolService.CallBack<IgameMedia.Tag> {
                    override fun get(): IgameMedia.Tag {
                        return createHeartBeatRequest()
                    }

                    private fun createHeartBeatRequest(): IgameMedia.Tag {
                        return IgameMedia.Tag()
                    }

                    override fun onMessageFail(errorCode: ServiceFailResult, exception: Exception?) {
                        KLog.debug(tag, "handleLiveHeartBeat onMessageFailt $errorCode")
                    }

                    override fun onMessageSuccess(dataResult: MessageResponse<IgameMedia.Tag>) {
                        KLog.debug(tag, "handleLiveHeartBeat onMessageSuccess ${dataResult.resultCode}")
                    }
                })
        }
    }

    private fun observeLiveTime() {
        // owner must be set when onCreate runs, since it is dereferenced with !!.
        timerApi?.liveTime?.observe(owner!!) {
            onLiveTimeTick(it)
        }
    }

    private fun onLiveTimeTick(time: Long?) {
        time?.let {
            // Example: ticks 0, 3, 6 and 9 send a heartbeat, while 1, 2 and 4 do not; a null tick
            // is ignored.
            if (it % 3 == 0L) {
                sendHeartBeat()
            }
        }
    }

    override fun clearData() {
    }
}
