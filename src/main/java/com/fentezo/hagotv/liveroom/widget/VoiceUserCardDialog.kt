/*
 * Shows a bottom-sheet card for one voice-room user: profile data, role tag, follow state and the
 * follow, gift, chat and mic actions the viewer may use. create() packs the target uid, room
 * topSid and statistics source into the fragment arguments, and onCreate reads them before
 * starting the async follow-flag and gold-flag queries. onCreateDialog sizes the window, and
 * onViewCreated runs refreshUi, which sets visibility by role and mic state, queries the chat ban
 * and registers with SlyRegistry. onResume fills the card from the user cache and requests fresh
 * data, which comes back through onUserInfoEvent via the generated binder. Callbacks that touch
 * the view first check isDialogInvalid, which becomes true once onDismiss or onDestroyView sets
 * viewDestroyed, and following is applied to the view at once and rolled back if the request
 * fails.
 */
package com.fentezo.hagotv.liveroom.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.ImageDetailDialog
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.panel.CPanelManager
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.model.SubscribeModel
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.framework.view.MedalView
import com.fentezo.hagotv.im.api.IIMService
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.IdFlagMessage
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.liveroom.widget.menu.IMenuOperate
import com.fentezo.hagotv.liveroom.widget.menu.MenuBuilder
import com.fentezo.hagotv.liveroom.widget.menu.MenuOperateImpl
import com.fentezo.hagotv.login.api.event.LoginEvent
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.Medal
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent
import com.yy.cim.id.Fellow
import com.yy.cim.id.IDFactory
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.rank.pojo.proto.nano.IgameRank
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.videoplayer.utils.FP

import java.util.Locale

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.DimensUtils
import tv.athena.util.NetworkUtil

/**
 *  语聊房用户简要信息卡片
 */
class VoiceUserCardDialog : BottomSheetDialogFragment() {
    /**
     * Read from the arguments in onCreate; stays 0 when no arguments were set, and onResume skips
     * the user query for values that are not positive.
     */
    private var targetUid: Long = 0 // 目标用户ID
    private var topSid: Long = 0 // 当前房间的topSid
    private var menuOperate: IMenuOperate? = null
    /**
     * Only the value 2 has an effect here: onCreate then sends one extra statistics event.
     */
    private var hiddenEventId: Int = 0 // Hiido统计事件来源
    /**
     * Filled from the cache in onResume and replaced on every matching UserInfoEvent; toggleFollow
     * edits its fansCount in place, so the shown fan count can run ahead of the server.
     */
    private var userInfo: UserInfo? = null // 目标用户信息

    private var followListener: OnFollowListener? = null // 关注状态改变监听
    /**
     * Set in onDestroyView and onDismiss and never cleared, so once true every later callback sees
     * isDialogInvalid and leaves the view alone.
     */
    private var viewDestroyed = false
    /**
     * Holds the disable flag from the last successful chat-ban query that arrived while the dialog
     * was valid, false until then; showMenu passes it to addBlockItem.
     */
    private var followed = false // 目标用户是否被禁言
    // 初始化参数
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the uid, topSid and event source all stay 0.
        if (arguments != null) {
            targetUid = arguments!!.getLong(KEY_UID, 0L)
            val pc = Axis.getService(IPersonalCenter::class.java)
            topSid = arguments!!.getLong(KEY_TOP_SID, 0L)
            hiddenEventId = arguments!!.getInt(KEY_HIDDO_EVENT_ID, 0)
            pc?.getUserInfoFromCache(targetUid,topSid)
        }
        if (hiddenEventId == 2) {
            HiidoUtils.sendEvent("11004", "0001", "1")
        }
        // The double-bang throws if no component API data is available, so the card can only be
        // created while that data exists.
        val data = ComponentApiLocator.getApiData()!!
        menuOperate = MenuOperateImpl(data, targetUid)

