/*
 * Icon toggle whose buoy marker slides a fixed 70 dp between a phone option on the left and a PC
 * option on the right. Tapping the screen-shot icon calls selectLeft and tapping the record icon
 * calls selectRight. Each method ignores repeats, ends the opposite animation, animates the buoy
 * over 300 ms, notifies the listener, and swaps the selected and plain icon drawables. In
 * right-to-left layouts the buoy moves to the tapped icon's own x instead.
 */
package com.fentezo.hagotv.startbroadcast.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.rtl.RtlUtil
import tv.athena.klog.api.KLog
import tv.athena.util.DimensUtils

class BroadcastTopChoiceLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ChoiceMode {
        RIGHT,
        LEFT
    }

    var choiceMode = ChoiceMode.LEFT
        private set

    /**
     * Buoy travel distance in pixels, set from 70 dp in init; at density 3 it is 210.
     */
    private var offset = 0f
    private val screenShotView : ImageView
    private val recordView : ImageView
    private val buoyView : View

    /**
     * These are kept so each select method can end the other's running animation.
     */
    var leftAnimator : ObjectAnimator? = null
    var rightAnimator : ObjectAnimator? = null

    private var choiceListener : ChoiceModeListener? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.broadcast_top_choice_layout,this)
        screenShotView = rootView.findViewById(R.id.screen_shot_broadcast)
        recordView = rootView.findViewById(R.id.record_broadcast)

        offset = DimensUtils.dipToPx(70f,context)
        screenShotView.setOnClickListener {
            selectLeft()
        }
        recordView.setOnClickListener {
            selectRight()
        }

        buoyView = rootView.findViewById(R.id.buoy)
    }

    interface ChoiceModeListener {
        fun rightChoice()
        fun leftChoice()
    }

    fun setChoiceModeListener(choiceModeListener: ChoiceModeListener) {
        choiceListener = choiceModeListener
    }

    fun selectLeft() {
        if (choiceMode == ChoiceMode.LEFT) {
            return
        }

        // end() snaps the buoy to the right-hand target, so the left target below starts from a
        // settled x rather than a mid-animation one.
        rightAnimator?.end()

        choiceMode = ChoiceMode.LEFT

        // The left target is one offset back from the current x; for example, a buoy at 240 px
        // with an offset of 210 gives 30.
        val screenShotLoc = buoyView.x - offset
        var rtlPos = screenShotLoc
        if(RtlUtil.isRtl()) {
            rtlPos = screenShotView.x
        }
        KLog.info("BroadcastTopChoiceLayout", "moveLeft $offset")

        leftAnimator = ObjectAnimator.ofFloat(buoyView, "X", buoyView.x, rtlPos)
        leftAnimator?.duration = 300
        leftAnimator?.start()

        choiceListener?.leftChoice()

        screenShotView.setImageResource(R.drawable.icon_phone_sel)
        recordView.setImageResource(R.drawable.icon_pc)
    }

    fun selectRight() {
        if (choiceMode == ChoiceMode.RIGHT) {
            return
        }

        leftAnimator?.end()
        choiceMode = ChoiceMode.RIGHT    // 前背景Right

        val screenShotLoc = buoyView.x + offset
        var rtlPos = screenShotLoc
        if(RtlUtil.isRtl()) {
            rtlPos = recordView.x
        }
        KLog.info("BroadcastTopChoiceLayout", "moveRight $offset")

        rightAnimator = ObjectAnimator.ofFloat(buoyView, "X", buoyView.x, rtlPos)
        rightAnimator?.duration = 300
        rightAnimator?.start()

        choiceListener?.rightChoice()
        screenShotView.setImageResource(R.drawable.icon_phone)
        recordView.setImageResource(R.drawable.icon_pc_sel)
    }


}
