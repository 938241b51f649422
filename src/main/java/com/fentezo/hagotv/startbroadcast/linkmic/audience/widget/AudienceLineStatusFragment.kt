/*
 * Shows the single invited guest seat for an audience link-mic session and reacts to what happens
 * to that invite. After the view is created, services are taken from the activity's view model and
 * the component locator. The seat is then built from the pending invite's user info, and LiveData
 * observers follow the invite result and the live timer. The seat callbacks open a user card, ask
 * for confirmation before ending the link, or give up when the countdown runs out. Ending goes
 * through cancelLinkMic, which cancels the invite or disconnects depending on the connection
 * stage, while timer ticks drive heartbeats during a connection.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.widget

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.widget.GuestSeatView
import com.fentezo.hagotv.common.widget.guestseat.GuestSeatViewGroup
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.toUserInfo
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.broadcast_audience_line_invite.*
import tv.athena.klog.api.KLog

class AudienceLineStatusFragment : BaseFragment() {

    private val TAG = AudienceLineStatusFragment::class.java.simpleName
    /**
     * Minimum gap, in liveTime units, required between heartbeats; the comparison is strict, so a
     * gap of exactly 5 sends nothing.
     */
    private val HEARTBEAT_INTERVAL = 5L
    private val DEFAULT_STAGE = 1
    /**
     * liveTime value at which the last heartbeat was sent; starting at 0 means the first tick
     * above 5 triggers one.
     */
    private var lastHeartbeatTime: Long = 0

    private var liveBroadcastViewModel: LiveBroadcastViewModel? = null
    private var userInfo: UserInfo? = null

    private var audienceLine: IAudienceLine? = null
    private var timerApi: ITimerApi? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KLog.info(TAG, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.info(TAG, "onCreateView")
        return inflater.inflate(R.layout.broadcast_audience_line_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KLog.info(TAG, "onViewCreated")
        // initServices must run first, because initView and both observers read audienceLine and
        // timerApi; if there is no activity those stay null, and every later step silently does
        // nothing.
        initServices()
        initView()
        observeInviteResult(this)
        observeLiveTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        KLog.info(TAG, "onDestroy")
    }

    private fun initServices() {
        activity?.let {
            liveBroadcastViewModel = ViewModelProviders.of(it).get(LiveBroadcastViewModel::class.java)
            audienceLine = ComponentApiLocator.getApi(IAudienceLine::class.java)
            timerApi = ComponentApiLocator.getApi(ITimerApi::class.java)
        }
    }

    private fun initView() {
        KLog.info(TAG, "initView()")
        // The seat is only built when there is a pending invite with user info and a sid;
        // otherwise the view stays empty and no callbacks are set.
        audienceLine?.getIAudienceLineInviting()?.getInviteUserInfo()?.let { roomInfo ->
            userInfo = roomInfo.toUserInfo()
            val sid: Long? = audienceLine?.sid
            sid?.let {
                KLog.info(TAG, "initView $userInfo, $sid, 2, ${userInfo?.uid}")

                val guestList = ArrayList<GuestSeatViewGroup.GuestUserInfo>()
                // A single seat is created with status 2, the same value passed to
                // setGuestViewStatus below; the current user's uid comes from AuthManager.
                val guestUserInfo = GuestSeatViewGroup.GuestUserInfo(
                    userInfo, it, 2, tv.athena.auth.api.AuthManager.getUid()
                )
                guestList.add(guestUserInfo)
                guest_view_group.setIGuestSeatCallback(object : GuestSeatView.IGuestSeatCallback {
                    override fun clickAvatar(userInfo: UserInfo?) {
                        val userInfo = userInfo!!
                        UserCardDialog.newInstance(userInfo.uid, it, tv.athena.auth.api.AuthManager.getUid())
                                .showWithContext(context!!)
                    }

                    override fun clickClose(userInfo: UserInfo?) {
                        HiidoUtils.sendEvent("11004", "0029", "1", "0")
                        KLog.info(TAG, "guest_view_group clickClose $userInfo")
                        // Ending is not immediate: the invite is only cancelled or the connection
                        // dropped after the user confirms the dialog.
                        showEndConfirmDialog(roomInfo)
                    }

                    override fun countDownFinish(userInfo: UserInfo?) {
                        KLog.info(TAG, "guest_view_group countDownFinish ")
                        // The string is a format whose placeholder is filled with the invite's
                        // notice; afterwards 100 is published on the shared audienceLineStatus
                        // LiveData, the same value the refused-invite path uses.
                        var toastText: String = resources.getString(R.string.stream_guest_busy_toast1)
                        toastText = java.lang.String.format(toastText, roomInfo.notice)
                        tv.athena.util.toast.ToastUtil.show(toastText)
                        audienceLine?.audienceLineStatus?.setValue(100)
                    }

                })
                guest_view_group.addGuestViews(guestList)
                guest_view_group.setGuestViewStatus(userInfo?.uid, 2)
            }
        }
    }

    private fun cancelLinkMic(roomInfo: IgameLiveInterconnect.RoomInfo2) {
        val linkMic = ComponentApiLocator.getApi(ILinkMic::class.java)
        val audienceInterConnectStage = linkMic?.getAudienceInterConnectStage()
        KLog.info(TAG, "guest_view_group stage = $audienceInterConnectStage")
        val stage = audienceInterConnectStage?.mAudienceInterConncetStage
        // Stage 1 still has a pending invite to cancel; stage 2 is an established connection
        if (stage == 1) {
            val sid: Long? = audienceLine?.sid
            // A missing sid is sent as 0 instead of skipping the cancel call.
            val sidLong = sid ?: 0L
            audienceLine?.getIAudienceLineInviting()?.cancelInviteLiveInterConnect(sidLong, true, roomInfo)
        } else if (stage == 2) {
            audienceLine?.getIAudienceLineConnect()?.disConnectAudienceLine()
        }
    }

    private fun observeInviteResult(owner: LifecycleOwner) {
        // Bound to the given owner, so LiveData removes this observer once that owner is
        // destroyed.
        audienceLine?.getIAudienceLineInviting()?.getInviteLiveInterConnectResult()?.observe(owner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // A null result is ignored; true moves the seat to status 7, while false shows the
                // refusal toast and publishes 100.
                it?.run {
                    if (this) {
                        KLog.info(TAG, "handleInviteLiveConnectResult it")
                        guest_view_group.setGuestViewStatus(userInfo?.uid, 7)
                    } else {
                        // Resource lookup and formatting are wrapped so that a failure is logged
                        // instead of thrown; in that case the toast is not shown and 100 is not
                        // published.
                        try {
                            val roomInfo = audienceLine?.getIAudienceLineInviting()?.getInviteUserInfo()
                            // An absent invite or notice formats as an empty string.
                            val notice = roomInfo?.notice ?: ""
                            var toastText: String = resources.getString(R.string.stream_guest_refused_toast1)
                            KLog.info(TAG, "handleInviteLiveConnectResult formatter $toastText")
                            toastText = java.lang.String.format(toastText, notice)
                            tv.athena.util.toast.ToastUtil.show(toastText)
                            audienceLine?.audienceLineStatus?.setValue(100)
                        } catch (e: Exception) {
                            KLog.e(TAG, "handleInviteLiveConnectResult ${e.message}")
                        }
                    }
                }
            }

        })
    }

    private fun observeLiveTime() {
        timerApi?.liveTime?.observe(this, object : Observer<Long> {
            override fun onChanged(it: Long?) {
                // The stage is looked up again on every tick, so a stage change takes effect on
                // the next timer value without registering a new observer.
                val linkMic = ComponentApiLocator.getApi(ILinkMic::class.java)
                val stage = linkMic?.getAudienceInterConnectStage()
                // While connected, send a heartbeat once the interval since the last one has passed
                if (stage != null && stage.mAudienceInterConncetStage == 2 &&
                    it != null && it - lastHeartbeatTime > HEARTBEAT_INTERVAL
                ) {
                    audienceLine?.getIAudienceLineConnect()?.reqLiveInterConnectHeartbeat(2)
                    // Example: with ticks 6, 11 and 12, a heartbeat goes out at 6 (6 - 0 > 5),
                    // none at 11 (11 - 6 = 5), and another at 12 (12 - 6 = 6).
                    lastHeartbeatTime = it
                }
            }
        })
    }

    private fun showEndConfirmDialog(roomInfo: IgameLiveInterconnect.RoomInfo2) {
        // Shown on the host activity with no listener for cancel; only confirming runs
        // cancelLinkMic, using the room info captured when the seat was built.
        ConfirmDialog.Builder()
                .title(getString(R.string.stream_guest_end))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.confirm))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        cancelLinkMic(roomInfo)
                    }
                })
                .build()
                .show(activity)
    }

}
