/*
 * Hosts a voice room screen: it reads the room id and user id from the launch intent, starts the
 * room in VoiceRoomManager, places guidelines relative to the status bar, and mounts three groups
 * of UI components (one from LiveRoomBuilder, one held by ComponentManager, one from
 * buildComponents). While open, it reports entering and leaving the room on resume and pause. It
 * reacts to bus messages passed in by VoiceRoomActivity$$SlyBinder: password prompts, join
 * failures, room setting edits, unicast notices and login. releaseRoom leaves the room and tears
 * the components down, and a null componentBuilder marks that it has already run.
 */
package com.fentezo.hagotv.liveroom.voice

import android.Manifest
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.constraint.Guideline
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.fentezo.hagotv.common.component.api.IActivity
import com.fentezo.hagotv.common.component.framev2.impl.buildComponents
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.common.component.ui.AuditoriumComponent
import com.fentezo.hagotv.common.component.ui.ComboComponent
import com.fentezo.hagotv.common.component.ui.EntranceSVGAComponent
import com.fentezo.hagotv.common.component.ui.FullBroadcastComponent
import com.fentezo.hagotv.common.component.ui.PublicScreenComponent
import com.fentezo.hagotv.common.component.ui.RankEntranceComponent
import com.fentezo.hagotv.common.component.ui.SVGAComponent
import com.fentezo.hagotv.common.component.ui.StreamLineComponent
import com.fentezo.hagotv.common.component.ui.TopEnterComponent
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.common.widget.AuditoriumView
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.ChannelStateMessage
import com.fentezo.hagotv.liveroom.api.VisibilityMessage
import com.fentezo.hagotv.liveroom.component.factory.ComponentFactoryDelegate
import com.fentezo.hagotv.liveroom.component.factory.DefaultComponentFactory
import com.fentezo.hagotv.liveroom.component.factory.IComponentFactory
import com.fentezo.hagotv.liveroom.component.factory.LiveRoomBuilder
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.message.EmptyMessage
import com.fentezo.hagotv.liveroom.pcu.TerminalChannelReport
import com.fentezo.hagotv.liveroom.util.ContextHelper
import com.fentezo.hagotv.liveroom.voice.rank.VoiceRankEntranceView
import com.fentezo.hagotv.liveroom.voice.rank.VoiceRankMessageView
import com.fentezo.hagotv.liveroom.voice.setting.RoomSettingMessage
import com.fentezo.hagotv.liveroom.widget.RoomLabelView
import com.fentezo.hagotv.liveroom.widget.VoicePasswordFragment
import com.fentezo.hagotv.liveroom.widget.VoiceRoomGuideView
import com.fentezo.hagotv.liveroom.widget.VoiceRoomSettingBarView
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import com.yy.igame.user.bean.proto.nano.User
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.util.StatusBarUtils
import com.yy.mobile.framework.utils.ScreenUtils
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent

/**
 *	房间 Activity 页
 */
@Route(path = "/voice/main")
class VoiceRoomActivity : BaseActivity() {

    override fun needFinish(): Boolean = false

    /**
     * Holds the second component group added in onCreate; releaseRoom clears it.
     */
    private val componentManager = ComponentManager();

    /**
     * Set in onCreate to a delegate wrapping the default factory, which the builder uses to create
     * its components.
     */
    private var componentFactory: IComponentFactory? = null

    /**
     * Non-null from onCreate until releaseRoom sets it back to null; onDestroy uses that null to
     * skip a second release.
     */
    private var componentBuilder: LiveRoomBuilder? = null

    /**
     * Created on the first tap of the more button and reused on later taps.
     */
    lateinit var voiceRoomMorePopWindow: VoiceRoomMorePopWindow

    /**
     * Room id read from the intent extra under topSidKey, or 0 if the extra is missing; every room
     * call and report in this class passes it.
     */
    private var topId: Long = 0

    private var constraintSet = ConstraintSet()

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Saved state is not restored.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super receives null rather than the saved bundle, so the base class restores nothing
        // from it.
        super.onCreate(null)

