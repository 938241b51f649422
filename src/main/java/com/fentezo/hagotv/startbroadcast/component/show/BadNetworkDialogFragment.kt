/*
 * Shows a bad-network dialog that the back key, an outside touch or cancel cannot close. It closes
 * itself after a countdown or when its confirm button is tapped. onCreateDialog inflates the
 * layout, and initViews binds the countdown label and starts the timer, which rewrites the label
 * on each tick. Both closing paths go through dismissAllowingStateLoss, which also notifies the
 * optional listener, and onDestroy cancels the timer.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.fentezo.hagotv.framework.log.AppLog
import com.yy.mobile.framework.platform.dialog.BaseDialog

class BadNetworkDialogFragment : BaseDialog() {

    companion object {
        val TAG = BadNetworkDialogFragment::class.java.simpleName

        /**
         * Eleven seconds, so the first tick arrives just under 11000 ms remaining, say 10998.
         * Integer division turns that into 10, so the label counts down from 10.
         */
        private var countDownMillis = (10 + 1) * 1000L
        private var tickIntervalMillis = 1 * 1000L
    }

    interface Idismiss {
        fun dismiss()
    }

    override fun getTagName(): String {
        return TAG
    }

    /**
     * Optional, and set through setDismissListener; it is called after each dismissal made through
     * dismissAllowingStateLoss.
     */
    private var dismissListener: Idismiss? = null

    /**
     * The timer is built with the fragment but started only in initViews, after countdownView is
     * bound. Before that, countdownView is null and the ?. call in onTick skips it.
     */
    private var countDownTimer = object : CountDownTimer(countDownMillis, tickIntervalMillis) {
        override fun onFinish() {
            AppLog.log(TAG, "countDownFinish")
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            AppLog.log(TAG, "mCountDownTimer:sec:" + millisUntilFinished / 1000)
            countdownView?.text = (millisUntilFinished / 1000).toString()
        }
    }

    private var countdownView: TextView? = null
    fun setDismissListener(dismiss: Idismiss?) {
        dismissListener = dismiss
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppLog.log(TAG, "BadNetworkDialogFragment,onCreateDialog")
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = LayoutInflater.from(activity).inflate(com.fentezo.hagotv.liveroom.R.layout.dialog_badnetwork, null)
        initViews(view)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches and cancel() are both disabled, and the key listener also consumes back
        // presses, so only the button or the timer closes the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnKeyListener(BackKeyListener)
        dialog.setContentView(view)
        val window = dialog.window
        // The transparent background lets the inflated layout set the visible shape, while the 0.4
        // dim darkens the screen behind it.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.4f)
        return dialog
    }

    private fun initViews(view: View?) {
        val btnConfirm = view?.findViewById<Button>(com.fentezo.hagotv.liveroom.R.id.btn_badnetwork_confirm)
        btnConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppLog.log(TAG, "btnConfirm click")
                dismissAllowingStateLoss()
            }
        })
        val titleView = view?.findViewById<TextView>(com.fentezo.hagotv.liveroom.R.id.tv_badnetwork_title)
        val contentView = view?.findViewById<TextView>(com.fentezo.hagotv.liveroom.R.id.tv_badnetwork_content)
        countdownView = view?.findViewById<TextView>(com.fentezo.hagotv.liveroom.R.id.tv_badnetwork_countdown)
        // The countdown starts when the dialog is created, not when it is first shown.
        countDownTimer.start()
    }

    /**
     * The button and the timer both call this, so the listener hears about either close, after the
     * superclass has dismissed.
     */
    override fun dismissAllowingStateLoss() {
        AppLog.log(TAG, "BadNetworkDialogFragment,dismissAllowingStateLoss")
        super.dismissAllowingStateLoss()
        dismissListener?.dismiss()
    }

    /**
     * Cancelling here stops a countdown that is still running from calling
     * dismissAllowingStateLoss after the fragment is destroyed.
     */
    override fun onDestroy() {
        AppLog.log(TAG, "BadNetworkDialogFragment,onDestroy")
        countDownTimer.cancel()
        super.onDestroy()
    }

    // Consumes the back key so the dialog cannot be closed with it.
    private object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            } else {
                return false
            }
        }
    }
}
