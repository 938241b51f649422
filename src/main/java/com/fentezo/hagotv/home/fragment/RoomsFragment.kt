/*
 * Hosts the rooms list, a RecyclerView inside a status layout and a pull-to-refresh layout, fed by
 * RoomsViewModel's rooms LiveData. onViewCreated wires the views, starts observing, and then
 * leaves the first load to an idle handler that runs once the main queue is empty. Pull-to-refresh
 * stays off until the first result arrives, because the observer enables it. The visibility
 * callbacks switch refreshing and adapter logging, and they write the dot count into the shared
 * StartBroadcastNotifyViewModel: 3 when shown and -1 when hidden. StartBroadcastNotifyControl
 * reads that count.
 */
package com.fentezo.hagotv.home.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.home.R
import com.fentezo.hagotv.home.banner.RoomsAdapter
import com.fentezo.hagotv.home.viewmodel.RoomsViewModel
import com.fentezo.hagotv.home.viewmodel.StartBroadcastNotifyViewModel
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.util.DimensUtils
import kotlinx.android.synthetic.main.home_fragment_rooms.*

class RoomsFragment: BaseFragment() {
    private lateinit var mRoomsAdapter: RoomsAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    // Scoped to the activity so StartBroadcastNotifyControl sees the same instance; activity!!
    // throws if this is first read before the fragment is attached.
    private val mStartbroadcastNotifyViewModel: StartBroadcastNotifyViewModel by lazy {
        ViewModelProviders.of(activity!!)
            .get(StartBroadcastNotifyViewModel::class.java)
    }

    val mViewModel: RoomsViewModel by lazy {
        ViewModelProviders.of(activity!!).get(RoomsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_fragment_rooms, container, false)
    }

    override fun onChangeInVisibleToUser() {
        super.onChangeInVisibleToUser()
        mViewModel.setRefreshing(false)
        // mRoomsAdapter is lateinit, so these visibility callbacks depend on onViewCreated having
        // run first.
        mRoomsAdapter.setLogAllPages(false)
        // -1 stops StartBroadcastNotifyControl from sending its statistics events while this page
        // is hidden.
        mStartbroadcastNotifyViewModel.getDotCount().setValue(-1)
    }

    override fun onChangeVisibleToUser() {
        super.onChangeVisibleToUser()
        mViewModel.setRefreshing(true)
        mRoomsAdapter.setLogAllPages(true)
        mStartbroadcastNotifyViewModel.getDotCount().setValue(3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerView.setLoadingImage(R.drawable.icon_refresh);
        mRoomsAdapter = RoomsAdapter(activity!!)
        recyclerView.setAdapter(mRoomsAdapter)
        recyclerView.setNestedScrollingEnabled(false)
        mLayoutManager = LinearLayoutManager(activity)
        recyclerView.setLayoutManager(mLayoutManager)
        recyclerView.addItemDecoration(RoomsItemDecoration()
        )
        status_layout.setContentLayout(
            recyclerView
        )
        status_layout.setRefreshListner(
            View.OnClickListener {
                mViewModel.loadRooms()
            })

        refresh_layout.setEnableFooterTranslationContent(true)
        refresh_layout.setEnableHeaderTranslationContent(true)
        observeDisplayState()

        // Stays off until the rooms observer gets its first result, so the user cannot pull before
        // the initial load has answered.
        refresh_layout.setEnableRefresh(false)
        refresh_layout.setEnableLoadmore(false)
        refresh_layout.setOnRefreshListener(OnRefreshListener {
            mViewModel.loadRooms()
        })

        // Returning false removes the handler after one run, so the loading layout and the initial
        // load happen only once, after pending main-thread work.
        Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
            status_layout.showLoadingayout()
            mViewModel.loadRooms()
            false
        })
    }

    private fun observeDisplayState() {
        // Bound to the fragment's lifecycle and also removed explicitly in onDestroyView.
        mViewModel.getRoomsLiveData().observe(this, Observer {
            refresh_layout.setEnableRefresh(true)
            it?.also { displayBean ->
                when (displayBean.type) {
                    0 -> {
                        // show content
                        status_layout.showContentLayout()
                        refresh_layout.finishRefresh(0, true)
                        mRoomsAdapter.setData(displayBean.data)
                    }
                    -1 -> {
                        // The error page replaces the list only when nothing is shown yet, so
                        // rooms already loaded stay visible after a failed refresh.
                        if (mRoomsAdapter.data.isEmpty()) {
                            status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_net_work_error))
                        }
                        refresh_layout.finishRefresh(0, false)
                    }
                    -2 -> {
                        if (mRoomsAdapter.data.isEmpty()) {
                            status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_server_exception))
                        }
                        refresh_layout.finishRefresh(0, false)
                    }
                    1 -> {
                        // Clearing first stops old rooms from staying in the adapter under the
                        // empty layout.
                        mRoomsAdapter.clearData()
                        status_layout.showEmptyLayout()
                        refresh_layout.finishRefresh(0, true)
                    }
                }
            }

        })
    }

    override fun onDestroyView() {
        mViewModel.getRoomsLiveData().removeObservers(this)
        super.onDestroyView()
    }

    class RoomsItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
            val itemPosition = parent!!.getChildAdapterPosition(view)

            // Views being removed report a negative position and get no offsets.
            if (itemPosition < 0) {
                return
            }
            outRect?.also {
                val outterGap = DimensUtils.dp2px(6f)
                // For example, position 0 gets a 6dp top gap and position 1 or higher gets 17dp;
                // every item gets 6dp on the left and right.
                when(itemPosition) {
                    0 -> {
                        outRect.top = outterGap
                    }
                    in 1..Int.MAX_VALUE -> {
                        outRect.top = DimensUtils.dp2px(17f)
                    }
                }

                outRect.left = outterGap
                outRect.right = outterGap
            }
        }
    }
}
