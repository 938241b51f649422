/*
 * Renders one guest seat in a live room: initData binds a user and channel, loads a blurred avatar
 * background, nickname and framed avatar, and wires the click listeners to an IGuestSeatCallback.
 * setStatus then switches the seat between a connecting layout, which runs a 15-second countdown,
 * and a connected layout. The callback hears about avatar or name taps, close taps and the end of
 * the countdown. Detaching from the window stops the timer and drops the callback, so a
 * re-attached view needs setIGuestSeatCallback again.
 */
package com.fentezo.hagotv.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.component.IComponent
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.startbroadcast.widget.RippleView
import com.scwang.smartrefresh.layout.util.DensityUtil
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.layout_guest_seat.view.*
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.klog.api.KLog

/**
 * @Description:麦位
 */

class GuestSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IComponent {


    companion object {
        private val TAG: String = GuestSeatView::class.java.simpleName
    }

    /**
     * channelId, userInfo, seatIndex and ownerUid are all replaced together by initData and stay
     * null until it runs.
     */
    private var channelId: Long? = null
    private var userInfo: UserInfo? = null
    private var seatIndex: Int? = null
    private var ownerUid: Long? = null
    /**
     * Cleared in onDetachedFromWindow, so clicks and timer events after detach reach no one.
     */
    private var callback: IGuestSeatCallback? = null
    private var status: Int? = null //麦位的状态

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_guest_seat, this)
    }

    fun setIGuestSeatCallback(iGuestSeatCallback: IGuestSeatCallback?) {
        this.callback = iGuestSeatCallback
    }

    /**
     * 初始化数据
     */
    fun initData(userInfo: UserInfo?, channelId: Long?, seatIndex: Int?, ownerUid: Long?) {
        KLog.info(TAG, "initData")
        this.userInfo = userInfo
        this.channelId = channelId
        this.seatIndex = seatIndex
        this.ownerUid = ownerUid
        // The seat becomes visible even when userInfo is null.
        super.setVisibility(View.VISIBLE)
        // With a null userInfo only the fields are updated, and the views keep whatever an earlier
        // call showed.
        userInfo?.apply {
            //头像背景模糊
            Glide.with(context).load(avatarUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bg_guest_seat_def))
                .apply(RequestOptions().transform(
                    MultiTransformation(
                        BlurTransformation(25, 13),
                        CenterCrop(), RoundedCorners(DensityUtil.dp2px(1.5f))
                    )
                ))
                .into(iv_bg)

            //文字昵称    tv_guest_seat_name
            tv_guest_seat_name.text = nickName

            //头像，头像框
            iv_user_avatar.loadAvatarAndFrame(
                userInfo.avatarUrl,
                userInfo.getAvatarFrameInChannel(channelId)
            )

            //点击头像
            rl_avatar.setOnClickListener {
                callback?.clickAvatar(userInfo)
                KLog.info(TAG, "click avatar")
            }

            tv_guest_seat_name.setOnClickListener {
                callback?.clickAvatar(userInfo)
                KLog.info(TAG, "click tv_guest_seat_name")
            }


            //当前登录人为房主或麦位用户本人时，显示关闭按钮 iv_close
            val service: IPersonalCenter? = AxisServiceLocator.getService(IPersonalCenter::class.java)
            val loginUid = service?.currentLoginUserInfo?.uid
            // The close button shows when the logged-in uid matches either the room owner or the
            // seated user, and is hidden for everyone else.
            iv_close.visibility =
                if (AuthManager.getUid() == ownerUid || userInfo.uid == AuthManager.getUid()) View.VISIBLE else View.GONE

            iv_close.setOnClickListener {
                KLog.info(TAG, "click close btn")
                callback?.clickClose(userInfo)
            }
        }

    }

    fun setStatus(status: Int) {
        this.status = status
        KLog.info(TAG, "GuestSeatView setStatus,status = $status")
        // tv_count_down is made visible for every status, so any status other than 2 or 7 changes
        // only this and the stored value.
        tv_count_down.visibility = View.VISIBLE
        when (status) {
            2 -> {
                // Starting the timer again while it is running restarts it from 15 seconds.
                countDownTask?.start()
                // The avatar's top margin is 10dp here and 20dp for status 7, and reassigning
                // layoutParams makes the layout apply the new margin.
                rl_avatar.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.dp2px(10f)
                    rl_avatar.layoutParams = it
                }
                tv_connect_status.text = context.getString(R.string.stream_guest_connecting)
                tv_connect_status.visibility = View.VISIBLE
                rv_auditorium.visibility = View.INVISIBLE
            }
            7 -> {
                // Cancelling also covers a timer that never started, and the text still shown is
                // hidden just below.
                countDownTask.cancel()
                rl_avatar.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.dp2px(20f)
                    rl_avatar.layoutParams = it
                }
                tv_count_down.visibility = View.GONE
                tv_connect_status.visibility = View.GONE
                rv_auditorium.visibility = View.VISIBLE
            }
        }
    }

    override fun show(fm: FragmentManager?, index: Int) {

    }

    override fun distroy() {
    }

    /**
     * 倒计时
     */
    private val countDownTask by lazy {
        // The timer is created lazily on first use, runs 15000 ms and ticks every 1000 ms, and
        // reports countDownFinish only if it is not cancelled first.
        object : CountDownTimer(15000L, 1000L) {
            override fun onFinish() {
                KLog.info(TAG, "countDownTask finished")
                callback?.countDownFinish(userInfo)
            }

            override fun onTick(millisUntilFinished: Long) {
                KLog.info(TAG, "countDownTask onTick:$millisUntilFinished")
                // Integer division truncates, so 14500 ms left shows "14".
                tv_count_down.text = (millisUntilFinished / 1000).toString()
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        KLog.info(TAG, "onAttachedToWindow")
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending ticks so no countDownFinish fires for a seat that is no longer on screen.
        countDownTask.cancel()
        callback = null
        KLog.info(TAG, "onDetachedFromWindow")
    }

    interface IGuestSeatCallback {
        //点击了关闭
        fun clickClose(userInfo: UserInfo?)

        //点击了头像
        fun clickAvatar(userInfo: UserInfo?)

        //倒计时结束
        fun countDownFinish(userInfo: UserInfo?)
    }


}
