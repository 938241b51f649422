/*
 * Shows a bottom-anchored gift dialog where the user picks a gift from a normal page or a baggage
 * page, chooses a count and sends it to a target user. Shared state lives in an activity-scoped
 * GiftViewModel. onCreate reads the arguments stored by setArgs into that model and subscribes to
 * its selection and balance results. onCreateView then builds the subclass layout and a two-page
 * ViewPager. Each selection passes through updateGift, which refreshes the send controls.
 * onDestroy saves the page, gift and count to GiftRecordHelper, and initView restores them the
 * next time the dialog opens.
 */
package com.yy.mobile.revenu.ui.gift

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.framework.util.AccountLookup
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.api.BooleanMessage
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import com.yy.mobile.revenu.ui.utils.DensityUtils

import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref

abstract class BaseGiftPopComponent : DialogFragment(),View.OnClickListener {
    /**
     * Index of the visible page: 0 is the normal gift list and 1 is the baggage list, matching
     * POSITION_GIFT and POSITION_BAGGAGE. It is used to ignore selection events from the other
     * page.
     */
    private var currentPos: Int = 0
    /**
     * Count sent with the gift. It starts at 1 and is reset to 1 whenever the send button or the
     * count selector is disabled.
     */
    private var mCurrentSendCount = 1
    var tvLeftDiamond: TextView? = null
    var tvLeftCoin: TextView? = null
    var ivShowDetail: ImageView? = null
    var ivShowCoinDetail: ImageView? = null
    var tvSendGift: TextView? = null
    var tvSendCount: TextView? = null
    var llSendGiftCount: LinearLayout? = null
    var vpGift: ViewPager? = null
    var viewArrow: View? = null
    var toUid: Long? = 0
    var toUserName: String? = ""
    var toHeadUrl: String? = ""
    var mInflater: LayoutInflater? = null
    var rootView: View? = null
    /**
     * Page fragments in page order, so that list index equals ViewPager position.
     */
    private var mlistFragment: ArrayList<BaseFragment> = arrayListOf()
    var mViewModel: GiftViewModel?=null
    var chooseCountPopWindow: PopupWindow? = null
    var giftCountAapter: GiftCountAapter? = null
    var svgaPath:String?=null
    var lvGiftCount: ListView? = null
    /**
     * Set from the balance result; true when the diamond account's accountFrozen value equals 1.
     */
    var isFroze: Boolean = false

    companion object {
        const val TAG = "BaseGiftPopComponent"
        const val POSITION_GIFT = 0
        const val POSITION_BAGGAGE = 1
        private const val ARGS_TOUID = "toUid"
        private const val ARGS_TOUSERNAME = "toUserName"
        private const val ARGS_TOHEADURL = "toHeadUrl"

        private const val ARGS_CHANNELSSID = "channelSsid"
        private const val ARGS_CHANNELSID = "channelSid"
        private const val ARGS_CATEGORYID = "categoryId"
        private const val ARGS_USECHANNEL = "useChannel"
        private const val ARGS_HEADURL = "headUrl"
        private const val ARGS_OWNERID = "ownerId"
        /**
         * Serves the page list through a WeakReference, so it reports 0 pages once the list has
         * been collected. Titles are always empty.
         */
        private class ViewPagerAdapter(mlistFragment: ArrayList<BaseFragment>, fm: FragmentManager) :
            FragmentPagerAdapter(fm) {
            val weakListFragment = WeakReference(mlistFragment)

            override fun getItem(position: Int): Fragment? {
                val list = weakListFragment.get()
                return list?.get(position)
            }

            override fun getCount(): Int {
                val list = weakListFragment.get()
                return list?.size ?: 0
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return ""
            }
        }
    }

