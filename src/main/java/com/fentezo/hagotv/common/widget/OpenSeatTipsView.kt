/*
 * Shows a one-time tip the first time seats are opened, using a persistent "first_open_seat"
 * preference. checkFirstOpen decides whether to show it, a tap dismisses it and asks the anchor
 * guide to show the chat and seat switch guide, and isFirstOpenSeat reports whether the tip is
 * currently pending.
 */
package com.fentezo.hagotv.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.show.api.IAnchorGuide
import tv.athena.util.pref.CommonPref

/**
 * 首次开启麦位时显示的提示
 */
class OpenSeatTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * True only between a checkFirstOpen that shows the tip and the tap that dismisses it.
     */
    private var firstOpenSeat = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_open_seat_tips, this)
        visibility = View.GONE
        setOnClickListener {
            firstOpenSeat = false
            visibility = View.GONE
            // 显示聊天与麦位切换引导
            ComponentApiLocator.getApi(IAnchorGuide::class.java)?.showChatAndSeatSwitchGuide()
        }
    }

    fun checkFirstOpen() {
        // Without a preference store nothing changes, and the view keeps its current state.
        val pref = CommonPref.getInstance() ?: return
        val firstOpenSeat = pref.getBoolean("first_open_seat", false)
        if (!firstOpenSeat) {
            this.firstOpenSeat = true
            visibility = View.VISIBLE
            // The flag is saved as soon as the tip is shown, so it will not appear again even if
            // it is never tapped.
            CommonPref.getInstance()?.putBoolean("first_open_seat", true)
        } else {
            this.firstOpenSeat = false
            visibility = View.GONE
        }
    }

    fun isFirstOpenSeat(): Boolean {
        return firstOpenSeat
    }
}
