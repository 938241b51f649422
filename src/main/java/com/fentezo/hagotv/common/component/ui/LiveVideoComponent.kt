/*
 * Switches the room's video and background in response to three LiveData streams registered in
 * initData. Single-live info asks ILiveVideo for a single live and loads the channel background.
 * Inter-connect info connects to the first listed live not owned by the current owner and clears
 * the background. Remote video status for the owner's uid calls stop or show. A show is also
 * reported to the PCU core. The three observers are stateless singleton objects that look up every
 * API from ComponentApiLocator on each event, so they act on whatever is registered at that
 * moment.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer

import com.fentezo.hagotv.common.component.api.ILiveVideo
import com.fentezo.hagotv.common.component.api.IRoomInfoApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.common.livesdkconponent.bean.RemoteVideoStatus
import com.fentezo.hagotv.liveroom.core.IChannel
import com.fentezo.hagotv.liveroom.core.ILivePaged
import com.fentezo.hagotv.liveroom.core.impl.ChannelImpl
import com.fentezo.hagotv.liveroom.pcu.MediaVideoPcuCoreImpl
import com.fentezo.hagotv.liveroom.widget.ILiveBaseView
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate

import tv.athena.klog.api.KLog

class LiveVideoComponent(private var liveView: ILiveBaseView) : BaseComponent() {

    companion object {
        private const val TAG = "LiveVideoComponent"
    }

    override fun initData() {
        // getApi is nullable; the !! here and at the ILiveSdkApi lookup throw if that API is not
        // registered or owner is unset.
        var it = ComponentApiLocator.instance.getApi(IRoomInfoApi::class.java)

        // Because each observer is one shared object, LiveData accepts it with only one lifecycle
        // owner at a time.
        it!!.getSingleLiveData()
            .observe(owner!!, SingleLiveObserver)

        it.getInterConnectLiveData()
            .observe(owner!!, InterConnectObserver)

        ComponentApiLocator.instance.getApi(ILiveSdkApi::class.java)!!
            .remoteVideoStatus().observe(owner!!, RemoteVideoObserver)
    }

    override fun clearData() {

    }

    private object SingleLiveObserver : Observer<IgameLiveroomtemplate.SingleLiveInfo> {
        override fun onChanged(it: IgameLiveroomtemplate.SingleLiveInfo?) {
            handleSingleLive(it)
        }

        fun handleSingleLive(it: IgameLiveroomtemplate.SingleLiveInfo?) {
            KLog.debug(LiveVideoComponent.TAG, "getSingleLiveData =$it")
            // A null info skips singleOneLive but still falls through to the background load
            // below.
            if (it != null) {
                var api = ComponentApiLocator.instance.getApi(ILiveVideo::class.java)
                api?.singleOneLive()
            }

            (ComponentApiLocator.instance.getApi(IChannel::class.java) as? ChannelImpl)
                ?.let {
                    ComponentApiLocator.instance.getApi(ILivePaged::class.java)
                        ?.loadBackgroud(it.roomInfo?.roomInfo?.backgroundUrl, 1)
                }
        }
    }

    private object InterConnectObserver : Observer<IgameLiveroomtemplate.InterConnectLiveInfo> {
        override fun onChanged(it: IgameLiveroomtemplate.InterConnectLiveInfo?) {
            handleInterConnect(it)
        }

        fun handleInterConnect(it: IgameLiveroomtemplate.InterConnectLiveInfo?) {
            KLog.debug(LiveVideoComponent.TAG, "getInterConnectLiveData =$it")
            if (it != null) {
                val list = it.lives
                // A null list skips the loop; an empty list runs it zero times, so no connect
                // happens.
                list?.apply {
                    for (info in list) {
                        val liveUid = info.ownerId

                        val apiData = ComponentApiLocator.instance.getApiData()
                        // Skips entries whose ownerId equals ownerUid. Without apiData, the
                        // first entry is taken.
                        if (apiData == null || liveUid != apiData.ownerUid) {//不处理自己的小直播
                            // connectLiveLive receives createdAt first and ownerId second, each as
                            // a decimal string, e.g. ownerId 12345 becomes "12345".
                            val roomId: Long = info.createdAt
                            val channelId: Long = info.ownerId
                            ComponentApiLocator.instance.getApi(ILiveVideo::class.java)
                                ?.connectLiveLive(
                                    roomId.toString(),
                                    channelId.toString()
                                )
                            break //只处理第一个即可
                        }
                    }
                }
            }

            // Runs after every event, including null info or no matching entry.
            ComponentApiLocator.instance.getApi(ILivePaged::class.java)
                ?.loadBackgroud(null, 0)
        }
    }


    private object RemoteVideoObserver : Observer<RemoteVideoStatus> {
        override fun onChanged(it: RemoteVideoStatus?) {
            handleRemoteVideoStatus(it)
        }

        fun handleRemoteVideoStatus(it: RemoteVideoStatus?) {
            it?.run {
                // uid is widened to Long to compare with ownerUid. getApiData()!! throws here if
                // no data is set, unlike the inter-connect path, which tolerates null.
                val uid = it.uid.toLong()
                if (uid == ComponentApiLocator.instance.getApiData()!!.ownerUid) {
                    KLog.debug(LiveVideoComponent.TAG, "remoteVideoStatus $it")
                    val status = it.status
                    // Only status 0 (onLiveStop) and 2 (onLiveShow) act; any other value is
                    // ignored.
                    when (status) {
                        0 -> {
                            var api = ComponentApiLocator.instance.getApi(ILiveVideo::class.java)
                            api!!.onLiveStop()
                        }
                        2 -> {
                            var api = ComponentApiLocator.instance.getApi(ILiveVideo::class.java)
                            api!!.onLiveShow()

                            // After showing, reports the owner's uid, the current sid and the
                            // stream's width and height.
                            MediaVideoPcuCoreImpl.getInstance().onVideoPlaying(
                                it.uid.toLong(),
                                ComponentApiLocator.instance.getApiData()!!.sid,
                                it.width,
                                it.height
                            )
                        }
                    }
                }
            }
        }
    }

}
