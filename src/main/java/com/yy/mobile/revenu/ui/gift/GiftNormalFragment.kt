/*
 * Shows the usable, visible gifts from the shared GiftViewModel as swipeable pages of 8, each page
 * a RecyclerView grid, with a row of page dots below. Each new gift load from the view model
 * rebuilds the gift list, the pages and the dots in turn. It then restores the gift recorded in
 * GiftRecordHelper or selects the first one. Clicks move the selection across every page adapter
 * and post a GiftChooseInfo back to the view model. currentSelectPage and currentSelectPosition
 * hold the highlighted cell between calls.
 */
package com.yy.mobile.revenu.ui.gift

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult
import com.yy.mobile.framework.rtl.viewpager.RtlViewPager
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.gift.bean.GiftChooseInfo
import com.yy.mobile.revenu.ui.utils.DensityUtils

import tv.athena.klog.api.KLog

/**
 * 普通礼物栏
 */
class GiftNormalFragment : BaseFragment() {
    /**
     * The row and column constants set the page grid: 8 gifts per page, laid out in 4 columns (2
     * rows) in portrait and 8 columns in landscape.
     */
    companion object {
        val TAG: String = GiftNormalFragment::class.java.simpleName
        const val HORIZONTAL_ROW = 1
        const val HORIZONTAL_COLUMN = 8
        const val VERTICAL_ROW = 2
        const val VERTICAL_COLUMN = 4
    }

    private var mGiftViewPager: RtlViewPager? = null
    private var mIndicatorLayout: LinearLayout? = null

    private var mGiftPagerAdapter: GiftPagerAdapter? = null
    var mInflater: LayoutInflater? = null

    private val mIndicatorViews = ArrayList<ImageView>()

    var currentSelectedGift: GiftInfo? = null

    var mPageCount = 0
    var gifts: MutableList<GiftInfo> = ArrayList()
    var giftPagerViewList: MutableList<View> = ArrayList()

    /**
     * Holds one adapter per page, in page order, so a page number can index straight into this
     * list.
     */
    var itemAdapters = mutableListOf<GiftItemAdapter>()

    var mViewModel: GiftViewModel? = null