    /**
     * initObserver needs the activity and the arguments, so setArgs must have been called before
     * this fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SlyRegistry.register(this)
        ARouter.getInstance().inject(this)
        initObserver()
    }

    /**
     * 在此设置礼物相关参数
     */
    protected fun setArgs(
        toUid: Long,
        toUserName: String,
        toHeadUrl: String,
        channelSid: Long,
        channelSsid: Long,
        categoryId: Int,
        useChannel: Int,
        headUrl: String,
        ownerId: Long
    ) {
        val args = Bundle()
        args.putLong(BaseGiftPopComponent.Companion.ARGS_TOUID, toUid)
        args.putString(BaseGiftPopComponent.Companion.ARGS_TOUSERNAME, toUserName)
        args.putString(BaseGiftPopComponent.Companion.ARGS_TOHEADURL, toHeadUrl)

        args.putLong(BaseGiftPopComponent.Companion.ARGS_CHANNELSID, channelSid)
        args.putLong(BaseGiftPopComponent.Companion.ARGS_CHANNELSSID, channelSsid)
        args.putInt(BaseGiftPopComponent.Companion.ARGS_CATEGORYID, categoryId)
        args.putInt(BaseGiftPopComponent.Companion.ARGS_USECHANNEL, useChannel)
        args.putString(BaseGiftPopComponent.Companion.ARGS_HEADURL, headUrl)
        args.putLong(BaseGiftPopComponent.Companion.ARGS_OWNERID, ownerId)
        arguments = args
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window background lets the inflated layout define the visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mViewModel?.setLandscape(isScreenLandscape)
        mInflater = inflater
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // against a container.
        rootView = inflater.inflate(getLayoutId(), null, false)
        rootView?.let { initView(it) }
        KLog.i(
            ">>>>",
            "toUid:$toUid toUserName$toUserName ssid:\u00ac\u00acheadUrl:${mViewModel}?.headUrl categoryId:${mViewModel?.categoryId}"
        )
        return rootView

    }

    /**
     * 格式化钻石数
     * @param amount 钻石数
     */
    fun formatMoney(amount: Long): String {
        var result =""
        val df = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.FLOOR
        when{
            amount<1000-> result= amount.toString()
            amount<1000000->{
                result = df.format(amount/1000.0)+"K"
            }
            amount<1000000000 -> {
                result = df.format(amount/1000000.0)+"M"
            }
            else->{
                result = df.format(amount/1000000000.0)+"B"
            }

        }
        return result
    }

    /**
     * 更新右下角赠送按钮及赠送礼物提示
     */
    private fun updateBottomSend(){
        // With a gift selected, the send button is enabled, and the count selector is then enabled
        // or reset according to the FP.empty result on the gift's "svga" description entry.
        if (mViewModel?.currentSelectedGift != null) {
            updateBtSend(true)

            svgaPath=mViewModel?.currentSelectedGift?.desc?.optString("svga")
            updateSvgaShow(FP.empty(svgaPath))
        } else {
            updateBtSend(false)
        }
    }

    /**
     * 更新赠送礼物按钮状态
     */
    private fun updateBtSend(isEnable: Boolean) {
        if (isEnable) {
            tvSendGift?.setEnabled(true)
            llSendGiftCount?.setEnabled(true)

            tvSendCount?.setTextColor(Color.parseColor("#ffffff"))
            tvSendGift?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            tvSendGift?.setEnabled(false)
            tvSendCount?.setText("1")
            mCurrentSendCount=1
            llSendGiftCount?.setEnabled(false)
            tvSendCount?.setTextColor(Color.parseColor("#7fffffff"))
            tvSendGift?.setTextColor(Color.parseColor("#7fffffff"))
        }
    }
    /**
     * Controls only the count selector. True enables it; false locks it and forces the count to 1.
     */
    private fun updateSvgaShow(isEnable: Boolean){
        if (isEnable) {
            llSendGiftCount?.setEnabled(true)
            tvSendCount?.setTextColor(Color.parseColor("#ffffff"))
        } else {

            tvSendCount?.setText("1")
            mCurrentSendCount=1
            llSendGiftCount?.setEnabled(false)
            tvSendCount?.setTextColor(Color.parseColor("#7fffffff"))
        }
    }

