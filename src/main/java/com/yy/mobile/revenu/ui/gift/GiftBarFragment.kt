/*
 * Drives a gift-sending bar with four parts: a two-page pager of gift and baggage lists, a
 * recipient selector fed from seat data and the room owner, currency and pool readouts, and a send
 * button with a count picker. Shared state lives in an activity-scoped GiftViewModel whose
 * LiveData results are observed here. currentPos, mCurrentSendCount and showDescPanel are local
 * fields that several callbacks read and reset. onViewCreated runs initView before initViewModel,
 * because the observers write into views and button state that initView prepares. hide closes the
 * bar and saves tab, gift and count to GiftRecordHelper, and onChangeVisibleToUser restores that
 * record and repeats the queries each time the bar reappears.
 */
package com.yy.mobile.revenu.ui.gift

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.component.api.IGiftBarApi
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.AccountLookup
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.api.BooleanMessage
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback
import com.fentezo.hagotv.personalcenter.api.bean.NobleMessage
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.rtl.viewpager.RtlViewPager
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.mobile.framework.widget.AlwaysMarqueeTextView
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import com.yy.mobile.revenu.ui.gift.bean.GiftChooseInfo
import com.yy.mobile.revenu.ui.utils.DensityUtils

import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref

class GiftBarFragment : BaseComponentFragment() {
    /**
     * True while the description line or the pool panel takes the slot under the gifts. updateGift
     * sets it, and the level observer reads it to decide whether PayGrowthLevelView may show.
     */
    private var showDescPanel = false
    /**
     * Holds the two pager pages in index order, so POSITION_GIFT and POSITION_BAGGAGE double as
     * indices into it. initViewPager fills it and onDestroy empties it.
     */
    private var mlistFragment = ArrayList<BaseFragment>()
    /**
     * Changed only by moveToLeft and moveToRight. Gift choice results with a different position
     * are ignored.
     */
    private var currentPos = 0//当前选中分类的position
    /**
     * Goes back to 1 whenever updateBtSend(false) or updateSvgaShow(false) runs, so a new gift
     * without a chosen count sends one.
     */
    private var mCurrentSendCount = 1//发送礼物的个数
    /**
     * Last svga value that updateBottomSend read from the selected gift's desc.
     */
    var svgaPath: String? = null
    /**
     * Created on the first open of the count picker and reused afterwards, as are lvGiftCount and
     * giftCountAapter.
     */
    var chooseCountPopWindow: PopupWindow? = null
    var lvGiftCount: ListView? = null
    var giftCountAapter: GiftCountAapter? = null
    var mViewModel: GiftViewModel? = null
    companion object {
        /**
         * Page indices. They must match the add order in initViewPager and the pager index that
         * hide saves through GiftRecordHelper.
         */
        const val POSITION_GIFT = 0
        const val POSITION_BAGGAGE = 1
        const val TAG = "BaseGiftPopComponent"
    }

