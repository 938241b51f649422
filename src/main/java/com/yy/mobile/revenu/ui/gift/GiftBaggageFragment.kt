/*
 * Shows the usable gifts from a package load result as a paged grid, with page indicator dots, or
 * an empty-state view when none are usable. The observer set up in initObserver rebuilds
 * everything on each load. It filters the gifts, splits them into one RecyclerView and
 * GiftItemAdapter per page, and feeds those views to the pager. It then either restores the choice
 * recorded in GiftRecordHelper or picks the first gift. Every selection, whether automatic or
 * tapped, is published through the shared GiftViewModel's giftChooseResult, and the current page
 * and position fields track which grid item must be redrawn when the selection moves.
 */
package com.yy.mobile.revenu.ui.gift

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fentezo.hagotv.framework.widget.PageStatusLayout
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.rtl.viewpager.RtlViewPager
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.gift.bean.GiftChooseInfo
import com.yy.mobile.revenu.ui.utils.DensityUtils

import tv.athena.klog.api.KLog

/**
 * 礼物背包UI展示
 */
class GiftBaggageFragment : BaseFragment() {

  /**
   * Scoped to the host activity in initObserver, so other components of that activity share the
   * same load and choose results.
   */
  var mViewModel: GiftViewModel? = null

  private var mGiftViewPager: RtlViewPager? = null

  private var mIndicatorLayout: LinearLayout? = null

  private val mIndicatorViews: ArrayList<ImageView> = ArrayList()

  private var mGiftPagerAdapter: GiftPagerAdapter? = null

  private var mPageStatus: PageStatusLayout? = null

  var mInflater: LayoutInflater? = null

  var gifts: MutableList<GiftInfo> = ArrayList()

  var mPageCount = 0
  /**
   * Indexed by page and kept parallel to itemAdapters: entry n is the grid view for page n.
   */
  var giftPagerViewList: MutableList<View> = ArrayList()
  /**
   * Each adapter holds only its page's slice of gifts, so notifyItem must pick the adapter by
   * page.
   */
  var itemAdapters: MutableList<GiftItemAdapter> = ArrayList()

  /**
   * Together with currentSelectPage and currentSelectPosition, marks the highlighted grid item so
   * the previous item can be redrawn before the selection moves.
   */
  var currentSelectedGift: GiftInfo? = null
  var currentSelectPage: Int = 0
  var currentSelectPosition: Int = 0

  companion object {
    val TAG = GiftBaggageFragment::class.java.simpleName
    /**
     * Both orientations show 8 gifts per page (4×2 portrait, 8×1 landscape); only the grid shape
     * differs.
     */
    const val VERTICAL_COLUMN = 4 // 竖屏列数
    const val VERTICAL_ROW =  2 // 竖屏行数
    const val HORIZONTAL_COLUMN = 8 // 横屏列数
    const val HORIZONTAL_ROW = 1 // 横屏行数
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    val rootView = inflater.inflate(R.layout.layout_gift_baggage, null, false)
    mInflater = inflater
    initView(rootView)
    return rootView
  }

  private fun initView(rootView: View?) {
    mGiftViewPager = rootView?.findViewById(R.id.vp_gifts)
    mIndicatorLayout = rootView?.findViewById(R.id.ll_indicators)
    mPageStatus = rootView?.findViewById(R.id.pageStatus)
    mPageStatus?.setContentLayout(mGiftViewPager)
    mPageStatus?.setEmptyImage(R.drawable.img_no_package)
    mPageStatus?.setEmptyText(R.string.revenue_gift_empty)
    // The empty text view's id comes from the status layout, falling back to 0 when that layout is
    // missing.
    val emptyTextView = rootView?.findViewById<TextView>(mPageStatus?.emptyTextView ?: 0)
    emptyTextView?.setTextColor(Color.parseColor("#7fffffff"))
    emptyTextView?.textSize = 14f
    initObserver()
  }

