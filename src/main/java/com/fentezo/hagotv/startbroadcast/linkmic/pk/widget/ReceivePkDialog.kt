/*
 * Non-cancelable dialog for an incoming PK invite that gives the host 15 seconds to answer.
 * Attaching to the window resets and starts a 15-tick, one-second countdown whose ticks rewrite
 * the refuse button with the seconds left, and detaching stops it. Accept and refuse run their
 * listeners through debounced clicks, and the countdown's finish cancels the dialog and then runs
 * the timeout listener.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.CountDownTask
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2
import com.yy.mobile.framework.platform.dialog.BasicDialog

class ReceivePkDialog(context: Context) : BasicDialog(context), CountDownTask.Callback {
    private val countDownTask = CountDownTask(15, 1000).setCallback(this)
    private var senderInfo: RoomInfo2? = null
    private var acceptListener: Runnable? = null
    private var refuseListener: Runnable? = null
    private var timeoutListener: Runnable? = null
    /**
     * Read once in init and used as a format string with the remaining seconds; for example,
     * remainder 15 fills its placeholder with 15.
     */
    private val refuseText: String

    init {
        refuseText = getContext().resources.getString(R.string.stream_line_refuse)
    }

    override fun countDown(remainder: Int, message: String?) {
        findViewById<TextView>(R.id.refuse).text = String.format(refuseText, remainder)
    }

    override fun countDownStart(message: String?) {}
    override fun countDownFinish(message: String?) {
        // On timeout the dialog closes first, and the timeout listener runs after.
        cancel()
        if (timeoutListener != null) {
            timeoutListener!!.run()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.refuse).setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                // With no refuse listener set, the click neither runs anything nor closes the
                // dialog; the same holds for accept below.
                if (refuseListener != null) {
                    refuseListener!!.run()
                    cancel()
                }
            }

            override fun onRapidClick() {}
        })
        findViewById<TextView>(R.id.accept).setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                if (acceptListener != null) {
                    acceptListener!!.run()
                    cancel()
                }
            }

            override fun onRapidClick() {}
        })
    }

    fun setSenderInfo(senderInfo: RoomInfo2?): ReceivePkDialog {
        this.senderInfo = senderInfo
        return this
    }

    fun setAcceptListener(listener: Runnable): ReceivePkDialog {
        acceptListener = listener
        return this
    }

    fun setRefuseListener(listener: Runnable): ReceivePkDialog {
        refuseListener = listener
        return this
    }

    fun setTimeoutListener(listener: Runnable): ReceivePkDialog {
        timeoutListener = listener
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // reset() comes before start() so that each showing counts down from 15 again.
        countDownTask.reset().start()
        showSenderName()
    }

    private fun showSenderName() {
        if (senderInfo != null) {
            findViewById<TextView>(R.id.name).text = senderInfo!!.notice
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTask.stop()
    }

    override fun onCreateView(container: FrameLayout): View {
        // Back and outside touches can't close it, so from the UI it ends through accept, refuse
        // or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        return LayoutInflater.from(context)
            .inflate(R.layout.startbroadcast_dialog_receive_pk, container, false)
    }
}
