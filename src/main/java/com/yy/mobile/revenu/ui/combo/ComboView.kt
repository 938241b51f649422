/*
 * A tappable combo button with a countdown. Each tap notifies the listener, plays one short pulse
 * (two gradient circles swell, the whole view shrinks slightly and eight bubbles fly outward while
 * fading) and restarts the countdown, whose ticks are written into the countdown text.
 * Construction inflates the layout, finds the child views, hides the bubbles, builds every
 * animator set once and registers the view as its own click listener. The listener on minAnimator
 * drives isPlaying and the visibility of the decorative views, so a tap during a pulse only
 * restarts the countdown. Detaching stops the countdown and cancels the animators, and attaching
 * re-registers the callback.
 */
package com.yy.mobile.revenu.ui.combo

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.fentezo.hagotv.framework.CountDownTask
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.utils.DensityUtils

class ComboView : FrameLayout, View.OnClickListener, CountDownTask.Callback {

    companion object {
        /**
         * Read only when mCountDownTask is first created by its lazy initializer, so a later
         * change would not reach an existing task.
         */
        var COUNT_DOWN_MAX = 30 // 最大倒计时时间
            private set
        /**
         * Used as the duration of every animator set below and also passed as the second argument
         * of CountDownTask.
         */
        var ANIMATION_DUR: Long = 100 // 动画点击效果的间隔
            private set
    }

    private lateinit var mContext: Context
    var gradientCircleView1: GradientCircleView? = null
    var gradientCircleView2: GradientCircleView? = null
    var gradientCircleView3: GradientCircleView? = null
    var maxAnimator1: AnimatorSet? = null
    var maxAnimator2: AnimatorSet? = null
    var minAnimator: AnimatorSet? = null
    /**
     * Written only by minAnimator's listener: true from start to end of a pulse, and read by
     * playAnimation to drop overlapping taps.
     */
    var isPlaying = false// 当前动画是否正在运行
    private var listener: OnclickListener? = null

    fun setListener(listener: OnclickListener?) {
        this.listener = listener
    }
    var paopao1: GradientCircleView? = null
    var paopao2: GradientCircleView? = null
    var paopao3: GradientCircleView? = null
    var paopao4: GradientCircleView? = null
    var paopao5: GradientCircleView? = null
    var paopao6: GradientCircleView? = null
    var paopao7: GradientCircleView? = null
    var paopao8: GradientCircleView? = null
    private var tvCombo: TextView? = null
    private var tvCountDown: TextView? = null
    var border: GradientCircleView? = null
    /**
     * Holds one set per bubble found in the layout, appended in generatePaopaoAniator and never
     * cleared, so it is filled once from initAnimation.
     */
    var paopaoAnimators = mutableListOf<AnimatorSet>()

    //计时任务
    private val mCountDownTask by lazy { CountDownTask(COUNT_DOWN_MAX, ANIMATION_DUR).setCallback(this) }