        // An activity recreated with saved state is closed instead of rebuilt, after its support
        // fragments entry is cleared in the bundle.
        if (savedInstanceState != null) {
            AppLog.log(logTag, "不恢复 Fragment 数据")
            savedInstanceState.putParcelable("android:support:fragments", null)
            finish()
            return
        }

        KLog.info(logTag, "onCreate")
        TerminalChannelReport.funcType = "chat"
        StatusBarUtils.setImmersiveStatusBar(this)
        // Both ids default to 0 when an extra is missing; start writes them under the same keys.
        topId = intent.getLongExtra(topSidKey, 0)
        val uid = intent.getLongExtra(uidKey, 0)
        // The room is started in VoiceRoomManager before any component is built; leaveRoom in
        // releaseRoom is its counterpart.
        VoiceRoomManager.instance.initRoom(this, topId, uid)
        setContentView(R.layout.activity_voice_room)
        val statusHeight = ContextHelper.getStatusBarHeight(context)
        // The public screen guideline sits 228dp below the status bar, e.g. a 24px bar on a 3x
        // screen gives 24 + 684 = 708px.
        findViewById<Guideline>(R.id.begin_guide_line).setGuidelineBegin(statusHeight)
        findViewById<Guideline>(R.id.public_screen_guide_line).setGuidelineBegin(statusHeight + ScreenUtils.getInstance().dip2px(228))
        val defaultComponentFactory = DefaultComponentFactory()

        componentFactory = ComponentFactoryDelegate(defaultComponentFactory)
        componentBuilder = LiveRoomBuilder(componentFactory)
        // These components are tied to view ids and shown through the support FragmentManager; the
        // mic component gets only a container id.
        componentBuilder!!.addAnchorLabelComponent(R.id.anchor_label, topId, findViewById<RoomLabelView>(R.id.anchor_label))
                .addRankMessageComponent(R.id.rank_message, findViewById<VoiceRankMessageView>(R.id.rank_message))
                .addTopSettingBarComponent(R.id.setting_bar, findViewById<VoiceRoomSettingBarView>(R.id.setting_bar))
                .addGuideViewComponent(R.id.guide_view, findViewById<VoiceRoomGuideView>(R.id.guide_view))
                .addMicComponent(R.id.mic_fl)
                .show(supportFragmentManager)
        //加载ui组件
        componentManager.addComponent(RankEntranceComponent(findViewById<VoiceRankEntranceView>(R.id.rank_entrance)))
                .addComponent(FullBroadcastComponent(R.id.full_broadcast))
                .addComponent(AuditoriumComponent(findViewById<AuditoriumView>(R.id.auditoriumView)))
                .addComponent(PublicScreenComponent(R.id.chat_layout))
                .addComponent(SVGAComponent(R.id.revenue_svga))
                .addComponent(EntranceSVGAComponent(R.id.entrance_svga))
                .addComponent(StreamLineComponent(R.id.streamlight, statusHeight + ScreenUtils.getInstance().dip2px(184)))
                .addComponent(ComboComponent(R.id.combo))
                .addComponent(TopEnterComponent(R.id.top_enter_container))
                .show(this)
        // The third component group; buildComponents(this) is called again in
        // initFirstRechargeObserver and in releaseRoom, where the group is destroyed.
        buildComponents(this).show(this)

