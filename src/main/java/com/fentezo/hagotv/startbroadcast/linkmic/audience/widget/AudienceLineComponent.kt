/*
 * Updates the bottom bar, tips and a status fragment for audience link requests, driven by
 * LiveData streams observed from onCreate. Each liveTime tick from ITimerApi may post or hide tips
 * through IAudienceLine.tipsData and sends a connect heartbeat while audienceLineStatus is 7.
 * Changes in the same-channel apply count and in audienceLineStatus become
 * BottomView.LineVoiceAnchorBean updates on IBottomBar, and statuses 2 and 100 also add or remove
 * AudienceLineStatusFragment. A heartbeat notice with priority 2 disconnects the link and shows a
 * toast. Collaborators are looked up once in onCreate, and the shared link state is reset through
 * IAudienceLine.resetData in onDestroy.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.widget

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import com.fentezo.hagotv.common.component.api.IBottomBar
import com.fentezo.hagotv.common.component.api.ITimerApi
import com.fentezo.hagotv.common.component.api.ITips
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.widget.BottomView
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

/**
 * description:   观众申请连麦
 */

class AudienceLineComponent : BaseComponent() {
    private val tag: String = AudienceLineComponent::class.java.simpleName

    /**
     * Activity-scoped view model, read only for prepareController.sid, which is copied into
     * audienceLine and used by requestInviteSwitch.
     */
    private var viewModel: LiveBroadcastViewModel? = null

    /**
     * Shared link state and request API that every observer and handler reaches through, so while
     * it is null they all do nothing.
     */
    private var audienceLine: IAudienceLine? = null

    /**
     * Source of liveTime, whose ticks drive both tips timing and heartbeat sending.
     */
    private var timerApi: ITimerApi? = null

    /**
     * Set once the apply tips have been posted and never reset in this class, so the apply tips
     * are posted at most once per component instance and later calls to showInviteTipsNow hide
     * tips instead.
     */
    private var mInviteTipsShowed: Boolean = false

    /**
     * Enables the delayed hide in handleInviteTipsTimeValue; it is set together with
     * mInviteTipsShowed.
     */
    private var mshowInviteTips: Boolean = false

    /**
     * liveTime value at which the apply tips were posted; while it is null the delayed hide cannot
     * fire.
     */
    private var mInviteTipsDissmissTime: Long? = null

    /**
     * Tick value on which the per-uid reminder tips are posted.
     */
    private val REMIND_TIME: Long = 120

    /**
     * Equals 125, five ticks after REMIND_TIME; on this tick handleLiveTimeValue hides whatever
     * tips are showing.
     */
    private val INVITE_TIPS_HIDE_TIME: Long = REMIND_TIME + 5L

    private val CONNECT_STATUS_WAITING = 1

    /**
     * Notice priority that ends the link in handleInterConnectHeartbeat.
     */
    private val HEARTBEAT_CODE = 2

    companion object {}

    override fun initData() {

    }

    override fun onCreate() {
        super.onCreate()
        // Collaborators are resolved only when an activity is attached, and the sid is copied into
        // audienceLine before any observer or request can use it.
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(LiveBroadcastViewModel::class.java)
            timerApi = ComponentApiLocator.getApi(ITimerApi::class.java)
            audienceLine = ComponentApiLocator.getApi(IAudienceLine::class.java)
            audienceLine?.sid = viewModel?.prepareController?.sid

        }
        // Observers are registered after the lookups above because each reaches through
        // audienceLine or timerApi and would register nothing if those were still null; the invite
        // switch request is sent once here.
        owner?.let {
            observeLiveTime(it)
            observeApplyConnect(it)
            observeAudienceStatus(it)
            observeConnectHeartbeat(it)
            requestInviteSwitch()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared state held by IAudienceLine when this component is destroyed.
        audienceLine?.resetData()
    }

    override fun clearData() {

    }

    private fun observeLiveTime(lifecycleOwner: LifecycleOwner) {
        // Every tick runs all three handlers in this order with the same value.
        timerApi?.liveTime?.observe(lifecycleOwner, Observer {
            handleLiveTimeValue(it)
            handleInviteTipsTimeValue(it)
            sendHeartbeatNow()
        })

    }


    private fun handleLiveTimeValue(it: Long?) {
        // Keying the flag by uid makes the reminder appear once per uid as stored in CommonPref,
        // not once per broadcast.
        var remindkey = "audience_remind_pop${AuthManager.getUid()}"
        // The test passes when the stored flag is false or when CommonPref has no instance (null
        // != false), and fails only when the flag is true.
        if (tv.athena.util.pref.CommonPref.getInstance()?.getBoolean(remindkey, false)?.not() != false) {
            if (it == REMIND_TIME) {
                //展示
                val strMessage = activity?.resources?.getString(R.string.stream_guest_tips)
                    ?: ""
                audienceLine?.tipsData?.value = strMessage
                tv.athena.util.pref.CommonPref.getInstance()?.putBoolean(remindkey, true)
            }
        }
        // At tick 125 any tips are hidden, whichever message they hold and whatever the reminder
        // flag is.
        if (it == INVITE_TIPS_HIDE_TIME) {
            ComponentApiLocator.getApi(ITips::class.java)?.hideTips()
        }
    }