    /**
     * mContext must be set before initView, which reads it for the inflater and the font assets.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(mContext)
        // With a null root the layout's own root layout_ attributes are ignored, and addView gives
        // it FrameLayout's default match_parent params.
        val view = inflater.inflate(R.layout.layout_combo_view, null, false)
        addView(view)
        tvCountDown = view.findViewById<TextView>(R.id.tv_count_down)
        tvCombo = view.findViewById<TextView>(R.id.tv_combo)
        tvCountDown?.typeface = Typeface.createFromAsset(mContext.assets, "fonts/DINCond-Black.otf")
        tvCombo?.typeface = Typeface.createFromAsset(mContext.assets, "fonts/DINCond-Black.otf")
        gradientCircleView1 = view.findViewById(R.id.gcv_1)
        gradientCircleView2 = view.findViewById(R.id.gcv_2)
        gradientCircleView3 = view.findViewById(R.id.gcv_3)
        paopao1 = view.findViewById(R.id.paopao1)
        paopao2 = view.findViewById(R.id.paopao2)
        paopao3 = view.findViewById(R.id.paopao3)
        paopao4 = view.findViewById(R.id.paopao4)
        paopao5 = view.findViewById(R.id.paopao5)
        paopao6 = view.findViewById(R.id.paopao6)
        paopao7 = view.findViewById(R.id.paopao7)
        paopao8 = view.findViewById(R.id.paopao8)
        // Bubbles stay hidden except while minAnimator runs; its listener shows and hides them
        // again.
        paopao1?.visibility = View.GONE
        paopao2?.visibility = View.GONE
        paopao3?.visibility = View.GONE
        paopao4?.visibility = View.GONE
        paopao5?.visibility = View.GONE
        paopao6?.visibility = View.GONE
        paopao7?.visibility = View.GONE
        paopao8?.visibility = View.GONE
        border = view.findViewById(R.id.gcv_bord)
        // Allows children to draw outside this view's bounds while they are scaled or translated.
        clipChildren = false
        initAnimation()
        setOnClickListener(this)
    }

    /**
     * Runs on every tap: the listener is always called and the countdown always restarts, but the
     * animation is skipped while isPlaying is true.
     */
    override fun onClick(v: View?) {
        listener?.onClick()
        playAnimation()
        mCountDownTask?.reset()?.start()
    }

    /**
     * Restarts the countdown from its reset value without calling the listener or animating.
     */
    fun startCount() {
        mCountDownTask?.reset()?.start()
    }

    /**
     * Uses setCount instead of reset, so the countdown continues from leftSec, for example 12 to
     * show 12 and count down from there.
     */
    fun startCount(leftSec: Int) {
        mCountDownTask.setCount(leftSec).start()
    }

