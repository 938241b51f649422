/*
 * Builds the bottom gift bar of a live room and switches it between a free-gift countdown mode and
 * a PK punishment mode. Taps on the gift button, the punishment clear view and the free-gift entry
 * are passed through DebouncedClickListener and forwarded to OnClickViewListener. The
 * punishVisible flag links the two modes. showPunishView hides the free-gift entry and sets the
 * flag, and while it is set showFreeGiftView returns early. hidePunishView clears the flag and
 * slides the punishment container shut. Callers must set mClickViewListener to receive clicks.
 */
package com.fentezo.hagotv.liveroom.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.util.ViewShakeAnimator
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.simpleui.common.RedPointView
import tv.athena.klog.api.KLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BottomGiftView : ConstraintLayout {
    companion object {
    }

    /**
     * Holds the seconds last passed to showFreeGiftView. getCurrentLeftTime returns it, and
     * nothing in this class counts it down.
     */
    private var leftSeconds = 0
    /**
     * Becomes true after showFreeGiftView with isClaimable true and false after a countdown call.
     * isFreeGiftClaimable reads it.
     */
    private var freeGiftClaimable = false
    /**
     * Set when the punishment entrance animation starts and cleared at the start of
     * hidePunishView. While it is set, showFreeGiftView ignores every call.
     */
    private var punishVisible = false

    /**
     * May be null, in which case every tap is a no-op.
     */
    var mClickViewListener: OnClickViewListener? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * All three constructors call this, so every way of creating the view inflates the layout and
     * wires the listeners. Inflating with attachToRoot true places the layout's views directly
     * under this ConstraintLayout, which is why findViewById on this works afterwards.
     */
    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_gift, this, true)

        findViewById<RedPointView>(R.id.send_gif).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onSafeClick(view: View?) {
                mClickViewListener?.clickNormalGift()
            }

            override fun onRapidClick() {
            }
        })
        findViewById<PKPunishClearView>(R.id.pk_punish_clear).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onSafeClick(view: View?) {
                mClickViewListener?.clickPKPunishGift()
            }

            override fun onRapidClick() {
            }
        })

        findViewById<RelativeLayout>(R.id.rl_free_gift).setOnClickListener(object :
            DebouncedClickListener() {
            override fun onSafeClick(view: View?) {
                mClickViewListener?.clickFreeGift()
            }

            override fun onRapidClick() {
            }
        })
        // The punishment background is picked once, at construction, by layout direction. A later
        // direction change does not swap it.
        if (RtlUtil.isRtl()) {
            findViewById<FrameLayout>(R.id.fl_pk_punish).setBackgroundResource(R.drawable.bg_pk_punish_rtl)
        } else {
            findViewById<FrameLayout>(R.id.fl_pk_punish).setBackgroundResource(R.drawable.bg_pk_punish)
        }
    }

    fun getPunishView(): View {
        return findViewById(R.id.pk_punish_clear)
    }

    fun getGiftView(): View {
        return findViewById(R.id.send_gif)
    }

    /**
     * Runs in two phases. First the container's end padding grows from 0 to 46dp over 400 ms, then
     * the punishment icon scales from 0 to full size on both axes. The icon is made visible only
     * when the scale phase starts, so it never appears before the padding has opened.
     */
    private fun showPunishAnimation() {
        val container = findViewById<FrameLayout>(R.id.fl_pk_punish)
        container.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        val valueAnim = ValueAnimator.ofInt(0, ScreenUtils.getInstance().dip2px(46))
        valueAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val container = findViewById<FrameLayout>(R.id.fl_pk_punish)
                val margin = animation.animatedValue as Int
                // Relative padding follows layout direction, so the space opens on the right in
                // left-to-right layouts and on the left in right-to-left ones.
                container.setPaddingRelative(0, 0, margin, 0)
            }
        })
        valueAnim.duration = 400
        valueAnim.interpolator = LinearInterpolator()
        val scaleAnimatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_inter_punish), "scaleX", 0f, 1f)
        val animatorY = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_inter_punish), "scaleY", 0f, 1f)
        animatorX.duration = 400
        animatorY.duration = 400
        scaleAnimatorSet.play(animatorX).with(animatorY)
        scaleAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(anim: Animator) {
                val view = findViewById<ImageView>(R.id.iv_inter_punish)
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(anim: Animator) {
            }

            override fun onAnimationCancel(anim: Animator) {
            }

            override fun onAnimationRepeat(anim: Animator) {
            }
        })
        // A tension of 2.5 makes the icon grow past full size and then settle back.
        scaleAnimatorSet.interpolator = OvershootInterpolator(2.5f)
        // before() chains the phases, so the scale set starts only after the padding animation
        // ends.
        animatorSet.play(valueAnim).before(scaleAnimatorSet)
        animatorSet.start()
    }

    private fun showGiftTip() {
        val view = findViewById<RedPointView>(R.id.send_gif)
        ViewShakeAnimator.shake(view)
    }

    /**
     * 更新发送礼物按钮的红点提示
     * @param needTip true表示展示红点
     */
    fun updateGiftRedPoint(needTip: Boolean) {
        // Only turning the red point on also shakes the gift button. Turning it off changes just
        // the dot.
        if (needTip) {
            findViewById<RedPointView>(R.id.send_gif).notify(true)
            showGiftTip()
        } else {
            findViewById<RedPointView>(R.id.send_gif).notify(false)
        }
    }

    /**
     * Only hides the entry. leftSeconds and freeGiftClaimable keep their last values.
     */
    fun hideFreeGiftView() {
        KLog.info("BottomGiftView", "hideFreeGiftView")
        val container = findViewById<RelativeLayout>(R.id.rl_free_gift)
        container.visibility = View.GONE
    }

    /**
     * 展示免费礼物入口
     * @param isClaimable true表示可领取，false表示定时中
     * @param seconds 定时时间
     */
    fun showFreeGiftView(isClaimable: Boolean, seconds: Int) {
        // In punishment mode the whole call is dropped: no event is sent, and leftSeconds and the
        // text stay unchanged.
        if (punishVisible) {
            KLog.info("BottomGiftView", "in pkpunish,return")
            return
        }
        // The event is sent on every call that passes the guard, including repeated countdown
        // updates.
        HiidoUtils.sendEvent("11002", "0049")

        leftSeconds = seconds
        KLog.info("BottomGiftView", "showFreeGiftView,leftSeconds:$seconds")
        val container = findViewById<RelativeLayout>(R.id.rl_free_gift)
        if (container.visibility == View.GONE) {
            container.visibility = View.VISIBLE
        }

        if (isClaimable) {
            findViewById<TextView>(R.id.tv_task).text =
                BasicConfig.getInstance().appContext.getString(R.string.mianfeibox_lingqu)
            freeGiftClaimable = true
        } else {
            // Example: seconds 125 becomes Date(125000), which formats as 02:05.
            val format = SimpleDateFormat("mm:ss")
            // the countdown is a duration, so format it without the device's time zone offset
            format.timeZone = TimeZone.getTimeZone("UTC")
            val time = Date(seconds * 1000L)
            findViewById<TextView>(R.id.tv_task).text = format.format(time)
            freeGiftClaimable = false
        }
    }

    /**
     * 免费礼物是否可领取
     * @return true表示可领取，false表示定时中
     */
    fun isFreeGiftClaimable(): Boolean {
        return freeGiftClaimable
    }

    /**
     * 获取当前剩余时间
     * @return 剩余时间
     */
    fun getCurrentLeftTime(): Int {
        return leftSeconds
    }


    /**
     * 展示pk惩罚页面
     * 进度为 (punishAllNumber - removePunishFlagNumber) / punishAllNumber
     */
    fun showPunishView(removePunishFlagNumber: Int, punishAllNumber: Int) {
        KLog.info("BottomGiftView", "showPunishView,removePunishFlagNumber:${removePunishFlagNumber},punishAllNumber:${punishAllNumber}")
        // Calls with a non-positive total or a negative removed count are ignored. This also keeps
        // the division below from dividing by zero.
        if (punishAllNumber > 0 && removePunishFlagNumber >= 0) {
            // Example: 3 removed of 10 gives (10 - 3) / 10 = 0.7. The 1.0f factor makes the
            // division floating point, since integer division would give 0.
            findViewById<PKPunishClearView>(R.id.pk_punish_clear).setProgress((punishAllNumber - removePunishFlagNumber) * 1.0f / punishAllNumber)
            val container = findViewById<FrameLayout>(R.id.fl_pk_punish)
            // Progress updates on every valid call. The entrance animation and the mode switch run
            // only while the container is still GONE, so repeated updates do not replay them.
            if (container.visibility == View.GONE) {
                hideFreeGiftView()
                showPunishAnimation()
                punishVisible = true
            }
        }
    }

    /**
     * 关闭惩罚模式
     */
    fun hidePunishView() {
        KLog.info("BottomGiftView", "hidePunishView")
        val container = findViewById<FrameLayout>(R.id.fl_pk_punish)
        // If the container is already GONE there is nothing to close, so no animation starts.
        if (container.visibility == View.GONE) {
            return
        }
        // The flag is cleared before the 300 ms exit animation runs. showFreeGiftView is therefore
        // accepted again while the container is still closing.
        punishVisible = false
        val valueAnim = ValueAnimator.ofInt(ScreenUtils.getInstance().dip2px(46), 0)
        valueAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val container = findViewById<FrameLayout>(R.id.fl_pk_punish)
                val margin = animation.animatedValue as Int
                container.setPaddingRelative(0, 0, margin, 0)
            }
        })
        valueAnim.duration = 300
        valueAnim.interpolator = LinearInterpolator()
        valueAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(anim: Animator) {
            }

            // The container and icon are hidden and the clear view reset only at the end. The next
            // showPunishView then finds the container GONE and plays the entrance animation again.
            override fun onAnimationEnd(anim: Animator) {
                val container = findViewById<FrameLayout>(R.id.fl_pk_punish)
                container.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_inter_punish).visibility = View.GONE
                findViewById<PKPunishClearView>(R.id.pk_punish_clear).reset()
            }

            override fun onAnimationCancel(anim: Animator) {
            }

            override fun onAnimationRepeat(anim: Animator) {
            }
        })
        valueAnim.start()
    }


    /**
     * Each method matches one of the three clickable areas wired in initViews.
     */
    interface OnClickViewListener {
        fun clickNormalGift()
        fun clickPKPunishGift()
        fun clickFreeGift()
    }
}
