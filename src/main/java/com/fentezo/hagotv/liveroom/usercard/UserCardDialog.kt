/*
 * Shows a bottom-sheet card for one user in a live channel, with profile details, follow and chat
 * buttons, medals, a report menu, a gift button and a paged bar of seat and admin actions. The
 * launch arguments written by newInstance are copied into UserCardViewModel in onViewCreated. Only
 * after that does it call loadAll and observe userInfo, following and goldsSent to fill the views.
 * setupActionBuilder then builds an ActionOpBuilder whose items setupActionPager splits into pages
 * of up to four. The builder reports back through onChange, onSeatChange, onKickOut and
 * onAdminChange. Follow, chat and medal clicks act only after checkCanInteract passes.
 */
package com.fentezo.hagotv.liveroom.usercard

import com.fentezo.hagotv.personalcenter.api.bean.Medal
import android.app.Dialog
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.ImageDetailDialog
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.framework.view.MedalView
import com.fentezo.hagotv.im.api.IIMService
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.IBottomGift
import com.fentezo.hagotv.liveroom.widget.PeekHeightDialog
import com.fentezo.hagotv.liveroom.widget.menu.IMenuOperate
import com.fentezo.hagotv.liveroom.widget.menu.MenuBuilder
import com.fentezo.hagotv.liveroom.widget.menu.MenuOperateImpl
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine
import com.yy.cim.id.Fellow
import com.yy.cim.id.IDFactory
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.rtl.viewpager.RtlViewPager
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.videoplayer.utils.FP

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil
import com.fentezo.hagotv.liveroom.util.requireView

/**
 * Acts as the ActionOpBuilder listener for its own action bar. It passes itself as that listener
 * in setupActionBuilder.
 */
class UserCardDialog : BottomSheetDialogFragment(), ActionOpBuilder.OnItemChangeListener {

    /**
     * Called from the following observer each time that LiveData delivers a value, so it also
     * fires for values that did not come from a click.
     */
    interface OnFollowClickListener {
        fun onFollowChanged(isFollow: Boolean)
    }

    companion object {
        /**
         * new instance
         * @param uid           目标用户
         * @param topSid        频道
         * @param streamerUid   主播
         * @param showActionBar 是否显示操作栏
         */
        @JvmOverloads
        fun newInstance(uid: Long, topSid: Long, streamerUid: Long, showActionBar: Boolean = true) = UserCardDialog().apply {
            // These keys must match the ones read back in onViewCreated.
            arguments = Bundle().apply {
                putLong("KEY_UID", uid)
                putLong("KEY_TOP_SID", topSid)
                putLong("KEY_STREAMER_UID", streamerUid)
                putBoolean("KEY_SHOW_ACTIONBAR", showActionBar)
            }
        }
    }

