/*
 * Shows the followed rooms in a RecyclerView, wrapped in a status layout and a pull-to-refresh
 * container, and fed by a FollowRoomsViewModel shared at activity scope. A page control, built
 * from the status layout and the unlogin view, picks the page state and calls back through
 * onContentViewVisible and onCententViewGone. The first of those callbacks starts
 * loadSubscribedRooms. Two LiveData streams then drive the adapter: the main stream replaces the
 * whole list or shows the empty and error layouts, and the list stream trims surplus rows and
 * appends items or marker rows. Visibility callbacks switch the view model's ready state and
 * re-check the page state.
 */
package com.fentezo.hagotv.follow.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.follow.adapter.FeaturedAdapter
import com.fentezo.hagotv.follow.api.FollowChangeMessage
import com.fentezo.hagotv.follow.control.FollowRoomPageControl
import com.fentezo.hagotv.follow.control.PageControl
import com.fentezo.hagotv.follow.control.PageControlCallback
import com.fentezo.hagotv.follow.viewmodel.FollowRoomsViewModel
import com.fentezo.hagotv.framework.util.AuthUtils
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.widget.NoAnimateItemAnimator
import kotlin.TypeCastException
import kotlinx.android.synthetic.main.follow_rooms.*
import kotlinx.android.synthetic.main.follow_rooms.view.unlogin
import tv.athena.core.sly.Sly
import tv.athena.util.DimensUtils

class FollowRoomsFragment : BaseFragment(), PageControlCallback {

    private lateinit var mPageControl: PageControl

    /**
     * The view model is obtained from the host activity, so fragments of the same activity share
     * one instance. First access throws if the fragment has no activity.
     */
    private val mViewModel by lazy {
        activity?.run {
            ViewModelProviders.of(this)[FollowRoomsViewModel::class.java]
        } ?: throw TypeCastException("null cannot be cast to non-null type android.support.v4.app.FragmentActivity")
    }

    private lateinit var mFollowAdapter: FeaturedAdapter

    /**
     * Set in onActivityCreated so that the first onChangeVisibleToUser does not repeat the
     * updatePageState call the idle handler already makes.
     */
    private var skipVisibleRefresh: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.follow_rooms, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        skipVisibleRefresh = true
        headerView.setLoadingImage(R.drawable.icon_refresh)
        mFollowAdapter = FeaturedAdapter(activity!!)
        recyclerView.apply {
            adapter = mFollowAdapter
            this.itemAnimator = NoAnimateItemAnimator()
            isNestedScrollingEnabled = false
            this.layoutManager = LinearLayoutManager(activity)
        }
        recyclerView.addItemDecoration(SpaceItemDecoration())

        status_layout.setContentLayout(recyclerView)
        status_layout.setRefreshListner(View.OnClickListener { mViewModel.loadSubscribedRooms() })

        smartRefresh.setEnableFooterTranslationContent(true)
        smartRefresh.setEnableHeaderTranslationContent(true)
        observeViewModels()
        // Pull-to-refresh stays off until the first main-stream result or onContentViewVisible
        // switches it back on.
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setEnableLoadmore(false)
        mPageControl = FollowRoomPageControl(status_layout, view.unlogin).setCallback(this)

