/*
 * Shows a centred, untitled password dialog for a voice room, built around VerificationView. The
 * uid, top sid and room id come from newInstance, and RoleUtil.canManageRoom(uid, topSid) picks
 * the mode: room managers set or clear the channel password through
 * ChannelModelHelper.sendChannelRequest, and everyone else submits it to joinChannelAgain to enter
 * the channel. The confirm button acts only after the view reports four characters through its
 * listener, which sets canSetPassword. Room info observed from VoiceRoomManager keeps currentId
 * current for the analytics events, and onDestroyView finishes the hosting VoiceRoomActivity for
 * non-managers when its checks hold.
 */
package com.fentezo.hagotv.liveroom.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.arch.lifecycle.Observer
import com.dorvarex.hamo.channelsdk.channelsdkservice.Callback
import com.fentezo.hagotv.common.channel.helper.ChannelModelHelper
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.util.NetworkUtil

class VoicePasswordFragment : DialogFragment() {

    private var uid : Long = 0
    private var topSid : Long = 0
    /**
     * Room id sent with every HiidoUtils event; newInstance seeds it and each room info update
     * overwrites it.
     */
    private var currentId : Int = 0
    /**
     * True only while VerificationView last reported exactly four characters; the confirm button
     * does nothing while it is false.
     */
    private var canSetPassword : Boolean = false
    /**
     * Set true only by the enterRight callback and reset to false on every confirm click.
     */
    private var passwordEnterSuccess : Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is removed before the view is inflated and returned, since
        // requestWindowFeature must come before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view : View = inflater.inflate(R.layout.fragment_voiceroom_password, null)
        val win : Window = dialog.window!!
        win.setGravity(Gravity.CENTER)
        // Touches outside the dialog do not cancel it.
        dialog!!.setCanceledOnTouchOutside(false)
        KLog.info(TAG,"onCreateView")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because updateButtons reads the created view
        // through view!!.
        updateButtons()