    //初始化动画
    private fun initAnimation() {
        // The null checks mean each set is built only once even if this method ran again.
        if (maxAnimator1 == null) {
            maxAnimator1 = AnimatorSet()
            // Keyframes 1 → 1.3 → 1 over ANIMATION_DUR (100 ms): the circle reaches 1.3x at about
            // the midpoint and returns to normal size by the end.
            val animator1 = ObjectAnimator.ofFloat(gradientCircleView1, "scaleX", 1f, 1.3f, 1f)
            val animator2 = ObjectAnimator.ofFloat(gradientCircleView1, "scaleY", 1f, 1.3f, 1f)
            maxAnimator1?.setDuration(ANIMATION_DUR)
            maxAnimator1?.play(animator1)?.with(animator2)
        }
        if (maxAnimator2 == null) {
            maxAnimator2 = AnimatorSet()
            val animator1 = ObjectAnimator.ofFloat(gradientCircleView2, "scaleX", 1f, 1.2f, 1f)
            val animator2 = ObjectAnimator.ofFloat(gradientCircleView2, "scaleY", 1f, 1.2f, 1f)
            maxAnimator2?.setDuration(ANIMATION_DUR)
            maxAnimator2?.play(animator1)?.with(animator2)
        }

        if (minAnimator == null) {
            minAnimator = AnimatorSet()
            // Animates this view itself to 0.9x and back, so the whole combo button briefly
            // presses in.
            val animator1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f, 1f)
            val animator2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f, 1f)
            minAnimator?.setDuration(ANIMATION_DUR)
            minAnimator?.play(animator1)?.with(animator2)
        }

        generatePaopaoAniator()

        // Clearing first keeps exactly one listener on minAnimator.
        minAnimator?.removeAllListeners()
        minAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // All sets share ANIMATION_DUR and start together, so hiding everything when
            // minAnimator ends also ends the other sets' visible effect.
            override fun onAnimationEnd(animation: Animator?) {
                isPlaying = false
                gradientCircleView1?.visibility = View.GONE
                gradientCircleView2?.visibility = View.GONE
                paopao1?.visibility = View.GONE
                paopao2?.visibility = View.GONE
                paopao3?.visibility = View.GONE
                paopao4?.visibility = View.GONE
                paopao5?.visibility = View.GONE
                paopao6?.visibility = View.GONE
                paopao7?.visibility = View.GONE
                paopao8?.visibility = View.GONE
                border?.visibility = View.GONE
            }

            // AnimatorSet.cancel also delivers onAnimationEnd, so a cancelled pulse still resets
            // isPlaying and hides the views.
            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                isPlaying = true
                gradientCircleView1?.visibility = View.VISIBLE
                gradientCircleView2?.visibility = View.VISIBLE
                paopao1?.visibility = View.VISIBLE
                paopao2?.visibility = View.VISIBLE
                paopao3?.visibility = View.VISIBLE
                paopao4?.visibility = View.VISIBLE
                paopao5?.visibility = View.VISIBLE
                paopao6?.visibility = View.VISIBLE
                paopao7?.visibility = View.VISIBLE
                paopao8?.visibility = View.VISIBLE
                border?.visibility = View.VISIBLE
            }

        })
    }

    /**
     * Each pair of bubbles moves 8 dp diagonally: 1–2 up-left, 3–4 up-right, 5–6 down-right, 7–8
     * down-left, with negative y upward in screen coordinates.
     */
    fun generatePaopaoAniator() {
        paopao1?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    -DensityUtils.dp2px(8f).toFloat(),
                    -DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao2?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    -DensityUtils.dp2px(8f).toFloat(),
                    -DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao3?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    DensityUtils.dp2px(8f).toFloat(),
                    -DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao4?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    DensityUtils.dp2px(8f).toFloat(),
                    -DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao5?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    DensityUtils.dp2px(8f).toFloat(),
                    DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao6?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    DensityUtils.dp2px(8f).toFloat(),
                    DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao7?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    -DensityUtils.dp2px(8f).toFloat(),
                    DensityUtils.dp2px(8f).toFloat()
                )
            )
        }
        paopao8?.run {
            paopaoAnimators.add(
                getTransationAnimatonSet(
                    this,
                    -DensityUtils.dp2px(8f).toFloat(),
                    DensityUtils.dp2px(8f).toFloat()
                )
            )
        }

    }

    /**
     * Translation always starts from 0, so a replayed bubble jumps back to its layout position.
     * The five alpha keyframes keep it opaque for the first three quarters of progress and fade it
     * to 0 in the last quarter, about the final 25 ms of 100 ms.
     */
    fun getTransationAnimatonSet(view: View, x: Float, y: Float): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(view, "translationX", 0f, x)
        val animator2 = ObjectAnimator.ofFloat(view, "translationY", 0f, y)
        val animatorFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 1f, 0f)
        animatorSet.play(animator1).with(animator2).with(animatorFadeOut)
        animatorSet.duration = ANIMATION_DUR
        return animatorSet
    }


    /**
     * Called for each tick of mCountDownTask; the text shows the seconds value it passes.
     */
    override fun countDown(sec: Int, tag: String) {
        tvCountDown?.text = sec.toString()
    }

    override fun countDownStart(tag: String) {

    }

    /**
     * Lets the owner react once the countdown has run out.
     */
    override fun countDownFinish(tag: String) {
        listener?.onCountDownFinished()
    }

    /**
     * Starts all sets together. Only minAnimator's listener changes isPlaying, so that one set
     * defines when the next tap can animate again.
     */
    private fun playAnimation() {
        if (!isPlaying) {
            maxAnimator1?.start()
            maxAnimator2?.start()
            minAnimator?.start()
            paopaoAnimators.forEach {
                it.start()
            }
        }
    }

    /**
     * Restores the callback cleared in onDetachedFromWindow, so a reattached view receives ticks
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mCountDownTask.setCallback(this)
    }

    /**
     * The callback is cleared before stop so a detached view no longer receives countdown ticks.
     * Cancelling the sets also resets isPlaying through minAnimator's end callback.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCountDownTask.setCallback(null).stop()
        maxAnimator1?.cancel()
        maxAnimator2?.cancel()
        minAnimator?.cancel()
        paopaoAnimators.forEach {
            it.cancel()
        }
    }

    /**
     * Implemented by the owner: onClick fires on every tap and onCountDownFinished when the
     * countdown finishes.
     */
    interface OnclickListener {
        fun onClick()
        fun onCountDownFinished()
    }
}
