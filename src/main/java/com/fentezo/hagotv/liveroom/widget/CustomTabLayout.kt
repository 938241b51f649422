/*
 * Provides a two-option tab switch. Tapping the left or right label selects it, slides a buoy view
 * under it, bolds and recolors the labels, and notifies an optional ChoiceModeListener. choiceMode
 * holds the current side and starts as LEFT. Only selectLeft and selectRight change it, and each
 * returns at once when its side is already selected.
 */
package com.fentezo.hagotv.liveroom.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R

class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var choiceMode: ChoiceMode = ChoiceMode.LEFT
        get() = field
        private set

    private var buoyView: View
    private var rightText: TextView
    private var leftText: TextView
    private var choiceModeListener: ChoiceModeListener? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab, this)
        rightText = root.findViewById<TextView>(R.id.tv_right)
        leftText = root.findViewById<TextView>(R.id.tv_left)

        rightText.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                selectRight()
            }
        })
        leftText.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                selectLeft()
            }
        })
        buoyView = root.findViewById<View>(R.id.buoy)
    }

    fun setChoiceModeListener(listener: ChoiceModeListener?) {
        choiceModeListener = listener
    }

    /**
     * The early return compares against choiceMode, so the listener fires only on a real change.
     * Selecting the side already chosen does nothing.
     */
    fun selectLeft() {
        if (choiceMode == ChoiceMode.LEFT) {
            return
        }
        choiceMode = ChoiceMode.LEFT

        val leftLocations = IntArray(2)
        leftText.getLocationInWindow(leftLocations)
        // Computes, in window coordinates, the left edge that centers the buoy under the label.
        // Example: a label at window x 100 with width 80 and a buoy of width 20 gives 100 + 40 -
        // 10 = 130.
        val x = leftLocations[0] + leftText.width / 2 - buoyView.width / 2

        val locations = IntArray(2)
        buoyView.getLocationInWindow(locations)
        val fromX = buoyView.x
        // The X property is relative to the parent, so the window offset (window x minus current
        // X) is subtracted. Continuing the example, a buoy at window x 250 with X 230 gives an
        // offset of 20 and an end X of 110.
        ObjectAnimator.ofFloat(buoyView, "X", fromX, x - (locations[0] - fromX)).apply {
            duration = 300
            start()
        }

        choiceModeListener?.let {
            it.leftChoice()
        }
        leftText.setTextColor(resources.getColor(R.color.rank_select))
        leftText.setTypeface(Typeface.DEFAULT_BOLD)
        rightText.setTextColor(resources.getColor(R.color.rank_unselect))
        rightText.setTypeface(Typeface.DEFAULT)
    }

    fun selectRight() {
        if (choiceMode == ChoiceMode.RIGHT) {
            return
        }
        choiceMode = ChoiceMode.RIGHT

        val rightLocations = IntArray(2)
        rightText.getLocationInWindow(rightLocations)
        val x = rightLocations[0] + rightText.width / 2 - buoyView.width / 2

        val locations = IntArray(2)
        buoyView.getLocationInWindow(locations)
        val fromX = buoyView.x
        ObjectAnimator.ofFloat(buoyView, "X", fromX, x - (locations[0] - fromX)).apply {
            duration = 300
            start()
        }

        choiceModeListener?.let {
            it.rightChoice()
        }
        rightText.setTextColor(resources.getColor(R.color.rank_select))
        rightText.setTypeface(Typeface.DEFAULT_BOLD)
        leftText.setTextColor(resources.getColor(R.color.rank_unselect))
        leftText.setTypeface(Typeface.DEFAULT)
    }

    enum class ChoiceMode {
        RIGHT,
        LEFT;
    }

    interface ChoiceModeListener {
        fun leftChoice()
        fun rightChoice()
    }
}