        VoiceRoomManager.instance.channel.observeRoomInfo(this, Observer {
            // Missing room info or base info falls back to id 0.
            var id = it?.baseInfo?.id
            if(id == null) {
                KLog.info(TAG,"id = 0")
                id = 0
            }
            currentId = id
        })
        setupListeners()
    }

    fun updateButtons() {
        // Managers see the set-password title and button text; everyone else sees the enter title
        // and OK.
        view!!.findViewById<TextView>(R.id.passwork_title).text =
            if(RoleUtil.canManageRoom(uid,topSid)) context?.resources?.getString(R.string.audio_more_lock_set)
            else context?.resources?.getString(R.string.audio_enter)

        view!!.findViewById<TextView>(R.id.set_password_btn).text =
            if(RoleUtil.canManageRoom(uid,topSid)) context?.resources?.getString(R.string.audio_more_lock_setbutton)
            else context?.resources?.getString(R.string.ok)

        // Clicks before four characters are entered do nothing because canSetPassword is false.
        view!!.findViewById<TextView>(R.id.set_password_btn).setOnClickListener{
            passwordEnterSuccess = false
            if(canSetPassword) {
                // With no network a toast is shown and nothing is sent; a null context skips this
                // check.
                if (context != null && !NetworkUtil.isNetworkAvailable(context!!)) {
                    ToastUtil.showToastRes(R.string.no_network)
                    return@setOnClickListener
                }

                //通过接口设置频道密码或者进入频道
                if(RoleUtil.canManageRoom(uid,topSid)) requestSetPassword(topSid,getPasswordInput())
                else {
                    HiidoUtils.sendEvent("12003",
                        "0003",topSid.toString(),currentId.toString())

                    // The entered code is sent as the password, and the callback's result is kept
                    // in passwordEnterSuccess for onDestroyView to read.
                    VoiceRoomManager.instance.channel.joinChannelAgain(uid,topSid,getPasswordInput(),object :
                        Callback.IEnterPasswordCallback {
                        override fun enterRight() {
                            KLog.info(TAG,"enterRight")
                            passwordEnterSuccess = true
                            HiidoUtils.sendEvent("12003",
                                "0005",topSid.toString(),currentId.toString())
                        }

                        override fun enterWrong() {
                            KLog.info(TAG,"enterWrong")
                            passwordEnterSuccess = false
                            ToastUtil.showToastRes(R.string.audio_enter_wrong)
                        }
                    })
                }
            }
        }
    }

    fun requestSetPassword(sid: Long, pw : String) {
        ChannelModelHelper.sendChannelRequest(sid,pw,object:
            ProtocolService.CallBack<Channel.Login> {
            override fun get(): Channel.Login {
                return Channel.Login()
            }

            // On failure the dialog stays open and only a toast is shown, so the manager can try
            // again.
            override fun onMessageFail(err: ServiceFailResult, e:Exception?) {
                ToastUtil.showToastRes(R.string.audio_more_lock_set_error)
            }

            override fun onMessageSuccess(response: MessageResponse<Channel.Login>) {
                // On success the dialog closes; an empty password is logged as event 0007 and any
                // other as 0006.
                dismissAllowingStateLoss()
                if(TextUtils.isEmpty(pw)) {
                    HiidoUtils.sendEvent(
                        "12005",
                        "0007",topSid.toString(),currentId.toString())
                }
                else {
                    HiidoUtils.sendEvent(
                        "12005",
                        "0006",topSid.toString(),currentId.toString())
                }
            }
        })
    }

    fun getPasswordInput(): String {
        // When reached from the confirm button this holds exactly four characters, since
        // canSetPassword is true only then.
        return view!!.findViewById<VerificationView>(R.id.verification_view).getInput()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested open on every resume, so it comes back after the dialog
        // returns from the background.
        view!!.findViewById<VerificationView>(R.id.verification_view).setKeyboardVisible(true)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the keyboard is hidden whenever the dialog pauses.
        view!!.findViewById<VerificationView>(R.id.verification_view).setKeyboardVisible(false)
    }

    fun setupListeners() {
        // Closing hides the keyboard and dismisses; for non-managers it also finishes
        // VoiceRoomActivity, so they leave the room, while managers stay in it.
        view!!.findViewById<ImageView>(R.id.password_close).setOnClickListener {
            view!!.findViewById<VerificationView>(R.id.verification_view).setKeyboardVisible(false)
            dismissAllowingStateLoss()
            HiidoUtils.sendEvent(
                "12003",
                "0002",topSid.toString(),currentId.toString())
            if(!RoleUtil.canManageRoom(uid,topSid)) (context as VoiceRoomActivity).finish()
        }

        // This listener is what sets canSetPassword and swaps the button background between the
        // set and original drawables.
        view!!.findViewById<VerificationView>(R.id.verification_view).mListener = object: VerificationView.TextReadyListener{
            override fun onReady() {
                canSetPassword = true
                view!!.findViewById<TextView>(R.id.set_password_btn).background = resources.getDrawable(R.drawable.bg_voice_room_pw_set) }

            override fun onUnReady() {
                canSetPassword = false
                view!!.findViewById<TextView>(R.id.set_password_btn).background = resources.getDrawable(R.drawable.bg_voice_room_pw_origin) }
        }
    }

    fun showDialog(manager: FragmentManager) {
        // Removing an earlier instance with the same tag is batched in the same transaction as the
        // add; if this instance is already added, the method returns before committing, so that
        // removal never runs.
        try {
            var fragment: Fragment? = null
            fragment = manager.findFragmentByTag(VoicePasswordFragment::class.java.simpleName)
            val ft = manager.beginTransaction()
            if (fragment != null) {
                ft.remove(fragment)
            }
            if (isAdded()) {
                return
            }
            ft.add(this, VoicePasswordFragment::class.java.simpleName)
            // commitAllowingStateLoss lets this commit even after the host has saved its state,
            // though such a transaction can be lost if the state is restored.
            ft.commitAllowingStateLoss()
        } catch (ex: Throwable) {
            // Any failure while showing is logged and not rethrown.
            KLog.info(TAG, "e = " + ex.toString())
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        KLog.info(TAG,"onDestroyView, mUid= $uid, " +
                "mTopSid=$topSid, " +
                "canSetPassword = $canSetPassword, " +
                "passwordEnterSuccess = $passwordEnterSuccess")
        // 非房间管理者且未成功输入密码时关闭房间页面
        if(!RoleUtil.canManageRoom(uid,topSid) && (!canSetPassword || !passwordEnterSuccess) && context != null) {
            val activity : VoiceRoomActivity? = context as VoiceRoomActivity
            // Skips finishing an activity that is already finishing or destroyed.
            if(activity != null && !activity.isFinishing && !activity.isDestroyed) {
                KLog.info(TAG, "finish activity")
                (context as VoiceRoomActivity).finish()
            }
        }
    }

    companion object {
        private val TAG = "VoicePasswordFragment"

        @JvmStatic
        fun newInstance(uid:Long,sid:Long,id: Int): VoicePasswordFragment {
            val fragment = VoicePasswordFragment()
            fragment.uid = uid
            fragment.topSid = sid
            fragment.currentId = id
            KLog.info(TAG,"mUid = $uid, mTopSid = $sid")
            return fragment
        }
    }
}