        // A pull goes through the page control rather than the view model, and also broadcasts a
        // FollowChangeMessage over Sly.
        smartRefresh.setOnRefreshListener {
            mPageControl.refresh()
            Sly.postMessage(FollowChangeMessage())
        }
        smartRefresh.setEnableRefresh(false)
        // Runs once, the first time the main message queue goes idle, because returning false
        // removes the handler. The loading layout appears only when AuthUtils reports a logged-in,
        // idle state. After that the page state is checked with true.
        Looper.myQueue().addIdleHandler {
            if (AuthUtils.isLoggedInAndIdle()) {
                status_layout.showLoadingayout()
            }
            mPageControl.updatePageState(true)
            return@addIdleHandler false
        }
    }

    /**
     * The view model is marked ready before any page-state check. Every later time the fragment
     * becomes visible, the page state is checked with false.
     */
    override fun onChangeVisibleToUser() {
        mViewModel.setStateReady(true)

        if (skipVisibleRefresh) {
            skipVisibleRefresh = false
        } else {
            mPageControl.updatePageState(false)
        }
    }

    override fun onChangeInVisibleToUser() {
        super.onChangeInVisibleToUser()
        mViewModel.setStateReady(false)
    }

    private fun observeViewModels() {
        // Each emission first enables pull-to-refresh, then handles the type. Type 0 shows and
        // sets the data, and type 1 clears the list and shows the empty layout. Types -2 and -1
        // show the server or network error text only when the adapter holds no rows, so existing
        // rows stay on screen. finishRefresh gets true for types 0 and 1 and false for the error
        // types.
        mViewModel.getMainLiveData().observe(this, Observer {
            fun updateStatus(error: DisplayBean<List<BaseRecycleBean<Any>>>?) {
                smartRefresh.setEnableRefresh(true)
                error?.apply {
                    when (type) {
                        0 -> {
                            status_layout.showContentLayout()
                            smartRefresh.finishRefresh(0, true)
                            mFollowAdapter.setData(data)
                        }
                        1 -> {
                            mFollowAdapter.clearData()
                            status_layout.showEmptyLayout()
                            smartRefresh.finishRefresh(0, true)
                        }
                        -2 -> {
                            if (mFollowAdapter.getData().isEmpty()) status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_server_exception))
                            smartRefresh.finishRefresh(0, false)
                        }
                        -1 -> {
                            if (mFollowAdapter.getData().isEmpty()) status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_net_work_error))
                            smartRefresh.finishRefresh(0, false)
                        }
                    }
                }
            }
            updateStatus(it)
        })

        // The list stream appends further rows on top of what the main stream set.
        mViewModel.getListLiveData().observe(this, Observer {
            fun updateList(status: DisplayBean<List<BaseRecycleBean<Any>>>?) {
                var updateCount = 0
                // Example: with a count of 5 and 8 rows, the loop removes rows 7, 6 and 5,
                // stopping at size 5. It then notifies removal of 3 rows starting at position 5. A
                // count of 0 or less trims nothing.
                while (mViewModel.getCount() > 0 && mFollowAdapter.getData().size - 1 >= mViewModel.getCount()) {   // drop trailing items past the view model's count
                    mFollowAdapter.getData().removeAt(mFollowAdapter.getData().size - 1)
                    updateCount++
                }
                if (updateCount > 0) {
                    mFollowAdapter.notifyItemRangeRemoved(mViewModel.getCount(), updateCount)
                }
                status?.also {
                    when (it.type) {
                        -2 -> {
                            // For type -2 a row of type 7 is appended, followed by a row of type
                            // 6.
                            val beans = ArrayList<BaseRecycleBean<Any>>()
                            val errorPageItem = BaseRecycleBean<Any>().apply {
                                type = 7
                            }
                            beans.add(errorPageItem)
                            val loadItem = BaseRecycleBean<Any>().apply {
                                type = 6
                            }
                            beans.add(loadItem)
                            mFollowAdapter.addData(beans)
                        }
                        -1 -> {
                            // For type -1 it is the same, except the first row has type 9.
                            val beans = ArrayList<BaseRecycleBean<Any>>()
                            val errorPageItem = BaseRecycleBean<Any>().apply {
                                type = 9
                            }
                            beans.add(errorPageItem)
                            val loadItem = BaseRecycleBean<Any>().apply {
                                type = 6
                            }
                            beans.add(loadItem)
                            mFollowAdapter.addData(beans)
                        }
                        0 -> {
                            mFollowAdapter.addData(it.data)
                        }
                        1 -> {
                            // For type 1 a single row of type 8 is appended.
                            val beans = ArrayList<BaseRecycleBean<Any>>()
                            val loadItem = BaseRecycleBean<Any>().apply {
                                type = 8
                            }
                            beans.add(loadItem)
                            mFollowAdapter.addData(beans)
                        }
                    }
                }
            }
            updateList(it)
        })
    }


    /**
     * Called by the page control. If the callback is not told to ignore visibility and the
     * fragment is hidden from the user, it returns false and nothing loads. Otherwise it
     * re-enables pull-to-refresh when the view is visible, starts loading, and returns true.
     */
    override fun onContentViewVisible(igonoreContentVisible: Boolean): Boolean {
        if (!igonoreContentVisible && !isVisibleToUser()) return false
        if (isVisible()) {
            smartRefresh.setEnableRefresh(true)
            smartRefresh.setEnableHeaderTranslationContent(true)
        }
        mViewModel.loadSubscribedRooms()
        return true
    }

    /**
     * Reverses the refresh settings that onContentViewVisible enables, but only while the view is
     * visible.
     */
    override fun onCententViewGone() {
        if (isVisible()) {
            smartRefresh.setEnableRefresh(false)
            smartRefresh.setEnableHeaderTranslationContent(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPageControl.isRegistered
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Pads each item 12dp on the left and right. Top and bottom keep what the super call sets.
         */
        override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect?.let {
                it.left = DimensUtils.dp2px(12.0f)
                it.right = it.left
            }
        }
    }
}
