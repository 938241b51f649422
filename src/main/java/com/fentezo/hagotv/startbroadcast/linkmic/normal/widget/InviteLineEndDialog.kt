/*
 * Shows a bottom sheet for ending the current link-mic session, with the connected party's avatar,
 * a name and a cancel entry. onCreate fetches INormalLine, and initViews copies
 * normalLine.connectInfo once. The sheet therefore shows the connection as it was when the view
 * was built and does not follow later changes. Tapping the cancel text sends
 * reqCloseLiveInterConnect through inviteLineConnecting; nothing in this class dismisses the
 * dialog.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.widget.image.CircleImageView

/**
 *  连麦结束页面
 */
class InviteLineEndDialog : BaseDialog() {

    private var avatarImage: CircleImageView? = null
    private var nameText: TextView? = null
    private var cancelText: TextView? = null
    private var normalLine: INormalLine? = null
    /**
     * Snapshot taken in initViews; it stays null when normalLine or its connectInfo is null.
     */
    private var connectInfo: IgameLiveInterconnect.RoomInfo2? = null

    companion object {
        private val TAG = InviteLineEndDialog::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_up_down)
        this.normalLine = ComponentApiLocator.instance.getApi<INormalLine>(INormalLine::class.java)
    }

    /**
     * Keeps the input method hidden, anchors the sheet at the bottom and lets a tap outside
     * dismiss it before inflating the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.setCanceledOnTouchOutside(true)
        val root = inflater.inflate(R.layout.layout_dialog_inviteline_end, container, false)
        initViews(root)
        return root
    }

    private fun initViews(root: View) {
        // Read at view creation, so the snapshot requires normalLine from onCreate to be set
        // already.
        connectInfo = this.normalLine?.connectInfo
        avatarImage = root.findViewById(R.id.civ_sender)
        nameText = root.findViewById(R.id.tv_sender_name)
        cancelText = root.findViewById(R.id.tv_cancel)
        cancelText!!.setOnClickListener(object  : View.OnClickListener  {

            override fun onClick(v: View) {
                normalLine?.inviteLineConnecting?.reqCloseLiveInterConnect()
            }
        })
        bindConnectInfo()
    }

    /**
     * Loads the avatar from info.title, falling back to the default avatar drawable, and sets the
     * name text from info.notice. With no info, both views keep whatever the layout defines.
     */
    private fun bindConnectInfo() {
        val info: IgameLiveInterconnect.RoomInfo2? = connectInfo
        if (info != null) {
            GlideUtils.loadImage(avatarImage!!, info.title, R.drawable.icon_default_avatar)
                    nameText!!.text = info.notice
        }
    }

    /**
     * Reapplies bottom gravity and a full-width, content-height window on every resume.
     */
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun getTagName(): String {
        return "InviteLineEndDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
