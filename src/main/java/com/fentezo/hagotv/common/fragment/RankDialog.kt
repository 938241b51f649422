/*
 * Shows a bottom or side sheet with a revenue total, an hourly-rank panel and a two-page ViewPager
 * of rank fragments. A RankDialog is created through Builder.build(), which hands the Builder to
 * the dialog before it is shown. onCreate, onViewCreated and onResume then read the Builder for
 * the orientation, the room type, the revenue and the pages. Callers push hourly-rank data later
 * through updateHourRank, and a tap on the rank panel opens a web page chosen by room type. Every
 * lifecycle entry point dismisses the dialog when no Builder is present.
 */
package com.fentezo.hagotv.common.fragment

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.util.ContextHelper
import com.fentezo.hagotv.liveroom.widget.CustomTabLayout
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.index.pojo.proto.nano.IgameIndex
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.framework.utils.UrlParser
import com.yy.mobile.framework.webview.fragment.WebViewDialogFragment
import com.yy.mobile.framework.webview.model.WebViewFeature
import com.yy.mobile.framework.webview.util.WebViewUrlExt
import kotlinx.android.synthetic.main.layout_dialog_rank.*
import tv.athena.auth.api.AuthLogoutHelper
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class RankDialog : BaseDialog() {

    /**
     * Points at the same list as builder.fragments once setupViews runs, so clearing either one
     * empties both.
     */
    private var rankFragments: MutableList<BaseFragment>? = null
    /**
     * Set only through setBuilder and not written to any Bundle, so a dialog the framework
     * recreates from saved state has null here and dismisses itself.
     */
    private var builder: Builder? = null
    /**
     * Created on the first broadcast-room click and reused on later clicks, so the same web dialog
     * is shown again instead of a new one being built.
     */
    private var webViewDialog: WebViewDialogFragment? = null


    companion object {
        private val TAG = RankDialog::class.java.simpleName

        /**
         * Private, so Builder.build() is the only way to get a configured dialog.
         */
        private fun newInstance(builder: Builder): RankDialog {
            val dialog = RankDialog()
            dialog.setBuilder(builder)
            return dialog
        }
    }

    /**
     * Collects the pages, the orientation, the starting revenue and the rank API. Only fragments
     * can be changed from outside without the fluent setters.
     */
    class Builder {
        val fragments: ArrayList<BaseFragment> = ArrayList()
        var isLandscape: Boolean = false
            private set
        var revenue: Long = 0
            private set
        var rankApi: IRank? = null
            private set

        fun addFragments(vararg fragment: BaseFragment): Builder {
            for (fragment in fragment) {
                this.fragments.add(fragment)
            }
            return this
        }

        fun setLandscape(landscape: Boolean): Builder {
            isLandscape = landscape
            return this
        }

        fun setRevenue(revenue: Long): Builder {
            this.revenue = revenue
            return this
        }

        fun setRankApi(api: IRank): Builder {
            this.rankApi = api
            return this
        }

        fun build(): RankDialog {
            return RankDialog.newInstance(this)
        }
    }

    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    fun showRevenue(revenue: Long) {
        // A negative revenue counts as a failed load and shows "--" in both revenue views. Zero is
        // still shown as a number.
        if (revenue >= 0) {
            tv_revenue?.text = "" + revenue
            tv_revenue_value?.text = "" + revenue
        } else {
            tv_revenue?.text = "--"
            tv_revenue_value?.text = "--"
            KLog.i(TAG, "autoIncreaseRank fail,show--")
        }
    }

    /**
     * Fills the hourly-rank panel from a server response. Example with rankFrom 10 and rankTo 49:
     * rank 1 gets tips1 with the rank highlighted through HTML, rank 5 gets tips2, rank 30 gets
     * tips3, and rank 60 gets tips3 with "49+". At rank 10 both the second and third ranges match,
     * and the third is written last, so it wins. A rank of 0 or below matches no branch and leaves
     * the earlier tip text.
     */
    fun updateHourRank(resp: IgameIndex.HourRankDetail) {
        val hourRankValue = resources.getString(R.string.liveroom_hour_And)
        hour_rank_title.text = String.format(hourRankValue, "")
        hour_rank_value.text = "" + resp.rankValue

        val tips1 = resources.getString(R.string.liveroom_rank1_And)
        val tips2 = resources.getString(R.string.liveroom_rank2_10_And)
        val tips3 = resources.getString(R.string.liveroom_rankover10_And)

        val rank = resp.rank
        val rankFrom = resp.rankFrom
        val gold = resp.gold
        val rankTo = resp.rankTo
        KLog.i(TAG, "updateTipsAndGold " + rank + " -- " + rankFrom + " -- " + gold)

        if (rank == 1) {
            val rankStr = "<font color='#FFBE39'>" + rank + "</font>"//money为高亮文本
            val tip = String.format(tips1, rankStr, gold)//tipsStr格式化添加高亮
            hour_rank_tips.text = Html.fromHtml(tip)
        }

        if (rank in 2..rankFrom) {
            val tip = String.format(tips2, rank, gold)
            hour_rank_tips.text = tip
        }

        if (rank in rankFrom..rankTo) {
            val tip = String.format(tips3, rank, gold)
            hour_rank_tips.text = tip
            hour_rank_tips.text = tip
        }

        if (rank > rankTo) {
            val tip = String.format(tips3, rankTo.toString() + "+", gold)
            hour_rank_tips.text = tip
            hour_rank_tips.text = tip
        }

        // The listener is replaced on each update, so a click always uses the URL from the latest
        // response.
        hour_rank_container?.setOnClickListener {
            openGrowSystemPage(buildUrlWithParams(resp.url))
            try {
                // Dismissing can throw if the dialog is already gone, so the exception is caught
                // and only printed.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Live rooms, and any type other than broadcast, pass the URL to the URI service with the
     * platform parameter appended. Broadcast rooms show an in-app web dialog on top of the host
     * activity.
     */
    private fun openGrowSystemPage(url: String) {
        KLog.e(TAG, "toGrowSystemH5=$url")
        HiidoUtils.sendEvent("11002", "0040", Property())
        val roomType = getRoomType()
        when (roomType) {
            IComponentApiData.RoomType.LIVE_ROOM -> Axis.getService(IHagoUriService::class.java)!!.handleUriString(WebViewUrlExt.urlAppend(url, "platform"))
            IComponentApiData.RoomType.BROADCAST_ROOM -> {
                if (webViewDialog == null) {
                    webViewDialog = WebViewDialogFragment.newInstance(url, WebViewFeature(19).featureValue, ContextHelper.getContextArg(context), true)
                }
                try {
                    webViewDialog?.let {
                        // Skips show() when the cached dialog is already attached, so a double tap
                        // does not add it twice.
                        if (!it.isAdded) {
                            it.show((context as BaseActivity).supportFragmentManager, "hourRankDialogFragment")
                        } else {
                            KLog.i(TAG, "hourRankDialogFragment Dialog is added")
                        }
                    }
                } catch (e: IllegalStateException) {
                    KLog.e(TAG, "hourRankDialogFragment.show error ", e)
                }
            }
            else -> Axis.getService(IHagoUriService::class.java)!!.handleUriString(WebViewUrlExt.urlAppend(url, "platform"))
        }
    }

    /**
     * The response URL carries the real page inside its "url" query parameter. That inner URL gets
     * the login ticket, the platform parameter and isLivingAnchor (1 for broadcast rooms,
     * otherwise 0). Broadcast rooms return the inner URL as is for the web dialog. Other room
     * types write it back into the outer URL's "url" parameter, so the URI service receives the
     * wrapper link.
     */
    private fun buildUrlWithParams(url: String): String {
        var newUrl = UrlParser.getUriParam(Uri.parse(url), "url")
        newUrl = UrlParser.replaceParam(newUrl, "ticket", AuthLogoutHelper.getTicket(""), true)
        newUrl = WebViewUrlExt.urlAppend(newUrl, "platform")
        if (getRoomType() == IComponentApiData.RoomType.BROADCAST_ROOM) {
            //主播
            newUrl = UrlParser.replaceParam(newUrl, "isLivingAnchor", "1", true)
        } else {
            newUrl = UrlParser.replaceParam(newUrl, "isLivingAnchor", "0", true)
        }

        if (getRoomType() != IComponentApiData.RoomType.BROADCAST_ROOM) {
            newUrl = UrlParser.replaceParam(url, "url", newUrl, true)
        }
        return newUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (builder == null) {
            dismissAllowingStateLoss()
            return
        }
        // In landscape the sheet slides in from the side, and the side is mirrored for
        // right-to-left layouts. In portrait it slides up.
        if (builder!!.isLandscape) {
            if (RtlUtil.isRtl()) {
                setStyle(STYLE_NORMAL, R.style.dialog_fragment_left_right)
            } else {
                setStyle(STYLE_NORMAL, R.style.dialog_fragment_right_left)
            }
        } else {
            setStyle(STYLE_NORMAL, R.style.dialog_fragment_up_down)
        }
    }

    /**
     * Drops the pages, the adapter and both listeners. After this call the dialog needs a new
     * Builder before it can show pages again.
     */
    fun releaseResources() {
        builder?.fragments?.clear()
        rankFragments?.clear()
        vp_rank?.adapter = null
        vp_rank?.clearOnPageChangeListeners()
        tab?.setChoiceModeListener(null)
    }

    private fun getRoomType(): IComponentApiData.RoomType {
        // Defaults to LIVE_ROOM when no rank API was supplied, which also sends taps down the
        // URI-service path.
        return builder?.rankApi?.roomType ?: IComponentApiData.RoomType.LIVE_ROOM
    }

    override fun getTagName(): String {
        return "RankDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // These settings apply at view creation. onResume later sets the gravity again by
        // orientation and sets the window size.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.layout_dialog_rank, container, false)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Resets the pager so the next show starts on the first page.
        vp_rank?.setCurrentItem(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        if (builder == null) {
            dismissAllowingStateLoss()
            return
        }
        // Voice rooms show the total-gold header and hide the hourly panel. All other room types
        // do the opposite and send a statistics event.
        if (getRoomType() == IComponentApiData.RoomType.VOICE_ROOM) {
            total_gold_container.visibility = View.VISIBLE
            hour_rank_container.visibility = View.GONE
            setupVoiceRankView(view)
        } else {
            total_gold_container.visibility = View.GONE
            hour_rank_container.visibility = View.VISIBLE
            setupHourRankView()
            HiidoUtils.sendEvent("11002", "0039", Property())
        }
        tv_revenue_value?.typeface = TypeFaceUtils.get("DINCond-Black.otf")
        hour_rank_value?.typeface = TypeFaceUtils.get("DINCond-Black.otf")
        showRevenue(builder!!.revenue)
        rankFragments = builder!!.fragments
        // Every page receives a fresh Bundle with IS_LAND, which replaces any arguments set
        // earlier, so the fragments can lay out for the orientation.
        for (fragment in rankFragments!!) {
            val bundle = Bundle()
            if (builder!!.isLandscape) {
                bundle.putBoolean("IS_LAND", true)
            } else {
                bundle.putBoolean("IS_LAND", false)
            }
            fragment.arguments = bundle
        }
        // Keeps all pages alive off screen. With one page or none the value is 0 or -1, and
        // ViewPager raises that to its minimum of 1.
        vp_rank?.offscreenPageLimit = rankFragments!!.size - 1
        vp_rank?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return rankFragments!![position]
            }

            override fun getCount(): Int {
                return rankFragments!!.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return ""
            }
        }
        vp_rank?.addOnPageChangeListener(pageChangeListener)
        tab.setChoiceModeListener(choiceModeListener)
    }

    /**
     * Shows placeholder text and "--" for the hourly rank until updateHourRank delivers real data.
     */
    private fun setupHourRankView() {
        val tips3 = resources.getString(R.string.liveroom_rankover10_And)
        val tips4 = String.format(tips3, "49+", 1)
        hour_rank_tips.text = tips4
        if (RtlUtil.isRtl()) {
            total_gold_container.setBackgroundResource(R.drawable.bg_rank_dialog_top_rtl)
        } else {
            total_gold_container.setBackgroundResource(R.drawable.bg_rank_dialog_top)
        }
        val drawableNew = resources.getDrawable(R.drawable.img_gold_new)
        drawableNew.isAutoMirrored = true
        hour_iv_gold?.setImageDrawable(drawableNew)
        val hourRankValue = resources.getString(R.string.liveroom_hour_And)
        hour_rank_title.text = String.format(hourRankValue, "")
        hour_rank_value.text = "--"
        val drawableT = resources.getDrawable(R.drawable.ico_hour_rank_arrow_red)
        drawableT.isAutoMirrored = true
        hour_rank_arrow?.setImageDrawable(drawableT)
        dialog_hour_rank_content.background = context?.resources?.getDrawable(R.drawable.dialog_hour_rank_background)
    }

    /**
     * The voice-room header uses the plain gold image, while the hourly panel uses the new one.
     * Auto-mirroring flips both images in right-to-left layouts.
     */
    private fun setupVoiceRankView(view: View) {
        tv_revenue?.typeface = TypeFaceUtils.get("DINCond-Black.otf")
        if (RtlUtil.isRtl()) {
            total_gold_container.setBackgroundResource(R.drawable.bg_rank_dialog_top_rtl)
        } else {
            total_gold_container.setBackgroundResource(R.drawable.bg_rank_dialog_top)
        }
        val drawable = resources.getDrawable(R.drawable.img_gold)
        drawable.isAutoMirrored = true
        iv_gold?.setImageDrawable(drawable)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // Only the first two pages are mapped to the tab's left and right sides. Any further page
        // leaves the tab as it was.
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                HiidoUtils.sendEvent("12006", "0002")
                tab.selectLeft()
            } else if (position == 1) {
                HiidoUtils.sendEvent("12006", "0003")
                tab.selectRight()
            }
        }
    }

    /**
     * The reverse of pageChangeListener: a tab choice moves the pager to page 0 or page 1.
     */
    private val choiceModeListener = object : CustomTabLayout.ChoiceModeListener {
        override fun rightChoice() {
            vp_rank!!.setCurrentItem(1)
        }

        override fun leftChoice() {
            vp_rank!!.setCurrentItem(0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (builder == null) {
            dismissAllowingStateLoss()
            return
        }
        // The same size value sets the width in landscape, where the sheet is pinned to the left
        // or right edge, and the height in portrait, where it is pinned to the bottom.
        if (builder!!.isLandscape) {
            if (RtlUtil.isRtl()) {
                dialog.window!!.setGravity(Gravity.LEFT)
            } else {
                dialog.window!!.setGravity(Gravity.RIGHT)
            }
            dialog.window!!.setLayout(ScreenUtils.getInstance().percentHeight(0.578125f), ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getInstance().percentHeight(0.578125f))
        }
    }


}