    private fun handleInviteTipsTimeValue(it: Long?) {
        if (mshowInviteTips) {
            // Worked case: apply tips posted at liveTime 300 store 300, so the tick equal to 305
            // calls showInviteTipsNow, which, with mInviteTipsShowed already true, takes its hide
            // branch.
            if (mInviteTipsDissmissTime != null && mInviteTipsDissmissTime!! + 5 == it) {
                showInviteTipsNow()
            }
        }
    }


    /**
     * The first call posts the apply tips and records the current live time for the five-tick
     * hide; every later call, whether from the timer or from a new non-zero apply count, only
     * hides tips.
     */
    private fun showInviteTipsNow() {
        KLog.info(tag, "handleShowInviteTips ${mInviteTipsShowed}")
        if (!mInviteTipsShowed) {
            val strMessage = activity?.resources?.getString(R.string.stream_guest_apply_tips)
                ?: ""
            audienceLine?.tipsData?.value = strMessage
            mshowInviteTips = true
            // Stays null if the timer has not emitted yet, and then the delayed hide never fires.
            mInviteTipsDissmissTime = timerApi?.liveTime?.value
            KLog.info(tag, "handleShowInviteTips mInviteTipsDissmissTime = $mInviteTipsDissmissTime")
            mInviteTipsShowed = true
        } else {
            ComponentApiLocator.getApi(ITips::class.java)?.hideTips()

        }
    }

    private fun observeApplyConnect(lifecycleOwner: LifecycleOwner) {
        val applyConnectAccessData = audienceLine?.getIAudienceLinePrepare()?.getSameChannelApplyConnectUpdate()
        applyConnectAccessData?.observe(lifecycleOwner, Observer {
            handleApplyConnectUpdate(it)
        })
    }

    /**
     * Null updates are ignored. A non-zero count shows its text with the fifth bean flag true;
     * zero shows empty text with that flag false.
     */
    private fun handleApplyConnectUpdate(it: Int?) {
        it?.let {
            KLog.info(tag, "handleApplyConnectUpdate $it")
            if (it != 0) {
                // Counts above 99 are capped in the label, so 150 shows "99+" while 42 shows "42".
                if (it > 99) {
                    ComponentApiLocator.getApi(IBottomBar::class.java)
                        ?.showLineVoiceAnchor(
                            BottomView.LineVoiceAnchorBean(
                                true,
                                0,
                                false,
                                false,
                                true,
                                "99+"
                            )
                        )
                } else {
                    ComponentApiLocator.getApi(IBottomBar::class.java)
                        ?.showLineVoiceAnchor(
                            BottomView.LineVoiceAnchorBean(
                                true,
                                0,
                                false,
                                false,
                                true,
                                it.toString()
                            )
                        )
                }

                // On the first non-zero count this posts the apply tips; on later counts it hides
                // tips, as described at showInviteTipsNow.
                showInviteTipsNow()
            } else {
                ComponentApiLocator.getApi(IBottomBar::class.java)
                    ?.showLineVoiceAnchor(
                        BottomView.LineVoiceAnchorBean(
                            true,
                            0,
                            false,
                            false,
                            false,
                            ""
                        )
                    )
            }
        }
    }

    private fun observeAudienceStatus(lifecycleOwner: LifecycleOwner) {
        audienceLine?.audienceLineStatus?.observe(lifecycleOwner, Observer {
            handleAudienceStatus(it)
        })
    }


    /**
     * Null statuses are ignored. Statuses 2 and 100 show broadcast_ico_line_aduience and also add
     * or remove the status fragment; 7 and every other value show ico_audience_linesuccess with no
     * fragment change, the two branches being identical.
     */
    private fun handleAudienceStatus(it: Int?) {
        it?.let {
            if (it == 2) {
                showAudienceLineStatusFragmentNow()
                ComponentApiLocator.getApi(IBottomBar::class.java)
                    ?.showLineVoiceAnchor(
                        BottomView.LineVoiceAnchorBean(
                            true,
                            R.drawable.broadcast_ico_line_aduience,
                            true,
                            false,
                            false,
                            ""
                        )
                    )
            } else if (it == 100) {
                removeAudienceLineStatusFragmentNow()
                ComponentApiLocator.getApi(IBottomBar::class.java)
                    ?.showLineVoiceAnchor(
                        BottomView.LineVoiceAnchorBean(
                            true,
                            R.drawable.broadcast_ico_line_aduience,
                            true,
                            false,
                            false,
                            ""
                        )
                    )
            } else if (it == 7) {
                ComponentApiLocator.getApi(IBottomBar::class.java)
                    ?.showLineVoiceAnchor(
                        BottomView.LineVoiceAnchorBean(
                            true,
                            R.drawable.ico_audience_linesuccess,
                            true,
                            false,
                            false,
                            ""
                        )
                    )
            } else {
                ComponentApiLocator.getApi(IBottomBar::class.java)
                    ?.showLineVoiceAnchor(
                        BottomView.LineVoiceAnchorBean(
                            true,
                            R.drawable.ico_audience_linesuccess,
                            true,
                            false,
                            false,
                            ""
                        )
                    )
            }
        }
    }

