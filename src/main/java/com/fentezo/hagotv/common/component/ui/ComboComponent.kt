/*
 * Places the combo fragment from the revenue factory service into containerId. Each initData first
 * removes any fragment already under the tag. It then attaches, adds or shows the new one in a
 * single transaction. needReInit returns true.
 */
package com.fentezo.hagotv.common.component.ui

import android.support.v4.app.Fragment
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.yy.mobile.revenu.ui.api.IRevenueComponentFactory
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class ComboComponent(private val containerId: Int) : BaseComponent() {

    override fun initData() {
        val comboComponentFragment: Fragment? = fragmentManager?.findFragmentByTag(FRAGMENT_TAG)
        if (comboComponentFragment != null) {
            KLog.info(FRAGMENT_TAG, "remove $FRAGMENT_TAG")
            val transaction = fragmentManager?.beginTransaction()
            // commitNow removes the old fragment synchronously, so it is gone before the new
            // transaction and two combo fragments never share the tag.
            transaction?.remove(comboComponentFragment)?.commitNow()
        }

        val revenuFactory = Axis.getService(IRevenueComponentFactory::class.java)
        val fragment = revenuFactory?.createComboComponent()
        // A missing service or null fragment leaves the container empty.
        if (fragment == null) {
            KLog.info(FRAGMENT_TAG, "initComboComponent:fragment==null")
            return
        }
        val transaction = fragmentManager?.beginTransaction()
        // Detached fragments are attached; unadded ones replace the container content under the
        // tag so the next initData can find them; added but hidden ones are shown; added and
        // visible ones get an empty transaction.
        if (fragment.isDetached) {
            transaction?.attach(fragment)
        } else {
            if (!fragment.isAdded) {
                transaction?.replace(containerId, fragment, FRAGMENT_TAG)
            } else if (fragment.isHidden) {
                transaction?.show(fragment)
            }
        }
        // Commits even after the host state is saved, at the cost of losing the change if that
        // state is later restored.
        transaction?.commitAllowingStateLoss()
    }

    override fun clearData() {
    }

    override fun needReInit(): Boolean {
        return true
    }

    companion object {
        private const val FRAGMENT_TAG = "ComboComponent"
    }
}
