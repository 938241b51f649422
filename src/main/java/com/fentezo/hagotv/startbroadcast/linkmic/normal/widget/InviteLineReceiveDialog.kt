/*
 * Shows a centered dialog that lets the streamer accept or refuse a link-mic invitation, with the
 * refuse button showing a countdown. onCreate looks up the INormalLine API, and initViews then
 * wires both buttons to reqReplyInviteLiveInterConnect on inviteLineWasInvited, observes its
 * countdown ticks and the activity's broadcast state, and starts the countdown. The countdown is
 * stopped in onDestroy, and the dialog dismisses itself once the observed state reaches stage 3.
 * The avatar and nickname come from the line's connectInfo.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.widget

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastState
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.LiveTimeTickInfoWrap
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.utils.GlideUtils

import java.util.Locale

import tv.athena.klog.api.KLog
import tv.athena.widget.image.CircleImageView

class InviteLineReceiveDialog : BaseDialog() {
    private var avatarView: CircleImageView? = null
    private var nickNameView: TextView? = null
    private var refuseView: TextView? = null
    private var acceptView: TextView? = null

    private var normalLine: INormalLine? = null
    private var viewModel: LiveBroadcastViewModel? = null
    private var connectInfo: IgameLiveInterconnect.RoomInfo2? = null
    /**
     * Read from the fragment arguments; every analytics event sends it as "1" when true and "0"
     * otherwise.
     */
    private var casual: Boolean = false

    private var cachedViews: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialog)
        // Fetched before onCreateView runs, so initViews can use it; if it is null, every call
        // made through ?. is skipped, including the replies and the countdown.
        normalLine = ComponentApiLocator.instance.getApi(INormalLine::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the window size is set later in onStart.
        val view = inflater.inflate(R.layout.layout_dialog_inviteline_receive, null)
        initViews(view)
        return view
    }

    private fun initViews(rootView: View) {
        // The !! requires arguments to be set, as newInstance does; building the dialog any other
        // way throws here.
        casual = arguments!!.getBoolean(casualArgKey)

        KLog.info(TAG, "isCasual:$casual")

        HiidoUtils.sendEvent("11004", "0016",if (casual) "1" else "0")

        // Scoped to the activity, so the dialog observes the same live state as the activity's
        // other users of this ViewModel.
        viewModel =
                ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)

        connectInfo = normalLine?.connectInfo

        avatarView = rootView.findViewById(R.id.civ_avatar)
        nickNameView = rootView.findViewById(R.id.nickName)
        refuseView = rootView.findViewById(R.id.tv_refuse)
        acceptView = rootView.findViewById(R.id.tv_accept)

        refuseView!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                normalLine?.inviteLineWasInvited?.reqReplyInviteLiveInterConnect(false)

                HiidoUtils.sendEvent("11004", "0018",if (casual) "1" else "0")

            }

            override fun onRapidClick() {}
        })

        acceptView!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                normalLine?.inviteLineWasInvited?.reqReplyInviteLiveInterConnect(true)

                HiidoUtils.sendEvent("11004", "0017",if (casual) "1" else "0")
            }

            override fun onRapidClick() {}
        })

        // Both observers are bound to this dialog's lifecycle, so updates stop once it is
        // destroyed.
        normalLine?.inviteLineWasInvited?.getBeginTimeTaskTickData()?.observe(this, Observer(function = fun(t: LiveTimeTickInfoWrap?) {
            renderTimeTick(t)
        }))

        viewModel!!.getLiveState().observe(this, Observer(function = fun(t: LiveBroadcastState?) {
            renderState(t)
        }))

        val invitedTipsView = rootView.findViewById<View>(R.id.tv_invited_tips) as TextView
        invitedTipsView.text = getString(R.string.stream_line_invited, "")

        // Paired with stopBeginTask in onDestroy; ticks reach renderTimeTick through the observer
        // registered above.
        normalLine?.inviteLineWasInvited?.startBeginTask()

        updateAvatarAndNickName()
    }

    /**
     * For example, a tick of 5 is formatted into the refuse label; once isFinish is true, the
     * label keeps its last value.
     */
    private fun renderTimeTick(t: LiveTimeTickInfoWrap?) {
        if (t == null) return

        if (!t.isFinish) {
            refuseView!!.text =
                    String.format(Locale.ENGLISH, getString(R.string.stream_line_refuse), t.timeTick)
        }
    }

    private fun renderState(state: LiveBroadcastState?) {
        if (state == null) return

        // Any other stage leaves the dialog open.
        if (state.stage == 3) {
            dismiss()
        }
    }

    private fun updateAvatarAndNickName() {

        // Without connectInfo, the avatar and nickname keep the layout's defaults.
        if (connectInfo == null) {
            return
        }

        // The title field is loaded as the avatar image, with the default avatar as the
        // placeholder.
        GlideUtils.loadImage(avatarView!!, connectInfo!!.title, R.drawable.icon_default_avatar)
        nickNameView!!.text = connectInfo!!.notice
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so it does not outlive the dialog.
        normalLine?.inviteLineWasInvited?.stopBeginTask()

    }

    override fun onStart() {
        super.onStart()

        // The window exists only after the dialog is created, hence the null checks. Disabling
        // cancel means neither back presses nor outside touches close the dialog.
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                dialog!!.window!!.setGravity(Gravity.CENTER)
            }
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        }
    }


    override fun getTagName(): String = TAG

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    companion object {
        private var TAG: String = "InviteLineReceiveDialog"
        private var casualArgKey: String = "isCasual"

        /**
         * Stores the flag under casualArgKey, which initViews reads with a non-null assertion.
         */
        fun newInstance(isCasual: Boolean): InviteLineReceiveDialog {
            val args = Bundle()
            val fragment = InviteLineReceiveDialog()
            args.putBoolean(casualArgKey, isCasual)
            fragment.arguments = args
            return fragment
        }
    }
}
