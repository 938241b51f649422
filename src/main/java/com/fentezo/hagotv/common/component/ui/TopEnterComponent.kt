/*
 * Attaches one TopEnterFragment to the container viewId on initData and removes it on clearData.
 * It looks the fragment up by tag first, so a repeated setup reuses the existing instance.
 */
package com.fentezo.hagotv.common.component.ui

import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.topentereffect.TopEnterFragment

/**
 * Entrance notices of top ranked users: shows a TopEnterFragment in the container viewId.
 */
class TopEnterComponent(private val viewId: Int) : BaseComponent() {

    override fun initData() {
        val fragment = fragmentManager?.findFragmentByTag(FRAGMENT_TAG) ?: TopEnterFragment.createInstance()
        showFragment(fragment, viewId, FRAGMENT_TAG)
    }

    override fun clearData() {
        val manager = fragmentManager ?: return
        val fragment = manager.findFragmentByTag(FRAGMENT_TAG) ?: return
        // Removal is skipped once the manager is destroyed; allowing state loss lets it run after
        // state was saved.
        if (!manager.isDestroyed) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "TopEnterComponent"
    }
}
