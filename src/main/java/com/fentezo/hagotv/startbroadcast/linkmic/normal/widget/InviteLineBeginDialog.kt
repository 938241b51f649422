/*
 * Bottom dialog shown while an outgoing link invite waits for an answer. It names and shows
 * avatars for the sender (the logged-in user) and the receiver (INormalLine.connectInfo), and
 * plays an SVGA loading animation. It observes two sources: begin-timer ticks, which turn the
 * cancel button into an enabled countdown, and the stage, which resets the button to a disabled
 * search label when an invite is sent and no timer runs. Tapping cancel asks the inviting sub-API
 * to cancel, and hide stops the animation and the timer before the base hide.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.widget

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.widget.image.CircleImageView
import java.util.HashMap
import java.util.Locale

/**
 * 主动连麦，发起邀请的等待dialog
 */
class InviteLineBeginDialog : BaseDialog() {
    /**
     * Filled in initViews; they stay null until onCreateView runs, and the later `!!` uses depend
     * on that order.
     */
    private var senderAvatar: CircleImageView? = null
    private var receiverAvatar: CircleImageView? = null
    private var loadingView: SVGAImageView? = null
    private var cancelText: TextView? = null
    private var senderNameText: TextView? = null
    private var receiverNameText: TextView? = null

    /**
     * Resolved once in onCreate; every call through it uses ?., so a missing API silently skips
     * those actions.
     */
    private var normalLine: INormalLine? = null
    private var viewCache: HashMap<*, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the up/down style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_up_down)
        normalLine = ComponentApiLocator.getApi(INormalLine::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the keyboard hidden, pins the dialog to the bottom, and lets a tap outside cancel
        // it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(true)
        val view = inflater.inflate(R.layout.layout_dialog_inviteline_begin, container, false)
        initViews(view)
        return view
    }


    private fun initViews(view: View) {
        senderAvatar = view.findViewById(R.id.civ_sender)
        receiverAvatar = view.findViewById(R.id.civ_receiver)
        loadingView = view.findViewById(R.id.loading)
        cancelText = view.findViewById(R.id.tv_cancel)
        senderNameText = view.findViewById(R.id.tv_sender_name)
        receiverNameText = view.findViewById(R.id.tv_receiver_name)

        // Debounced: taps routed to onRapidClick do nothing, while a normal tap requests
        // cancelling the outgoing invite with true and sends the analytics event.
        cancelText!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                normalLine?.inviteLineInviting?.reqCancelInviteLiveInterConnect(true)
                HiidoUtils.sendEvent("11004", "0015")
            }

            override fun onRapidClick() {
            }
        })
        // Each unfinished tick formats timeTick into stream_line_cance with Locale.ENGLISH,
        // keeping the digits ASCII on any device locale, then restores the background and enables
        // cancel; finished ticks change nothing and leave the last text.
        normalLine?.inviteLineDisConnect?.beginTimeTaskTickData?.observe(this, Observer {
            if (null == it) {
                return@Observer
            }
            if (!it.isFinish) {
                cancelText!!.text = String.format(Locale.ENGLISH, getString(R.string.stream_line_cance), it.timeTick)
                cancelText!!.setBackgroundResource(R.drawable.bg_inviteline_begin_cancel)
                cancelText!!.isEnabled = true
            }
        })
        // On STATE_SEND_INVITE, the `== false` test matches only a known, idle timer, so a null
        // sub-API skips this too; the button then shows the search label, disabled, until ticks
        // arrive.
        normalLine?.observeStage(this, Observer {
            if (null == it) {
                return@Observer
            }
            if (it.state == NormalLineBean.State.STATE_SEND_INVITE) {
                if (normalLine?.inviteLineDisConnect?.isBeginTimeTaskDoing() == false) {
                    bindUserInfo()
                    cancelText!!.text = getString(R.string.search_text)
                    cancelText!!.background = null
                    cancelText!!.isEnabled = false
                }
            }
        })

        // The first bind runs before any stage event, so names and avatars appear at once.
        startLoading()
        bindUserInfo()
    }

    /**
     * Each side is skipped when its source is null, leaving earlier text in place; the `!!` throws
     * if IPersonalCenter is not registered.
     */
    private fun bindUserInfo() {
        val iService: IPersonalCenter = Axis.getService(IPersonalCenter::class.java)!!
        val userInfo = iService.currentLoginUserInfo
        userInfo?.let {
            senderNameText!!.text = userInfo.nickName
            GlideUtils.loadImage(senderAvatar!!, userInfo.avatarUrl, R.drawable.icon_default_avatar)
        }

        // Copied into a local so the null check in let works on a stable value.
        var roomInfo: IgameLiveInterconnect.RoomInfo2? = null
        normalLine?.let {
            roomInfo = it.connectInfo
        }
        roomInfo?.let {
            receiverNameText!!.text = it.notice
            GlideUtils.loadImage(receiverAvatar!!, it.title, R.drawable.icon_default_avatar)
        }
    }


    /**
     * Parse errors reach the empty onError, and synchronous exceptions (such as context!! when
     * detached) are only logged, so the dialog opens without the animation.
     */
    private fun startLoading() {
        try {
            SVGAParser(context!!).decodeFromAssets("inviteline_loading.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    loadingView!!.videoItem = svgaVideoEntity
                    loadingView!!.startAnimation()
                }

                override fun onError() {
                }
            })
        } catch (e: Exception) {
            KLog.e(TAG, "startloading error", e)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Uses ?. because onDestroy can run without the view ever being created.
        loadingView?.stopAnimation(true)
    }


    /**
     * Unlike onDestroy this uses `!!`, so it assumes the views exist; it stops the begin timer
     * through inviteLineDisConnect before the base hide.
     */
    override fun hide() {
        loadingView!!.stopAnimation(true)
        normalLine?.inviteLineDisConnect?.stopBeginTask()
        super.hide()
    }

    override fun onResume() {
        super.onResume()
        dialog.window!!.setGravity(Gravity.BOTTOM)
        // Full width and content height, re-applied with the bottom gravity on every resume.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun getTagName(): String {
        return "InviteLineBeginDialog"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }

    companion object {
        /**
         * Used only for the loading error log; getTagName returns its own literal.
         */
        private val TAG = InviteLineBeginDialog::class.java.simpleName
    }
}