        // Listeners need the views from setContentView, so this runs after layout and component
        // setup.
        bindClickListeners()
        observeMyMic()
    }

    private fun bindClickListeners() {

        findViewById<ImageView>(R.id.iv_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Taps while the activity is finishing or destroyed are ignored, so no popup is
                // attached to a dead window.
                if (!isDestroyed && !isFinishing) {
                    if (!::voiceRoomMorePopWindow.isInitialized) {
                        voiceRoomMorePopWindow = VoiceRoomMorePopWindow(this@VoiceRoomActivity, topId)
                    }
                    // An open popup is closed first so it can be rebound with current room info
                    // and shown again.
                    if (voiceRoomMorePopWindow.isShowing) {
                        voiceRoomMorePopWindow.dismiss()
                    }
                    // The role picks the content: VOICE_CREATER gets admin info, VOICE_ADMIN gets
                    // member info and anyone else gets guest info, all from the current roomInfo.
                    val userRole = RoleUtil.getUserRole(topId)
                    when (userRole) {
                        UserRole.VOICE_CREATER -> {
                            voiceRoomMorePopWindow.bindAdminInfo(VoiceRoomManager.instance.channel.roomInfo)
                        }
                        UserRole.VOICE_ADMIN -> {
                            voiceRoomMorePopWindow.bindMemberInfo(VoiceRoomManager.instance.channel.roomInfo)
                        }
                        else -> {
                            voiceRoomMorePopWindow.bindGuestInfo(VoiceRoomManager.instance.channel.roomInfo)
                        }
                    }
                    // Anchored below the close button and shifted up by 20px.
                    voiceRoomMorePopWindow.showAsDropDown(findViewById(R.id.iv_close), 0, -20)
                }
            }
        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Finishing here makes onPause release the room.
                finish()
            }
        })
        initFirstRechargeObserver()
    }

    private var rootLayout : ConstraintLayout? = null


    private fun initFirstRechargeObserver() {
        rootLayout = findViewById(R.id.cl_root)
        // If the component group exposes no IActivity api, no observer is registered; otherwise it
        // observes with this activity as owner.
        buildComponents(this).getApi(IActivity::class.java)?.let {
            it.observeFirstRechargeActAutoShow(this, FirstRechargeObserver(it, this))
        }
    }

    /**
     * Receives first-recharge info from IActivity and opens its page one second later when
     * autoShow is set.
     */
    class FirstRechargeObserver(private val api: IActivity, private val activity: VoiceRoomActivity) : Observer<IActivity.FirstRechargeActInfo> {
        override fun onChanged(info: IActivity.FirstRechargeActInfo?) {
            onFirstRechargeReady(info)
        }

        private fun onFirstRechargeReady(info: IActivity.FirstRechargeActInfo?) {
            info?.let {
                // The state check runs when the delayed task fires 1000ms later, so a screen
                // closed in between shows nothing; null info schedules nothing.
                activity.window.decorView.postDelayed({
                    if (!activity.isDestroyed && !activity.isFinishing && it.autoShow) api.showFirstRechargeAct(it.activityUrl)
                }, 1000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends false while still in the channel; onResume sends true again.
        if (VoiceRoomManager.instance.channel.isInChannel()) {
            IgameService.entranceVoiceRoom(AuthManager.getUid(), topId, false)
        }
        // The room is released when finishing, so it stays joined while the activity is just
        // paused in the background; any other teardown releases it at destroy.
        if (isFinishing) {
            releaseRoom()
        }
    }

    override fun onDestroy() {
        // releaseRoom sets componentBuilder to null, so a room already released in onPause is not
        // released a second time.
        if (componentBuilder != null) {
            releaseRoom()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Unlike onPause, this report also needs a successful login; if login completes later,
        // loginSuccess sends it instead.
        if (VoiceRoomManager.instance.channel.isInChannel() && AuthManager.getAuthState() == AuthState.SUCCESS) {
            IgameService.entranceVoiceRoom(AuthManager.getUid(), topId, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Fragment state is dropped instead of being saved.
        outState.remove("android:support:fragments")
    }

    @MessageBinding
    fun loginSuccess(event: LoginSuccessEvent) {
        KLog.info(logTag, "loginSuccess ")
        if (VoiceRoomManager.instance.channel.isInChannel()) {
            IgameService.entranceVoiceRoom(AuthManager.getUid(), topId, true)
        }
    }

    /**
     * Leaves the room for topId, then clears the builder's components and the other two groups;
     * nulling componentBuilder marks the release as done.
     */
    fun releaseRoom() {
        VoiceRoomManager.instance.leaveRoom(topId)
        componentBuilder?.clear()
        componentBuilder = null
        buildComponents(this).destroy()
        componentManager.clear()
    }

    /**
     * 修改信息
     */
    @MessageBinding
    fun onUpdateRoomInfo(event: RoomSettingMessage) {
        // Only the title and roomConfig are copied into the current room info; its other fields
        // are kept. An event without room info is ignored. The settings screens keep the title in
        // baseInfo.name; the room label reads channelInfo.title.
        if (event.roomInfo != null) {
            // When the current roomInfo is null, every assignment is skipped and updateRoomInfo
            // receives null.
            val roomInfo = VoiceRoomManager.instance.channel.roomInfo
            // baseInfo.name is preferred; if baseInfo or its name is null, the event's own title
            // is used.
            roomInfo?.title = event.roomInfo.baseInfo?.name ?: event.roomInfo.title
            roomInfo?.channelInfo?.title = roomInfo?.title
            roomInfo?.roomConfig = event.roomInfo.roomConfig
            VoiceRoomManager.instance.channel.updateRoomInfo(roomInfo)
        }
    }

    @MessageBinding
    fun onEnterPassword(event: ChannelStateMessage) {
        // The prompt is looked up by tag, so this method tracks at most one password fragment.
        val fragment = supportFragmentManager.findFragmentByTag("VoicePasswordFragment")
        if (event.needPassword || event.passwordError) {
            if (fragment != null) {
                // An existing fragment is shown again only when it is added; one that exists but
                // is not added is left as it is.
                if (fragment.isAdded) {
                    KLog.info(logTag, "showFragment : show()")
                    // The room type is sent as text, so a missing room info or config sends the
                    // string null.
                    HiidoUtils.sendEvent("12003", "0004", topId.toString(), VoiceRoomManager.instance.channel.roomInfo?.roomConfig?.roomType.toString())
                    supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
                }
            } else {
                HiidoUtils.sendEvent("12003", "0001", topId.toString(), VoiceRoomManager.instance.channel.roomInfo?.roomConfig?.roomType.toString())
                // Room type falls back to 0 when room info or its config is missing.
                val voicePasswordFragment = VoicePasswordFragment.newInstance(AuthManager.getUid(), topId, VoiceRoomManager.instance.channel.roomInfo?.roomConfig?.roomType ?: 0)
                voicePasswordFragment.showDialog(supportFragmentManager)
            }
        } else {
            // With no password needed, overLimit closes the room with a toast; otherwise any
            // leftover password fragment is removed.
            if (event.overLimit) {
                ToastUtil.showToastRes(R.string.audio_upper_limit)
                finish()
            } else {
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after
                    // onSaveInstanceState has run.
                    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
            }
        }
    }

    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        // Only unicasts addressed to the current uid are handled, and the server and function
        // names select which notice is parsed.
        if (AuthManager.getUid() == event.uid
                && "igameChannel" == event.serverName
                && "channelManageNotice" == event.funcName) {
            try {
                val notice = User.ChannelManageNotice.parseFrom(event.data)
                if (notice != null) {
                    KLog.debug(logTag, "channelManageNotice:$notice")
                    // Acts only on notices for this room with noticeType 3 and enabled set: it
                    // re-queries the follow flag and shows a toast with the anchor's nick.
                    if (topId == notice.topSid && notice.noticeType == 3 && notice.enabled) {
                        VoiceRoomManager.instance.getFollow().queryFollowFlag(topId, IFollow.CONSTANTS.getFollowFlagType())
                        val channelInfo = VoiceRoomManager.instance.channel
                        if (channelInfo != null) {
                            val roomInfo = channelInfo.roomInfo
                            if (roomInfo != null) {
                                val anchorItem = roomInfo.anchorInfo
                                if (anchorItem != null) {
                                    ToastUtil.showToast(getString(R.string.audio_beset_monito_tips, anchorItem.nick))
                                }
                            }

                        }
                    }
                }

            } catch (e: InvalidProtocolBufferNanoException) {
                // A malformed payload is only printed, and nothing else changes.
                e.printStackTrace()
            }
        } else if (VoiceRoomManager.instance.getCurrentStreamerId() == AuthManager.getUid() && AuthManager.getUid() == event.uid
                && "igameVip" == event.serverName
                && "vipAnchorCoinNotice" == event.funcName) {
            // Coin notices are parsed only when the current user is the room's current streamer.
            try {
                val userCoinCount = IgameVip.VipAnchorCoinNotice.parseFrom(event.data)
                if (userCoinCount != null) {
                    // Shows the notice content in a dialog that has only a confirm button and
                    // closes on a touch outside.
                    ConfirmDialog.Builder().content(userCoinCount.content)
                            .hideCancel(true)
                            .confirmText(getString(R.string.vip_streamer_coin_ok))
                            .canceledOnTouchOutside(true)
                            .build()
                            .show(this)
                }
            } catch (ex: InvalidProtocolBufferNanoException) {
                KLog.error(logTag, "parse VipAnchorCoinNotice fail", ex)
            }

        }
    }

    @MessageBinding
    fun onUserInChannelUpdateMsg(event: EmptyMessage) {
        // Refreshes the current user's own info for this room; nothing happens if no
        // IPersonalCenter service is found.
        val api = AxisServiceLocator.getService(IPersonalCenter::class.java)
        api?.queryUserInfo(longArrayOf(AuthManager.getUid()), topId)
    }

    @MessageBinding()
    fun joinChannelFail(event: VisibilityMessage) {
        // Only a visible failure closes the room; a message with visible false is ignored.
        if (event.visible) {
            ToastUtil.showToastRes(R.string.audio_enter_error)
            finish()
        }
    }

    fun requestRecordPermission() {
        // The callback only logs the result, so granting or denying takes no further action here.
        withPermission(RecordAudioPermissionCallback(), Manifest.permission.RECORD_AUDIO)
    }

    override fun onStart() {
        super.onStart()
        // Background statistics stop when the screen becomes visible and restart in onStop when it
        // is hidden.
        TerminalChannelReport.getInstance().endBackGroupStatistic()
    }

    override fun onStop() {
        super.onStop()
        TerminalChannelReport.getInstance().startBackGroupStatistic()
    }

    private class RecordAudioPermissionCallback : BaseActivity.PermissionCallback {
        override fun hasPermission() {
            KLog.info(logTag, "has record_audio permission")
        }

        override fun noPermission() {
            KLog.info(logTag, "has no record_audio permission")
        }

    }

    fun observeMyMic() {
        // Observed with this activity as owner; if getMic returns null, no observer is added.
        VoiceRoomManager.instance.getMic()?.observeMyMic(this, object : Observer<Int> {
            override fun onChanged(roomDef: Int?) {
                onMyMicChanged(roomDef)
            }

            private fun onMyMicChanged(micState: Int?) {
                if (micState != null) {
                    when (micState) {
                        // Only state 1 triggers the RECORD_AUDIO request; other values and null do
                        // nothing.
                        1 -> {
                            requestRecordPermission()
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * The companion itself, under the name callers launch the room through
         * (VoiceRoomActivity.launcher.start / launch).
         */
        @JvmField
        val launcher: Companion = this

        /**
         * Extra keys shared by start and onCreate; both sides must use the same names.
         */
        private var topSidKey = "topSid"
        private var uidKey = "uid"
        /**
         * Also used by the nested permission callback, which holds no activity reference.
         */
        private var logTag = "VoiceRoomActivity"
        /**
         * Builds an explicit intent to this class carrying both ids as Long extras.
         */
        fun start(context: Context, topId: Long, uid: Long) {
            KLog.info(logTag, "startActivity[topId:$topId, uid:$uid]")
            val intent = Intent()
            intent.setClass(context, VoiceRoomActivity::class.java)
            intent.putExtra(topSidKey, topId)
            intent.putExtra(uidKey, uid)
            context.startActivity(intent)
        }

        /**
         * Same as [start].
         */
        fun launch(context: Context, topId: Long, uid: Long) {
            start(context, topId, uid)
        }
    }
}