    /**
     * Created on first use. That first use must come after the fragment is attached, as it does in
     * onViewCreated. The ViewModel is scoped to this fragment through ViewModelProviders.of(this).
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(UserCardViewModel::class.java)
    }

    /**
     * Stays null until setupActionPager gets a non-empty item list. notifyActionItemChanged and
     * updateIndicators do nothing while it is null.
     */
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private var actionOpBuilder: ActionOpBuilder? = null
    /**
     * Assigned in setupActionBuilder and handed to both ActionOpBuilder and the MenuBuilder of the
     * more button. Outside code can only read it.
     */
    var menuOperate: IMenuOperate? = null
        private set
    private var followClickListener: OnFollowClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with a null parent, so layout params on the root of the XML are not applied
        // against any container.
        return LayoutInflater.from(context).inflate(R.layout.dialog_user_card, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context is LiveBroadcastActivity)
            HiidoUtils.sendEvent("11004", "0001", "1");
        // Bundle.getLong returns 0 for a missing key, so the elvis default matters only when
        // arguments itself is null.
        viewModel.uid = arguments?.getLong("KEY_UID") ?: 0L
        viewModel.topSid = arguments?.getLong("KEY_TOP_SID") ?: 0L
        // The streamer uid is stored in subSid. It later goes into the medal URL params as
        // ownerId.
        viewModel.subSid = arguments?.getLong("KEY_STREAMER_UID") ?: 0L
        // getBoolean gives false for a missing key. true is used only when there are no arguments
        // at all.
        viewModel.enabled = arguments?.getBoolean("KEY_SHOW_ACTIONBAR") ?: true
        // visible is true only when the host is LiveBroadcastActivity. Together with enabled it
        // decides whether admin actions are offered.
        viewModel.visible = context is LiveBroadcastActivity
        // Hides chat on the viewer's own card. For other users, the goldsSent observer decides
        // chat visibility afterwards.
        if (viewModel.uid == AuthManager.getUid()) {
            requireView().findViewById<TextView>(R.id.tv_chat).visibility = View.GONE
        }
        // Loading starts before the observers attach. The LiveData fields are nullable, so an
        // observer is registered only when its field is non-null.
        viewModel.loadAll()
        // Each userInfo value refreshes every profile view and can rebuild the action items. The
        // viewer is compared with it.uid to hide self-only controls.
        viewModel.userInfo?.observe(this, Observer {
            it?.let {
                requireView().findViewById<FrameLayout>(R.id.fl_follow).visibility =
                    if (it.uid != AuthManager.getUid()) View.VISIBLE else View.GONE
                // 设置举报还是数据卡按钮
                requireView().findViewById<ImageView>(R.id.iv_more).setImageResource(
                    if (RoleUtil.isNotManager(viewModel.topSid))
                        R.drawable.ico_report
                    else
                        R.drawable.ico_user_datacard
                )
                // The more button is hidden on the viewer's own card, so its click handler only
                // ever runs for other users.
                requireView().findViewById<ImageView>(R.id.iv_more).visibility = if(AuthManager.getUid() != it.uid) View.VISIBLE else View.GONE
                requireView().findViewById<AvatarView>(R.id.av_avatar).loadAvatarAndFrame(it.avatarUrl, it.getAvatarFrameInChannel(viewModel.topSid))
                requireView().findViewById<TextView>(R.id.tv_nickname).apply {
                    text = it.nickName
                }
                requireView().findViewById<TextView>(R.id.tv_uid).apply {
                    val coolId = Axis.getService(IPersonalCenter::class.java)?.getCoolId(it.uid)
                    // Locale.ENGLISH keeps the digits Western whatever the device locale is.
                    text = String.format(Locale.ENGLISH, "ID: %d", coolId)
                }
                requireView().findViewById<TextView>(R.id.tv_fanscount).apply {
                    text = getString(R.string.fans_count, FormatUtils.formatCount(it.fansCount))
                }
                requireView().findViewById<MedalView>(R.id.mv_medal).showMedalsAndLights(it.globalMedal, it.tailLights, false)
                val backgroundId : Int
                val iconDrawableId : Int
                when(it.gender){//（0女、1男、2保密）
                    1 -> {
                        backgroundId = R.drawable.my_age_bg_male
                        iconDrawableId = R.drawable.icon_sex_male
                    }
                    0 -> {
                        backgroundId = R.drawable.my_age_bg_female
                        iconDrawableId = R.drawable.icon_sex_female
                    }
                    else -> {
                        backgroundId = R.drawable.my_age_bg_secret
                        iconDrawableId = R.drawable.profile_sex_secret
                    }
                }
                requireView().findViewById<TextView>(R.id.tv_sex_and_age).apply {
                    setBackgroundResource(backgroundId)
                    // In RTL the icon goes into the end slot and the start slot stays empty. In
                    // LTR it is the other way round.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(if(RtlUtil.isRtl()) 0 else iconDrawableId,0,if(RtlUtil.isRtl()) iconDrawableId else 0,0)
                    text = ProtoBeanConverter.birthdayToAge(it.birthday)
                }

                //对卡片背景做处理
                GlideUtils.loadImage(requireView().findViewById(R.id.user_card_frame),it.userInfoCardFrameUrl)
                // The width and height logged here can be 0 if the content view has not been laid
                // out yet. The same values are passed as the bitmap target size below.
                KLog.info("UserCardDialog", "${requireView().findViewById<RelativeLayout>(R.id.user_card_content).width} -- ${requireView().findViewById<RelativeLayout>(R.id.user_card_content).height}")
                GlideUtils.loadImageAsBitmap(context,it.userInfoCardBackground,
                        requireView().findViewById<RelativeLayout>(R.id.user_card_content).width,
                        requireView().findViewById<RelativeLayout>(R.id.user_card_content).height, object : IImageCallBack<Bitmap> {
                    override fun onLoadSucceeded(result: Bitmap) {
                        result.apply {
                            // The load can finish after the card is dismissed. Without this check,
                            // requireView would throw on a detached fragment.
                            if (!isAdded) return@apply
                            val drawable = BitmapDrawable(resources, this)
                            KLog.info("UserCardDialog", "bitmap ${this.allocationByteCount}")

                            requireView().findViewById<RelativeLayout>(R.id.user_card_content).apply {
                                background = drawable
                            }
                        }
                    }

                    // On failure the content view keeps its layout background.
                    override fun onLoadFailed() {
                    }
                })

                // Admin opration
                val roleInChannel = RoleUtil.getRole(viewModel.topSid)
                KLog.debug("UserCardDialog", "当前用户的角色=${roleInChannel}")
                KLog.debug("UserCardDialog", "资料卡用户(${it.uid})的角色=${RoleUtil.getRoleAt(it.uid, viewModel.topSid)}")
                // Case 1: the viewer is in a live broadcast, the action bar is enabled and the
                // card is someone else's. Then the admin op is set from whether the target is
                // already a manager. Case 2: otherwise, a manager viewing an audience member gets
                // a fresh list of seat, banned and kick ops, repaged at once.
                if (viewModel.visible && viewModel.enabled && it.uid != AuthManager.getUid()) {
                    actionOpBuilder?.addAdminOp(RoleUtil.isManagerAt(it.uid, viewModel.topSid))
                } else if (RoleUtil.isManager(viewModel.topSid) && RoleUtil.isAudienceAt(it.uid, viewModel.topSid)) {
                    actionOpBuilder?.apply {
                        clear()
                        addSeatOp(viewModel.uid, viewModel.isUserOnMic())
                        .addBannedOp(false)
                        .addKickOffOp()
                        getItems()?.let { items ->
                            setupActionPager(items)
                        }
                    }
                    // Its answer arrives through chatDisabled, which the observer in
                    // setupActionBuilder turns into the banned op's state.
                    viewModel.queryChatDisabled()
                }
            }
        })
        // it may be null. Only true counts as following, so null and false both show the follow
        // style.
        viewModel.following?.observe(this, Observer {
            requireView().findViewById<FrameLayout>(R.id.fl_follow).setBackgroundResource(
                if (it == true) R.drawable.shape_follow_bg_followed else R.drawable.shape_follow_bg_default
            )
            requireView().findViewById<TextView>(R.id.tv_follow).setText(
                if (it == true) R.string.start_broadcast_show_following else R.string.start_broadcast_show_follow
            )
            requireView().findViewById<TextView>(R.id.tv_follow).setTextColor(
                ContextCompat.getColor(
                    context!!,
                    if (it == true) R.color.frameworks_cancel_text else R.color.white
                )
            )
            // 按钮icon
            ContextCompat.getDrawable(
                context!!,
                if (it == true) R.drawable.ico_following else R.drawable.ico_add_following
            )?.apply {
                // setCompoundDrawablesRelative draws nothing unless the drawable has bounds, which
                // is why they are set here from the minimum size.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }.let { drawable ->
                requireView().findViewById<TextView>(R.id.tv_follow).setCompoundDrawablesRelative(
                    drawable,
                    null,
                    null,
                    null
                )
            }
            followClickListener?.onFollowChanged(it == true)
        })
        viewModel.goldsSent?.observe(this, Observer {
            val isLive = context is LiveBroadcastActivity
            // Chat shows only outside a live broadcast, for another user, and only when goldsSent
            // is true.
            if((!isLive) && viewModel.uid != AuthManager.getUid()) {
                requireView().findViewById<TextView>(R.id.tv_chat).visibility = if(it == true) View.VISIBLE else View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tv_chat).visibility = View.GONE
            }

        })
        //点击头像头像放大
        requireView().findViewById<AvatarView>(R.id.av_avatar).setOnClickListener{
            // Falls back to an empty URL when user info has not arrived yet.
            ImageDetailDialog.factory.createDialog(viewModel.userInfo?.value?.avatarUrl ?: "").showFromContext(context!!)
        }

        // The event is sent on every tap, even when checkCanInteract then blocks the follow
        // toggle.
        requireView().findViewById<FrameLayout>(R.id.fl_follow).setOnClickListener {
            HiidoUtils.sendEvent("11002","0027","1")
            if (checkCanInteract()) {
                viewModel.toggleFollow()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_chat).setOnClickListener {
            HiidoUtils.sendEvent("11002","0027", "2")
            if (checkCanInteract()) {
                // The chat target is the card's uid wrapped as a Fellow id string.
                ARouter.getInstance()
                    .build("/im/activity/chat")
                    .withString("targetId", IDFactory.toString(Fellow(viewModel.uid)))
                    .navigation()
            }
        }
        requireView().findViewById<MedalView>(R.id.mv_medal).onClickMedalListener = object : MedalView.OnClickMedalListener {
            override fun clickMedal(medal: Medal) {
                // Medal taps do nothing inside LiveBroadcastActivity, or when interaction is
                // blocked.
                if (checkCanInteract() && context !is LiveBroadcastActivity) {
                    // 判断是否有跳转地址
                    if (FP.empty(medal.redirectUrl)) {
                        KLog.info("UserCardDialog", "medal.redirectUrl == null")
                        return
                    }
                    HiidoUtils.sendEvent("11002","0031")
                    val params = HashMap<String, String>()
                    val personalCenterService =
                        Axis.getService(IPersonalCenter::class.java)!!
                    val userInfo =
                        personalCenterService.currentLoginUserInfo

                    // The level is the viewer's highest noble level, not the level of the card's
                    // user.
                    params.put("level", NobleUtil.getHighestLevel(userInfo?.nobleMessages).toString())
                    params.put("userId", "${AuthManager.getUid()}")
                    params.put("sid", "${viewModel.topSid}")
                    params.put("ownerId", "${viewModel.subSid}")

                    // The params map is passed to MedalUrlHelper.replaceUrlParams together with
                    // the medal's redirect URL.
                    val medalDstUrl: String =
                        MedalView.MedalUrlHelper.replaceUrlParams(medal.redirectUrl, params)
                    // Requires the host context to be a BaseActivity.
                    WebNavigationUtils.toJSSupportedWebView(context as BaseActivity, medalDstUrl);
                    this@UserCardDialog.dismissAllowingStateLoss()
                }
            }
        }
        // Non-managers always get the report menu. For managers, both branches show the report
        // menu only when the card belongs to someone else. The card dismisses right after showing
        // the menu.
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            val menuBuilder = MenuBuilder(context, menuOperate)
            if(RoleUtil.isNotManager(viewModel.topSid)) {
                menuBuilder.addReportItem().build().show()
                dismiss()
            } else {
                if(RoleUtil.isAnchorAt(viewModel.uid, viewModel.topSid)) {
                    if(viewModel.uid != AuthManager.getUid()) {
                        menuBuilder.addReportItem().build().show()
                        dismiss()
                        return@setOnClickListener
                    }
                }

                if(viewModel.uid != AuthManager.getUid()) {
                    menuBuilder.addReportItem().build().show()
                    dismiss()
                }
            }
        }
        // Must run after the viewModel fields above are set, because it reads uid, visible and
        // enabled. The fragment serves as both lifecycle owner and item listener.
        setupActionBuilder(context!!, this, this)
        setupGiftButton()
    }

    /**
     * 初始化操作栏
     */
    fun setupActionBuilder(context: Context, owner: LifecycleOwner, listener: ActionOpBuilder.OnItemChangeListener) {
        // The uid is captured once. The seat observer below keeps comparing seat entries against
        // this value.
        val uid = viewModel.uid
        menuOperate = MenuOperateImpl(ComponentApiLocator.getApiData(), uid)
        this.actionOpBuilder = ActionOpBuilder(context, menuOperate!!, listener).apply {
            clear()
            // On the viewer's own card the only action is the seat op, and only while they are on
            // mic. Other users get the full set only when visible and enabled.
            if (AuthManager.getUid() == uid) {
                if (viewModel.isUserOnMic()) {
                    addSeatOp(uid, true)
                }
            } else {
                if (viewModel.visible && viewModel.enabled) {
                    addSeatOp(uid, viewModel.isUserOnMic())
                        .addAdminOp(false)
                        .addBannedOp(false)
                        .addKickOffOp()
                    viewModel.queryChatDisabled()
                }
            }
            // The pager is built in a posted runnable on the view, and skipped if the fragment has
            // been removed by then. If getItems returns null, no pager is built.
            getItems()?.let { items ->
                view?.run {
                    post {
                        if (isAdded.not()) return@post
                        setupActionPager(items)
                    }
                }
            }
        }
        // Each non-null answer from queryChatDisabled sets the banned op's state.
        viewModel.chatDisabled?.observe(owner, Observer {
            it?.apply {
                actionOpBuilder?.addBannedOp(it)
            }
        })
        // Starts from the mic state at setup time. Each seat update that is not ignored overwrites
        // it.
        var wasOnSeat = viewModel.isUserOnMic()
        (ComponentApiLocator.getApi(ISeatApi::class.java)?.seatData)?.observe(owner, Observer {
            it?.let {
                // Seat updates that do not include this card's user are ignored, unless the user
                // was on a seat in the previous update.
                val onSeat = it.any { it.user.uid == uid }
                if (!onSeat && !wasOnSeat) {
                    return@Observer
                }
                // Example: the user leaves a seat. The first update without them passes because
                // wasOnSeat was true, then sets it to false. Later updates without them are
                // ignored.
                wasOnSeat = onSeat
                // The seat op is refreshed for a live host, or for a manager viewing an audience
                // member.
                if (viewModel.visible || (RoleUtil.isManager(viewModel.topSid) && RoleUtil.isAudienceAt(uid, viewModel.topSid))) {
                    actionOpBuilder?.addSeatOp(uid, viewModel.isUserOnMic())
                }
            }
        })
    }

    /**
     * 设置相关Pager
     */
    private fun setupActionPager(items: List<ActionOpAdapter.IActionItem>) {
        if (items.isNotEmpty()) {
            val viewList = ArrayList<RecyclerView>()
            with(items) {
                // Splits items into pages of four. For 6 items, pageCount is 5/4 = 1, so there are
                // pages 0 and 1 holding subList(0,4) and subList(4,6). For 4 items there is one
                // page of 0..3. A single item gets span 1 and one page.
                val pageCount = Math.max(0, (size - 1) / 4)
                var spanCount = 4
                if (pageCount == 0 && size == 1) spanCount = 1
                (0..pageCount).forEach {
                    viewList.add(
                        RecyclerView(requireContext()).apply {
                            layoutManager = GridLayoutManager(context, spanCount)
                            // Each page gets its own adapter over a sublist view, so
                            // notifyActionItemChanged must map an index to a page and an offset.
                            adapter = ActionOpAdapter(subList(it * spanCount, Math.min((it + 1) * spanCount, size)), context)
                        }
                    )
                }
            }
            viewPagerAdapter = ViewPagerAdapter(viewList)
            view?.findViewById<RtlViewPager>(R.id.vp_action_bar)?.run {
                visibility = View.VISIBLE
                adapter = viewPagerAdapter
                // Redraws the dots whenever the selected page changes.
                addOnPageChangeListener(object : android.support.v4.view.ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        updateIndicators()
                    }
                })
            }
            // Draws the dots once for the first page, before any page change happens.
            updateIndicators()
            view?.findViewById<LinearLayout>(R.id.ll_action_bar)?.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    bottomMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20f)
                }
            }
            view?.findViewById<RtlViewPager>(R.id.vp_action_bar)?.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    // A single action is shown 120dp wide. With more items the pager fills the
                    // width.
                    width = if(items.size == 1) com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(120f) else ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        } else {
            // With no actions, the pager and dots are hidden. The bar gets a 48dp bottom margin
            // instead of 20dp.
            view?.findViewById<RtlViewPager>(R.id.vp_action_bar)?.run {
                visibility = View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.ll_indicators)?.run {
                visibility = View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.ll_action_bar)?.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    bottomMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(48f)
                }
            }
        }
    }

    /**
     * The builder reports the changed item by its position in the whole list.
     */
    override fun onChange(position: Int) {
        notifyActionItemChanged(position)
    }

    override fun onSeatChange() {
        // A seat change closes the card. State loss is allowed because this can arrive after the
        // state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onKickOut() {
        dismissAllowingStateLoss()
    }

    /**
     * Sends the target user an IM message saying they were made admin or removed, but only when
     * their user info is loaded. The string comes from the app context, so it does not depend on
     * the fragment still being attached.
     */
    override fun onAdminChange(isAdmin: Boolean) {
        viewModel.userInfo?.value?.run {
            Axis.getService(IIMService::class.java)?.sendMsg(this, BasicConfig.getInstance().appContext.getString(if(isAdmin) R.string.live_admin_set else R.string.live_admin_delete_im))
        }
    }

    /**
     * 更新操作条目列表的处回调
     */
    private fun notifyActionItemChanged(index: Int) {
        viewPagerAdapter?.run {
            viewList?.run {
                // Maps a flat index onto the fixed four-per-page layout. Example: index 5 gives
                // page 1, offset 1. With a single item, index 0 gives page 0, offset 0.
                val page = index / 4
                val offset  = index % 4
                // An index past the last page is ignored. The payload 0 requests a partial rebind
                // of only that cell.
                if (page < size) {
                    this[page].adapter?.notifyItemChanged(offset, 0)
                }
            }
        }
    }

    private fun setupGiftButton() {
        requireView().findViewById<TextView>(R.id.tv_gift).apply {
            // The gift button shows only when viewModel.canManage() is true.
            visibility = if (viewModel.canManage()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_gift).setOnClickListener(object : DebouncedClickListener() {
            // DebouncedClickListener sends rapid repeat taps to onRapidClick, which does nothing.
            // Only a spaced tap opens the gift bar for the card's uid and closes the card.
            override fun onSafeClick(v: View?) {
                ComponentApiLocator.getApi(IBottomGift::class.java)?.showGiftBarWithUid(viewModel.uid)
                this@UserCardDialog.dismissAllowingStateLoss()
            }

            override fun onRapidClick() {

            }
        })
    }

    /**
     * 更新 Pager 下面的指示器
     */
    private fun updateIndicators() {
        // Removes all dots and rebuilds them on every call. Nothing happens until the adapter
        // exists.
        viewPagerAdapter?.let {
            view?.findViewById<LinearLayout>(R.id.ll_indicators)?.apply {
                visibility = if (it.count > 1) View.VISIBLE else View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.ll_indicators)?.removeAllViews()
            // One page or none needs no dots. The container was already hidden above.
            if (it.count <= 1) return
            val gap = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4f)
            (0 until it.count).forEach {
                context?.run {
                    ImageView(this).run {
                        setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        setPaddingRelative(gap, 0, gap, 0)
                        scaleType = ImageView.ScaleType.CENTER
                        // The dot matching the pager's current item uses the current-page
                        // drawable. Every other dot uses the other-page drawable.
                        if (it == view?.findViewById<RtlViewPager>(R.id.vp_action_bar)?.currentItem) {
                            setImageResource(R.drawable.bg_page_current)
                        } else {
                            setImageResource(R.drawable.bg_page_other)
                        }
                        view?.findViewById<LinearLayout>(R.id.ll_indicators)?.addView(this)
                    }
                }
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no activity. The transparent window background lets the
        // card's own background and frame show through.
        return PeekHeightDialog(activity!!, R.style.UserCardBottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    fun showWithContext(context: Context) {
        // The context must be a BaseActivity. This cast is outside the try block in
        // showDialogSafely, so a wrong type is not caught there.
        val dialogFragmentManager = (context as BaseActivity).supportFragmentManager
        showDialogSafely(dialogFragmentManager)
    }

    private fun showDialogSafely(manager: android.support.v4.app.FragmentManager) {
        try{
            val mFragmentTransaction = manager.beginTransaction()
            // Removes any existing fragment with the same tag first, so only one card is shown at
            // a time.
            val prevFragment = manager.findFragmentByTag("UserCardDialog")
            if (prevFragment != null) {
                mFragmentTransaction.remove(prevFragment).commitAllowingStateLoss()
            }
            super.show(manager, "UserCardDialog")
            // executePendingTransactions runs the add right away, and its result is logged.
            KLog.info("UserCardDialog", "立即执行 ${manager.executePendingTransactions()}")
        } catch (e: Exception) {
            // Any exception, such as one from an already saved state, is only logged. In that case
            // no card appears.
            KLog.error("UserCardDialog", "showDialog fail", e)
        }
    }

    /**
     * 交互前校验
     * @return 是否可以交互
     */
    fun checkCanInteract(): Boolean {
        // The checks run in order: network, then login, then whether CIM is open. The network
        // check is skipped when there is no context.
        context?.let {
            if (NetworkUtil.isNetworkAvailable(it).not()) {
                ToastUtil.showToast(getString(R.string.no_network))
                return false
            }
        }
        if (AuthManager.isLogin().not()) {
            // Not logged in: opens the login route with result and from extras and returns false.
            // The caller's action is not retried.
            ARouter.getInstance().build("/Login/Home")
                .with(Bundle().apply {
                    putString("result", "follow")
                    putString("from", "1")
                })
                .navigation()
            return false
        } else {
            // Only an explicit true counts. A missing IIMService or false both block interaction
            // with a toast.
            if (Axis.getService(IIMService::class.java)?.isCimOpened() != true) {
                KLog.info("UserCardDialog", "CIM me == null")
                ToastUtil.showToastRes(R.string.login_error_toast)
                return false
            }
            return true
        }
    }

    /**
     * There is only one listener. A later call replaces the earlier one.
     */
    fun setOnFollowClickListener(onFollowClickListener: OnFollowClickListener) {
        followClickListener = onFollowClickListener
    }

    /**
     * Holds a reference to the dialog for its whole lifetime. It uses the dialog's view, strings
     * and viewModel on each click.
     */
    class AudienceLineClickListener(val dialog : UserCardDialog, val audienceLine : IAudienceLine?) : View.OnClickListener{
        override fun onClick(v: View?) {

            val tv = dialog.requireView().findViewById<TextView>(R.id.tv_line)
            // Which action runs depends on the current text of tv_line. If it reads as the
            // disconnect label, the link-mic stage decides the action. Any other text sends an
            // invite instead.
            if(tv.text.toString() == dialog.getString(R.string.stream_guest_disconnect)) {
                val api = ComponentApiLocator.getApi<ILinkMic>(ILinkMic::class.java)
                val status = api?.getAudienceInterConnectStage()?.mAudienceInterConncetStage
                // Stage 2 disconnects the audience line. Stage 1 cancels a pending invite. Any
                // other stage, or a null stage, does nothing.
                if(status == 2){
                    KLog.info("UserCardDialog","closeAudienceLine disconnect")
                    ToastUtil.showToastRes(R.string.stream_line_end_toast1)
                    audienceLine?.getIAudienceLineConnect()?.disConnectAudienceLine()
                    HiidoUtils.sendEvent("11004","0029", "1", "1")
                }
                if(status == 1){
                    KLog.info("UserCardDialog","closeAudienceLine cancel")
                    audienceLine?.getIAudienceLineInviting()?.cancelInviteLiveInterConnect(dialog.viewModel.topSid, true, dialog.viewModel.uid)
                    HiidoUtils.sendEvent("11004","0029", "0", "1")
                }
            } else {
                dialog.viewModel.let {
                    it.userInfo?.value?.run {
                        // Invites only when the user info has loaded, using the card's top
                        // channel.
                        audienceLine?.getIAudienceLineInviting()?.inviteLiveInterConnect(this, it.topSid, false)
                    }
                }
            }
            // The card is dismissed after every click, whether or not any action was taken.
            dialog.dismiss()
        }
    }
}
