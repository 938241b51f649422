/*
 * Shows the revenue module's thanks fragment inside a given container. initData asks the factory
 * for a fragment bound to the current sid, using 0 when none is known. It then attaches, adds or
 * reveals that fragment depending on its state. needReInit returning true lets the frame run this
 * again, and clearData does nothing.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.support.v4.app.Fragment

import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory

import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class ThanksComponent(private var containerId: Int) : BaseComponent() {


    companion object {
        const val THANKS_TAG = "ThanksComponent"
    }

    override fun initData() {
        val factory = Axis.getService(IRevenueComponentFactory::class.java)
        val fragment: Fragment? = factory?.createThanksComponent(ComponentApiHolder.apiData?.sid ?: 0L)
        if (fragment == null) {
            KLog.info(THANKS_TAG, "showThanks fail,fragment==null")
            return
        }

        val transaction = fragmentManager?.beginTransaction()

        // Only the first matching branch runs; a freshly created fragment is not added, so it is
        // placed with replace under THANKS_TAG. An added, visible fragment matches no branch and
        // the transaction commits empty.
        when {
            fragment.isDetached -> transaction?.attach(fragment)
            !fragment.isAdded -> transaction?.replace(containerId, fragment, THANKS_TAG)
            fragment.isHidden -> transaction?.show(fragment)
        }
        // Allowing state loss lets this commit after the host has saved its state without
        // throwing, though the change may not survive a state restore.
        transaction?.commitAllowingStateLoss()

    }

    override fun clearData() {
    }

    override fun needReInit(): Boolean {
        return true
    }

}
