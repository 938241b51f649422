/*
 * Bottom sheet that stays open only while the line voice status is 7, showing the connected user's
 * avatar and nickname and an end button. onCreateView fetches the ILineVoice API and observes its
 * status, dismissing on any other value or on null. onStart chooses whose profile to show and
 * wires the end button to closeLine. showWaitingDialog removes any fragment already tagged
 * LineWaitingDialog before showing this one under that tag.
 */
package com.fentezo.hagotv.liveroom.widget

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.ILineVoice
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import tv.athena.klog.api.KLog

import tv.athena.util.FP

class LineConnectingDialog : BottomSheetDialogFragment() {

    private var lineVoice: ILineVoice? = null

    companion object Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        lineVoice = ComponentApiLocator.instance.getApi(ILineVoice::class.java)
        lineVoice?.apply {
            // The fragment is the lifecycle owner, so updates stop once it is destroyed; LiveData
            // also delivers its current value on start, so a status other than 7 closes the sheet
            // right after it opens.
            lineVoiceStatus?.observe(this@LineConnectingDialog, Observer {
                if (it==null || it != 7)
                    dismiss()
            })
        }
        return LayoutInflater.from(context).inflate(R.layout.dialog_line_connecting, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! requires the fragment to be attached when the dialog is built.
        return PeekHeightDialog(activity!!, R.style.UserCardBottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        // Prefers the anchor connection info; only if that converts to null does it fall back to
        // the first entry of the user connect list, and with neither present the avatar and name
        // receive nulls.
        var info = ProtoBeanConverter.toUserInfo(lineVoice?.anchorConnectInfo?.value)
        if (info == null){
            if (!FP.empty(lineVoice?.userConnectInfoList?.value))
                info = ProtoBeanConverter.toUserInfo(lineVoice?.userConnectInfoList?.value?.get(0))
        }
        view!!.findViewById<AvatarView>(R.id.av_invited).loadAvatarAndFrame(info?.avatarUrl,info?.getAvatarFrameInChannel(ComponentApiLocator.instance.apiData?.sid))
        view!!.findViewById<TextView>(R.id.tv_invited).text = info?.nickName

        view!!.findViewById<TextView>(R.id.tv_end).setOnClickListener {
            // With no profile shown the button does nothing, so closeLine and the event report
            // only run when a counterpart was found.
            if (info != null) {
                HiidoUtils.sendEvent("11005", "0014", "0")
                lineVoice?.closeLine()
                dismiss()
            }
        }
    }

    fun showWaitingDialog(context: Context) {
        // The cast requires context to be a BaseActivity; any other Context throws here, outside
        // the try in showWaitingDialogIn.
        val fm = (context as BaseActivity).supportFragmentManager
        showWaitingDialogIn(fm)

    }

    private fun showWaitingDialogIn(fm: FragmentManager) {
        try {
            val transaction = fm.beginTransaction()
            val prev = fm.findFragmentByTag("LineWaitingDialog")
            // Removing the old instance first keeps a single sheet under this tag;
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            if (prev != null) {
                transaction.remove(prev).commitAllowingStateLoss()
            }
            super.show(fm, "LineWaitingDialog")
            // Runs the pending removal and show immediately and logs whether any transaction
            // executed.
            KLog.info("LineWaitingDialog", "立即执行 ${fm.executePendingTransactions()}")
        } catch (e: Exception) {
            // Failures are logged instead of rethrown, so the caller continues with no sheet
            // shown.
            KLog.error("LineWaitingDialog", "showDialog fail", e)
        }
    }
}
