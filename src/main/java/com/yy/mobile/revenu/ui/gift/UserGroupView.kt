/*
 * Shows a gift header row naming the chosen recipient, with a drop-down popup (UserMorePopWindow)
 * for picking another user. The popup holds the user list: show() and updateMicInfos() pass it
 * room, default target and mic data, and it calls back here to enable or disable the drop-down and
 * to report a selection. A selection updates the header's name and avatar and is then forwarded to
 * the outer OnChooseUserListener. A separately located NobleEntranceView routes its clicks to the
 * same outer listener.
 */
package com.yy.mobile.revenu.ui.gift

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.R
import com.yy.simpleui.util.SpannableUtil
import tv.athena.widget.image.CircleImageView

class UserGroupView : RelativeLayout {
    /**
     * Starts true, so selections that arrive before the first attach still update the header; only
     * onDetachedFromWindow clears it.
     */
    private var isAttached = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    companion object {
        val TAG = UserGroupView::class.java.simpleName
    }

    private var userMorePopView: UserMorePopWindow? = null

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_usergroup, this)

        // One popup is built per view and kept for its lifetime; the listeners below are attached
        // to it right away.
        this.userMorePopView = UserMorePopWindow(getContext())

        userMorePopView?.chooseUserListener = object : UserMorePopWindow.OnChooseUserListener {
            override fun canOpenMore(canOpen: Boolean) {
                // When the popup reports nothing to open, the row stops taking clicks and the
                // arrow is removed from layout with GONE.
                findViewById<RelativeLayout>(R.id.rl_more).isEnabled = canOpen
                findViewById<ImageView>(R.id.iv_more).visibility = (if (canOpen) View.VISIBLE else View.GONE)
            }

            override fun choose(user: UserInfo?) {
                // Ignore selections delivered after the view left the window
                if (isAttached) {
                    // The header text is built as two spans: the gift-to prefix in white followed
                    // by the nickname in green.
                    findViewById<TextView>(R.id.tv_name).text =
                        SpannableUtil.newInstance()
                            .append(
                                context.getString(R.string.voice_gift_to),
                                ForegroundColorSpan(
                                    Color.parseColor("#ffffff")
                                )
                            )
                            .append(user?.nickName, ForegroundColorSpan(Color.parseColor("#3ac990")))
                            .build()
                    GlideUtils.loadImage(
                        findViewById<CircleImageView>(R.id.iv_user_choose),
                        user?.avatarUrl,
                        R.drawable.icon_default_avatar
                    )
                    // The outer listener is told only after the header has been updated, and only
                    // while attached.
                    chooseUserListener?.choose(user)
                }

            }
        }

        userMorePopView?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Resets the arrow however the popup closes, including touches outside it, so it
                // matches the closed state.
                findViewById<ImageView>(R.id.iv_more).rotationX = 0f
            }

        })

        // Toggles the user list popup and flips the arrow accordingly
        findViewById<RelativeLayout>(R.id.rl_more).setOnClickListener {
            // The popup's showing state decides the toggle; a rotationX of 180 flips the arrow
            // upside down while the list is open.
            if (userMorePopView != null && userMorePopView?.isShowing()!!) {
                findViewById<ImageView>(R.id.iv_more).rotationX = 0f
                userMorePopView?.dismiss()
            } else {
                findViewById<ImageView>(R.id.iv_more).rotationX = 180f
                // Anchored below rl_more, shifted 11dp to the right after conversion to pixels.
                userMorePopView?.showAsDropDown(
                    findViewById<RelativeLayout>(R.id.rl_more),
                    ScreenUtils.getInstance().dip2px(11), 0
                )
            }
        }

        // Looked up from the root view rather than this layout's own children, so it may be null;
        // the safe call then skips wiring the entrance.
        nobleCenter = getRootView().findViewById<NobleEntranceView>(R.id.noble_center)
        nobleCenter?.setMEntranceListener(object : NobleEntranceView.OnEntranceListener {
            override fun clickEntrance() {
                chooseUserListener?.clickNobleCenter()
            }
        })

    }

    /**
     * JvmName gives the generated setter a different JVM name so it does not clash with the
     * explicit setChooseUserListener of the same signature.
     */
    @set:JvmName("setChooseUserListenerValue") var chooseUserListener: OnChooseUserListener? = null

    fun setChooseUserListener(chooseUserListener: OnChooseUserListener?) {
        this.chooseUserListener = chooseUserListener
    }
    private var nobleCenter: NobleEntranceView? = null

    interface OnChooseUserListener {
        fun choose(user: UserInfo?)

        fun clickNobleCenter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }

    /**
     * Stores the room and default target on the popup before the view becomes visible, so call
     * this before the user opens the list.
     */
    fun show(sid: Long, toUid: Long, toUserName: String, headUrl: String) {
        userMorePopView?.sid = sid
        userMorePopView?.toUid = toUid
        userMorePopView?.toUserName = toUserName
        userMorePopView?.headUrl = headUrl
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun updateMicInfos(mics: Array<IgameLiveinfo.MicInfo>?) {
        userMorePopView?.updateMicInfos(mics)
    }

    private fun getTestData(): List<UserInfo> {
        val users = ArrayList<UserInfo>()
        // The range 0..20 is inclusive, giving 21 users, testuser0 through testuser20, with only
        // the nickname set.
        for (i in 0..20) {
            val user = UserInfo()
            user.nickName = "testuser$i"
            users.add(user)
        }
        return users
    }

}
