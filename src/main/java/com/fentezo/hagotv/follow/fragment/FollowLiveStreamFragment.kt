/*
 * Shows the followed live streams in a RecyclerView inside a pull-to-refresh layout and a status
 * layout, driven by a view model shared with the host activity. onActivityCreated sets up the
 * views, registers LiveData observers and creates a page control whose callbacks either load data
 * and enable refresh, or disable refresh. Whole-list results replace the adapter contents or
 * switch the status layout to an error or empty page, while list results trim and append items at
 * the tail. Visibility changes mark the view model ready or not and re-check the page state,
 * except on the first visibility after creation.
 */
package com.fentezo.hagotv.follow.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentezo.hagotv.follow.R
import com.fentezo.hagotv.follow.adapter.FollowAdapter
import com.fentezo.hagotv.follow.control.FollowLiveStreamPageControl
import com.fentezo.hagotv.follow.control.PageControl
import com.fentezo.hagotv.follow.control.PageControlCallback
import com.fentezo.hagotv.follow.viewmodel.FollowLiveViewModel
import com.fentezo.hagotv.framework.util.AuthUtils
import com.fentezo.hagotv.framework.util.ExposeStatisticHelper
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.mobile.framework.adapter.BaseRecycleBean
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.service.DisplayBean
import com.yy.mobile.framework.widget.NoAnimateItemAnimator

import java.util.ArrayList

import kotlinx.android.synthetic.main.follow_livestream.*

import tv.athena.util.DensityUtils

/**
 * Implements PageControlCallback so the page control can ask this fragment to load content or to
 * hide pull-to-refresh.
 */
class FollowLiveStreamFragment : BaseFragment(), PageControlCallback {
    private lateinit var mPageControl: PageControl
    private lateinit var mFollowAdapter: FollowAdapter

    /**
     * 创建后首次可见时不检查页面状态
     */
    private var firstVisit = false

    private lateinit var mExposedStatisticHelper: ExposeStatisticHelper

    /**
     * Both flags are set back to true whenever a traversal starts, so each traversal sends at most
     * one event for type 4 items and one for type 2 items, however many of them are visible.
     */
    private var isTypeTwoExposed = false
    private var isTypeFourExposed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.follow_livestream, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the idle handler below runs the first page-state check, so the first
        // onChangeVisibleToUser does not repeat that check.
        firstVisit = true
        headerView.setLoadingImage(R.drawable.icon_refresh)
        mFollowAdapter = FollowAdapter(activity!!)
        smartRefresh.setEnableFooterTranslationContent(true)
        smartRefresh.setEnableHeaderTranslationContent(true)
        // Pull-to-refresh stays off until onBeanChanged or onContentViewVisible turns it on, so a
        // refresh cannot be triggered before the page control decides the page state.
        smartRefresh.setEnableRefresh(false)
        smartRefresh.setEnableLoadmore(false)
        status_layout.setContentLayout(recyclerView)
        // The retry action on the error page calls the view model directly, without going through
        // the page control.
        status_layout.setRefreshListner(View.OnClickListener {
            mViewModel.loadSubscribedRooms()
        })
        recyclerView.adapter = mFollowAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.itemAnimator = NoAnimateItemAnimator()
        mExposedStatisticHelper = ExposeStatisticHelper(recyclerView, mFollowAdapter).setCallback(object : ExposeStatisticHelper.Callback {
            override fun onTraversalItem(data: BaseRecycleBean<*>, isStart: Boolean) {
                if (isStart) {
                    isTypeFourExposed = true
                    isTypeTwoExposed = true
                }
                // Example: with three visible type 4 items, only the first one sends its event,
                // and the other two find the flag already false.
                when (data.type) {
                    4 -> {
                        if (isTypeFourExposed) {
                            HiidoUtils.sendEvent("10301", "0009")
                            isTypeFourExposed = false
                        }
                    }
                    2 -> {
                        if (isTypeTwoExposed) {
                            isTypeTwoExposed = false
                            HiidoUtils.sendEvent("10301", "0008")
                        }
                    }
                }
            }

        })
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                super.getItemOffsets(outRect, view, parent, state)
                // A view that is being removed or is not yet bound gets a negative position; it
                // still receives the side insets but no bottom spacing.
                val position = parent.getChildAdapterPosition(view)
                outRect.left = DensityUtils.dp2px(6f)
                outRect.right = outRect.left
                if (position < 0) {
                    return
                }
                // 最后一项（非首项）不设置底部间距
                if (position != 0 && position == parent.adapter.itemCount - 1) {
                    return
                }

