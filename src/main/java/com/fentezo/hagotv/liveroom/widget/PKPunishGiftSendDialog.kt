/*
 * A centered dialog for a PK punishment asks the user to confirm sending a gift. The diamond
 * amount and cost come in through fragment arguments and are shown in a formatted message, with a
 * diamond icon drawn in place of a placeholder. A toggle's state is read from preferences when the
 * view is built and saved back on every dismissal. The send button runs the caller's sendAction
 * and then closes the dialog.
 */
package com.fentezo.hagotv.liveroom.widget

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.widget.CenteredImageSpan
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.utils.ScreenUtils

/**
 * @Stream PK 惩罚,送出礼物
 */
class PKPunishGiftSendDialog : BaseDialog() {
    /**
     * Set by the caller after newInstance. Unlike the amounts, it is not in the arguments, so a
     * fragment the system recreates has it null and send only dismisses.
     */
    var sendAction : Runnable? = null

    private var diamondAmount = 0
    private var costDiamond: Long = 0
    private var chooseSelected = true
    /**
     * Falls back to 0 for either value when arguments or keys are missing. The keys must match
     * those written in newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen)
        diamondAmount = arguments?.getInt("pk_punish_amount_diamond", 0) ?: 0
        costDiamond = arguments?.getLong("pk_punish_cost_diamond", 0L) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.layout_pk_punish_giftsend, null)
        initViews(rootView)
        return rootView
    }

    private fun initViews(root: View) {
        root.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // dismissAllowingStateLoss avoids an exception if the dialog is closed after state
                // has been saved, and onDismiss still persists the toggle.
                this@PKPunishGiftSendDialog.dismissAllowingStateLoss()
            }

        })
        root.findViewById<TextView>(R.id.tv_choose).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Only the field and the view change here. The value reaches preferences in
                // onDismiss.
                chooseSelected = !chooseSelected
                root.findViewById<TextView>(R.id.tv_choose).isSelected = chooseSelected
            }

        })
        root.findViewById<TextView>(R.id.tv_send).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Runs before dismissal, so when the action runs the saved toggle preference still
                // holds the previous value.
                sendAction?.run()
                this@PKPunishGiftSendDialog.dismissAllowingStateLoss()
            }
        })
        // Fills the string's placeholders in order with amount, then cost. For example, 5 and 100
        // produce text with those two numbers.
        val content: String = String.format(getString(R.string.stream_pk_gift_tips2), *(arrayOf(diamondAmount, costDiamond)))
        val ss = SpannableString(content)
        // "__" in the text is replaced by a diamond icon
        val index = content.indexOf("__")
        // If the text has no "__", no icon is added and the text is shown plain.
        if (index >= 0) {
            val pxSize = ScreenUtils.getInstance().dip2px(12)
            val drawable = this@PKPunishGiftSendDialog.resources.getDrawable(R.drawable.icon_diamond)
            // The drawable needs bounds to be drawn, so it is fixed here to a 12 dp square.
            drawable.setBounds(0, 0, pxSize, pxSize)
            val span = CenteredImageSpan(drawable)
            // The span covers both underscore characters, so the icon takes their place.
            ss.setSpan(span, index, index + "__".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        root.findViewById<TextView>(R.id.tv_content).setText(ss)

        // Selected if chosen last time, or when the dialog has never been opened before
        chooseSelected  = tv.athena.util.pref.CommonPref.getInstance()?.getBoolean("pk_punish_choose_flag", false) == true
                || tv.athena.util.pref.CommonPref.getInstance()?.getBoolean("pk_punish_first_open_flag", false) == false
        root.findViewById<TextView>(R.id.tv_choose).isSelected = chooseSelected


    }

    /**
     * Runs for close, send, back and any other dismissal. It saves the toggle and marks that the
     * first opening is over.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        tv.athena.util.pref.CommonPref.getInstance()?.putBoolean("pk_punish_choose_flag", chooseSelected)
        tv.athena.util.pref.CommonPref.getInstance()?.putBoolean("pk_punish_first_open_flag", true)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Wrap-content size and centering replace the layout size set by the fullscreen
                // style.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER)
            }
            dialog.setCancelable(true)
            // The back key closes the dialog, but touches outside it are ignored.
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun getTagName(): String {
        return "PKPunishGiftSendDialog"
    }

    companion object {
        /**
         * Puts both values into the arguments so they survive the fragment being recreated.
         */
        fun newInstance(amount: Int, cost: Long): PKPunishGiftSendDialog {
            val fragment = PKPunishGiftSendDialog()
            val args = Bundle()
            args.putLong("pk_punish_cost_diamond", cost)
            args.putInt("pk_punish_amount_diamond", amount)

            fragment.setArguments(args)
            return fragment
        }
    }
}