        // Both queries are async and return at once when no user is logged in (uid not above 0);
        // their results reach the view only in callbacks.
        queryFollowFlag()
        // 自己点击自己不展示聊天按钮
        if (targetUid != AuthManager.getUid()) {
            // The gold flag only decides whether the chat button appears, and that button is never
            // offered on one's own card.
            queryGoldsFlag()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_layout_voice_userinfo, null)
    }

    // 初始化View
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run here, after the view exists, because refreshUi and bindClickListeners
        // dereference view with double-bang.
        refreshUi()
        bindClickListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = PeekHeightDialog(requireActivity(), R.style.UserCardBottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val params = window.attributes
        // Pins the sheet to the bottom edge, horizontally centred.
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        val orientation = requireActivity().resources.configuration.orientation
        // Portrait spans the full screen width; landscape uses a fixed 360 dp converted to pixels,
        // so the card does not stretch across the wide side.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏显示
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // 横屏显示
            params.width = DimensUtils.dip2px(requireActivity(), 360F)
        }
        window.attributes = params
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    // 刷新界面，角色展示及显隐
    private fun refreshUi() {
        // In special rooms the menu icon becomes a report icon, matching showMenu, which offers
        // only the report item there.
        if (RoleUtil.isSpecialRoom(topSid)) {
            (view!!.findViewById<ImageView>(R.id.menu_iv)).setImageResource(R.drawable.ico_report)
        }else {
            (view!!.findViewById<ImageView>(R.id.menu_iv)).setImageResource(R.drawable.ico_user_datacard)
        }
        // 当前用户是否管理（房主或管理员）
        val currentManager = RoleUtil.isCurrentUserManager(topSid)
        // 点击的用户是否管理（房主或管理员）
        val targetManager = RoleUtil.isUserManager(targetUid, topSid)

        // 是否是房主
        val anchor = RoleUtil.isRoomOwner(targetUid,topSid)
        // 设置角色图标
        if (targetManager) {
            (view!!.findViewById<View>(R.id.user_role_iv)).visibility = View.VISIBLE
            // Owners get the room-owner tag; other managers get the membership tag.
            if (anchor){
                (view!!.findViewById<ImageView>(R.id.user_role_iv)).setImageResource(R.drawable.voice_room_ico_tag_roomowner)
            }else {
                (view!!.findViewById<ImageView>(R.id.user_role_iv)).setImageResource(R.drawable.voice_room_ico_tag_membership)
            }
        } else {
            (view!!.findViewById<View>(R.id.user_role_iv)).visibility = View.GONE
        }

        // On one's own card every action is hidden; follow uses INVISIBLE rather than GONE, so its
        // slot still takes space in the layout.
        if (targetUid == AuthManager.getUid()) {
            // 点击自己
            (view!!.findViewById<View>(R.id.menu_iv)).visibility = View.GONE
            (view!!.findViewById<FrameLayout>(R.id.follow_fl)).visibility = View.INVISIBLE
            (view!!.findViewById<View>(R.id.gift_fl)).visibility = View.GONE
            (view!!.findViewById<View>(R.id.chat_fl)).visibility = View.GONE
            (view!!.findViewById<View>(R.id.division)).visibility = View.GONE
            (view!!.findViewById<View>(R.id.take_mic_fl)).visibility = View.GONE
            setMicButtonsVisibility(View.GONE)
        } else {
            // 点击别人
            (view!!.findViewById<View>(R.id.follow_fl)).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.gift_fl)).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.chat_fl)).visibility = View.GONE
            // 当前用户是管理
            if (currentManager) {
                (view!!.findViewById<View>(R.id.menu_iv)).visibility = View.VISIBLE
                // Mic controls depend on both roles. A manager looking at another manager while
                // not being the owner can only invite an off-mic target (take mic plus divider),
                // never mute or kick. Otherwise an on-mic target shows kick and mute and an
                // off-mic target shows take mic. Example: the owner opens a manager who is on the
                // mic, so the else branch shows the divider, kick and mute. A viewer who is not a
                // manager reaches none of these lines, so those views keep their layout
                // visibility.
                if (targetManager && !RoleUtil.isRoomOwner(AuthManager.getUid(), topSid)) {
                    // 目标是管理，且当前用户不是房主，不展示禁麦和踢下麦
                    if (targetManager) {
                        // 目标在麦上则隐藏上麦，否则展示上麦
                        if (VoiceRoomManager.mic.isAtMic(targetUid)) {
                            (view!!.findViewById<View>(R.id.division)).visibility = View.GONE
                            setMicButtonsVisibility(View.GONE)
                            (view!!.findViewById<View>(R.id.take_mic_fl)).visibility = View.GONE
                        } else {
                            (view!!.findViewById<View>(R.id.division)).visibility = View.VISIBLE
                            setMicButtonsVisibility(View.GONE)
                            (view!!.findViewById<View>(R.id.take_mic_fl)).visibility = View.VISIBLE
                        }
                    }
                } else {
                    // 目标不是管理，或者当前用户是房主
                    (view!!.findViewById<View>(R.id.division)).visibility = View.VISIBLE
                    // 目标在麦上则展示踢下麦、禁麦，否则展示上麦
                    if (VoiceRoomManager.mic.isAtMic(targetUid)) {
                        setMicButtonsVisibility(View.VISIBLE)
                        (view!!.findViewById<View>(R.id.take_mic_fl)).visibility = View.GONE
                    } else {
                        setMicButtonsVisibility(View.GONE)
                        (view!!.findViewById<View>(R.id.take_mic_fl)).visibility = View.VISIBLE
                    }
                }
            }
        }
        // Sets the mute button label from the current ban state, whichever mic buttons are
        // visible.
        updateMuteButton()

        // 查询用户是否被禁言
        queryUserChatDisabled(topSid, targetUid, object : QueryDisableUserListener {

            // The ban result arrives later and, for a chat-banned target, overrides the role logic
            // above by hiding every mic control and both dividers; a false result changes nothing.
            override fun onMessageSuccess(isBlock: Boolean) {
                if (isBlock) {
                    if (isDialogInvalid) {
                        KLog.e(TAG, "queryUserChatIsDisable onMessageSuccess invalid dialog return")
                        return
                    }
                    // 麦位都隐藏
                    setMicButtonsVisibility(View.GONE)
                    (view!!.findViewById<View>(R.id.take_mic_fl)).visibility = View.GONE
                    (view!!.findViewById<View>(R.id.division)).visibility = View.GONE
                }
            }
        })
        // Registration lets the binder deliver UserInfoEvent and LoginEvent to this instance;
        // dismiss and onDestroyView undo it.
        SlyRegistry.register(this)
        //徽章添加监听
        (view!!.findViewById<View>(R.id.mv_medal) as MedalView).onClickMedalListener = object : MedalView.OnClickMedalListener {
            // A medal tap opens the medal's web page, unless the network, login or URL check below
            // ends it early.
            override fun clickMedal(medal: Medal) {
                val networkAvailable = NetworkUtil.isNetworkConnected(context)
                if (!networkAvailable) {
                    ToastUtil.showToastRes(R.string.network_error_tip)
                    return
                }
                HiidoUtils.sendEvent("11002","0031")
                // Logged-out users are sent to the login route instead, with from set to "5".
                if (!AuthManager.isLogin()) {
                    val bundle = Bundle()
                    bundle.putString("from", "5")
                    ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
                    return
                }
                // A medal without a redirect URL does nothing beyond a log line.
                if (FP.empty(medal.redirectUrl)) {
                    KLog.d(
                        TAG,
                        "medal.redirectUrl == null"
                    )
                    return
                }
                val map = HashMap<String, String>()

                val pc =
                    Axis.getService(IPersonalCenter::class.java)!!
                val userInfo: UserInfo? =
                    pc.getCurrentLoginUserInfo()
                // These values describe the viewer, not the card's target: the viewer's highest
                // noble level and uid, plus the current room and streamer; they fill the
                // parameters of the medal URL.
                map["level"] = NobleUtil.getHighestLevel(
                    userInfo?.nobleMessages
                ).toString()
                map["userId"] = AuthManager.getUid().toString()
                map["sid"] = VoiceRoomManager.getCurrentTopSid().toString()
                map["ownerId"] = VoiceRoomManager.getCurrentStreamerId().toString()
                val formatUrl =
                    MedalView.MedalUrlHelper.replaceUrlParams(medal.redirectUrl, map)
                // Requires the fragment's context to be a BaseActivity; any other host fails the
                // cast.
                WebNavigationUtils.toJSSupportedWebView(
                    context as BaseActivity, formatUrl
                )
                // Closes the card so the web page is not left behind it.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 设置第二个"|"分隔符，禁麦，踢下麦的visibility
     */
    private fun setMicButtonsVisibility(i: Int) {
        (view!!.findViewById<View>(R.id.division2)).visibility = i
        (view!!.findViewById<View>(R.id.remove_mic_fl)).visibility = i
        (view!!.findViewById<View>(R.id.mute_mic_fl)).visibility = i
    }

    /**
     * Shows cached data at once, then asks for fresh data; that answer arrives through
     * onUserInfoEvent, not as a return value.
     */
    override fun onResume() {
        super.onResume()

        val pc =
            Axis.getService(IPersonalCenter::class.java)
        // Needs both the personal-center service and a positive uid; otherwise the card keeps its
        // empty layout.
        if (pc != null && targetUid > 0) {
            userInfo = pc.getUserInfoFromCache(targetUid,topSid)
            if (userInfo != null) {
                updateUserInfo(userInfo!!)
                if (userInfo?.isAnchor == true && (userInfo?.uid != AuthManager.getUid())) {
                    // 要展示关注按钮
                    (view!!.findViewById<View>(R.id.follow_fl)).visibility = View.VISIBLE
                }
            }
            pc.queryUserInfo(longArrayOf(targetUid),topSid)
        }
    }


    // 显示
    fun show(context: Context) {
        // The context must be a BaseActivity, whose support fragment manager hosts the card.
        this.showInManager((context as BaseActivity).supportFragmentManager)
    }

    // 通过指定的FragmentManager显示
    fun showInManager(fragmentManager: FragmentManager) {
        try {
            val tag = "VoiceUserCardDialog"
            // Any card already shown under the shared tag is removed in the same transaction, so a
            // new card replaces the old one.
            val prev = fragmentManager.findFragmentByTag(tag)
            val ft = fragmentManager.beginTransaction()
            if (prev != null) {
                ft.remove(prev)
            }
            // Adding a fragment that is already added would throw, so this instance returns before
            // adding.
            if (isAdded) {
                return
            }
            ft.add(this, tag)
            // Allowing state loss lets the card be shown even after the activity has saved its
            // state; any exception is only printed.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 显示菜单
    fun showMenu() {
        // Guards in order: a missing context ends silently, no network ends with a toast, and a
        // logged-out user is sent to login.
        if (context == null) {
            KLog.d(TAG, "netWorkCase context is null")
            return
        }
        val isNetWorkAvailable =
            NetworkUtil.isNetworkAvailable(
                requireContext()
            )
        if (!isNetWorkAvailable) {
            ToastUtil.showToastRes(R.string.no_network)
            return
        }


        if (!AuthManager.isLogin()) {
            val bundle = Bundle()
            bundle.putString("from", "5")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
            return
        }

        val mb = MenuBuilder(requireContext(), menuOperate)
        // Menu contents: special rooms, and a non-owner manager facing another manager, get only
        // report; the owner gets kick, block, monitor and report; any other viewer gets kick,
        // block and report. The block item receives followed, the last chat-ban result, and the
        // monitor item receives whether the target is a manager.
        if (RoleUtil.isSpecialRoom(topSid)) {
            mb.addReportItem().build().show()
        } else if (RoleUtil.isUserManager(targetUid, topSid) && RoleUtil.isCurrentUserManager(topSid) &&
            !RoleUtil.isRoomOwner(AuthManager.getUid(), topSid)) {
            // 目标是管理，且当前用户不是房主，只有举报
            mb.addReportItem().build().show()
        } else {
            val mbV2 = MenuBuilder(requireContext(), menuOperate)
            if (RoleUtil.isRoomOwner(AuthManager.getUid(), topSid)) {
                val isFollow = followed
                // 当前用户是房主
                val teaveMic =
                    RoleUtil.isUserManager(targetUid, topSid) // 目标用户是否管理
                mbV2.addKickOutItem().addBlockItem(isFollow)
                    .addMonitorItem(teaveMic).addReportItem().build().show()
            }else {
                val isFollow = followed
                // 当前用户不是房主
                mbV2.addKickOutItem().addBlockItem(isFollow).addReportItem().build().show()
            }
        }
        // The card closes once the menu is shown, in every branch.
        dismiss()
    }

    // 登录事件
    @MessageBinding
    fun loginFrom(event: LoginEvent?) {
        // Failed or null login events are ignored; only a result containing "follow", the value
        // toggleFollow puts in its login bundle, re-queries the follow state.
        if (event != null && event.isSuccess) {
            val from = event.result
            // 从关注入口登录后重新查询关注状态
            if (from.contains("follow")) {
                queryFollowFlag()
            }
        }
    }

    /**
     * 用户信息更新
     */
    @MessageBinding
    fun onUserInfoEvent(userInfoEvent: UserInfoEvent) {
        // An empty batch needs no work, and a dialog that is no longer valid must not touch its
        // view.
        if (FP.empty(userInfoEvent.userInfos)) {
            return
        }
        if (isDialogInvalid) {
            KLog.e(TAG, "onUserInfoEvent dialog invalid return")
            return
        }
        // A batch can hold several users; only the first entry with the target's uid is applied.
        for (userInfo in userInfoEvent.userInfos) {
            if (targetUid == userInfo.uid) {
                updateUserInfo(userInfo)
                break
            }
        }
    }
    // 刷新用户信息显示
    private fun updateUserInfo(info: UserInfo) {
        // If the host activity is already destroyed, the card closes instead of updating views.
        if (activity != null && requireActivity().isDestroyed) {
            KLog.d(TAG, "updateUserInfo activity is destroy ")
            // Activity 被销毁，退出Dialog
            dismiss()
            return
        }
        userInfo = info

        // Follow is offered only when the target is an anchor and not the viewer.
        if (info.isAnchor && (info.uid != AuthManager.getUid())) {
            // 要展示关注按钮
            (view!!.findViewById<View>(R.id.follow_fl)).visibility = View.VISIBLE
        }
        val realInfo = info
        // The avatar frame is looked up per room, so the same user can show a different frame in
        // another room.
        val frameUrl = info.getAvatarFrameInChannel(topSid)
        // 头像及头像框
        (view!!.findViewById<View>(R.id.avatarView) as AvatarView).loadAvatarAndFrame(realInfo.avatarUrl, frameUrl)
        // Tapping the avatar opens it full size in an image dialog.
        view!!.findViewById<AvatarView>(R.id.avatarView).setOnClickListener {
            val dialog = ImageDetailDialog.newInstance(realInfo.avatarUrl)
            dialog.showFromContext(requireContext())
        }
        // 用户昵称
        val nickName = realInfo.nickName
        (view!!.findViewById<View>(R.id.name_tv) as TextView).text = nickName
        // 用户唯一号
        val im = Axis.getService(IPersonalCenter::class.java)
        // The shown ID is the cool ID, not the raw uid; the double-bang throws if the
        // personal-center service is absent. Locale.ENGLISH keeps the digits ASCII under locales
        // such as Arabic that would otherwise format them with native digits.
        val coolId = im!!.getCoolId(info.uid)
        (view!!.findViewById<View>(R.id.id_tv) as TextView).text = String.format(Locale.ENGLISH, "ID: %d", coolId)
        // 粉丝数
        (view!!.findViewById<View>(R.id.fans_tv) as TextView).text = getString(
            R.string.fans_count,
            FormatUtils.formatCount(realInfo.fansCount)
        )
        // 位置
        (view!!.findViewById<View>(R.id.location_tv) as TextView).visibility = View.GONE
        // 徽章列表显示
        val badges = (view!!.findViewById<View>(R.id.mv_medal) as MedalView)
        // Shows the target's global medals and tail lights.
        badges.showMedalsAndLights(realInfo.globalMedal, realInfo.tailLights, false)
        // 性别，0-女，1-男，其他-保密
        when {
            info.gender == 0 -> {
                (view!!.findViewById<View>(R.id.sex_tv)).setBackgroundResource(R.drawable.my_age_bg_female)
                // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right slots, so
                // under right-to-left layout the icon goes into the right slot to stay at the
                // start of the text; the other two gender branches do the same.
                if (RtlUtil.isRtl()) {
                    (view!!.findViewById<View>(R.id.sex_tv) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.icon_sex_female, 0
                    )
                } else {
                    (view!!.findViewById<View>(R.id.sex_tv) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_sex_female, 0, 0, 0
                    )
                }

            }
            info.gender == 1 -> {
                (view!!.findViewById<View>(R.id.sex_tv)).setBackgroundResource(R.drawable.my_age_bg_male)
                if (RtlUtil.isRtl()) {
                    (view!!.findViewById<View>(R.id.sex_tv) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.icon_sex_male, 0
                    )
                } else {
                    (view!!.findViewById<View>(R.id.sex_tv) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_sex_male, 0, 0, 0
                    )
                }

            }
            else -> {
                (view!!.findViewById<View>(R.id.sex_tv)).setBackgroundResource(R.drawable.my_age_bg_secret)
                if (RtlUtil.isRtl()) {
                    (view!!.findViewById<View>(R.id.sex_tv) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.profile_sex_secret, 0
                    )
                } else {
                    (view!!.findViewById<View>(R.id.sex_tv) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.profile_sex_secret, 0, 0, 0
                    )
                }
            }
        }
        // 年龄
        val age = info.birthday
        (view!!.findViewById<View>(R.id.sex_tv) as TextView).text = ProtoBeanConverter.birthdayToAge(age)
        //名片框
        GlideUtils.loadImage(
            view!!.findViewById<View>(R.id.voice_user_card_frame) as ImageView,
            info.userInfoCardFrameUrl
        )
        //名片背景
        GlideUtils.loadImageAsBitmap(
            context,
            info.userInfoCardBackground,
            view!!.findViewById<View>(R.id.voice_user_card_content).width,
            view!!.findViewById<View>(R.id.voice_user_card_content).height,
            object : IImageCallBack<Bitmap> {
                override fun onLoadSucceeded(result: Bitmap) {
                    val bitmap = result
                    showBackground(bitmap)
                }

                // A failed load leaves the current background in place.
                override fun onLoadFailed() {

                }

                fun showBackground(result: Bitmap) {
                    // The bitmap arrives asynchronously; once the fragment is detached, resources
                    // and view are no longer usable, so the result is dropped.
                    if (!isAdded) {
                        return
                    }
                    val drawable = BitmapDrawable(resources, result)
                    view!!.findViewById<View>(R.id.voice_user_card_content).background = drawable
                }
            })

    }

    /**
     * True when there is no dialog, it is not showing, or the view has been destroyed; callbacks
     * check it before touching view with double-bang.
     */
    private val isDialogInvalid: Boolean
        private get() = dialog == null || !dialog!!.isShowing || viewDestroyed

    override fun dismiss() {
        KLog.d(TAG, "dismiss  this =$this")
        // Unregistering here as well as in onDestroyView stops event delivery as soon as the card
        // is closed.
        SlyRegistry.unregister(this)
        super.dismiss()
    }

    override fun onDestroyView() {
        KLog.d(TAG, "onDestroyView  this =$this")
        SlyRegistry.unregister(this)
        // Marked before the superclass tears the view down, so callbacks arriving afterwards
        // return early.
        viewDestroyed = true
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // A dismissed card counts as invalid even while its view still exists.
        viewDestroyed = true
        super.onDismiss(dialog)
    }

    // 查询用户是否被禁言
    private fun queryUserChatDisabled(topSid: Long, uid: Long, queryDisableUserListener: QueryDisableUserListener) {
        // The result reaches the listener only when the response code is 0 and the dialog is still
        // valid; failures are ignored, so the role-based mic layout stays.
        KLog.d(TAG, "uid = %d,topSid = %d", uid, topSid)
        IgameService.isDisableTextUser(topSid, uid, object : ProtocolService.CallBack<Channel.ChannelOptions> {
            override fun onMessageSuccess(resp: MessageResponse<Channel.ChannelOptions>) {
                if (resp.getMessage()?.result == 0) {
                    KLog.d(
                        TAG, "queryUserChatIsDisable uid = %d, " +
                                "topSid = %d, " +
                                "disable=" + resp.getMessage().disable, uid, topSid
                    )
                    if (isDialogInvalid) {
                        KLog.e(
                            TAG,
                            "queryUserChatIsDisable onMessageSuccess invalid dialog return"
                        )
                        return
                    }
                    queryDisableUserListener.onMessageSuccess(
                        resp.getMessage()
                            .disable
                    )
                    // Stored only on that same path, after the listener has adjusted the view.
                    followed = resp.getMessage().disable
                }
            }

            override fun onMessageFail(e: ServiceFailResult?, ex: Exception?) {
            }

            override fun get(): Channel.ChannelOptions {
                return Channel.ChannelOptions()
            }
        })
    }

    interface QueryDisableUserListener {
        fun onMessageSuccess(isBlock: Boolean)
    }

    /**
     * Skipped while logged out; loginFrom calls it again after a follow-triggered login. A
     * followFlag of 1 shows the followed state, any other value the follow state.
     */
    fun queryFollowFlag() {
        if (AuthManager.getUid() > 0) {
            KLog.d(TAG, "uid = %d,queryId = %d", targetUid, AuthManager.getUid())
            SubscribeModel.queryFollowFlag(
                AuthManager.getUid(), targetUid,
                object : ProtocolService.CallBack<Subscribe.QueryFollowFlagResp> {

                    override fun onMessageSuccess(messageResponse: MessageResponse<Subscribe.QueryFollowFlagResp>) {
                        if (messageResponse.getMessage() != null && messageResponse.getMessage().result == 0) {
                            if (isDialogInvalid) {
                                KLog.e(
                                    TAG,
                                    "queryFollowFlag dialog invalid return"
                                )
                                return
                            }
                            updateFollowButton(messageResponse.getMessage().followFlag == 1)
                        }
                    }

                    override fun onMessageFail(errorCode: ServiceFailResult?, ex: Exception?) {
                        // Failures are only logged; the button keeps its layout default.
                        KLog.d(TAG, "queryFollowFlag=\$errorCode", ex.toString())
                    }

                    override fun get(): Subscribe.QueryFollowFlagResp {
                        return Subscribe.QueryFollowFlagResp()
                    }
                })
        }
    }

    /**
     * Asks whether the viewer, not the target, has reached the recent gold-sending mark, and only
     * then shows the chat button. A non-zero result, a false flag or a missing view change
     * nothing.
     */
    fun queryGoldsFlag() {
        if (AuthManager.getUid() > 0) {
            KLog.d(TAG, "uid = %d,queryId = %d", targetUid, AuthManager.getUid())
            SubscribeModel.queryRecentDaysSendGolds(
                AuthManager.getUid(),
                object : ProtocolService.CallBack<IgameRank.RecentDaysSendGoldsResp> {

                    override fun onMessageSuccess(messageResponse: MessageResponse<IgameRank.RecentDaysSendGoldsResp>) {
                        if (messageResponse.getMessage() != null && messageResponse.getMessage().result == 0) {
                            if (messageResponse.getMessage().achieveGoldFlag) {
                                KLog.i(TAG, "achieveGoldFlag: " + messageResponse.getMessage().achieveGoldFlag)
                                if ((view?.findViewById<FrameLayout>(R.id.chat_fl)) == null) {
                                    return
                                }
                                // Skips the update while the host activity is finishing.
                                if (!requireActivity().isFinishing) {
                                    (view!!.findViewById<View>(R.id.chat_fl)).visibility = View.VISIBLE
                                }
                            }

                        }
                    }

                    override fun onMessageFail(errorCode: ServiceFailResult?, ex: Exception?) {
                        KLog.d(TAG, "querySendGoldsFlag=\$errorCode", ex.toString())
                    }

                    override fun get(): IgameRank.RecentDaysSendGoldsResp {
                        return IgameRank.RecentDaysSendGoldsResp()
                    }
                })
        }
    }

    interface OnFollowListener {
        fun onFollowChanged(isFollow: Boolean)
    }

    /**
     * Wires each action view to its handler; called once from onViewCreated.
     */
    private fun bindClickListeners() {
        (view!!.findViewById<View>(R.id.gift_fl)).setOnClickListener { showGiftPanel() }
        (view!!.findViewById<View>(R.id.take_mic_fl)).setOnClickListener { takeMic() }
        (view!!.findViewById<View>(R.id.remove_mic_fl)).setOnClickListener { removeFromMic() }
        (view!!.findViewById<View>(R.id.mute_mic_fl)).setOnClickListener { toggleMute() }
        (view!!.findViewById<View>(R.id.follow_fl)).setOnClickListener { toggleFollow() }
        (view!!.findViewById<View>(R.id.menu_iv)).setOnClickListener { showMenu() }
        (view!!.findViewById<View>(R.id.chat_fl)).setOnClickListener { openChat() }
    }
    private fun openChat() {
        var me = Axis.getService(IIMService::class.java)
        // Chat needs the IM service with its connection open; otherwise a login error toast is
        // shown.
        if (me == null || me.isCimOpened == false) {
            KLog.d("UserCardDialog", "CIM me == null")
            ToastUtil.showToastRes(R.string.login_error_toast)
            return
        }
        HiidoUtils.sendEvent("12004", "0015","2")
        // The chat route is addressed by the string form of a Fellow built from the target uid.
        val targetId = IDFactory.toString(
            Fellow(
                targetUid
            )
        )
        ARouter.getInstance()
            .build("/im/activity/chat")
            .withString("targetId", targetId)
            .navigation()
    }

    fun showGiftPanel() {
        // Missing room info gives level 0 and room id 0; missing user info gives an empty name and
        // avatar.
        var level = VoiceRoomManager.channel.roomInfo
            ?.levelInfo?.level
        CPanelManager.openGiftPanel(
            activity, targetUid, userInfo?.nickName ?: "",
            userInfo?.avatarUrl ?: "", topSid, level ?: 0, 1860, true,
            VoiceRoomManager.channel.roomInfo
                ?.baseInfo?.id?.toLong() ?: 0L
        )
        dismiss()
    }

    fun takeMic() {
        // Mode 1 invites the target onto the mic and mode 2 in removeFromMic takes them off; both
        // close the card without waiting for a result.
        VoiceRoomManager.mic.pushOrPullUserVoiceRoomMic(topSid, targetUid, 1)
        dismiss()
    }

    fun removeFromMic() {
        VoiceRoomManager.mic.pushOrPullUserVoiceRoomMic(topSid, targetUid, 2)

        dismiss()
    }

    fun toggleMute() {
        // Sends 2 when the target is currently banned and 1 otherwise, so a banned target gets 2.
        VoiceRoomManager.mic.banOrUnbanVoiceRoomMic(
            targetUid,
            if (VoiceRoomManager.mic
                    .isBanMic(targetUid)
            ) 2 else 1
        )
        updateMuteButton()
        dismiss()
    }

    private fun updateMuteButton() {
        if (VoiceRoomManager.mic.isBanMic(targetUid)) {
            (view!!.findViewById<View>(R.id.mute_mic) as TextView).setText(R.string.audio_unmute)
        } else {
            (view!!.findViewById<View>(R.id.mute_mic) as TextView).setText(R.string.audio_mute)
        }
    }

    /**
     * Updates the button, the local fan count and the listener first, then sends the request, and
     * undoes all three when the server returns a non-zero result or the call fails.
     */
    fun toggleFollow() {
        HiidoUtils.sendEvent("12004", "0015","1")
        // With a null context the comparison yields null, not false, so the network check is
        // skipped rather than failing.
        if (context?.let { NetworkUtil.isNetworkAvailable(it) } == false) {
            ToastUtil.showToast(getString(R.string.no_network))
            return
        }
        // A logged-out user goes to login with result "follow", which loginFrom uses to re-query
        // the follow state afterwards.
        if (AuthManager.getUid() == 0L) {
            val bundle = Bundle()
            bundle.putString("result", "follow")
            bundle.putString("from", "1")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
            return
        }
        if (targetUid == AuthManager.getUid()) {
            return
        }

        // 点击后的关注状态
        val currentFollowed =
            (view!!.findViewById<View>(R.id.follow_tv) as TextView).text != getString(R.string.start_broadcast_show_following)
        // 更新显示
        updateFollowButton(currentFollowed)
        // 更新本地FansCount
        if (userInfo != null) {
            // currentFollowed is the opposite of the label: any label other than the following
            // string means this tap follows. Example: a follow label and 120 fans give
            // currentFollowed true and 121 fans shown at once; an unfollow takes it back to 120.
            userInfo!!.fansCount = if (currentFollowed) userInfo!!.fansCount + 1 else userInfo!!.fansCount - 1
        }
        updateFansText()
        // 回调
        if (followListener != null) {
            followListener!!.onFollowChanged(currentFollowed)
        }
        val isNoticeMessage = true
        // 请求信令数据
        SubscribeModel.userFollow(
            AuthManager.getUid(), targetUid, topSid, currentFollowed,
            IFollow.CONSTANTS.getFollowFrom(), isNoticeMessage,
            object : ProtocolService.SvcResultCusRetryCallBack<Subscribe.UserOpeFollowResp>() {

                override fun onMessageSuccess(messageResponse: MessageResponse<Subscribe.UserOpeFollowResp>) {
                    // On a zero result the new state is broadcast as an IdFlagMessage so other
                    // views can update.
                    if (messageResponse.getMessage() != null && messageResponse.getMessage().result == 0) {
                        // 关注成功，要通知页面更新
                        SlyRegistry.postMessage(
                            IdFlagMessage(
                                targetUid,
                                currentFollowed
                            )
                        )
                    } else {
                        // 回退
                        if (userInfo != null) {
                            // The fan count is restored even when the dialog is gone, since
                            // userInfo outlives the view; only the view updates are skipped.
                            userInfo!!.fansCount =
                                if (currentFollowed) userInfo!!.fansCount - 1 else userInfo!!.fansCount + 1
                        }
                        if (isDialogInvalid) {
                            KLog.e(
                                TAG,
                                "onMessageSuccess dialog invalid return"
                            )
                            return
                        }
                        updateFansText()
                        updateFollowButton(!currentFollowed)
                        if (followListener != null) {
                            followListener!!.onFollowChanged(!currentFollowed)
                            // The reverted state is broadcast only when a listener is set.
                            SlyRegistry.postMessage(
                                IdFlagMessage(
                                    targetUid,
                                    !currentFollowed
                                )
                            )
                        }
                    }
                }

                // A failed call rolls back the same way but broadcasts nothing.
                override fun onMessageFail(errorCode: ServiceFailResult?, ex: Exception?) {
                    KLog.i(TAG, "follow error =$errorCode", ex)
                    // 回退
                    if (userInfo != null) {
                        userInfo!!.fansCount = if (currentFollowed) userInfo!!.fansCount - 1 else userInfo!!.fansCount + 1
                    }
                    if (isDialogInvalid) {
                        KLog.e(
                            TAG,
                            "onMessageFail dialog invalid return"
                        )
                        return
                    }
                    updateFansText()
                    updateFollowButton(!currentFollowed)
                    if (followListener != null) {
                        followListener!!.onFollowChanged(!currentFollowed)
                    }
                }

                override fun get(): Subscribe.UserOpeFollowResp {
                    return Subscribe.UserOpeFollowResp()
                }
            })
    }

    /**
     * Shared by the flag query and toggleFollow; a null context means the fragment is detached, so
     * nothing is drawn.
     */
    private fun updateFollowButton(followed: Boolean) {
        if (context == null) {
            KLog.d(TAG, "getContext is null")
            return
        }
        (view!!.findViewById<View>(R.id.follow_fl)).setBackgroundResource(if (followed) R.drawable.shape_follow_bg_followed else R.drawable.shape_follow_bg_default)
        (view!!.findViewById<View>(R.id.follow_tv) as TextView).setText(if (followed) R.string.start_broadcast_show_following else R.string.start_broadcast_show_follow)
        (view!!.findViewById<View>(R.id.follow_tv) as TextView).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (followed) R.color.frameworks_cancel_text else R.color.white
            )
        )
        // 更新图标
        val d = resources.getDrawable(if (followed) R.drawable.ico_following else R.drawable.ico_add_following)

        // setCompoundDrawablesRelative uses the bounds already set on the drawable, so they are
        // set to its minimum size first; the relative start slot puts the icon on the correct side
        // in right-to-left layouts.
        d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
        (view!!.findViewById<View>(R.id.follow_tv) as TextView).setCompoundDrawablesRelative(d, null, null, null)
    }

    private fun updateFansText() {
        // Does nothing once the view is gone; a missing userInfo shows a count of 0.
        val fansTv = view?.findViewById<TextView>(R.id.fans_tv)
        if (fansTv != null) {
            fansTv.text = "Fans:" + FormatUtils.formatCount(userInfo?.fansCount?:0)
        }
    }

    /**
     * Cards should be built through create so that onCreate finds its values in the arguments.
     */
    companion object Factory {
        private const val TAG = "VoiceUserCardDialog"
        private const val KEY_UID = "key_uid"
        private const val KEY_TOP_SID = "key_top_sid"
        private const val KEY_HIDDO_EVENT_ID = "key_hiddo_event_id"

        /**
         * 创建弹窗
         *
         * uid： 目标用户ID
         * topSid： 房间ID
         * hiddenEventAndFromType： Hiido统计事件来源
         */
        fun create(uid: Long, topSid: Long, hiddenEventAndFromType: Int): VoiceUserCardDialog {
            // The values go into the arguments bundle, which the fragment framework keeps across
            // recreation, unlike constructor parameters.
            val f =
                VoiceUserCardDialog()
            val b = Bundle()
            b.putLong(KEY_UID, uid)
            b.putLong(KEY_TOP_SID, topSid)
            b.putInt(KEY_HIDDO_EVENT_ID, hiddenEventAndFromType)
            f.arguments = b
            return f
        }
    }
}