    /**
     * Subscribes to Sly messages, paired with unSubscribe in onDestroy. The ViewModel comes from
     * the activity's provider, so any fragment of that activity asking for GiftViewModel gets the
     * same instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Sly.SlyRegistry.subscribe(this)
        ARouter.getInstance().inject(this)
        mViewModel = ViewModelProviders.of(activity!!).get(GiftViewModel::class.java)
    }

    /**
     * Copies room data into the ViewModel, then attaches observers for gift choice, currency,
     * level, pool, bar-open uid and seats. It then starts the first gift load and the owner
     * lookup. The observers call requireView and updateBtSend, so this must run after the view and
     * initView.
     */
    fun initViewModel() {
        mViewModel?.apply {
            channelSid = ComponentApiLocator.instance.getApiData()?.sid ?: 0
            // Voice rooms get one channel code and every other room type gets the other. Missing
            // API data has a null roomType, so it falls to the non-voice value.
            useChannel = if (ComponentApiLocator.instance.getApiData()?.roomType == IComponentApiData.RoomType.VOICE_ROOM) {
                 1860
            } else {
                 1852
            }
            categoryId = ComponentApiLocator.instance.getApiData()?.categoryId ?: 0
            ownerId = ComponentApiLocator.instance.getApiData()?.ownerUid ?: 0
        }
        KLog.i(TAG,
                "initObserver,channelSid:${mViewModel?.channelSid},categoryId:${mViewModel?.categoryId},useChannel:${mViewModel?.useChannel},headUrl:${mViewModel?.headUrl}")
        //礼物选择
        mViewModel?.apply {
            // Pages publish their selection together with a position. Only a result whose position
            // matches the shown tab is applied, so a choice made on the other page does not
            // replace the visible gift.
            this.giftChooseResult?.observe(
                    this@GiftBarFragment,
                    object : Observer<GiftChooseInfo?> {
                        override fun onChanged(result: GiftChooseInfo?) {
                            if (result == null) {
                                return
                            }
                            if (result.position == this@GiftBarFragment.currentPos) {
                                updateGift(result.giftInfo)
                                // isClick false marks an automatic selection, not a tap. If
                                // GiftRecordHelper holds a last gift, the count saved by the last
                                // hide is put back into the label and mCurrentSendCount.
                                if (!result.isClick) {
                                    //首次展开，选择上次赠送的礼物
                                    if (GiftRecordHelper.getInstance().lastGiftIndex != -1) {
                                        requireView().findViewById<TextView>(R.id.tv_send_count)?.text = (GiftRecordHelper.getInstance().lastGiftCount).toString()
                                        mCurrentSendCount = GiftRecordHelper.getInstance().lastGiftCount
                                    }

                                }
                            }
                        }
                    }
            )
        }

        //货币
        mViewModel?.apply {
            this.moneyResult?.observe(
                    this@GiftBarFragment,
                    object : Observer<ToInfoResult> {
                        override fun onChanged(result: ToInfoResult?) {
                            // Runs for every result, null included, so the send controls are
                            // refreshed whenever money data arrives.
                            updateBottomSend()
                            if (result != null) {
                                // The amounts for currency ids 1801 and 1803 go to the diamond and
                                // coin labels. A currency missing from the result shows as 0.
                                val diamondAmount = AccountLookup.findCurrencyInfo(
                                        result, 1801
                                )?.amount
                                val coinGameAmount = AccountLookup.findCurrencyInfo(
                                        result, 1803
                                )?.amount

                                requireView().findViewById<TextView>(R.id.tv_diamond_count)?.text = FormatUtils.formatCompact(diamondAmount ?: 0)

                                requireView().findViewById<TextView>(R.id.tv_coin_count)?.text = FormatUtils.formatCompact(coinGameAmount ?: 0)
                            }
                        }
                    }
            )
        }

        //巅峰等级
        mViewModel?.apply {
            // The level view shows only when a gift is selected and nothing else claims the slot.
            // updateGift applies the same rule when the gift changes, so it does not matter which
            // of the two updates arrives first.
            this.queryPayGrowthLevelResult?.observe(
                    this@GiftBarFragment, Observer { payGrowthLevel ->
                when {
                    showDescPanel || mViewModel?.currentSelectedGift == null -> {
                        requireView().findViewById<PayGrowthLevelView>(R.id.payGrowthLevelView)?.hide()
                    }
                    else -> {
                        requireView().findViewById<PayGrowthLevelView>(R.id.payGrowthLevelView)?.show(payGrowthLevel)
                    }
                }
            })
        }

        mViewModel?.observerPoolAccount(this, Observer {
            // A null pool amount prints as 0.
            requireView().findViewById<TextView>(R.id.tv_pool_account)?.text = getString(R.string.luckygift_pool_And, FormatUtils.formatCompact(it ?: 0L))
        })
        mViewModel?.loadAllGift()

        //展示礼物Bar
        ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.getShowGiftBarWithUidData()?.observe(
                this@GiftBarFragment, object : Observer<Long?> {

            // Only a positive uid preselects a recipient. Null or 0 leaves the current selection
            // alone.
            override fun onChanged(uid: Long?) {
                if (uid != null && uid > 0) {
                    requireView().findViewById<UserSelectorView>(R.id.userSelectorView).updateSelectUser(uid)
                }
            }
        }
        )

        //选择用户
        requireView().findViewById<UserSelectorView>(R.id.userSelectorView)?.updateOwnerUserData(null)
        // The owner entry starts empty and is filled by the query below. The seat list is
        // observed, and it is also pushed once with its current value.
        ComponentApiLocator.instance.getApi(ISeatApi::class.java)?.seatData?.observe(
                this@GiftBarFragment, object : Observer<MutableList<IgameLiveroomtemplate.SeatInfo>> {
            override fun onChanged(seatInfoList: MutableList<IgameLiveroomtemplate.SeatInfo>?) {
                updateUserSelectorInfo(seatInfoList)
            }
        }
        )
        val center: IPersonalCenter? = Axis.AxisServiceLocator.getService(IPersonalCenter::class.java)
        center?.queryUserInfo(
                longArrayOf(ComponentApiLocator.instance.getApiData()?.ownerUid ?: 0L), ComponentApiLocator.instance.getApiData()?.sid ?: 0L, object : UserInfoCallback {
            // Uses view? instead of requireView because the reply can arrive after the view is
            // gone. The first returned user becomes the owner entry.
            override fun onSuccess(result: Array<out UserInfo>?) {
                view?.findViewById<UserSelectorView>(R.id.userSelectorView)?.updateOwnerUserData(result?.get(0))
            }

            // On failure the owner entry stays empty.
            override fun onFailure(errorCode: Int, desc: String?) {
            }

        })
        updateUserSelectorInfo(ComponentApiLocator.instance.getApi(ISeatApi::class.java)?.seatData?.value)
    }

