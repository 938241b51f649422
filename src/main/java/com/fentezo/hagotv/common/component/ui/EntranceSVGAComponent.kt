/*
 * Mounts the entrance SVGA fragment supplied by the revenue component factory into the container
 * view. initData first removes any fragment already tagged "EntranceSVGAComponent", using
 * commitNow so the removal finishes before the new fragment goes in. It then asks the service for
 * a fresh fragment and attaches, replaces or shows it according to its state.
 */
package com.fentezo.hagotv.common.component.ui

import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class EntranceSVGAComponent(private val containerId: Int) : BaseComponent() {

    companion object {
    }

    override fun initData() {
        val fragment =
            fragmentManager?.findFragmentByTag("EntranceSVGAComponent")
        if (fragment != null) {
            KLog.info("EntranceSVGAComponent", "remove EntranceSVGAComponent")
            fragmentManager?.beginTransaction()?.remove(fragment)?.commitNow()
        }
        val service = Axis.getService(IRevenueComponentFactory::class.java)
        val entranceFragment = service?.createEntranceSVGAComponent()
        if (entranceFragment == null) {
            KLog.info("EntranceSVGAComponent", "showSVGA fail,fragment==null")
            return
        }
        // A detached fragment is reattached, one not yet added replaces the container's content
        // under the tag, and a hidden one is shown.
        fragmentManager.apply {
            this?.beginTransaction()?.apply {
                if (entranceFragment.isDetached) {
                    attach(entranceFragment)
                } else if (!entranceFragment.isAdded) {
                    replace(containerId, entranceFragment, "EntranceSVGAComponent")
                } else if (entranceFragment.isHidden) {
                    show(entranceFragment)
                }
            }?.commitAllowingStateLoss()
        }
    }

    override fun clearData() {
    }

    override fun needReInit(): Boolean {
        return true
    }
}