    var currentSelectPage = 0
    var currentSelectPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.layout_gift_normal, null, false)
        mInflater = inflater
        initView(view)
        return view
    }

    private fun initView(rootView: View?) {
        mGiftViewPager = rootView?.findViewById(R.id.vp_gifts)
        mIndicatorLayout = rootView?.findViewById(R.id.ll_indicators)
        initObserver()
    }

    private fun initObserver() {
        // Scoped to the activity, so this fragment shares the view model with the activity and its
        // other fragments; activity!! throws if the fragment is detached.
        mViewModel = ViewModelProviders.of(activity!!).get(GiftViewModel::class.java)
        // Removing earlier observers first means a recreated view leaves only one observer, so one
        // load does not rebuild the pages twice.
        mViewModel?.loadGiftResult?.removeObservers(this)
        mViewModel?.loadGiftResult?.observe(this, object : Observer<LoadAllGiftResult?> {
            override fun onChanged(result: LoadAllGiftResult?) {
                gifts.clear()
                result?.giftList?.apply {
                    gifts.addAll(filterGift(this))
                }
                KLog.d(TAG, "load gift size = " + gifts.size)
                if (gifts.size > 0) {
                    initGiftView()
                    mViewModel?.isLandscape()
                    // Dots appear only when there is more than one page: 9 or more gifts give 2 or
                    // more pages of 8.
                    if (gifts.size > HORIZONTAL_COLUMN) updateIndicatorViews() else {
                        mIndicatorLayout?.removeAllViews()
                        mIndicatorViews.clear()
                    }

                    GiftRecordHelper.getInstance().gifts = gifts
                    // Restoring runs only when a gift index was recorded and its category is not
                    // 1. Any other case falls back to the first gift.
                    if (GiftRecordHelper.getInstance().lastGiftIndex != -1 && GiftRecordHelper.getInstance().lastGiftCategory != 1) {
                        restoreChoose()
                    } else {
                        //默认选中 第一个礼物
                        currentSelectedGift = gifts[0]
                        // The first argument is the category (0 here), and the last argument is
                        // false because no user click made this choice.
                        mViewModel?.giftChooseResult?.value = GiftChooseInfo(
                                0,
                                currentSelectedGift,
                                false
                        )
                    }
                }
            }
        })
    }


    /**
     * 恢复选择普通礼物
     */
    private fun restoreChoose() {
        // The recorded index is applied to the filtered list, so it must be smaller than
        // gifts.size or the lookup throws.
        if (GiftRecordHelper.getInstance().lastGiftCategory == 0 && GiftRecordHelper.getInstance().lastGiftIndex != -1) {
            currentSelectedGift = gifts[GiftRecordHelper.getInstance().lastGiftIndex]
            currentSelectPage = GiftRecordHelper.getInstance().lastGiftPage
            currentSelectPosition = GiftRecordHelper.getInstance().lastGiftPosition

            mGiftViewPager?.setCurrentItem(GiftRecordHelper.getInstance().lastGiftPage)
            updatePage(currentSelectPage, currentSelectPosition)

            // Page 0, cell 0 is redrawn because it may still show the default highlight. The
            // restored cell is then redrawn.
            notifyItem(0, 0)
            notifyItem(currentSelectPage, currentSelectPosition)
            mViewModel?.giftChooseResult?.value = GiftChooseInfo(
                    GiftRecordHelper.getInstance().lastGiftCategory,
                    currentSelectedGift,
                    false
            )
            KLog.d(TAG, "lastSelectGift:lastGiftIndex -" + GiftRecordHelper.getInstance().lastGiftIndex)
        }
    }

    //test
    private fun testGift() {
        gererateData()
        initGiftView()
        updateIndicatorViews()
    }


    /**
     * Rebuilds every page from the current gifts. The page and adapter lists are cleared first, so
     * repeated loads never stack stale pages.
     */
    private fun initGiftView() {
        giftPagerViewList.clear()
        itemAdapters.clear()

        //判断当前横竖屏
        val columnCount = if (mViewModel?.isLandscape() == true) HORIZONTAL_COLUMN else HORIZONTAL_COLUMN
        // Example: 20 gifts / 8 per page = 2.5, rounded up to 3 pages.
        mPageCount = Math.ceil(gifts.size * 1.0 / columnCount).toInt()
        //开始分页
        for (index in 0 until mPageCount) {
            // If no inflater is set, the method returns at once, before any pager adapter is
            // attached.
            val giftPageView: View = mInflater?.inflate(R.layout.layout_recyclerview, null, false) ?: return
            giftPageView.apply {
                giftPagerViewList.add(this)
                (this as RecyclerView).apply {
                    //每页数据
                    val pageData =
                        if (index == mPageCount - 1) gifts.subList(
                            columnCount * index,
                            gifts.size + columnCount * index - columnCount * (mPageCount - 1)
                        )
                        else gifts.subList(columnCount * index, columnCount + columnCount * index)

                    val itemAdapter =
                        GiftItemAdapter(pageData, 0, index, activity!!, GiftItemAdapter.TYPE_NORMAL)
                    itemAdapters.add(itemAdapter)
                    adapter = itemAdapter
                    itemAdapter.setListener(object : GiftItemAdapter.OnItemClickListener{
                        override fun onItemClick(data: GiftInfo, page: Int, position: Int, view: View) {
                            // The old cell is redrawn before the current page and position are
                            // overwritten, so its highlight is cleared. The new cell is redrawn
                            // after.
                            updatePage(page, position)
                            notifyItem(currentSelectPage, currentSelectPosition)
                            currentSelectedGift = data
                            currentSelectPage = page
                            currentSelectPosition = position
                            notifyItem(currentSelectPage, currentSelectPosition)
                            // Here the last argument is true, which marks a selection made by a
                            // user click.
                            mViewModel?.giftChooseResult?.value = GiftChooseInfo(
                                    0,
                                    currentSelectedGift,
                                    true
                            )
                        }
                    })

                    //单列列数
                    layoutManager = if (mViewModel?.isLandscape() == true)
                        GridLayoutManager(this@GiftNormalFragment.context, columnCount) else GridLayoutManager(
                        this@GiftNormalFragment.context,
                        VERTICAL_COLUMN
                    )
                    //适配底部布局的间隔
                    addItemDecoration(
                            //间隔值
                            if (mViewModel?.isLandscape() == true)
                                GiftItemDecoration(
                                        DensityUtils.dp2px(4f),
                                        DensityUtils.dp2px(1f), columnCount
                                ) else
                                GiftItemDecoration(DensityUtils.dp2px(4f), DensityUtils.dp2px(1f), VERTICAL_COLUMN))
                }
            }
        }
        mGiftPagerAdapter = GiftPagerAdapter(giftPagerViewList)
        mGiftViewPager?.adapter = mGiftPagerAdapter
        // Clearing first keeps pager listeners from piling up across rebuilds.
        mGiftViewPager?.clearOnPageChangeListeners()
        mGiftViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The dots are rebuilt on every page change so the highlighted dot follows the
                // pager's current item.
                updateIndicatorViews()
            }
        })
    }

    //生成测试礼物数据
    private fun gererateData() {
        gifts.clear()
        // Builds 20 test gifts, each with one pricing entry whose amount is index * 10, which
        // fills 3 pages.
        for (index in 0 until 20) {
            val bean = GiftInfo().apply {
                name = "olio$index"
                urlPrefix = "https://cdn2.jianshu.io/assets/web/"
                staticIcon = "nav-logo-4c7bbafe27adc892f3046e6978459bac.png"
                GiftInfo.Pricing().apply {
                    currencyAmount =index * 10L
                }.run {
                    pricingList = mutableListOf<GiftInfo.Pricing>().apply {
                        add(this@run)
                    }
                }
            }
            gifts.add(bean)
        }
    }

    /**
     * 更新所有page
     */
    private fun updateAll() {
        itemAdapters.map {
            it.notifyDataSetChanged()
        }
    }

    /**
     * Every adapter receives the same page and position, so each page can tell whether the
     * selected cell belongs to it.
     */
    private fun updatePage(page: Int, position: Int) {
        itemAdapters.map {
            it.updateSelectPosition(page, position)
        }
    }

    /**
     * 通知刷新
     */
    private fun notifyItem(page: Int, position: Int) {
        // The page must be below itemAdapters.size. The payload 0 marks the change as partial, so
        // the cell is updated in place rather than fully rebound.
        itemAdapters[page].notifyItemChanged(position, 0)
    }

    private fun updateIndicatorViews() {
        // Without a pager adapter, the page count is unknown, so the existing dots are left
        // untouched.
        if (mGiftPagerAdapter == null) {
            return
        }
        mIndicatorLayout?.removeAllViews()
        mIndicatorViews.clear()
        val margin = DensityUtils.dp2px(4f)
        mGiftPagerAdapter?.run {
            for (i in 0 until this.count) {
                // With no context attached, the dot is skipped rather than creating a view.
                val indicatorView = context?.let { ImageView(it) } ?: continue
                val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                indicatorView.setPaddingRelative(margin, 0, margin, 0)
                indicatorView.layoutParams = params
                indicatorView.scaleType = ImageView.ScaleType.CENTER
                // The page equal to the pager's current item gets the "current" drawable; every
                // other page gets the "other" one.
                if (mGiftViewPager != null && i == mGiftViewPager?.currentItem) {
                    indicatorView.setImageResource(R.drawable.bg_gift_page_current)
                } else {
                    indicatorView.setImageResource(R.drawable.bg_gift_page_other)
                }
                mIndicatorViews.add(indicatorView)
                mIndicatorLayout?.addView(indicatorView)
            }

        }
    }

    /**
     * 过滤礼物
     */
    private fun filterGift(sourse: List<GiftInfo>): List<GiftInfo> {
        val list = mutableListOf<GiftInfo>()
        sourse.map {
            // A gift is kept only if it is usable, visible and has at least one pricing entry.
            // Among those, gifts whose first pricing has userTypeLimit == -1 are dropped.
            if (it.usable && it.visible && it.pricingList.size > 0) {
                if (it.pricingList[0] != null && it.pricingList[0].userTypeLimit == -1) {
                } else list.add(it)
            }
        }
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing listeners stops the page adapters from calling back into this fragment after
        // its view is gone.
        itemAdapters.forEach {
            it.setListener(null)
        }
    }
}