    private fun showAudienceLineStatusFragmentNow() {
        try {
            val fragmentManager = activity?.supportFragmentManager
            // Flushing pending transactions first lets the tag lookup see a fragment whose add is
            // still queued, so repeated status 2 updates do not add a second instance.
            fragmentManager?.executePendingTransactions()
            if (fragmentManager?.findFragmentByTag(AudienceLineStatusFragment::class.java.simpleName) != null) return
            val fragmentTransaction = fragmentManager?.beginTransaction()
            val fragment = AudienceLineStatusFragment()
            // Tagged with the class simple name so removeAudienceLineStatusFragmentNow can find
            // it. A status 2 adds an instance only when none is attached.
            fragmentTransaction?.add(
                R.id.guest_view_content,
                fragment,
                AudienceLineStatusFragment::class.java.simpleName
            )?.commitAllowingStateLoss()

            // Applied at once so the next lookup finds it; commitAllowingStateLoss lets the add go
            // through even after the activity state has been saved, at the cost that it may be
            // missing after a restore.
            fragmentManager?.executePendingTransactions()
            KLog.info(tag, "showAudienceLineStatusFragment()")
        } catch (e: Exception) {
            // Exceptions are logged and swallowed so a status update does not crash the observer.
            KLog.error(tag, "showAudienceLineStatusFragment ${e.message}")
        }
    }

    /**
     * Removes the fragment found under the same tag. When none is attached, the begun transaction
     * is never committed and nothing changes. Unlike the show path, it does not flush pending
     * transactions before the lookup.
     */
    private fun removeAudienceLineStatusFragmentNow() {
        try {
            val fragmentManager = activity?.supportFragmentManager
            val fragmentTransaction = fragmentManager?.beginTransaction()
            val fragment =
                fragmentManager?.findFragmentByTag(AudienceLineStatusFragment::class.java.simpleName)
            fragment?.let {
                KLog.info(tag, "removeAudienceLineViteDialog() ")
                fragmentTransaction?.remove(it)?.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            KLog.error(tag, "showAudienceLineStatusFragment ${e.message}")
        }
    }

    // only sends a heartbeat while the audience is linked (status 7)
    private fun sendHeartbeatNow() {
        // Called on every liveTime tick, so the heartbeat rate follows the timer; streamCounts
        // falls back to 0 when absent.
        if (audienceLine?.audienceLineStatus?.value == 7) {
            audienceLine?.getIAudienceLineConnect()?.reqLiveInterConnectHeartbeat(audienceLine?.streamCounts
                    ?: 0)
        }
    }

    private fun observeConnectHeartbeat(lifecycleOwner: LifecycleOwner) {
        // Registered once in onCreate; heartbeat notices from getAudienceConnectHeartbeat arrive
        // in handleInterConnectHeartbeat.
        audienceLine?.getIAudienceLineConnect()?.getAudienceConnectHeartbeat()?.observe(lifecycleOwner, Observer {
            handleInterConnectHeartbeat(it)
        })
    }

    //心跳事件
    private fun handleInterConnectHeartbeat(it: IgameLiveInterconnect.Notice?) {
        // A heartbeat reply of priority 2 (the same reading LineVoiceImpl gives it) ends the link
        // locally and shows the end toast. Other values are ignored.
        if (it != null && it.priority == HEARTBEAT_CODE) {
            AppLog.log(tag, "handleInterConnectHeartbeat 心跳提示关闭连麦")
            // The disconnect request goes out before the toast is built, so it is sent even if
            // reading the string fails.
            audienceLine?.getIAudienceLineConnect()?.disConnectAudienceLine()
            // The string comes from the application context, so it does not depend on the
            // component's activity being present.
            val toastMessage = BasicConfig.getInstance().appContext.resources.getString(
                R.string.live_guest_end
            )
            tv.athena.util.toast.ToastUtil.show(toastMessage)

        }
    }


    private fun requestInviteSwitch() {
        // A missing view model, controller or sid becomes 0 and is treated as no room: the request
        // is skipped after a log line.
        val sid = viewModel?.prepareController?.sid ?: 0L
        if (sid == 0L) {
            KLog.info(tag, "reqInviteSwitch sid == 0")
            return
        }
        audienceLine?.getIAudienceLinePrepare()?.reqInviteSwitch(sid)
    }

}
