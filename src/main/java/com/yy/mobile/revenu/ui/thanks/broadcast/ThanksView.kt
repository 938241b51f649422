/*
 * Shows one queued thanks entry as a nickname, an avatar and a tappable thanks label, and passes
 * events from the entry and from the tap on to an OnThanksViewListener. updateView binds a
 * ThanksQueueItem and moves that item's countdown callback onto this view, so only the item
 * currently bound can report onCountDownFinished. Tapping the label switches it to the done text,
 * disables it, and after 200 ms calls onClick and cancels the bound item's timer. resetView puts
 * back the default avatar, an empty name and the enabled label, undoing what the tap changed.
 */
package com.yy.mobile.revenu.ui.thanks.broadcast

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.R
import com.yy.simpleui.animator.AnimatorListener
import com.yy.simpleui.animator.SimpleAnimator
import java.util.Locale
import tv.athena.klog.api.KLog

class ThanksView : RelativeLayout {
    private lateinit var mContext: Context

    companion object {
        private val TAG = ThanksView::class.java.simpleName
    }

    private var mData: ThanksQueueItem? = null
    private var ivAvartar: ImageView? = null
    private var tvThanks: TextView? = null
    private var tvNickName: TextView? = null
    var ivShade: ImageView? = null

    /**
     * The JvmName on the setter keeps the generated property setter from clashing with the
     * explicit setListener method below, which would otherwise have the same JVM signature.
     */
    @set:JvmName("setListenerValue") var listener: OnThanksViewListener? = null

    fun setListener(listener: OnThanksViewListener?) {
        this.listener = listener
    }

    interface OnThanksViewListener {
        fun onCountDownFinished()
        fun onClick()
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }


    private fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_thanks_view, this)
        tvNickName = view.findViewById(R.id.tv_nickname)
        ivAvartar = view.findViewById(R.id.iv_avartar)
        tvThanks = view.findViewById(R.id.tv_thanks)
        ivShade = view.findViewById(R.id.iv_shade)
        val locale = Locale.getDefault()
        val language = locale.language
        // Locales whose language is ms or my get 8sp thanks text; every other language gets 10sp.
        if ("ms" == language || "my" == language) {
            KLog.info(TAG, "language is my")
            tvThanks?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        } else {
            KLog.info(TAG, "language is not my")
            tvThanks?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }
        tvThanks?.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View?) {
                KLog.info(TAG, "click to remove")
                // Text and enabled state change at once, so a second tap cannot fire again during
                // the 200 ms delay; resetView restores both.
                tvThanks?.setText(resources.getString(R.string.gift_feedback_thanks_done))
                tvThanks?.isEnabled = false
                handler.postDelayed(object :Runnable{
                    override fun run() {
                        listener?.onClick()
                        mData?.cancelTimer()
                    }
                },200)
            }
        })
    }

    fun showShade() {
        ivShade?.let {
            // The shade sweeps from 22dp left of its resting position to 22dp right over 200 ms.
            // It is visible only while moving and is returned to zero offset afterwards.
            val translationX = ScreenUtils.getInstance().dip2px(22).toFloat()
            SimpleAnimator.animate(it)
                .duration(200)
                .translationX(-translationX, translationX)
                .onStart(object : AnimatorListener.Start {
                    override fun onStart() {
                        it.visibility  = View.VISIBLE
                    }

                })
                .onStop(object : AnimatorListener.Stop{
                    override fun onStop() {
                        it.visibility  = View.GONE
                        it.translationX = 0f
                    }
                })
                .start()
        }
    }

    fun updateView(item: ThanksQueueItem) {
        // Clearing the old item's listener first stops an item that was bound earlier from
        // reaching this view's listener when its countdown ends.
        mData?.setListener(null)
        mData = item
        mData?.setListener(object: ThanksQueueItem.OnThanksListener{
            override fun onCountDownFinished() {
                listener?.onCountDownFinished()
            }

            // Per-second ticks are ignored; only the finish is forwarded.
            override fun onCountDown(sec: Int) {}

        })
        tvNickName?.setText(item.getUnicastInfo().userInfo.nickname)
        ivAvartar?.let {
            GlideUtils.loadImage(it, item.getUnicastInfo().userInfo.avatarUrl, R.drawable.icon_default_avatar)
        }
    }

    fun resetView() {
        ivAvartar?.setImageResource(R.drawable.icon_default_avatar)
        tvNickName?.setText("")
        tvThanks?.setText(resources.getString(R.string.gift_feedback_thanks))
        tvThanks?.isEnabled = true
    }
}
