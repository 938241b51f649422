/*
 * Closes a live show when the page stays paused too long or an end-live push arrives. Each pause
 * starts a 30-second timer that resume cancels; if the page is still paused when it finishes, the
 * broadcast is closed and a timeout reason is posted to liveCloseReason. An end-live ticket shows
 * a dialog with its token and closes the broadcast at most once. Both paths act only when liveType
 * plus stage equals 4610, reaching ShowLivingFragment through the tag of the class mapped to that
 * key.
 */
package com.fentezo.hagotv.startbroadcast.component

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.show.ShowLivingFragment
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.platform.dialog.OkDialog
import tv.athena.klog.api.KLog

/**
 * 直播推流状态组件
 */
class LivePublishStatusComponent(activity: FragmentActivity, owner: LifecycleOwner): LifecycleObserver {

    private var logTag: String? = null
    private var activity: FragmentActivity? = null
    private var owner: LifecycleOwner? = null
    private var viewModel: LiveBroadcastViewModel? = null
    private var okLabel: String? = null
    //是否已经显示关播弹窗
    private var closeDialogShown = false
    //页面是否已暂停
    private var paused = false
    private var pauseTimestamp = 0L
    /**
     * Built on the first pause and reused afterwards; each pause restarts it, and resume or
     * destroy cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        this.activity = activity
        this.owner = owner
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        AppLog.log(logTag, "onCreate()")

        // activity is force-unwrapped, so this must run before onDestroy clears it; the view model
        // is activity-scoped, so other components on the same activity share it.
        viewModel =
            ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)

        if (owner != null) {
            onAttachOwner(owner!!)
            //关播监听
            observeEndLive(owner!!)
        }

    }

    private fun onAttachOwner(owner: LifecycleOwner) {

    }

    private fun startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(30 * 1000.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    KLog.info(logTag, "onFinish() - hasPause = $paused")
                    // Guards against a finish after the page came back: if onResume already
                    // cleared paused, the broadcast stays open.
                    if (!paused) {
                        return
                    }
                    AppLog.log(logTag, "handleAppOnBackground CountDown onFinish()")
                    closeBroadcast()
                    val string = activity?.resources?.getString(R.string.stream_end_timeout)
                    viewModel?.liveEndController?.liveCloseReason?.setValue(string)
                }
            }
        }
        countDownTimer?.start()
    }


    private fun observeEndLive(owner: LifecycleOwner) {
        // Clearing the LiveData first keeps a ticket left from earlier from being replayed to this
        // new observer; the null it then delivers is dropped by the ticket?.run guard.
        viewModel?.livingController?.notifyEndLiveUnicast?.setValue(null)
        viewModel?.livingController?.notifyEndLiveUnicast?.observe(
            owner,
            object : Observer<IgameMedia.Ticket> {
                override fun onChanged(value: IgameMedia.Ticket?) {
                    handleEndLiveMessage(value)
                }

                private fun handleEndLiveMessage(ticket: IgameMedia.Ticket?) {
                    ticket?.run {
                        val msg = ticket?.token
                        AppLog.log(logTag, "handleNotfiyEndLiveUnicast() ")
                        showCloseDialog(msg)
                    }
                }
            })
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        AppLog.log(logTag, "onResume()")
        // Clears the pause flag and cancels the countdown, so returning within 30 seconds keeps
        // the broadcast alive.
        paused = false
        pauseTimestamp = 0
        countDownTimer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        AppLog.log(logTag, "onPause()")
        paused = true
        pauseTimestamp = 0
        startCountDown()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppLog.log(logTag, "onDestroy()")
        // Drops the activity and owner references and cancels the timer so onFinish cannot fire
        // after destroy.
        activity = null
        owner = null
        countDownTimer?.cancel()
    }


    private fun closeBroadcast() {
        val value = viewModel?.liveState?.value
        value?.run {
            // The state becomes one Int key by adding liveType and stage; the same key picks the
            // fragment class used as the lookup tag.
            val liveKey = liveType + stage
            KLog.info(logTag, "closeBroadcast liveType " + liveKey)
            //在开播中，才可以此动作
            if (liveKey != 4610) {
                KLog.info(logTag, "并不是在秀场开播中界面 ")
            } else {
                AppLog.log(logTag, "closeBroadcast 当前是 秀场开播中")
                val fragment = activity?.getSupportFragmentManager()?.findFragmentByTag(getFragmentTag(liveKey))
                val showLivingFragment = fragment as? ShowLivingFragment
                // If the class is missing or the found fragment is not a ShowLivingFragment, the
                // as? cast gives null and only a log line is written.
                showLivingFragment?.closeBroadcast() ?: KLog.info(logTag, "fragment == null")

            }
        }
    }


    private fun getFragmentTag(fragmentType: Int): String? {
        val fragmentClazz: Class<*>? = viewModel?.getFragmentClass(fragmentType)
        if (fragmentClazz == null) {
            KLog.error(logTag, "showFragment error, fragmentClazz is null!", null)
            return null
        }
        return fragmentClazz.simpleName
    }

    private fun showCloseDialog(s: String?) {
        // The flag is set only after a dialog is really shown, so a message arriving outside the
        // 4610 state is dropped without blocking a later one.
        if (closeDialogShown) {
            return
        }
        val value = viewModel?.liveState?.value
        value?.run {
            val liveKey = liveType + stage
            KLog.info(logTag, "closeBroadcast liveType " + liveKey)
            //在开播中，才可以此动作
            if (liveKey != 4610) {
                KLog.info(logTag, "showDialog 并不是秀场开播")
            } else {
                OkDialog.Builder().message(s).okLabel(okLabel).cancelable(true)
                    .build(activity).show()
                AppLog.log(logTag, "showDialog 当前是 秀场开播中 收到关播消息 $s")
                // The broadcast is closed right after showing the dialog, without waiting for the
                // user to press OK.
                closeBroadcast()
                closeDialogShown = true
            }
        }

    }


}
