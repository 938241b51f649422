/*
 * Builds the voice room's "more" popup menu. The constructor inflates the layout, keeps each entry
 * and its divider, and wires click handlers that open the room setting or member screens, toggle
 * the room lock, or offer report reasons. One of bindAdminInfo, bindMemberInfo or bindGuestInfo
 * must be called before showing it. Each stores the room info that getTopSid and isLocked later
 * read, and makes the entries for that role visible. The lock entry reads that stored info at
 * click time, so its behaviour follows the latest bind call, and every entry dismisses the popup
 * after acting.
 */
package com.fentezo.hagotv.liveroom.voice

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fentezo.hagotv.common.channel.helper.ChannelModelHelper
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.framework.widget.BasePopupWindow
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.voice.member.VoiceRoomMemberActivity
import com.fentezo.hagotv.liveroom.voice.setting.VoiceRoomSettingActivity
import com.fentezo.hagotv.liveroom.widget.VoicePasswordFragment
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.CommonBottomDialog
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.platform.dialog.model.ButtonItem
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil

/**
 * @Description: 房间设置中popwindow弹窗
 */
class VoiceRoomMorePopWindow(context: Context, channelId: Long) : BasePopupWindow(context) {
    private val tvSetting: TextView
    private val lineSetting: View
    private val tvAdmin: TextView
    private val lineAdmin: View
    private val tvLock: TextView
    private val lineLock: View
    private val tvBannedList: TextView
    private val lineBannedList: View
    private val tvReport: TextView
    /**
     * Last non-null room info passed to a bind method. While it is null, the lock entry finds no
     * top sid and does nothing but dismiss the popup.
     */
    var roomInfo: IgameLiveinfo.VoiceRoomInfo? = null
        private set

