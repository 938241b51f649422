package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.view.ViewGroup
import com.fentezo.hagotv.common.component.api.IVideoArea
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.common.livesdkconponent.bean.RemoteVideoMsg
import com.fentezo.hagotv.common.widget.VideoAreaView

/**
 * Video area of a room: puts a VideoAreaView into the container viewId, lays it out for one video
 * or two side by side as IVideoArea's mode says (the second byte of the mode is the number of
 * videos: 256 and 257 one, 513 two), and places the remote videos that the live sdk reports: the
 * room owner's in the first slot, any other in the second.
 */
class VideoAreaComponent(private val viewId: Int) : BaseComponent() {

    private var videoAreaView: VideoAreaView? = null

    override fun initData() {
        val container = parentView?.findViewById<ViewGroup>(viewId) ?: return
        val areaView = videoAreaView ?: VideoAreaView(container.context).also { videoAreaView = it }
        if (areaView.parent == null) {
            container.addView(areaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val lifecycleOwner = owner ?: return
        ComponentApiLocator.instance.getApi(IVideoArea::class.java)?.observeMode(lifecycleOwner, Observer { mode ->
            applyMode(mode)
        })
        ComponentApiLocator.instance.getApi(ILiveSdkApi::class.java)?.remoteVideoMsg()?.observe(lifecycleOwner, Observer { msg ->
            placeVideo(msg)
        })
    }

    private fun applyMode(mode: Int?) {
        val areaView = videoAreaView ?: return
        if (mode != null && (mode shr 8) >= 2) {
            areaView.showDoubleMode()
        } else {
            areaView.showSingleMode()
        }
    }

    private fun placeVideo(msg: RemoteVideoMsg?) {
        val areaView = videoAreaView ?: return
        msg ?: return
        val ownerUid = ComponentApiLocator.instance.getApiData()?.ownerUid
        if (ownerUid == null || msg.uid == ownerUid) {
            areaView.addToOneContainer(msg.surfaceView)
        } else {
            areaView.addToSecondContainer(msg.surfaceView)
        }
    }

    override fun clearData() {
        videoAreaView?.let {
            it.clearContainers()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        videoAreaView = null
    }
}