  private fun initObserver() {
    // Needs the fragment to be attached, because activity is force-unwrapped.
    mViewModel = ViewModelProviders.of(activity!!)[GiftViewModel::class.java]

    // Clears observers left by an earlier view of this fragment, so one load result is handled
    // only once.
    mViewModel?.getLoadPackageResult()?.removeObservers(this)
    mViewModel?.getLoadPackageResult()?.observe(this, Observer {
      // Each result replaces the list completely, and only gifts whose usable flag is set are
      // kept.
      gifts.clear()
      it?.packageGiftList?.let { sourseGift : List<GiftInfo> ->
        gifts.addAll(filterGift(sourseGift))
      }
      if (gifts.size > 0) {
        KLog.info(TAG, "load gift size = ${gifts.size}")
        initGiftView()
        mViewModel?.isLandscape()
        // Dots appear only when there is more than one page; with 8 or fewer gifts the old dots
        // are removed.
        if (gifts.size > HORIZONTAL_COLUMN * HORIZONTAL_ROW) {
          updateIndicatorViews()
        } else {
          mIndicatorLayout?.removeAllViews()
          mIndicatorViews.clear()
        }
        showContentLayout(true)
        GiftRecordHelper.getInstance().setBaggages(gifts)
        // Restores the earlier choice only when a record exists; if the recorded category is
        // anything other than 1, restoreChoose does nothing and no gift is chosen.
        if (GiftRecordHelper.getInstance().lastGiftIndex != -1 && GiftRecordHelper.getInstance().lastGiftCategory != 0) {
          restoreChoose()
        } else {
          // With no recorded choice, the first gift is chosen and published with the flag false; a
          // user tap publishes true.
          currentSelectedGift = gifts[0]
          mViewModel?.giftChooseResult?.setValue(GiftChooseInfo(1, currentSelectedGift, false))
        }
      } else {
        showContentLayout(false)
      }
    })
  }

  fun showContentLayout(show: Boolean) {
    if (show) {
      mPageStatus?.showContentLayout()
      mIndicatorLayout?.visibility = View.VISIBLE
    } else {
      mPageStatus?.showEmptyLayout()
      mIndicatorLayout?.visibility = View.GONE
    }
  }

  /**
   * Moves the pager to the recorded page and marks the recorded item in every adapter. It redraws
   * the first item of page 0 and the restored item, then publishes the choice.
   */
  private fun restoreChoose() {
    if (GiftRecordHelper.getInstance().lastGiftCategory == 1
      && GiftRecordHelper.getInstance().lastGiftIndex != -1) {
      // The recorded index is taken against the freshly filtered list, and the recorded page must
      // exist among the adapters built by initGiftView.
      currentSelectedGift = gifts[GiftRecordHelper.getInstance().lastGiftIndex]
      currentSelectPage = GiftRecordHelper.getInstance().lastGiftPage
      currentSelectPosition = GiftRecordHelper.getInstance().lastGiftPosition
      mGiftViewPager?.currentItem = GiftRecordHelper.getInstance().lastGiftPage
      updatePage(currentSelectPage, currentSelectPosition)
      notifyItem(0, 0)
      notifyItem(currentSelectPage, currentSelectPosition)
      mViewModel?.giftChooseResult?.setValue(GiftChooseInfo(GiftRecordHelper.getInstance().lastGiftCategory, currentSelectedGift, false))
      KLog.info(TAG, "lastSelectGift:lastGiftIndex -" + GiftRecordHelper.getInstance().lastGiftIndex)
    }
  }

  /**
   * Fills the pager with 20 generated sample gifts instead of loaded data.
   */
  private fun testGift() {
    gererateData()
    initGiftView()
    // 更新页面指示器
    updateIndicatorViews()
  }