                // Bottom spacing by view type: types 2 and 4 reuse the side inset, type 3 gets
                // 21dp, types 5 and 6 get 12dp, and any other type gets none.
                when (parent.adapter.getItemViewType(position)) {
                    2 -> {
                        outRect.bottom = outRect.left
                    }
                    4 -> {
                        outRect.bottom = outRect.left
                    }
                    3 -> {
                        outRect.bottom = DensityUtils.dp2px(parent.context, 21f)
                    }
                    5 -> {
                        outRect.bottom = DensityUtils.dp2px(12f)
                    }
                    6 -> {
                        outRect.bottom = DensityUtils.dp2px(12f)
                    }
                    else -> {
                    }
                }
                // Overrides the spacing by type with 20dp for the item at position
                // getOnlineCount(); a count of -1 skips this, and the last item never reaches this
                // line because of the early return above.
                if (mViewModel.getOnlineCount() != -1 && mViewModel.getOnlineCount() == position) {
                    outRect.bottom = DensityUtils.dp2px(20f)
                }
            }
        })
        // Observers are registered only after mFollowAdapter exists, because both handlers read it
        // and change it.
        observeViewModel()
        mPageControl = FollowLiveStreamPageControl(status_layout, unlogin).setCallback(this)
        smartRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageControl.refresh()
            }
        })
        smartRefresh.setEnableRefresh(false)
        // Runs once the main queue has no pending messages; returning false removes the handler,
        // so this initial check with true runs only once, while later checks come from
        // onChangeVisibleToUser with false.
        Looper.myQueue().addIdleHandler (object: MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                // The loading layout is shown only when AuthUtils reports the user as logged in
                // and idle, before the page state is updated.
                if (AuthUtils.isLoggedInAndIdle()) {
                    status_layout.showLoadingayout()
                }
                mPageControl.updatePageState(true)
                return false
            }
        })
    }

    override fun onChangeVisibleToUser() {
        // Marks the shared view model ready first, then has the exposure helper recount the
        // visible items.
        mViewModel.setStateReady(true)
        mExposedStatisticHelper.onDataSetChanged()
        if (firstVisit) {
            firstVisit = false
        } else {
            // 反向通知pageControl检查下自己的状态
            mPageControl.updatePageState(false)
        }
    }

    override fun onChangeInVisibleToUser() {
        super.onChangeInVisibleToUser()
        // Tells the shared view model that this page is no longer ready while it is hidden.
        mViewModel.setStateReady(false)
    }

    private fun observeViewModel() {
        mViewModel.getMainLiveData().observe(this, Observer {
            onBeanChanged(it)
        })
        mViewModel.getListLiveData().observe(this, Observer {
            onListBeanChanged(it)
        })
    }

    /**
     * A null bean only re-enables refresh. For -2 and -1, the error page appears only when the
     * adapter is empty, so items that are already shown stay on screen after a failed refresh.
     * Both error cases end the refresh with a failure flag, while 0 and 1 end it with success.
     */
    private fun onBeanChanged(curBean: DisplayBean<List<BaseRecycleBean<Any>>>?) {
        smartRefresh.setEnableRefresh(true)
        if (curBean != null) {
            when (curBean.type) {
                //服务不可用
                -2 -> {
                    //没有数据情况
                    if (mFollowAdapter.getData().isEmpty()) {
                        status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_server_exception))
                    }
                    smartRefresh.finishRefresh(0, false)
                }
                //网络异常
                -1 -> {
                    //没有数据情况
                    if (mFollowAdapter.getData().isEmpty()) {
                        status_layout.showErrorLayout(context!!.getString(com.fentezo.hagotv.framework.R.string.home_net_work_error))
                    }
                    smartRefresh.finishRefresh(0, false)
                }
                //刷新成功
                0 -> {
                    //屏蔽掉异常页面
                    status_layout.showContentLayout()
                    smartRefresh.finishRefresh(0, true)
                    mFollowAdapter.setData(curBean.data)
                    // Exposure is reported after setData, so the helper traverses the new items.
                    mExposedStatisticHelper.exposeVisible()
                }
                1 -> {
                    mFollowAdapter.clearData()
                    status_layout.showEmptyLayout()
                    smartRefresh.finishRefresh(0, true)
                }
            }
        }
    }


    private fun onListBeanChanged(bean: DisplayBean<List<BaseRecycleBean<Any>>>?) {
        // 移除超出总数的尾部项
        var removeCount = 0
        // Removes tail items through the list returned by getData until the last index is below
        // the total. Example: with 12 items and a total of 10, indices 11 and 10 are removed, and
        // notifyItemRangeRemoved(10, 2) follows. A total of 0 or less skips trimming.
        while (mViewModel.getTotalCount() > 0 && mFollowAdapter.getData().size - 1 >= mViewModel.getTotalCount()) {
            mFollowAdapter.getData().removeAt(mFollowAdapter.getData().size - 1)
            removeCount++
        }
        if (removeCount > 0) {
            mFollowAdapter.notifyItemRangeRemoved(mViewModel.getTotalCount(), removeCount)
        }
        if (bean != null) {
            // Failed or empty pages add marker items instead of data: a network error adds type 9
            // followed by type 10, an unavailable service adds type 7 followed by type 10, and
            // empty data adds only type 8.
            when (bean.type) {
                //拉取过程网异常
                -1 -> {
                    val followDataList = ArrayList<BaseRecycleBean<Any>>()
                    val errorBean = BaseRecycleBean<Any>()
                    errorBean.type = 9
                    followDataList.add(errorBean)
                    val footMarkBean = BaseRecycleBean<Any>()
                    footMarkBean.type = 10
                    followDataList.add(footMarkBean)
                    mFollowAdapter.addData(followDataList)
                }
                //刷新成功
                0 -> {
                    // Successful pages are appended after the trim above, never replacing the
                    // items already there.
                    mFollowAdapter.addData(bean.data)
                }
                //服务不可用
                -2 -> {
                    val followDataList = ArrayList<BaseRecycleBean<Any>>()
                    val errorBean = BaseRecycleBean<Any>()
                    errorBean.type = 7
                    followDataList.add(errorBean)
                    val footMarkBean = BaseRecycleBean<Any>()
                    footMarkBean.type = 10
                    followDataList.add(footMarkBean)
                    mFollowAdapter.addData(followDataList)
                }
                //空数据展示
                1 -> {
                    val followDataList = ArrayList<BaseRecycleBean<Any>>()
                    val errorBean = BaseRecycleBean<Any>()
                    errorBean.type = 8
                    followDataList.add(errorBean)
                    mFollowAdapter.addData(followDataList)
                }
            }
        }
    }

    /**
     * When igonoreContentVisible is false and the fragment is not visible to the user, it returns
     * false and does not load. Otherwise it enables pull-to-refresh only while the view is
     * visible, starts loading the subscribed rooms and returns true.
     */
    override fun onContentViewVisible(igonoreContentVisible: Boolean): Boolean {
        if (!igonoreContentVisible) {
            if (!isVisibleToUser) {
                return false
            }
        }
        if (isVisible()) {
            smartRefresh.setEnableRefresh(true)
            smartRefresh.setEnableHeaderTranslationContent(true)
        }
        mViewModel.loadSubscribedRooms()
        return true
    }

    /**
     * Reverses onContentViewVisible, and only while the view is visible: refresh and the header
     * translation are disabled.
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


    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this class
     * gets the same instance. It is created lazily on first access, which happens inside
     * observeViewModel, once the activity is attached.
     */
    private val mViewModel: FollowLiveViewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(FollowLiveViewModel::class.java)
    }

}
