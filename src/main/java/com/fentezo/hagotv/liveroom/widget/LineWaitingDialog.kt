/*
 * Bottom sheet shown while the local user waits on a line request: it pairs the anchor's avatar
 * and nickname with the logged-in user's, shows a live count from lineApplyCount and plays an
 * animation decoded from an asset. Callers go through showFor, which stores the anchor info before
 * the fragment is attached so onStart can render it. The sheet closes itself when lineVoiceStatus
 * becomes anything but 2. The cancel button withdraws the request through
 * sameChannelApplyConnect(1) before dismissing.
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
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.ILineVoice
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.klog.api.KLog
import com.fentezo.hagotv.liveroom.util.requireView

class LineWaitingDialog: BottomSheetDialogFragment() {

    /**
     * Set only through showFor before the sheet is shown; onStart reads it and passes nulls
     * through when it is unset.
     */
    var userInfo: UserInfo? = null
        private set
    private var lineVoice: ILineVoice? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lineVoice = ComponentApiLocator.getApi(ILineVoice::class.java)
        // Observers are bound to the fragment lifecycle and fire only once it is started, by which
        // point the view exists for requireView.
        lineVoice?.lineApplyCount?.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tv_num).text = "$it"
        })

        // The current value is replayed on start, so a status other than 2 when the sheet opens
        // dismisses it immediately.
        lineVoice?.lineVoiceStatus?.observe(this, Observer {
            if (it == null || it != 2) {
                dismiss()
            }
        })

        try {
            // Decoding completes asynchronously; onError does nothing, and an exception while
            // starting the decode is only logged, so the sheet still appears without the
            // animation.
            SVGAParser(requireContext())
                .decodeFromAssets("inviteline_loading.svga", object : SVGAParser.ParseCompletion {
                    override fun onError() {
                    }
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        // The view may already be gone when parsing finishes
                        view?.findViewById<SVGAImageView>(R.id.svga_loading)?.setVideoItem(svgaVideoEntity)
                        view?.findViewById<SVGAImageView>(R.id.svga_loading)?.startAnimation()
                    }
                })
        } catch (e: Exception) {
            KLog.e(TAG, "startloading error", e)
        }
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        return LayoutInflater.from(context).inflate(R.layout.dialog_line_waiting, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An outside tap cancels this sheet, and the transparent window background leaves only the
        // inflated layout visible.
        val dialog = PeekHeightDialog(activity!!, R.style.UserCardBottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val userInfo = userInfo
        requireView().findViewById<AvatarView>(R.id.av_invited)
            .loadAvatarAndFrame(
                userInfo?.avatarUrl,
                userInfo?.getAvatarFrameInChannel(ComponentApiLocator.getApiData()?.sid)
            )
        requireView().findViewById<TextView>(R.id.tv_invited).text = userInfo?.nickName

        // The login user info is null if the personal center service is missing; both avatar
        // frames are chosen for the current channel sid.
        val loginUserInfo = AxisServiceLocator.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
        requireView().findViewById<AvatarView>(R.id.av_user)
            .loadAvatarAndFrame(
                loginUserInfo?.avatarUrl,
                loginUserInfo?.getAvatarFrameInChannel(ComponentApiLocator.getApiData()?.sid)
            )
        requireView().findViewById<TextView>(R.id.tv_user).text = loginUserInfo?.nickName

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            HiidoUtils.sendEvent("11005", "0010")
            lineVoice?.sameChannelApplyConnect(1)
            dismiss()
        }
    }

    /**
     * The context must be a BaseActivity; any other context makes this cast throw outside
     * showDialog's try block.
     */
    fun showFor(context: Context, anchorUserInfo: UserInfo) {
        userInfo = anchorUserInfo
        val fm = (context as BaseActivity).supportFragmentManager
        showDialog(fm)
    }

    private fun showDialog(fm: FragmentManager) {
        try {
            val ft = fm.beginTransaction()
            // Removing an earlier fragment with the same tag keeps a single waiting sheet, and
            // executePendingTransactions adds this one right away; any exception in the sequence
            // is logged and swallowed.
            val prev = fm.findFragmentByTag(TAG)
            if (prev != null) {
                ft.remove(prev).commitAllowingStateLoss()
            }
            super.show(fm, TAG)
            val execute = fm.executePendingTransactions()
            KLog.i(TAG, "立即执行 $execute")
        } catch (e: Exception) {
            KLog.e(TAG, "showDialog fail", e)
        }
    }

    override fun onDestroyView() {
        // Stopped before super tears the view down, while the animation view can still be found.
        view?.findViewById<SVGAImageView>(R.id.svga_loading)?.stopAnimation(true)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<SVGAImageView>(R.id.svga_loading)?.stopAnimation(true)
    }

    companion object {
        private const val TAG = "LineWaitingDialog"
    }

}
