/*
 * Non-cancelable tip dialog that shows a punishment count in a formatted string and runs an
 * optional callback when its OK button is pressed. The count may be set before or after the view
 * exists: setPunishCount fills the text when tipsView is bound, and onAttachedToWindow fills it
 * again from the stored count.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.dialog.BasicDialog
import java.util.Locale

class FirstPunishTipDialog(context: Context) : BasicDialog(context) {
    private var okListener: Runnable? = null
    private var tipsView: TextView? = null
    private var punishCount = 0
    fun setOkListener(listener: Runnable?): FirstPunishTipDialog {
        okListener = listener
        return this
    }

    override fun initView(savedInstanceState: Bundle?) {
        tipsView = findViewById(R.id.tv_tips)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (okListener != null) {
                    okListener!!.run()
                }
                // The dialog closes after the click whether or not a listener was set.
                cancel()
            }
        })
    }

    override fun onCreateView(container: FrameLayout): View {
        // The back key and outside touches can't close it, so the user closes it through the OK
        // button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_first_punish_tip, container, false)
    }

    fun setPunishCount(count: Int) {
        punishCount = count
        if (tipsView != null) {
            try {
                // Locale.ENGLISH keeps the number in Latin digits whatever the device locale, and
                // a format error is printed instead of thrown.
                tipsView!!.text = String.format(
                    Locale.ENGLISH,
                    tipsView!!.resources.getString(R.string.stream_pk_punish2),
                    punishCount
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (tipsView != null) {
            try {
                tipsView!!.text = String.format(
                    Locale.ENGLISH,
                    tipsView!!.resources.getString(R.string.stream_pk_punish2),
                    punishCount
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
