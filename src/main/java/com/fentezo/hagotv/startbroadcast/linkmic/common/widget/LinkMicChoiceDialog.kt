/*
 * Shows a bottom dialog with two choices, a normal link and a PK match, and runs whichever
 * Runnable the caller set for the tapped choice. Before acting, both choices check the ILinkMic
 * API, and if an audience link is in progress they show a toast and leave the dialog open. The PK
 * choice also reads a boolean preference used as a first-use flag. The first tap clears the flag,
 * hides the new label and shows the rule dialog instead of the callback, while later taps run the
 * callback and close.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.pk.widget.BottomDialog
import com.fentezo.hagotv.startbroadcast.linkmic.pk.widget.PkRuleDialog
import tv.athena.util.toast.ToastUtil
import tv.athena.util.pref.CommonPref

class LinkMicChoiceDialog(context: Context) : BottomDialog(context) {

    /**
     * Built with the same context. It opens from the PK first-use path and from the detail icon,
     * and the cancel override below closes it together with this dialog.
     */
    private val pkHintDialog: PkRuleDialog = PkRuleDialog(context)

    private var onNormalClick: Runnable? = null

    fun setNormalClickCallback(callback: Runnable) {
        onNormalClick = callback
    }

    private var onPkClick: Runnable? = null

    fun setPkClickCallback(callback: Runnable) {
        onPkClick = callback
    }

    override fun onCreateView(container: FrameLayout): View {
        return LayoutInflater.from(context).inflate(R.layout.startbroadcast_dialog_line_entrance, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.normal).setOnClickListener {
            // Returning early skips both the callback and cancel, so the dialog stays open behind
            // the toast.
            if(blockIfAudienceLinking()) return@setOnClickListener
            onNormalClick?.run()
            cancel()
        }
        findViewById<FrameLayout>(R.id.pk).setOnClickListener {
            if(blockIfAudienceLinking()) return@setOnClickListener
            // The preference defaults to true, so the first-ever tap takes this branch. The flag
            // is written false before the rules show, so the next tap reaches the callback.
            if (CommonPref.getInstance()!!.getBoolean("02b8440fe16adb5694947d25cdb946ec", true)) {
                CommonPref.getInstance()!!.putBoolean("02b8440fe16adb5694947d25cdb946ec", false)
                findViewById<ImageView>(R.id.label_new).visibility = View.GONE
                pkHintDialog.show()
            } else {
                onPkClick?.run()
                cancel()
            }
        }

        findViewById<ImageView>(R.id.detail).setOnClickListener {
            pkHintDialog.show()
        }

        // Reading the same key as the PK branch keeps the label in step with the flag.
        refreshNewLabel()
    }

    override fun cancel() {
        // may run from the base constructor before the field is set
        if (pkHintDialog != null && pkHintDialog.isShowing)
            pkHintDialog.cancel()
        super.cancel()
    }

    fun refreshNewLabel() {
        findViewById<ImageView>(R.id.label_new).visibility =
            if (CommonPref.getInstance()!!.getBoolean("02b8440fe16adb5694947d25cdb946ec", true)) View.VISIBLE else View.GONE
    }

    /**
     * Returns true only when the ILinkMic API is registered and reports audience linking. A
     * missing API counts as not linking.
     */
    fun blockIfAudienceLinking(): Boolean {
        val linkMic = ComponentApiLocator.getInstance().getApi(ILinkMic::class.java)
        if(linkMic != null && linkMic.isAudienceLining()){
            ToastUtil.show(R.string.live_guest_error2)
            return true
        }
        return false
    }
}
