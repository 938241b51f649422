/*
 * Rebuilds the SVGA fragment on every init, since needReInit returns true. It first removes any
 * fragment already tagged TAG, then asks IRevenueComponentFactory for a new one and attaches,
 * places or shows it in viewId depending on the fragment's state. If either the factory or the
 * fragment is missing, it logs and stops, leaving the container without the fragment.
 */
package com.fentezo.hagotv.common.component.ui

import android.support.v4.app.Fragment
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.klog.api.KLog

class SVGAComponent(private var viewId: Int) : BaseComponent() {

    companion object {
        private const val TAG = "SVGAComponent"
    }

    override fun needReInit(): Boolean {
        return true
    }

    override fun initData() {
        val fmgr = fragmentManager
        var svga: Fragment? = fmgr?.findFragmentByTag(TAG)
        if (svga != null) {
            KLog.info(TAG, "remove SVGAComponent")
            // commitNow applies the removal at once, before the later transaction reuses the same
            // tag.
            fragmentManager?.beginTransaction()?.remove(svga)?.commitNow()
        }
        val revenueComponentFactory = AxisServiceLocator.getService(IRevenueComponentFactory::class.java)
        svga = revenueComponentFactory?.createSVGAComponent()
        if (svga == null) {
            KLog.info(TAG, "showSVGA fail,fragment==null")
            return
        }
        val transaction = fragmentManager?.beginTransaction()
        // Only one branch runs; an already added, visible fragment gets an empty commit.
        // commitAllowingStateLoss lets the commit proceed even after the activity state has been
        // saved.
        if (svga.isDetached) {
            transaction?.attach(svga)
        } else if (!svga.isAdded) {
            transaction?.replace(this.viewId, svga, TAG)
        } else if (svga.isHidden) {
            transaction?.show(svga)
        }
        transaction?.commitAllowingStateLoss()
    }

    override fun clearData() {

    }

}
