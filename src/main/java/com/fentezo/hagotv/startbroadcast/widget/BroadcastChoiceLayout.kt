/*
 * Two-option text toggle with a sliding buoy marker under the chosen option. Tapping the
 * screen-shot text selects RIGHT and tapping the record text selects LEFT. Each select method
 * ignores repeat taps, slides the buoy over 300 ms to center under its text, notifies the
 * listener, and then swaps bold white and half-transparent normal styling between the two labels.
 * The state starts at LEFT without moving the buoy or styling the labels, so the layout file
 * decides the initial look.
 */
package com.fentezo.hagotv.startbroadcast.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R

class BroadcastChoiceLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ChoiceMode {
        RIGHT,
        LEFT
    }

    var choiceMode = ChoiceMode.LEFT
        private set

    private val screenShotView : TextView
    private val recordView : TextView
    private val buoyView : View

    private var choiceListener : ChoiceModeListener? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.broadcast_mode_choice_layout,this)
        screenShotView = rootView.findViewById(R.id.screen_shot_broadcast)
        recordView = rootView.findViewById(R.id.record_broadcast)

        screenShotView.setOnClickListener {
            selectRight()
        }
        recordView.setOnClickListener {
            selectLeft()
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

        choiceMode = ChoiceMode.LEFT


        // 前背景left
        val recordLoc = IntArray(2)

        recordView.getLocationInWindow(recordLoc)
        val left = recordLoc[0]
        // This is the target buoy x in window coordinates, centered under the record text. For
        // example, record text at window x 100 that is 200 wide, with a 40-wide buoy, gives 100 +
        // 100 - 20 = 180.
        val buoyLoc = left + recordView.width / 2 - buoyView.width / 2



        // The array is reused to hold the buoy parent's window x, so the window-based target can
        // be turned into the parent-relative "X" that is animated from the buoy's current x.
        (buoyView.parent as View).getLocationInWindow(recordLoc)
        // With the parent at window x 20, the buoy ends at 160. Before layout, widths and
        // positions are zero, so the computed target is not centered.
        val animator2 = ObjectAnimator.ofFloat(buoyView, "X", buoyView.x, (buoyLoc - recordLoc[0]).toFloat())
        animator2.duration = 300
        animator2.start()

        // The listener hears the change before the labels restyle and while the buoy is still
        // moving.
        choiceListener?.leftChoice()

        recordView.setTextColor(resources.getColor(R.color.white))
        recordView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        screenShotView.setTextColor(resources.getColor(R.color.transparent_white_50))
        screenShotView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

    }

    fun selectRight() {
        if (choiceMode == ChoiceMode.RIGHT) {
            return
        }

        choiceMode = ChoiceMode.RIGHT    // 前背景Right

        val screenShotLoc = IntArray(2)

        screenShotView.getLocationInWindow(screenShotLoc)
        val left = screenShotLoc[0]
        // This uses the same centering as selectLeft, measured on the screen-shot text.
        val buoyLoc = left + screenShotView.width / 2 - buoyView.width / 2


        (buoyView.parent as View).getLocationInWindow(screenShotLoc)
        // The reused array now holds the parent's window x, which turns the target into a
        // parent-relative X as in selectLeft.
        val animator2 = ObjectAnimator.ofFloat(buoyView, "X", buoyView.x, (buoyLoc - screenShotLoc[0]).toFloat())
        animator2.duration = 300
        animator2.start()

        choiceListener?.rightChoice()
        screenShotView.setTextColor(resources.getColor(R.color.white))
        screenShotView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        recordView.setTextColor(resources.getColor(R.color.transparent_white_50))
        recordView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }


}
