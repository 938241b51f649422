/*
 * Shows a linked-mic anchor's nickname next to either a follow icon or a go icon, and acts on
 * clicks on those views. The `from` value picks the icon: 2 is follow mode and shows the follow
 * icon, and any other value shows the go icon. After inflation, bindUserInfo stores the user and
 * room ids. queryFollow asks the IFollow object for the follow flag, and observeFollow reacts to
 * its live state by hiding the follow icon once followed. Clicking the nickname opens a user card
 * whose follow changes animate the icon and update the same IFollow object. setFrom and
 * bindUserInfo touch lateinit views, so call them only after onFinishInflate.
 */
package com.fentezo.hagotv.startbroadcast.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.core.impl.FollowImpl
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.scwang.smartrefresh.layout.util.DensityUtil
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class LinkMicAnchorLabel(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tag = LinkMicAnchorLabel::class.java.simpleName
    private lateinit var ivFollow: ImageView
    private lateinit var ivGo: ImageView
    private lateinit var tvAnchorNick: TextView
    private var userInfo: UserInfo? = null
    /**
     * Full width in pixels of the follow icon; the width animation runs between this value and 0.
     */
    private var iconWidth = DensityUtil.dp2px(20f)
    /**
     * Typed as IFollow but cast to FollowImpl in the nickname card callback, so assigning another
     * IFollow implementation would throw ClassCastException there.
     */
    private var follow: IFollow = FollowImpl()
    /**
     * Starts at 1, so the go icon is the mode until setFrom is called; 1 and 2 also pick which
     * analytics event a follow click sends.
     */
    private var from = 1
    /**
     * Zero until bindUserInfo sets it; passed to the user card, the follow call and live-room
     * navigation.
     */
    private var sid: Long = 0
    private var subSid: Long = 0

    /**
     * The observer is tied to owner's lifecycle and only changes visibility in follow mode; a null
     * follow value throws at the !! below.
     */
    fun observeFollow(owner: LifecycleOwner) {
        follow.observeFollow(owner, Observer { isFollow ->
            if (isFollowMode) {
                ivFollow.visibility = if (isFollow!!) View.GONE else View.VISIBLE
            }
        })
    }

    fun setFrom(value: Int) {
        from = value
        //如果不是关注
        if (!isFollowMode) {
            ivFollow.visibility = View.GONE
            ivGo.visibility = View.VISIBLE
        } else {
            ivFollow.visibility = View.VISIBLE
            ivGo.visibility = View.GONE
        }
    }

    private val isFollowMode: Boolean
        get() = from == 2

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivFollow = findViewById(R.id.iv_follow)
        tvAnchorNick = findViewById(R.id.tv_anchor_label_nick)
        ivGo = findViewById(R.id.iv_go)
        // INVISIBLE keeps the icon's space in the layout until setFrom decides which icon shows.
        ivFollow.visibility = View.INVISIBLE
        // The nickname stays inert until bindUserInfo supplies the user the card needs.
        tvAnchorNick.isClickable = false
        tvAnchorNick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userInfo?.let {
                    val userCard = UserCardDialog.newInstance(it.uid.toLong(), sid, subSid, false)
                    userCard.showWithContext(context)
                    userCard.setOnFollowClickListener(object : UserCardDialog.OnFollowClickListener {
                        override fun onFollowChanged(isFollow: Boolean) {
                            if (isFollowMode) {
                                // Animates only when the card's result differs from the current
                                // live value, e.g. true over false shrinks the icon from iconWidth
                                // to 0.
                                if ((follow as FollowImpl).getFollowLiveData().value != isFollow) {
                                    ivFollow.visibility = View.VISIBLE
                                    animateFollowIconWidth(isFollow)
                                }
                            }
                            // Runs in every mode, so observers of the follow state always see the
                            // card's result.
                            follow.setFollow(isFollow)
                        }
                    })
                }
            }
        })

        ivFollow.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                // A uid of 0 counts as logged out: the click opens the login route with a bundle
                // marking a follow origin, and returns before sending analytics.
                if (AuthManager.getMyUid() == 0L) {
                    val bundle = Bundle()
                    bundle.putString("result", "follow")
                    bundle.putString("from", "1")
                    ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
                    return
                } else {
                    userInfo?.let {
                        // The current user cannot follow themselves; the shrink animation starts
                        // before the follow request is made.
                        if (it.uid != AuthManager.getMyUid()) {
                            animateFollowIconWidth(true)
                            follow.follow(context, it.uid.toLong(), sid, IFollow.CONSTANTS.uid, false)
                        }
                    }
                }
                if (from == 1) {
                    //直播关注埋点
                    HiidoUtils.sendEvent("11005", "0001")
                } else if (from == 2) {
                    //关注跟进中关注点击
                    HiidoUtils.sendEvent("11004", "0019")
                }
            }

            override fun onRapidClick() {
                KLog.i(tag, "onDoubleClick do nothing")
            }
        })

        ivGo.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                val navService = Axis.getService(INavigateLiveRoomService::class.java)
                // Navigation needs a registered service and an Activity context; if either is
                // missing, only the analytics event below is sent.
                if (null != navService && context is Activity) {
                    userInfo?.let {
                        navService.toStartLiveRoomAct(
                            context as Activity, sid, it.uid, 1,
                            it.nickName, "", "liveRoomPK"
                        )
                    }
                }
                HiidoUtils.sendEvent("11007", "0001")
            }

            override fun onRapidClick() {

            }
        })
    }

    fun bindUserInfo(userInfo: UserInfo, sid: Long, subSid: Long) {
        this.userInfo = userInfo
        this.sid = sid
        this.subSid = subSid
        tvAnchorNick.text = userInfo.nickName
        // From here the nickname opens the user card for this user.
        tvAnchorNick.isClickable = true
    }

    /**
     * Does nothing before bindUserInfo; the result arrives through the follow state that
     * observeFollow watches.
     */
    fun queryFollow() {
        userInfo?.let {
            follow.queryFollowFlag(it.uid, IFollow.CONSTANTS.uid)
        }
    }

    /**
     * Sets the layout width directly on each frame over 200 ms. For example, isFollow true runs
     * from iconWidth to 0, and false runs from 0 to iconWidth.
     */
    private fun animateFollowIconWidth(isFollow: Boolean) {
        val width: Int = iconWidth
        val start = if (isFollow) width else 0
        val end = if (isFollow) 0 else width
        ivFollow.pivotX = 0f
        val animator = ValueAnimator.ofInt(start, end).setDuration(200)
        animator.addUpdateListener { // 手动更新ImageView宽度
            val lp = ivFollow.layoutParams
            lp.width = it.animatedValue as Int
            // Without requestLayout, the changed layout params would not be measured again and the
            // width would not visibly change.
            ivFollow.requestLayout()

        }
        animator.start()
    }
}
