/*
 * Shows a full-screen, non-cancelable invitation to join a voice line, with the inviting anchor's
 * avatar and a 15-second countdown on the refuse button. It reads anchor info and status LiveData
 * from the ILineVoice API fetched in onCreate, and any status other than 5 closes it. Refusing or
 * timing out ends the dialog. Accepting first requests RECORD_AUDIO, then replies to the invite
 * and pushes the new room mode and stream details into the activity-scoped LiveRoomViewModel. The
 * timer is created once in onStart and cancelled in onDismiss.
 */
package com.fentezo.hagotv.liveroom.widget

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.toUserInfo
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.ILineVoice
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModelFactory
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.BaseDialog
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.toast.ToastUtil
import com.fentezo.hagotv.liveroom.util.requireView

class LineInviteDialog : BaseDialog() {
    /**
     * ViewModelProviders.of(activity) returns the instance shared with the rest of the host
     * activity; it is assigned in onViewCreated.
     */
    var viewModel: LiveRoomViewModel? = null
        private set
    /**
     * Created at most once per dialog instance in onStart and never reset to null, so a later
     * onStart after returning from the background leaves the running countdown alone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Looked up in onCreate and may be null, in which case every safe call through it is skipped.
     */
    private var lineVoice: ILineVoice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.fentezo.hagotv.framework.R.style.Dialog_Fullscreen)
        lineVoice = ComponentApiLocator.getApi(ILineVoice::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The window exists only once the dialog has been created; these flags make it full screen
        // and keep the system bars hidden with sticky immersive behavior.
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!
                    .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                val decorView = dialog!!.window!!.decorView
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
        return inflater.inflate(R.layout.dialog_line_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!, LiveRoomViewModelFactory.create())[LiveRoomViewModel::class.java]
        // LiveData replays its current value when the dialog starts, so opening it while the
        // status is already something other than 5 closes it at once.
        lineVoice?.lineVoiceStatus?.observe(this, Observer {
            if (it == null || it != 5) {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Back presses and outside taps cannot close the dialog; it ends only through refuse,
            // accept, timeout or a status change.
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        }

        // Captured once here; the accept callback later uses this snapshot's uid rather than a
        // fresh anchorConnectInfo value.
        val userInfo = lineVoice?.anchorConnectInfo?.value.toUserInfo()
        requireView().findViewById<AvatarView>(R.id.av_invited).loadAvatar(userInfo.avatarUrl)
        requireView().findViewById<TextView>(R.id.tv_content).text = getString(R.string.live_guest_invited)
        if(countDownTimer == null) {
            // Runs 15 s with one tick per second; the label shows whole seconds plus one, so
            // 14,998 ms left reads 15 and 998 ms left reads 1.
            countDownTimer = object : CountDownTimer(15000, 1000) {
                override fun onFinish() {
                    // May run in the background, after the state was saved.
                    dismissAllowingStateLoss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // A tick can arrive after the fragment is detached, when requireView would
                    // throw.
                    if(!isAdded) {
                        KLog.i(TAG, "isAdded : $isAdded")
                        return
                    }
                    requireView().findViewById<TextView>(R.id.tv_refuse).text = getString(
                        R.string.stream_line_refuse,
                        (millisUntilFinished / 1000).toInt() + 1
                    )
                }
            }.start()
        } else {
            KLog.i(TAG, "countDownTimer is not null is resume from background")
        }
        requireView().findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            // When anchor info has been cleared, the tap is ignored and the dialog stays until
            // timeout or a status change.
            if(lineVoice?.anchorConnectInfo?.value!= null){
                HiidoUtils.sendEvent("11005", "0013", "${lineVoice?.actionFrom}")
                lineVoice?.replyInviteLiveInterConnect(false)
                dismiss()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_accept).setOnClickListener {
            HiidoUtils.sendEvent("11005", "0012", "${lineVoice?.actionFrom}")
            (activity as BaseActivity).withPermission(object : BaseActivity.PermissionCallback {
                override fun noPermission() {
                    KLog.i(TAG, "not has record_audio permission")
                    ToastUtil.show(R.string.live_permission_toast)
                }
                override fun hasPermission() {
                    KLog.i(TAG, "has record_audio permission")
                    if(lineVoice?.anchorConnectInfo?.value!= null){
                        lineVoice?.replyInviteLiveInterConnect(true)
                        Log.d("iper", "accept: sid: ${viewModel?.getChannelId()}, anchor uid: ${userInfo.uid}, myuid: ${AuthManager.getUid()}")
                        viewModel?.onRoomModeChanged(100)
                        // Passes the channel id as a string, the local uid, the anchor uid
                        // captured in onStart, and an empty token when none is available.
                        viewModel?.onStreamInfoChanged(viewModel?.getChannelId().toString(), AuthManager.getUid(), userInfo.uid, lineVoice?.channelToken?:"")
                        dismiss()
                    }
                }
            }, Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Stops further ticks and the timeout dismiss, whatever path closed the dialog.
        countDownTimer?.cancel()
    }

    override fun getTagName(): String {
        return "LineInviteDialog"
    }

    companion object {
        private const val TAG = "LineInviteDialog"
    }

}
