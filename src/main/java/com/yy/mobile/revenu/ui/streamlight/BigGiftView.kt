/*
 * Plays big-gift SVGA animations one at a time, driven by gift broadcasts. A broadcast whose gift
 * desc has an "svga" entry is put in the SVGAGiftManager queue. showGift, the listener callback,
 * closes the manager's show gate and parses the SVGA from its URL through a weakly held callback.
 * It then plays the animation once. Finishing, a parse error or a bad URL reopens the gate.
 * Broadcasts arrive only while the view is attached.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.streamlight.bean.GiftType
import com.yy.mobile.revenu.ui.streamlight.bean.SVGABean
import com.yy.mobile.revenu.ui.streamlight.core.SVGAGiftManager

import java.lang.ref.WeakReference
import java.net.URL

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.util.FP

class BigGiftView : ConstraintLayout, SVGAGiftManager.OnShowGiftListener<GiftInfo> {

    companion object {
        /**
         * Holds the view only weakly, so a pending parse does not keep a detached view alive. If
         * the view is gone, both results are dropped.
         */
        private class AnimatorTask(bigGiftView: BigGiftView, var giftInfo: SVGABean<GiftInfo>): SVGAParser.ParseCompletion {
            override fun onError() {
                val view = weakBigGiftView.get()
                view?.let {
                    KLog.info(TAG, "parse svga error")
                    // On failure the bean leaves the queue and the gate reopens, so a later entry
                    // can show.
                    it.manager?.removeQueue(giftInfo)
                    it.manager?.setCanShowNext(true)
                }
                
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val view = weakBigGiftView.get()
                view?.let {
                    it.svgaImageView?.setVideoItem(videoItem)
                    it.svgaImageView?.startAnimation()
                    // The bean is removed once playback starts, and the gate stays closed until
                    // onFinished.
                    it.manager?.removeQueue(giftInfo)
                    KLog.info(TAG, "show svga")
                }
            }

            private val weakBigGiftView = WeakReference<BigGiftView>(bigGiftView)
        }

        private val TAG = BigGiftView::class.java.simpleName
    }

    /**
     * JvmName renames the property setter so it does not clash with setManager below, which would
     * compile to the same JVM signature.
     */
    @set:JvmName("setManagerValue") var manager: SVGAGiftManager? = null

    fun setManager(manager: SVGAGiftManager?) {
        this.manager = manager
    }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private var svgaImageView: SVGAImageView? = null

    private fun initView(context: Context?) {
        svgaImageView = LayoutInflater.from(context).inflate(R.layout.layout_big_gift_component_por, this).findViewById(R.id.svga_gift)
        // A single loop, so onFinished fires after one run.
        svgaImageView?.loops = 1
        svgaImageView?.callback = object : SVGACallback {
            override fun onPause() {
                KLog.info(TAG, "onPause")
            }

            override fun onFinished() {
                KLog.info(TAG, "onFinished")
                manager?.setCanShowNext(true)
                manager?.popQueue()
            }

            override fun onRepeat() {
                KLog.info(TAG, "onRepeat")
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    override fun showGift(info: SVGABean<GiftInfo>?) {
        info?.let {
            showBigGiftAnimator(it)
        }
    }

    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent) {
        var giftInfo = event?.info?.giftInfo

        var svga = giftInfo?.desc?.optString("svga")
        KLog.info(TAG, "svga:$svga")
        // A gift with no svga entry is ignored and never queued.
        if (FP.empty(svga)) {
            return
        }

        // The current user's own gifts are queued with 550 and everyone else's with 50. For
        // example, a broadcast whose senderuid equals AuthManager.getUid() becomes
        // SVGABean(TYPE_BIG_GIFT, 550, giftInfo).
        event?.info?.let {
            if (it.senderuid == AuthManager.getUid()) {
                manager?.putQueue(SVGABean(GiftType.TYPE_BIG_GIFT, 550, giftInfo))
            } else {
                manager?.putQueue(SVGABean(GiftType.TYPE_BIG_GIFT, 50, giftInfo))
            }
        }
        // Pops only while the player is idle. If svgaImageView is null, null is not equal to false
        // and nothing is popped. A running animation leaves popping to onFinished.
        if (svgaImageView?.isAnimating == false) {
            manager?.popQueue()
        }
    }

    private fun showBigGiftAnimator(giftInfo: SVGABean<GiftInfo>) {
        // The gate is closed first and reopened in onFinished, onError or the catch below.
        manager?.setCanShowNext(false)
        val svga = giftInfo.data?.desc?.optString("svga")
        KLog.info(TAG, "show" + "svga,svga:" + svga)
        if (FP.empty(svga)) {
            return
        }

        svga?.let {
            try {
                // SVGAParser parses asynchronously and reports to AnimatorTask. A malformed URL
                // throws here instead, and the catch drops the bean and reopens the gate.
                SVGAParser(context!!).parse(URL(it), AnimatorTask(this, giftInfo))
            } catch (e: Exception) {
                KLog.error(TAG, "error", e)
                manager?.removeQueue(giftInfo)
                manager?.setCanShowNext(true)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SlyRegistry.subscribe(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops and clears the playing animation, and unsubscribing ends broadcast delivery until
        // the next attach.
        svgaImageView?.stopAnimation(true)
        SlyRegistry.unsubscribe(this)
    }

}