    /**
     * Builds selector entries from occupied seats only, skipping a null seat, a null user or a uid
     * of 0. Location is the 1-based seat number, so seatIndex 0 shows as "1". A null list leaves
     * the selector untouched.
     */
    fun updateUserSelectorInfo(seatInfoList: List<IgameLiveroomtemplate.SeatInfo?>?) {
        if (seatInfoList != null) {
            val userInfoList: MutableList<UserInfo> = ArrayList()
            for (seatInfo in seatInfoList) {
                val uid = seatInfo?.user?.uid ?: 0L
                if (uid > 0) {
                    val userInfo: UserInfo = ProtoBeanConverter.toUserInfo(seatInfo!!.user)
                    userInfo.location = (seatInfo.seatIndex + 1).toString()
                    userInfoList.add(userInfo)
                }
            }
            val selectorView = requireView().findViewById<UserSelectorView>(R.id.userSelectorView)
            selectorView?.updateData(userInfoList, mViewModel?.channelSid ?: 0)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The orientation is passed before inflation, so the ViewModel has it before any observer
        // fires.
        mViewModel?.setLandscape(isScreenLandscape())
        return inflater.inflate(R.layout.layout_gift_pop_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()

    }

    @RequiresApi(value = Build.VERSION_CODES.CUPCAKE)
    override fun onPause() {
        super.onPause()

    }

    /**
     * Applies RTL or LTR artwork, attaches every click handler, builds the pager and starts with
     * the send button in its disabled look.
     */
    private fun initView() {
        if (RtlUtil.isRtl()) {
            requireView().findViewById<ImageView>(R.id.iv_diamond_detail)?.setImageResource(R.drawable.ico_arrow_right_rtl)
            requireView().findViewById<TextView>(R.id.tv_send)?.setBackgroundResource(R.drawable.bg_send_gift_rtl)
            requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.setBackgroundResource(R.drawable.bg_send_count_rtl)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_diamond_detail)?.setImageResource(R.drawable.ico_arrow_right)
            requireView().findViewById<TextView>(R.id.tv_send)?.setBackgroundResource(R.drawable.bg_send_gift)
            requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.setBackgroundResource(R.drawable.bg_send_count)
        }
        //礼物描述栏
        requireView().findViewById<PayGrowthLevelView>(R.id.payGrowthLevelView)?.setMClickRunnable(Runnable {
            HiidoUtils.sendEvent("11002", "0042")
            WebNavigationUtils.toJSSupportedWebView(activity,
                    Axis.AxisServiceLocator.getService(IRevenueUIService::class.java)?.getPayGrowthLevelUrl())
        })
        //选择用户
        requireView().findViewById<UserSelectorView>(R.id.userSelectorView).updateSelectUser(ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.getShowGiftBarWithUidData()?.value ?: 0L)
        // The initial recipient comes from the bar-open uid, or 0 when it is absent. Afterwards,
        // selecting yourself disables sending, while no selection or another user enables it.
        requireView().findViewById<UserSelectorView>(R.id.userSelectorView)?.apply {
            setOnUserSelectListner(object : UserSelectorView.OnUserSelectListner {
                override fun onUserSelect(selectUserInfo: UserInfo?) {
                    updateBtSend(selectUserInfo == null || selectUserInfo.uid != AuthManager.getUid())
                }

            })
        }

        initViewPager()

        // Sending starts disabled until a gift result enables it through updateBottomSend.
        updateBtSend(false)
        requireView().findViewById<NobleEntranceView>(R.id.nobleEntranceView)?.apply {
            setMEntranceListener(object : NobleEntranceView.OnEntranceListener {
                override fun clickEntrance() {
                    toNobleCenter(false)
                }

            })
        }
        requireView().findViewById<LinearLayout>(R.id.ll_pool)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mViewModel?.showLucyGiftH5(activity!!)
            }
        })
        /// 切换分类
        requireView().findViewById<TextView>(R.id.tv_gift)?.setOnClickListener {
            // A tab tap sets currentPos and the alphas first. When the page actually changes, the
            // pager then fires onPageSelected, which repeats the move and refreshes the gift.
            moveToLeft()
            requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop)?.currentItem = POSITION_GIFT
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_baddage)?.setOnClickListener {
            moveToRight()
            requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop)?.currentItem = POSITION_BAGGAGE

        }
        // The badge shows while the stored flag is true. notifyReadBaggage clears the flag once
        // the baggage tab is opened.
        val hasReadBaggage = CommonPref.getInstance()?.getBoolean("BAGGAGE_GIFT_HAS_BUY", false) == true
        if (hasReadBaggage) {
            requireView().findViewById<View>(R.id.new_baggage)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.new_baggage)?.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_send)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isSelected is the enabled look set by updateBtSend. A tap while that look is off
                // sends nothing.
                if (requireView().findViewById<UserSelectorView>(R.id.userSelectorView)?.selectUserInfo?.uid == AuthManager.getUid()) {
                    ToastUtil.showToast(getString(R.string.live_notice_gift_self))
                    return
                }
                if (v != null && !v.isSelected) {
                    return
                }
                // Network is checked before the noble rule, so an offline tap only shows a toast.
                if (!NetworkUtil.instance.isNetworkAvailable(BasicConfig.getInstance()?.appContext)) {
                    ToastUtil.showToast(getString(R.string.network_error))
                    return
                }
                // The minimum noble level is read from the desc key "tag". It is 0 when desc or
                // the ViewModel is null, and 0 means there is no restriction.
                val giftNobleMin: Int? = mViewModel?.currentSelectedGift?.desc?.optInt("tag") ?: 0
                val center: IPersonalCenter? =
                        Axis.AxisServiceLocator.getService(IPersonalCenter::class.java)
                val userInfo: UserInfo? = center?.currentLoginUserInfo
                if (userInfo != null) {
                    val nobleMessage: NobleMessage? =
                            NobleUtil.getHighestLevelMessage(userInfo.nobleMessages)
                    // Blocks the send when the gift needs a level and the user's highest level is
                    // lower or absent. Example: tag 3 with highest level 2 shows the dialog and
                    // returns, while highest level 3 passes. Without login user info the check is
                    // skipped.
                    if ((giftNobleMin ?: 0) > 0 && (nobleMessage == null || nobleMessage.nobleDetailLevel < giftNobleMin ?: 0)) {
                        ConfirmDialog.Builder()
                                .content(
                                        String.format(
                                                getString(R.string.vip_gift_tips_android), NobleUtil.getNobleName(giftNobleMin ?: 0)
                                        )
                                )
                                .cancelText(getString(R.string.cancel))
                                .confirmText(getString(R.string.vip_gift_tips_yes))
                                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                                    override fun onConfirm() {
                                        if (!NetworkUtil.instance.isNetworkAvailable(context)) {
                                            ToastUtil.showToastRes(R.string.network_error_tip)
                                            return
                                        }
                                        // Confirm opens the noble center at the gift's required
                                        // level, not the user's own level.
                                        WebNavigationUtils.toJSSupportedWebView(
                                                activity, Axis.AxisServiceLocator.getService(IRevenueUIService::class.java)?.getNobleCenterUrl(
                                                giftNobleMin ?: 0,
                                                mViewModel?.channelSid ?: 0,
                                                mViewModel?.ownerId ?: 0
                                        )
                                        )
                                    }
                                }
                                )
                                .build()
                                .show(context)
                        return
                    }
                }

                //发送礼物
                mViewModel?.sendGiftToUser(requireView().findViewById<UserSelectorView>(R.id.userSelectorView)?.selectUserInfo?.uid
                        ?: 0L,
                        requireView().findViewById<UserSelectorView>(R.id.userSelectorView)?.selectUserInfo?.nickName ?: "",
                        mCurrentSendCount,
                        requireView().findViewById<UserSelectorView>(R.id.userSelectorView)?.selectUserInfo?.avatarUrl ?: "",
                        currentPos == POSITION_GIFT)
                // The last send argument is true on the gift tab. The event fires only for baggage
                // sends, and hide then closes the bar and records the choice.
                if (currentPos != POSITION_GIFT) {
                    HiidoUtils.sendEvent("11001", "0003")
                }
                hide()
            }

        })
        // The picker opens anchored to the count box. Android delivers no clicks while the box is
        // disabled, so the picker is unavailable in that state.
        requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.setOnClickListener { view -> showChooseCountPopwindow(view) }
        //跳转钱包
        requireView().findViewById<RelativeLayout>(R.id.rl_diamond)?.setOnClickListener {
            HiidoUtils.sendEvent("11002", "0041")

            // The diamond area opens wallet tab 0. The coin icon, count and arrow below open tab
            // 2.
            ARouter.getInstance().build("/PersonalCenter/MyWallet").withInt(
                    "showTab", 0
            ).navigation()
        }
        requireView().findViewById<ImageView>(R.id.iv_coin)?.setOnClickListener {
            ARouter.getInstance().build("/PersonalCenter/MyWallet").withInt(
                    "showTab", 2
            ).navigation()
        }
        requireView().findViewById<TextView>(R.id.tv_coin_count)?.setOnClickListener {
            ARouter.getInstance().build("/PersonalCenter/MyWallet").withInt(
                    "showTab", 2
            ).navigation()
        }
        requireView().findViewById<ImageView>(R.id.iv_coin_detail)?.setOnClickListener {
            ARouter.getInstance().build("/PersonalCenter/MyWallet").withInt(
                    "showTab", 2
            ).navigation()
        }

        //点击空白处关闭
        requireView().findViewById<RelativeLayout>(R.id.rl_root)?.setOnClickListener {
            // Taps that reach the root container close the bar.
            hide()
        }

    }


    /**
     * 更新底部sender
     */
    private fun updateBottomSend() {
        // A missing gift disables sending. Otherwise sending is enabled, and the count box is then
        // enabled or locked by the gift's svga value.
        if (mViewModel?.currentSelectedGift == null) {
            updateBtSend(false)
        } else {
            updateBtSend(true)
            svgaPath = mViewModel?.currentSelectedGift?.desc?.optString("svga")
            // When FP.isEmpty reports the svga value empty, the count stays selectable. Otherwise
            // the count resets to 1 and the box is locked.
            updateSvgaShow(FP.isEmpty(svgaPath))
        }
    }

    /**
     * 更新送礼按钮是否可用,true为可用,false为不可用
     */
    private fun updateBtSend(isEnable: Boolean) {
        // isSelected carries the enabled look on tv_send, so taps still reach its listener, which
        // checks that flag. Disabling also resets the count to 1.
        if (isEnable) {
            requireView().findViewById<TextView>(R.id.tv_send)?.isSelected = true
            requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_send_count)?.setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.tv_send)?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            requireView().findViewById<TextView>(R.id.tv_send)?.isSelected = false
            requireView().findViewById<TextView>(R.id.tv_send_count)?.text = "1"
            mCurrentSendCount = 1
            requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_send_count)?.setTextColor(
                    Color.parseColor("#80ffffff")
            )
            requireView().findViewById<TextView>(R.id.tv_send)?.setTextColor(Color.parseColor("#80ffffff"))
        }
    }

    /**
     * 更新SVGA的控件是否可用,true为可用,false为不可用
     */
    private fun updateSvgaShow(isEnable: Boolean) {
        // Touches only the count box and leaves the send button's look as updateBtSend set it.
        if (isEnable) {
            requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_send_count)?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            requireView().findViewById<TextView>(R.id.tv_send_count)?.text = "1"
            mCurrentSendCount = 1
            requireView().findViewById<LinearLayout>(R.id.ll_send_count)?.isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_send_count)?.setTextColor(Color.parseColor("#80ffffff"))
        }
    }

    /**
     * 跳转privilege中心
     */
    protected fun toNobleCenter(isVoice: Boolean) {
        // When offline, shows a toast and keeps the bar open. Otherwise the center opens at the
        // user's highest noble level, and the event is chosen by isVoice and by whether that level
        // is above 0. The bar closes even when no user info was found.
        if (!NetworkUtil.instance.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error_tip)
            return
        }
        var levelId = 0
        val userInfo: UserInfo? =
                Axis.AxisServiceLocator.getService(IPersonalCenter::class.java)?.currentLoginUserInfo
        if (userInfo != null) {
            levelId = NobleUtil.getHighestLevel(userInfo.nobleMessages)
            WebNavigationUtils.toJSSupportedWebView(
                    activity, Axis.AxisServiceLocator.getService(IRevenueUIService::class.java)?.getNobleCenterUrl(
                    levelId,
                    mViewModel?.channelSid ?: 0,
                    mViewModel?.ownerId ?: 0
            )
            )
            if (isVoice) {
                if (levelId > 0) {
                    HiidoUtils.sendEvent("12004", "0017", CountryUtils.instance.getCountryCode())
                } else {
                    HiidoUtils.sendEvent("12004", "0016", CountryUtils.instance.getCountryCode())
                }
            } else {
                if (levelId > 0) {
                    HiidoUtils.sendEvent("11002", "0029", CountryUtils.instance.getCountryCode())
                } else {
                    HiidoUtils.sendEvent("11002", "0028", CountryUtils.instance.getCountryCode())
                }
            }
        }
        hide()
    }

    /**
     * Pages are added once. offscreenPageLimit is size minus 1, here 1, so both pages stay alive
     * and their current selections can be read on a page change.
     */
    private fun initViewPager() {
        mlistFragment.add(GiftNormalFragment())
        mlistFragment.add(GiftBaggageFragment())

        requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop)?.offscreenPageLimit = mlistFragment.size - 1
        // Returns the stored instances by position from the child fragment manager. Titles are
        // empty because the tabs are separate views.
        requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop)?.adapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return mlistFragment[position]
            }

            override fun getCount(): Int {
                return mlistFragment.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return ""
            }
        }
        requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each page keeps its own selected gift. Switching pages passes that gift to
            // updateGift, so the button, description and panels follow the visible page.
            override fun onPageSelected(position: Int) {
                val fragment = mlistFragment[position]
                if (position == POSITION_GIFT) {
                    updateGift((fragment as GiftNormalFragment).currentSelectedGift)
                    moveToLeft()
                } else {
                    updateGift((fragment as GiftBaggageFragment).currentSelectedGift)
                    moveToRight()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Starts on the gift tab without the event that moveToRight would send.
        moveToLeft()

    }

    /**
     * 将tab移动到左边 礼物
     */
    protected fun moveToLeft() {
        // Sets currentPos and dims the other tab to 0.3 alpha.
        currentPos = POSITION_GIFT
        requireView().findViewById<TextView>(R.id.tv_gift)?.alpha = 1f
        requireView().findViewById<RelativeLayout>(R.id.rl_baddage)?.alpha = 0.3f
    }

    /**
     * 将tab移动到右边 礼包
     */
    protected fun moveToRight() {
        // Sends an event on every call. On a visit while the new badge is visible, it also hides
        // the badge and clears the stored flag.
        HiidoUtils.sendEvent("11002", "0017")
        currentPos = POSITION_BAGGAGE
        requireView().findViewById<TextView>(R.id.tv_gift)?.alpha = 0.3f
        requireView().findViewById<RelativeLayout>(R.id.rl_baddage)?.alpha = 1f
        if (requireView().findViewById<View>(R.id.new_baggage) != null && requireView().findViewById<View>(R.id.new_baggage)?.visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.new_baggage)?.visibility = View.GONE
            notifyReadBaggage()
        }

    }

    protected fun notifyReadBaggage() {
        // Broadcasts false over Sly and writes false to the same preference key that initView
        // reads, so the badge stays hidden on the next open.
        Sly.SlyRegistry.sendMessage(BooleanMessage(false))
        val pref: CommonPref? = CommonPref.getInstance()
        pref?.putBoolean("BAGGAGE_GIFT_HAS_BUY", false)
    }
    /**
     * 展示选择礼品次数popwindow
     */
    fun showChooseCountPopwindow(v: View) {
        // The adapter needs an activity, and with none attached it stays null.
        if (giftCountAapter == null) {
            giftCountAapter = (activity?.let { GiftCountAapter(it) })
        }
        if (chooseCountPopWindow == null) {
            lvGiftCount = LayoutInflater.from(context).inflate(R.layout.layout_choose_gift_count, null) as ListView
            lvGiftCount?.adapter = giftCountAapter
            lvGiftCount?.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                ) {
                    dismissPopupAmountList()
                    // Items are Int counts. After the window closes, the picked count replaces
                    // both the label and mCurrentSendCount.
                    val chooseCount: Int = giftCountAapter?.getItem(i) as Int
                    requireView().findViewById<TextView>(R.id.tv_send_count)?.text = (chooseCount).toString()
                    mCurrentSendCount = chooseCount


                }
            }
            chooseCountPopWindow = PopupWindow(activity)
            chooseCountPopWindow?.setContentView(lvGiftCount)
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside, or back, close the popup.
            chooseCountPopWindow?.setBackgroundDrawable(BitmapDrawable())
            chooseCountPopWindow?.setOutsideTouchable(true)
            chooseCountPopWindow?.isFocusable = true
            // Fixed width of 58dp, with the height wrapping the list.
            chooseCountPopWindow?.width = DensityUtils.dp2px(58f)
            chooseCountPopWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            chooseCountPopWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    requireView().findViewById<ImageView>(R.id.iv_count_arrow)?.rotation = 0f
                }
            })
        }
        // Nothing shows if the anchor cannot be located. With BOTTOM gravity, y is measured up
        // from the bottom edge: a 90px anchor and a 48px navigation bar give 90*4/3+48 = 168.
        val r: Rect? = locateView(v)
        if (r != null) {
            val x = r.left
            val y = v.height * 4 / 3 + ScreenUtils.getInstance().navigationBarHeight
            //显示在控件上面
            chooseCountPopWindow?.showAtLocation(v, Gravity.BOTTOM or Gravity.LEFT, x, y)
            // The arrow turns 180 while the popup is open, and the dismiss listener turns it back
            // to 0.
            requireView().findViewById<ImageView>(R.id.iv_count_arrow)?.rotation = 180f
        }

    }

    /**
     * Returns the view's rectangle in screen coordinates. It returns null for a null view or when
     * getLocationOnScreen throws a NullPointerException.
     */
    private fun locateView(v: View?): Rect? {
        val loc_int = IntArray(2)
        if (v == null) return null
        try {
            v.getLocationOnScreen(loc_int)
        } catch (e: NullPointerException) {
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
        if (chooseCountPopWindow != null && chooseCountPopWindow?.isShowing == true) {
            chooseCountPopWindow?.dismiss()
        }
    }

    /**
     * Stores the gift in the ViewModel and refreshes the send controls. It then decides what fills
     * the slot below: description, pool panel or level view.
     */
    private fun updateGift(gift: GiftInfo?) {
        mViewModel?.currentSelectedGift = gift
        updateBottomSend()

        KLog.i(TAG, "updateGiftDesc,currentSelectedGift:${gift}")

        showDescPanel = false
        // A literal "null" string counts as no description, the same as an empty one.
        if (gift != null && (gift.description.isNotEmpty() && gift.description != "null")) {
            requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.visibility = View.VISIBLE
            requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.text = gift.description
            requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.requestFocus()
            requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.requestFocusFromTouch()
            showDescPanel = true
        } else {
            requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.visibility = View.GONE
        }

        if (gift != null) {
            //幸运礼物
            if (gift.type == 14) {
                // Type 14 shows the pool panel and claims the slot even without a description. It
                // also logs the gift's propsId.
                requireView().findViewById<LinearLayout>(R.id.ll_pool)?.visibility = View.VISIBLE
                showDescPanel = true

                //礼物id
                val property = Property()
                property.putString("key1", gift.propsId.toString())
                HiidoUtils.sendEvent("11002", "0045", property)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_pool)?.visibility = View.GONE
            }
        }

        if (gift != null) {
            //巅峰等级描述栏
            if (showDescPanel) {
                // With showDescPanel true, the level view hides and the description shows only if
                // it has text. A type 14 gift without text therefore shows just the pool panel.
                requireView().findViewById<PayGrowthLevelView>(R.id.payGrowthLevelView)?.hide()
                requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.visibility =
                        if (gift.description.isNotEmpty() && gift.description != "null") View.VISIBLE else View.GONE
            } else {
                // Otherwise the last level result is shown directly, because the level observer
                // fires only on new values.
                requireView().findViewById<PayGrowthLevelView>(R.id.payGrowthLevelView)?.show(mViewModel?.queryPayGrowthLevelResult?.value)
                requireView().findViewById<AlwaysMarqueeTextView>(R.id.tv_gift_description)?.visibility = View.GONE
            }

        }

        //清空描述栏
        if (gift == null) {
            // No gift hides both panels; the description was already hidden above.
            requireView().findViewById<LinearLayout>(R.id.ll_pool)?.visibility = View.GONE
            requireView().findViewById<PayGrowthLevelView>(R.id.payGrowthLevelView)?.hide()
        }
    }

    /**
     * Clears the page list and detaches the pager's listeners and adapter where a view still
     * exists, then unsubscribes from Sly.
     */
    override fun onDestroy() {
        mlistFragment.clear()
        // the fragment's view is usually gone by now
        view?.findViewById<RtlViewPager>(R.id.vp_gift_pop)?.clearOnPageChangeListeners()
        view?.findViewById<RtlViewPager>(R.id.vp_gift_pop)?.adapter = null
        Sly.SlyRegistry.unSubscribe(this)
        super.onDestroy()
    }

    /**
     * Only ORIENTATION_LANDSCAPE gives true; portrait and undefined give false.
     */
    private fun isScreenLandscape(): Boolean {
            val configuration: Configuration = resources.configuration
            val orientation = configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                return false
            }
            return false
    }

    /**
     * Closes the bar first, then saves the pager index, the selected gift and the count for the
     * next open. The save is wrapped because requireView throws without a view, and a failure is
     * only logged.
     */
    fun hide() {
        val api = ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)
        api?.showOrHide(false)
        //记录礼物选择
        try {
            GiftRecordHelper.getInstance().recordGiftResult(
                    requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop).currentItem,
                    mViewModel?.currentSelectedGift,
                    mCurrentSendCount
            )
        } catch (e: Exception) {
            KLog.e(TAG, "recordGiftResult fail", e)
        }
    }

    /**
     * Returning true consumes back and sends it through hide.
     */
    override fun onBackPressed(): Boolean {
        hide()
        return true
    }

    /**
     * Runs on each visibility change. When the bar is shown, it calls showContentLayout(false) on
     * the baggage page and queries baggage, money, level and pool again. It then restores the
     * saved tab when the recorded category is not -1.
     */
    override fun onChangeVisibleToUser() {
        super.onChangeVisibleToUser()
        if (isVisibleToUser()) {
            val fragment = mlistFragment[1] as GiftBaggageFragment?
            fragment?.showContentLayout(false)
            mViewModel?.loadBaggageGift()
            mViewModel?.queryMoney()
            mViewModel?.queryPayGrowthLevel()
            mViewModel?.queryPoolAccount()
            GiftRecordHelper.getInstance().restoreGiftResult()
            if (GiftRecordHelper.getInstance().lastGiftCategory != -1) {
                requireView().findViewById<RtlViewPager>(R.id.vp_gift_pop)?.currentItem =
                        GiftRecordHelper.getInstance().lastGiftCategory
            }
        }
    }
}
