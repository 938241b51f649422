/*
 * Hosts two child fragments, a live stream list and a rooms list, in one container and switches
 * between them with a two-tab strip. Both children are added hidden on first creation, or looked
 * up after a restore, and each tab selection shows one and hides the other. Visibility hints given
 * to this fragment are passed on only to the child of the last selected tab, and are deferred
 * through ThreadHelper when the tab strip is not ready yet. View lookups go through a per-id cache
 * that is emptied when the view is destroyed.
 */
package com.fentezo.hagotv.follow.fragment

import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ThreadHelper
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.widget.tab.TabAdpater
import com.yy.mobile.framework.widget.tab.TabContainer
import com.yy.mobile.framework.widget.tab.TabItem

@Route(path = "/follow/fragment")
class FollowFragment : BaseFragment() {

    companion object {}

    private var liveStreamFragment: FollowLiveStreamFragment? = null
    private var roomsFragment: FollowRoomsFragment? = null

    /**
     * Keyed by view id; cleared in onDestroyView so views from a destroyed hierarchy are not
     * handed out after the view is recreated.
     */
    private var viewCache: HashMap<Int, View>? = null


    override fun onChangeVisibleToUser() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.follow_follow_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both children start hidden in one transaction, so which one shows is decided only by
        // onTabSelect.
        if (savedInstanceState == null) {
            liveStreamFragment = FollowLiveStreamFragment()
            roomsFragment = FollowRoomsFragment()
            childFragmentManager.beginTransaction()
                    .add(R.id.container, liveStreamFragment)
                    .add(R.id.container, roomsFragment)
                    .hide(liveStreamFragment)
                    .hide(roomsFragment)
                    .commit()
        } else {
            // On restore the children are recreated by the fragment manager; look them up.
            liveStreamFragment = childFragmentManager.fragments?.filterIsInstance<FollowLiveStreamFragment>()?.firstOrNull()
            roomsFragment = childFragmentManager.fragments?.filterIsInstance<FollowRoomsFragment>()?.firstOrNull()
        }

        // The order of addData fixes the positions: the first item is position 0 (live stream),
        // the second is position 1 (rooms), matching the branches in onTabSelect and
        // setUserVisibleHint.
        tabAdapter = TabAdpater()
        tabAdapter?.apply {
            addData(TabItem().apply {
                weight = 1
                type = 1
                text = getString(R.string.follow_livestream)
            })
            addData(TabItem().apply {
                weight = 1
                type = 1
                text = getString(R.string.rooms_1)
            })
        }

        (getCachedView(R.id.titleContainer) as TabContainer).setAdpater(tabAdapter)
        (getCachedView(R.id.titleContainer) as TabContainer).setOnItemClickListener(object : TabContainer.OnItemListener {
            override fun onTabClick(pos: Int) {
                // Re-sends a visible hint so the child of the selected tab is told it is visible.
                setUserVisibleHint(true)
                if (pos == 1) {
                    // Only a click on position 1, the rooms tab, sends this event.
                    HiidoUtils.sendEvent("10301", "0006")
                }

            }

            override fun onTabSelect(pos: Int, first: Boolean) {
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, and any exception from the transaction is printed instead of being
                // thrown.
                try {
                    if (pos == 0) {
                        newChildTransaction()
                                .show(liveStreamFragment)
                                .hide(roomsFragment)
                                .commitAllowingStateLoss()
                    } else if (pos == 1) {
                        newChildTransaction()
                                .show(roomsFragment)
                                .hide(liveStreamFragment)
                                .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        (getCachedView(R.id.titleContainer) as TabContainer).setSelectTab(0)
    }



    /**
     * Returns a new, uncommitted transaction on the child manager, and the caller must commit it.
     */
    fun newChildTransaction(): FragmentTransaction {
        val ft = childFragmentManager
                .beginTransaction()
        return ft
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A lastSelectTab of -1 counts as tab 0. For example, with -1 and a hint of true, the live
        // stream child gets true and rooms gets false. The unselected child always gets false.
        val task = Runnable {
            if (getCachedView(R.id.titleContainer) != null) {
                val lastSelect = if ((getCachedView(R.id.titleContainer) as TabContainer).lastSelectTab == -1) {
                    0
                } else {
                    (getCachedView(R.id.titleContainer) as TabContainer).lastSelectTab
                }
                if (lastSelect == 0) {
                    liveStreamFragment?.setUserVisibleHint(isVisibleToUser)
                    roomsFragment?.setUserVisibleHint(false)
                } else if (lastSelect == 1) {
                    roomsFragment?.setUserVisibleHint(isVisibleToUser)
                    liveStreamFragment?.setUserVisibleHint(false)
                }
            }
        }
        // Runs at once only when the tab strip exists and a tab has been selected. Otherwise the
        // task is posted, and if the strip is still missing when it runs, it does nothing.
        if (getCachedView(R.id.titleContainer) != null
                && -1 != (getCachedView(R.id.titleContainer) as TabContainer).lastSelectTab) {
            task.run()
        } else {
            ThreadHelper.post(task)
        }
    }

    /** 简单的本地控件缓存 */
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // A missing root view or id returns null without caching, so a later call tries the
            // lookup again.
            view = this.view?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, dropping references to the old hierarchy.
        clearViewCache()
    }

    private var tabAdapter: TabAdpater? = null
}