    //解锁确认弹窗
    private val mConfirmDialog: ConfirmDialog by lazy {
        // Built on first use, the first time the lock entry is tapped for a locked room, and
        // reused for later taps.
        ConfirmDialog.Builder()
            .title(context.getResources().getString(R.string.audio_more_setting_unlock_tips))
            .confirmText(context.getResources().getString(R.string.confirm))
            .cancelText(context.getResources().getString(R.string.cancel))
            .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                override fun onConfirm() {
                    if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
                        ToastUtil.showToastRes(R.string.no_network)
                    }
                    // The top sid is read at confirm time from roomInfo, so it reflects the last
                    // bind call; with no room or channel info no request is sent.
                    val topSid = getTopSid()
                    if (topSid != null) {
                        // Unlocking goes through a channel model request for this top sid.
                        ChannelModelHelper.requestChannelModel(topSid, "")
                        KLog.info("VoiceRoomMorePopWindow", "currenttopSid = " + topSid)
                    }
                }
            }).build()
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.popup_voice_room_setting_more, null)
        // Set as contentView so the popup shows this layout; every view looked up below comes from
        // it.
        contentView = view
        tvSetting = view.findViewById<TextView>(R.id.tv_setting)
        lineSetting = view.findViewById<View>(R.id.line_setting)
        tvAdmin = view.findViewById<TextView>(R.id.tv_admin)
        lineAdmin = view.findViewById<View>(R.id.line_admin)
        tvLock = view.findViewById<TextView>(R.id.tv_lock)
        lineLock = view.findViewById<View>(R.id.line_lock)
        tvBannedList = view.findViewById<TextView>(R.id.tv_banned_list)
        lineBannedList = view.findViewById<View>(R.id.line_banned_list)
        tvReport = view.findViewById<TextView>(R.id.tv_report)
        tvSetting.setOnClickListener {
            val intent = Intent(context, VoiceRoomSettingActivity::class.java)
            // The setting and member screens receive the channel id given to the constructor, not
            // one taken from roomInfo.
            intent.putExtra("ROOM_CHANNEL_ID", channelId)
            context.startActivity(intent)
            dismiss()
        }
        tvAdmin.setOnClickListener {
            val intent = Intent(context, VoiceRoomMemberActivity::class.java)
            // ROOM_TYPE 1 makes VoiceRoomMemberActivity show the admin list title; the banned list
            // entry passes 2 instead.
            intent.putExtra("ROOM_TYPE", 1)
            intent.putExtra("ROOM_CHANNEL_ID", channelId)
            context.startActivity(intent)
            dismiss()
        }
        tvLock.setOnClickListener {
            val topSid = getTopSid()
            // isLocked gives null when roomInfo or its channel info is missing, and null is
            // handled like unlocked, falling to the lock branch.
            val isLocked: Boolean? = isLocked(roomInfo)
            if (isLocked != null && isLocked) {
                //已经上锁，走解锁逻辑
                mConfirmDialog.show(context)
            } else {
                // Locking is only offered for a positive top sid; otherwise the tap just dismisses
                // the popup.
                if (topSid != null && topSid > 0) {
                    //走加锁逻辑
                    val bs = context as BaseActivity
                    var fragmentManager = bs.getSupportFragmentManager()
                    val fragment = fragmentManager.findFragmentByTag("VoicePasswordFragment")
                    // Reuses a password fragment already registered under this tag, showing it
                    // only if it is still added, instead of creating a second one.
                    if (fragment != null) {
                        if (fragment.isAdded) {
                            KLog.info("VoiceRoomMorePopWindow", "showFragment : show()")
                            fragmentManager.beginTransaction().show(fragment).commit()
                        }

                    } else {
                        // Audio quality falls back to 0 when the room has no audio config, and is
                        // passed as the fragment's id argument.
                        val audioQuality = roomInfo?.audioConfig?.quality ?: 0
                        val voicePasswordFragment =
                            VoicePasswordFragment.newInstance(
                                uid = AuthManager.getUid(),
                                sid = topSid,
                                id = audioQuality
                            )
                        voicePasswordFragment.showDialog(fragmentManager)
                    }
                }
            }
            // Runs on both the lock and unlock paths, after the dialog or fragment has been
            // started.
            dismiss()
        }
        tvBannedList.setOnClickListener {
            val intent = Intent(context, VoiceRoomMemberActivity::class.java)
            intent.putExtra("ROOM_TYPE", 2)
            intent.putExtra("ROOM_CHANNEL_ID", channelId)
            context.startActivity(intent)
            dismiss()
        }
        tvReport.setOnClickListener {
            // All three report reasons end in the same showReportTips call; which reason was
            // chosen is not passed on.
            CommonBottomDialog.Builder(context)
                .item(
                    ButtonItem(
                        context.getString(R.string.report_pornographic),
                        object : ButtonItem.OnClickListener {
                            override fun onClick() {
                                showReportTips()
                            }
                        })
                )
                .item(
                    ButtonItem(
                        context.getString(R.string.report_illegal_or_violence),
                        object : ButtonItem.OnClickListener {
                            override fun onClick() {
                                showReportTips()
                            }
                        })
                )
                .item(
                    ButtonItem(
                        context.getString(R.string.others),
                        object : ButtonItem.OnClickListener {
                            override fun onClick() {
                                showReportTips()
                            }
                        })
                )
                .build().show()
            // The popup closes right after the bottom sheet is shown; the sheet stays open on its
            // own.
            dismiss()
        }
    }

    /**
     * Without a network it shows an error toast and returns; otherwise it only shows the report
     * notice toast, sending no request from this method.
     */
    fun showReportTips() {
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(context.getResources().getString(R.string.network_error_notice))
            return
        }
        ToastUtil.showToastRes(R.string.all_report_tips)
    }

    /**
     * 获取房间的topSid
     */
    fun getTopSid(): Long? {
        // Returns null when roomInfo or its channelInfo is null, else the channel's topSid as is,
        // which may be 0.
        var sid: Long? = null
        if (roomInfo != null) {
            roomInfo?.channelInfo?.let {
                sid = it.topSid
            }
        }
        return sid
    }

    /**
     * 当前是否房间是上锁状态
     * Read from lockStatus (1 locked), which the room's lock push (editVoiceRoomLock) keeps current.
     */
    fun isLocked(info: IgameLiveinfo.VoiceRoomInfo?): Boolean? {
        // Three-way result: null when info or its channel info is missing, true only for
        // lockStatus 1, false for any other value such as 0 or 2.
        var isLocked: Boolean? = null
        if (info != null) {
            info?.channelInfo?.let {
                isLocked = it.lockStatus == 1
            }
        }
        return isLocked
    }

    /**
     * Admin role: shows the setting, admin, lock and banned list entries and their dividers,
     * except the banned list divider; the report entry is left as it was. A null info is ignored
     * and the previous roomInfo is kept.
     */
    fun bindAdminInfo(info: IgameLiveinfo.VoiceRoomInfo?) {
        if (info != null) {
            roomInfo = info
            tvSetting.visibility = View.VISIBLE
            lineSetting.visibility = View.VISIBLE
            tvAdmin.visibility = View.VISIBLE
            lineAdmin.visibility = View.VISIBLE
            tvLock.visibility = View.VISIBLE
            lineLock.visibility = View.VISIBLE
            tvBannedList.visibility = View.VISIBLE
            // A locked room gets the unlock label and any other known state the lock label; when
            // the state is unknown the label keeps its current text.
            val isLocked: Boolean? = isLocked(info)
            isLocked?.let {
                if (it) {
                    tvLock.text = context.resources.getText(R.string.audio_more_setting_unlock)
                } else {
                    tvLock.text = context.resources.getText(R.string.audio_more_lock)
                }
            }
        }
    }

    /**
     * Member role: shows the admin, banned list and report entries; the setting and lock entries
     * are left as they were.
     */
    fun bindMemberInfo(info: IgameLiveinfo.VoiceRoomInfo?) {
        if (info != null) {
            roomInfo = info
            tvAdmin.visibility = View.VISIBLE
            lineAdmin.visibility = View.VISIBLE
            tvBannedList.visibility = View.VISIBLE
            lineBannedList.visibility = View.VISIBLE
            tvReport.visibility = View.VISIBLE
        }
    }

    /**
     * Guest role: like the member role, but it explicitly hides the banned list entry and its
     * divider.
     */
    fun bindGuestInfo(info: IgameLiveinfo.VoiceRoomInfo?) {
        if (info != null) {
            roomInfo = info
            tvAdmin.visibility = View.VISIBLE
            lineAdmin.visibility = View.VISIBLE
            tvReport.visibility = View.VISIBLE
            tvBannedList.visibility = View.GONE
            lineBannedList.visibility = View.GONE
        }
    }
}
