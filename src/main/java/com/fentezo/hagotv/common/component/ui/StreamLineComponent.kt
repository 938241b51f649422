/*
 * Rebuilds the stream light fragment on every init, since needReInit returns true. Any fragment
 * already tagged TAG is first removed synchronously. A new one is then requested from
 * IRevenueComponentFactory with false, toMargin and whether the current room is a voice room, and
 * placed in viewId. A null factory or fragment leaves the container without one.
 */
package com.fentezo.hagotv.common.component.ui

import android.support.v4.app.Fragment
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.klog.api.KLog

/**
 * viewId is the container used for replace; toMargin is passed unchanged to the factory.
 */
class StreamLineComponent(
        private var viewId: Int,
        private var toMargin: Int
) : BaseComponent() {

    companion object {
        private const val TAG = "StreamLineComponent"
    }

    override fun needReInit(): Boolean {
        return true
    }

    override fun initData() {
        val fmgr = fragmentManager
        var stream: Fragment? = fmgr?.findFragmentByTag(TAG)
        if (stream != null) {
            KLog.info(TAG, "remove StreamLineComponent")
            fragmentManager?.beginTransaction()?.remove(stream)?.commitNow()
        }
        val factory: IRevenueComponentFactory? = AxisServiceLocator.getService(IRevenueComponentFactory::class.java)
        if (factory != null) {
            val apiData = ComponentApiLocator.getApiData()
            // A null apiData counts as not a voice room.
            stream = factory.createStreamLightComponent(false, toMargin, apiData?.roomType == IComponentApiData.RoomType.VOICE_ROOM)
            if (stream != null) {
                var transaction = fragmentManager?.beginTransaction()
                // A detached fragment is attached again, a never-added one is placed under TAG so
                // the next init can find and remove it, and a hidden one is shown.
                if (stream.isDetached) {
                    transaction?.attach(stream)
                } else if (!stream.isAdded) {
                    transaction?.replace(this.viewId, stream, TAG)
                } else if (stream.isHidden) {
                    transaction?.show(stream)
                }
                transaction?.commitAllowingStateLoss()
            }
        }
    }

    override fun clearData() {

    }

}