    @RequiresApi(3)
    override fun onPause() {
        super.onPause()
        // Removes the window animations once the dialog is paused.
        dialog.window.setWindowAnimations(0)
    }
    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every resume; the moneyResult observer then updates the labels
        // and the send button.
        mViewModel?.queryMoney()
    }

    /**
     * Binds the views and their click handlers, chooses RTL or LTR drawables, and lets the
     * subclass bind its own views. It builds the pager, starts with sending disabled, and restores
     * the last-used page if one was recorded. A tap on the root view outside the content dismisses
     * the dialog.
     */
    private fun initView(rootView: View) {
        viewArrow = rootView.findViewById(R.id.iv_count_arrow)
        tvSendGift = rootView.findViewById(R.id.tv_send)
        tvSendGift?.setOnClickListener(this)
        llSendGiftCount = rootView.findViewById(R.id.ll_send_count)
        llSendGiftCount?.setOnClickListener(this)

        tvLeftDiamond = rootView.findViewById(R.id.tv_diamond_count)
        ivShowDetail = rootView.findViewById(R.id.iv_diamond_detail)
        rootView.findViewById<View>(R.id.rl_diamond).setOnClickListener(this)

        rootView.findViewById<View>(R.id.iv_coin).setOnClickListener(this)
        tvLeftCoin = rootView.findViewById(R.id.tv_coin_count)
        tvLeftCoin?.setOnClickListener(this)
        ivShowCoinDetail = rootView.findViewById(R.id.iv_coin_detail)
        ivShowCoinDetail?.setOnClickListener(this)

        tvSendCount = rootView.findViewById(R.id.tv_send_count)
        if (RtlUtil.isRtl()) {
            ivShowDetail?.setImageResource(R.drawable.ico_arrow_right_rtl)
            tvSendGift?.setBackgroundResource(R.drawable.bg_send_gift_rtl)
            llSendGiftCount?.setBackgroundResource(R.drawable.bg_send_count_rtl)
        } else {
            ivShowDetail?.setImageResource(R.drawable.ico_arrow_right)
            tvSendGift?.setBackgroundResource(R.drawable.bg_send_gift)
            llSendGiftCount?.setBackgroundResource(R.drawable.bg_send_count)
        }
        initChildView(rootView)
        initViewPager(rootView)
        updateBtSend(false)
        rootView.setOnClickListener(View.OnClickListener { dismissAllowingStateLoss() })
        GiftRecordHelper.getInstance().restoreGiftResult()
        if (GiftRecordHelper.getInstance().lastGiftCategory != -1) {
            vpGift?.setCurrentItem(GiftRecordHelper.getInstance().lastGiftCategory)
        }
    }

    /**
     * 前往贵族中心
     */
    protected fun toNobleCenter(isVoice: Boolean) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error_tip)
            return
        }
        val userInfo = Axis.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
        if (userInfo != null) {
            val level = NobleUtil.getHighestLevel(userInfo.nobleMessages)
            val url = Axis.getService(IRevenueUIService::class.java)
                ?.getNobleCenterUrl(level, (mViewModel?.channelSid ?: 0), (mViewModel?.ownerId ?: 0))
            WebNavigationUtils.toJSSupportedWebView(activity, url)
            if (isVoice) {
                if (level > 0) {
                    HiidoUtils.sendEvent("12004", "0017", CountryUtils.getCountryCode())
                } else {
                    HiidoUtils.sendEvent("12004", "0016", CountryUtils.getCountryCode())
                }
            } else {
                if (level > 0) {
                    HiidoUtils.sendEvent("11002", "0029", CountryUtils.getCountryCode())
                } else {
                    HiidoUtils.sendEvent("11002", "0028", CountryUtils.getCountryCode())
                }
            }

        }
        dismissAllowingStateLoss()
    }

    /**
     * The offscreen limit is size minus 1, which is 1 for two pages, so both pages stay alive.
     * Switching pages then keeps each page's own selection, and onPageSelected reapplies it.
     */
    private fun initViewPager(rootView: View) {
        vpGift = rootView.findViewById(R.id.vp_gift_pop)
        mlistFragment.add(GiftNormalFragment())
        mlistFragment.add(GiftBaggageFragment())
        vpGift?.offscreenPageLimit = mlistFragment.size - 1
        vpGift?.adapter = Companion.ViewPagerAdapter(mlistFragment, childFragmentManager)
        vpGift?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Position 0 is cast to GiftNormalFragment and any other position to
                // GiftBaggageFragment. This follows the order in which the pages were added above.
                var needTriggerPage = mlistFragment[position]
                if (position == 0) {
                    updateGift((needTriggerPage as GiftNormalFragment).currentSelectedGift)
                    moveToLeft()

                } else {
                    updateGift((needTriggerPage as GiftBaggageFragment).currentSelectedGift)
                    moveToRight()
                }
            }
        })
        // Initializes the state for page 0 directly, because no page-selected event fires for the
        // initial page.
        moveToLeft()
    }

    /**
     * 切换到普通礼物列表
     */
    protected fun moveToLeft() {
        // currentPos is updated before the subclass hook runs, so incoming selection events are
        // already filtered by the new page.
        currentPos = 0
        chooseNormolGift()
    }

    /**
     * 切换到背包礼物列表
     */
    protected fun moveToRight() {
        HiidoUtils.sendEvent("11002", "0017")
        currentPos = 1
        chooseBaggageGift()
    }

    /**
     * 标记背包礼物已读
     **/
    protected fun notifyReadBaggage(){
        SlyRegistry.sendMessage(BooleanMessage(false))
        CommonPref.instance?.putBoolean("BAGGAGE_GIFT_HAS_BUY",false)
    }

    /**
     * 切换到普通礼物列表时触发
     */
    protected abstract fun chooseNormolGift()


    /**
     * 切换到背包礼物列表时触发
     */
    protected abstract fun chooseBaggageGift()

    /**
     * 显示输入礼物VIP信息layout
     */
    protected abstract fun updateGiftDesc(currentSelectedGift: GiftInfo?)

    /**
     * 送礼时VIP等级不足的提示
     */
    protected abstract fun onSendGiftVipNoEnounghTip()

    protected abstract fun getLayoutId(): Int

    protected abstract fun initChildView(rootView: View)

    private fun initObserver() {
        // The model is scoped to the activity, not to this fragment, so it is shared with anything
        // that asks the same activity's provider for GiftViewModel. Missing keys in existing
        // arguments read as 0; with no arguments at all the values are null.
        mViewModel = ViewModelProviders.of(activity!!).get(GiftViewModel::class.java)
        toUid = arguments?.getLong(BaseGiftPopComponent.Companion.ARGS_TOUID)
        toUserName = arguments?.getString(BaseGiftPopComponent.Companion.ARGS_TOUSERNAME)
        toHeadUrl = arguments?.getString(BaseGiftPopComponent.Companion.ARGS_TOHEADURL)
        mViewModel?.let {
            it.channelSid = arguments?.getLong(BaseGiftPopComponent.Companion.ARGS_CHANNELSID)
            it.categoryId = arguments?.getInt(BaseGiftPopComponent.Companion.ARGS_CATEGORYID)
            it.useChannel = arguments?.getInt(BaseGiftPopComponent.Companion.ARGS_USECHANNEL)
            it.headUrl = arguments?.getString(BaseGiftPopComponent.Companion.ARGS_HEADURL)
            it.ownerId = arguments?.getLong(BaseGiftPopComponent.Companion.ARGS_OWNERID)
        }
        KLog.i(
            Companion.TAG,
            "initObserver,channelSid:${mViewModel?.channelSid}," +
                    ",categoryId:${mViewModel?.categoryId},useChannel:${mViewModel?.useChannel},headUrl:${mViewModel?.headUrl}"
            )
        // A choice is applied only when it comes from the page currently shown. For a choice that
        // was not a click, the last recorded count is restored when GiftRecordHelper has a
        // recorded gift index.
        mViewModel?.giftChooseResult?.observe(this, Observer {
            if (it != null && it.position == currentPos) {
                updateGift(it.giftInfo)
                if (!it.isClick && GiftRecordHelper.getInstance().lastGiftIndex != -1) {
                    tvSendCount?.setText(GiftRecordHelper.getInstance().lastGiftCount.toString())
                    mCurrentSendCount = GiftRecordHelper.getInstance().lastGiftCount
                }
            }
        })
        // The send state is refreshed even when the result is null. Currency 1801 fills the
        // diamond label and 1803 the coin label, with a missing currency shown as 0.
        mViewModel?.moneyResult?.observe(this, Observer {
            updateBottomSend()
            if (it != null) {
                val diamondInfo = AccountLookup.findCurrencyInfo(it, 1801)
                val coinInfo = AccountLookup.findCurrencyInfo(it, 1803)
                tvLeftDiamond?.text =formatMoney(diamondInfo?.amount ?: 0)
                tvLeftCoin?.text =(formatMoney(coinInfo?.amount ?: 0))
                isFroze = diamondInfo?.accountFrozen == 1L
            }
        })
        // Both lists are requested once per fragment creation; their results arrive through the
        // model.
        mViewModel?.loadAllGift()
        mViewModel?.loadBaggageGift()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_send -> {
                if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance()?.appContext)) {
                    ToastUtil.showToast(BasicConfig.getInstance().appContext.getString(R.string.network_error))
                    return
                }
                // A gift's required noble level comes from the "tag" entry of its description,
                // with 0 meaning no requirement. The check is skipped when there is no logged-in
                // user.
                val budgetLimit= mViewModel?.currentSelectedGift?.desc?.optInt("tag")?:0
                val userInfo = Axis.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
                if (userInfo != null) {
                    val nobleLevel = NobleUtil.getHighestLevelMessage(userInfo.nobleMessages)
                    // If the requirement is not met, a confirm dialog offers the noble center page
                    // for the required level, and the method returns without sending or
                    // dismissing.
                    if (budgetLimit>0 && (nobleLevel==null||nobleLevel.nobleDetailLevel< budgetLimit)){

                        val tag=budgetLimit
                        ConfirmDialog.Builder().content(String.format(getString(R.string.vip_gift_tips_android),NobleUtil.getNobleName(budgetLimit))).cancelText(getString(R.string.cancel))
                            .confirmText(getString(R.string.vip_gift_tips_yes))
                            .confirmListener(object :ConfirmDialog.Builder.ConfirmListener(){
                                override fun onConfirm() {
                                    if (!NetworkUtil.isNetworkAvailable(context)) {
                                        ToastUtil.showToastRes(R.string.network_error_tip)
                                        return
                                    }
                                    val url = Axis.getService(IRevenueUIService::class.java)
                                        ?.getNobleCenterUrl(tag, (mViewModel?.channelSid ?: 0), (mViewModel?.ownerId ?: 0))
                                    WebNavigationUtils.toJSSupportedWebView(activity, url)
                                }
                            }).build().show(context)
                        return
                    }
                }
                // Normal gifts are sent with autoBuy true. Baggage gifts are sent with autoBuy
                // false and an extra event.
                if (currentPos == POSITION_GIFT)
                    sendGiftToUser(toUid!!, toUserName!!, true)
                else {
                    HiidoUtils.sendEvent("11001", "0003")
                    sendGiftToUser(toUid!!, toUserName!!, false)
                }
                dismissAllowingStateLoss()
            }
            R.id.ll_send_count -> showChooseCountPopwindow(v!!)
            // The diamond area opens the wallet on tab 0. All three coin views open it on tab 2.
            R.id.rl_diamond -> {
                HiidoUtils.sendEvent("11002", "0041");
                ARouter.getInstance().build("/PersonalCenter/MyWallet")
                    .withInt("showTab", 0).navigation()

            }
            R.id.iv_coin -> {
                ARouter.getInstance().build("/PersonalCenter/MyWallet")
                    .withInt("showTab", 2).navigation()
            }
            R.id.iv_coin_detail -> {
                ARouter.getInstance().build("/PersonalCenter/MyWallet")
                    .withInt("showTab", 2).navigation()
            }
            R.id.tv_coin_count-> {
                ARouter.getInstance().build("/PersonalCenter/MyWallet")
                    .withInt("showTab", 2).navigation()
            }
        }

    }

    /**
     * 显示选取送礼数量的弹窗
     *
     * @param v 要显示在哪个view之上
     */
    fun showChooseCountPopwindow(v: View) {
        if (giftCountAapter == null) {
            giftCountAapter = if (activity != null) GiftCountAapter(activity!!) else null
        }
        if (chooseCountPopWindow == null) {
            lvGiftCount = mInflater?.inflate(
                R.layout.layout_choose_gift_count, null
            ) as ListView
            lvGiftCount?.adapter = giftCountAapter
            lvGiftCount?.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    dismissPopupAmountList()
                    // The adapter item at the tapped position becomes both the displayed count and
                    // mCurrentSendCount.
                    var sendCount = giftCountAapter?.getItem(position) as Int
                    tvSendCount?.setText(sendCount.toString())
                    mCurrentSendCount=sendCount
                }
            }
            chooseCountPopWindow = PopupWindow(activity)
            chooseCountPopWindow?.contentView = lvGiftCount
            chooseCountPopWindow?.setBackgroundDrawable(BitmapDrawable())
            chooseCountPopWindow?.isOutsideTouchable = true
            chooseCountPopWindow?.isFocusable = true
            chooseCountPopWindow?.width = DensityUtils.dp2px(58f)
            chooseCountPopWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            chooseCountPopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
                override fun onDismiss() {

                    viewArrow?.setRotation(0f)
                }
            })
        }
        val location = locateView(v)
        location?.let {
            val x = it.left
            val y: Int = v.getHeight() * 4 / 3
            chooseCountPopWindow?.showAtLocation(v, Gravity.BOTTOM or Gravity.LEFT, x, y)
            viewArrow?.setRotation(180f)
        }
    }

    /**
     * Returns the view's bounds in screen coordinates; for example, an on-screen position of (100,
     * 1500) with size 80x36 gives Rect(100, 1500, 180, 1536). It returns null for a null view or
     * when getLocationOnScreen throws a NullPointerException.
     */
    private fun locateView(v: View?): Rect? {
        val loc_int = IntArray(2)
        if (v == null) return null
        try {
            v.getLocationOnScreen(loc_int)
        } catch (npe: NullPointerException) {
            return null
        }

        val location = Rect()
        location.left = loc_int[0]
        location.top = loc_int[1]
        location.right = location.left + v.width
        location.bottom = location.top + v.height
        return location
    }

    private fun dismissPopupAmountList() {
        chooseCountPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Stores the selection in the shared model first, because updateBottomSend reads it from
     * there, and then hands it to the subclass for its description view.
     */
    private fun updateGift(currentSelectedGift: GiftInfo?) {
        mViewModel?.currentSelectedGift = currentSelectedGift
        updateBottomSend()
        updateGiftDesc(currentSelectedGift)
    }


    open  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog sits at the bottom of the screen at full width and wrap-content height, has
        // no title, and closes on an outside touch.
        val dialog = Dialog(activity!!, R.style.BottomGiftDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.attributes.windowAnimations = R.style.BottomFragmentDialogAnimation
        return dialog
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        // The dialog is added only when no fragment with this tag exists, so repeated calls do not
        // stack dialogs. The commit allows state loss, and any exception is logged instead of
        // thrown.
        if (manager?.findFragmentByTag(tag) == null) {
            try {
                val ft = manager?.beginTransaction()
                ft?.add(this, tag)
                ft?.commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
                KLog.e(TAG, "checkFragmentManager IllegalStateException $e")
            } catch (e: Exception) {
                KLog.e(TAG, "checkFragmentManager Exception $e")
            }

        }
    }

    private fun sendGiftToUser(toUid: Long, toUserName: String, autoBuy: Boolean) {
        // Sends the count chosen in the selector and the head URL stored in the shared model.
        val sendCount = mCurrentSendCount
        mViewModel?.sendGiftToUser(toUid, toUserName, sendCount, mViewModel?.headUrl!!, autoBuy)
    }

    override fun onDestroy() {
        try {
            // The page, selection and count are saved before anything is cleared, so initView can
            // restore them next time. Any failure is only logged, so cleanup still runs.
            GiftRecordHelper.getInstance().recordGiftResult(vpGift!!.currentItem, mViewModel?.currentSelectedGift, mCurrentSendCount)
        } catch (e: Exception) {
            KLog.e(TAG, "recordGiftResult fail", e)
        }

        mInflater = null
        mlistFragment.clear()
        vpGift?.clearOnPageChangeListeners()
        vpGift?.adapter = null
        SlyRegistry.unregister(this)
        super.onDestroy()
    }

    private val isScreenLandscape: Boolean
        get() {
            // Only ORIENTATION_LANDSCAPE yields true; portrait and undefined orientations both
            // give false.
            val orientation = resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return false
            } else return false
        }

}