  private fun initGiftView() {
    currentSelectedGift = null
    currentSelectPage = 0
    currentSelectPosition = 0
    giftPagerViewList.clear()
    itemAdapters.clear()
    // 每页展示个数
    val pageSize = if (mViewModel?.isLandscape() == true) HORIZONTAL_COLUMN * HORIZONTAL_ROW else VERTICAL_COLUMN * VERTICAL_ROW
    // Rounds up so a partial last page still gets its own page: 20 gifts at 8 per page gives
    // ceil(2.5) = 3 pages.
    mPageCount = Math.ceil(1.0 * gifts.size / pageSize).toInt()
    // 每个礼物分页视图
    for (page in 0 until mPageCount) {
      // If no inflater is stored yet, the method returns early; no pager adapter is set, and the
      // pages built so far stay in the lists.
      val recyclerView = mInflater?.inflate(R.layout.layout_recyclerview, null, false) as RecyclerView? ?: return
      giftPagerViewList.add(recyclerView)
      // The last page takes the remaining gifts: with 20 gifts and 3 pages it is subList(16, 16 +
      // 20 − 16) = subList(16, 20), or 4 gifts.
      val list = if (page == mPageCount - 1) gifts.subList(page * pageSize, page * pageSize + gifts.size - pageSize * (mPageCount - 1)) else gifts.subList(page * pageSize, page * pageSize + pageSize)
      // Passes 0 as the initial selection and the page number, so each adapter can compare its own
      // page against the selected page.
      val itemAdpter = GiftItemAdapter(list, 0, page, activity!!, GiftItemAdapter.TYPE_PACKAGE)
      itemAdapters.add(itemAdpter)
      recyclerView.adapter = itemAdpter
      itemAdpter.setListener(object : GiftItemAdapter.OnItemClickListener {
        override fun onItemClick(gift: GiftInfo, page: Int, position: Int, view: View) {
          // Each adapter learns the new selection. The old item is notified before the fields are
          // overwritten so it redraws as unselected, and then the new item is notified.
          updatePage(page, position)
          notifyItem(currentSelectPage, currentSelectPosition)
          currentSelectedGift = gift
          currentSelectPage = page
          currentSelectPosition = position
          notifyItem(currentSelectPage, currentSelectPosition)
          mViewModel?.giftChooseResult?.setValue(GiftChooseInfo(1, currentSelectedGift, true))
        }
      })
      recyclerView.layoutManager = if (mViewModel?.isLandscape() == true) GridLayoutManager(context, HORIZONTAL_COLUMN) else GridLayoutManager(context, VERTICAL_COLUMN)
      recyclerView.addItemDecoration(if (mViewModel?.isLandscape() == true) GiftItemDecoration(DensityUtils.dp2px(4f), DensityUtils.dp2px(1f), HORIZONTAL_COLUMN)
      else GiftItemDecoration(DensityUtils.dp2px(4f), DensityUtils.dp2px(1f), VERTICAL_COLUMN))
    }
    // 礼物分页适配器
    mGiftPagerAdapter = GiftPagerAdapter(giftPagerViewList)
    mGiftViewPager?.adapter = mGiftPagerAdapter
    // Listeners are cleared first because initGiftView runs on every load and would otherwise
    // stack indicator callbacks.
    mGiftViewPager?.clearOnPageChangeListeners()
    mGiftViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

      }

      // Redraws every dot so the one matching the newly selected page gets the current drawable.
      override fun onPageSelected(position: Int) {
        updateIndicatorViews()
      }
    })
  }

  private fun gererateData() {
    gifts.clear()
    for (index in 0 until 20) {
      val giftInfo = GiftInfo()
      giftInfo.name = "olio$index"
      giftInfo.urlPrefix = "https://cdn2.jianshu.io/assets/web/"
      giftInfo.staticIcon = "nav-logo-4c7bbafe27adc892f3046e6978459bac.png"
      val pricings: MutableList<GiftInfo.Pricing> = ArrayList<GiftInfo.Pricing>()
      val pricing = GiftInfo.Pricing()
      pricing.currencyAmount = index * 10L
      pricings.add(pricing)
      giftInfo.pricingList = pricings
      gifts.add(giftInfo)
    }
  }

  private fun updateAll() {
    for (giftItemAdapter in itemAdapters) {
      giftItemAdapter.notifyDataSetChanged()
    }
  }

  /**
   * Every adapter gets the same page and position; an adapter whose page differs presumably shows
   * nothing as selected.
   */
  private fun updatePage(page: Int, position: Int) {
    for (giftItemAdapter in itemAdapters) {
      giftItemAdapter.updateSelectPosition(page, position)
    }
  }

  /**
   * Uses the payload form of notifyItemChanged; the page must be a valid index into itemAdapters.
   */
  private fun notifyItem(page: Int, position: Int) {
    itemAdapters[page].notifyItemChanged(position, 0)
  }

  private fun updateIndicatorViews() {
    // Nothing to draw until initGiftView has created the pager adapter.
    if (mGiftPagerAdapter == null) return
    mIndicatorLayout?.removeAllViews()
    mIndicatorViews.clear()
    val margin = DensityUtils.dp2px( 4f)
    mGiftPagerAdapter?.let { pagerAdapter ->
      for (index in 0 until pagerAdapter.count) {
        if (context == null) continue
        val indicatorView = ImageView(context)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        indicatorView.setPaddingRelative(margin, 0, margin, 0)
        indicatorView.layoutParams = lp
        indicatorView.scaleType = ImageView.ScaleType.CENTER
        // One ImageView is made per pager page, with padding instead of margins for spacing, and
        // the dot for the pager's current item is highlighted.
        if (index == mGiftViewPager?.currentItem) {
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
   * Returns a new list and leaves the source untouched; an empty or fully unusable source gives an
   * empty list, which leads to the empty layout.
   */
  private fun filterGift(sourse: List<GiftInfo>): List<GiftInfo> {
    val baggages: MutableList<GiftInfo> = ArrayList()
    sourse.forEach {
      if (it.usable) baggages.add(it)
    }
    return baggages
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the click callbacks, which capture this fragment, from the adapters once the view
    // is gone.
    for (giftItemAdapter in itemAdapters) {
      giftItemAdapter.setListener(null)
    }
  }
}
