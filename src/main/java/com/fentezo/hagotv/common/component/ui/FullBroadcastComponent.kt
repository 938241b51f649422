/*
 * Shows queued full-screen broadcast banners one at a time inside the container found by viewId.
 * initData adds a FullBroacastView and registers a BroadcastCallback with the IFullBroadcast API.
 * When notified, tryShowNext pulls the next item, swaps in a single- or double-line view, binds it
 * and slides the container in from the right. The banner then stays for displayDuration, slides
 * out to the left and asks for the next item. The animating flag lets only one banner run at a
 * time, and destroyed stops the chain after clearData.
 */
package com.fentezo.hagotv.common.component.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.common.component.api.IFullBroadcast
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.fullbroadcast.IFullBroadcastCallback
import com.fentezo.hagotv.common.fullbroadcast.bean.FullBroadcastInfo
import com.fentezo.hagotv.common.fullbroadcast.widget.DoubleLineView
import com.fentezo.hagotv.common.fullbroadcast.widget.FullBroacastView
import com.fentezo.hagotv.common.fullbroadcast.widget.SingleLineView
import com.fentezo.hagotv.framework.log.AppLog
import com.yy.mobile.framework.utils.ScreenUtils
import tv.athena.klog.api.KLog

class FullBroadcastComponent(private val viewId: Int) : BaseComponent() {
    private var logTag = "FullBroadcastPresenter "
    //动画时间
    private var animDuration = 400L

    //是否播放中
    private var animating = false

    //是否销毁
    private var destroyed = false

    /**
     * Milliseconds the banner rests on screen between enter and exit; updateDisplayDuration sets
     * it again for each item.
     */
    private var displayDuration = 3 * 1000
    private var container: ViewGroup? = null

    private var singleLineView: SingleLineView? = null
    private var doubleLineView: DoubleLineView? = null

    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    override fun initData() {
        context?.let {
            // The container must exist under parentView, because the unchecked cast below throws
            // when it does not.
            container = parentView?.findViewById<ViewGroup>(viewId)
            val fullView = FullBroacastView(it)
            (container as ViewGroup).addView(fullView)
            // Flags are reset so the component can show banners again after clearData set
            // destroyed.
            destroyed = false
            animating = false
            val api = ComponentApiLocator.getApi(IFullBroadcast::class.java)
            api?.setCallback(BroadcastCallback(fullView, this))
        }
    }


    override fun clearData() {
        val api = ComponentApiLocator.getApi(IFullBroadcast::class.java)
        api?.setCallback(null)
        // With destroyed set, any later tryShowNext from an animation end or a data callback
        // returns without touching the view.
        destroyed = true
        ComponentApiLocator.getApi(IFullBroadcast::class.java)?.setCallback(null)
        container?.removeAllViews()
        container = null
        singleLineView = null
        doubleLineView = null
    }

    /**
     * Bridges the data API's notification to tryShowNext, acting only while the view is attached
     * to a window.
     */
    private class BroadcastCallback(
        private val view: FullBroacastView,
        private val component: FullBroadcastComponent
    ) :
        IFullBroadcastCallback {
        override fun callback() {
            if (view.isAttachedToWindow) {
                component.tryShowNext(view)
            }
        }
    }

    fun playEnter(view: ViewGroup) {
        // Set before the animation starts, so tryShowNext refuses new items until the exit
        // animation ends or either animation is cancelled.
        animating = true
        view.visibility = View.VISIBLE

        KLog.info(logTag, "playEnter")

        val df = ScreenUtils.getInstance()
        //计算位移
        val startX: Float = df.widthPixels.toFloat()
        val endX = 0f

        val objAnimEnter = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
        objAnimEnter.duration = animDuration
        objAnimEnter.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                //进场动画结束后，延迟大约三秒退场

                this@FullBroadcastComponent.scheduleClose(view)
            }

            // A cancelled enter never schedules the exit, so it hides the view and clears the flag
            // itself.
            override fun onAnimationCancel(p0: Animator?) {
                view.visibility = View.GONE
                setAnimating(false)
            }

            override fun onAnimationStart(p0: Animator?) {

            }
        })
        objAnimEnter.start()

    }


    fun scheduleClose(view: ViewGroup) {
        KLog.info(logTag, "close")
        // view.handler is null while the view is detached; then nothing is posted and playClose
        // does not run for this banner.
        if (view.handler != null) {
            KLog.info(logTag, "handler != null")
            view.postDelayed(
                {
                    playClose(view)
                }, displayDuration.toLong()
            )
        }
    }

    /**
     * 退场动画
     *
     */
    fun playClose(view: ViewGroup) {
        KLog.info(logTag, "playClose")
        val df = ScreenUtils.getInstance()
        val startX: Float = 0f
        // Leaves to the left by one screen width, e.g. from 0 to -1080 at 1080 px wide.
        val endX = (-1 * df.widthPixels).toFloat()
        val objAnimClose = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
        objAnimClose.duration = animDuration
        objAnimClose.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                // The flag is cleared before tryShowNext, because its guard would otherwise reject
                // the next item and the chain would stop.
                setAnimating(false)
                view.visibility = View.GONE
                tryShowNext(view)
            }

            override fun onAnimationCancel(p0: Animator?) {
                view.visibility = View.GONE
                setAnimating(false)
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        objAnimClose.start()
    }

    fun tryShowNext(parent: ViewGroup) {

        // Keeps one banner at a time and ends the chain once clearData has run.
        if (animating || destroyed) {
            KLog.info(logTag, "isAnim = $animating, isDestroy = $destroyed")
            return
        }

        setNextChildView(parent)
    }

    fun setNextChildView(parent: ViewGroup) {
        try {
            // Removes the previous banner view; the single- and double-line views are kept and
            // reused across items.
            parent.removeAllViews()
            val fullBroadcast = ComponentApiLocator.getApi(IFullBroadcast::class.java)
            // With no queued item, nothing is added and no animation runs until the next callback.
            val fullBroadcastData = fullBroadcast?.getNextData()
            if (fullBroadcastData != null) {
                KLog.info(
                    logTag,
                    "setNextChildView uid = ${fullBroadcastData.headerInfo?.uid},broadcastType = ${fullBroadcastData.noticeInfo?.broadcastType}"
                )
                // Style 0 picks the single-line view and 1 the double-line view. Each is created
                // on first use, or else detached from any old parent so addView does not throw.
                // Any other style, or a missing one (-1), yields null and the item is dropped.
                val view: View? = when (fullBroadcastData.noticeInfo?.broadcastStyle ?: -1) {
                    0 -> {
                        if (singleLineView != null) {
                            if (singleLineView?.parent != null) {
                                (singleLineView?.parent as ViewGroup)?.removeView(singleLineView)
                            }
                        } else {
                            singleLineView = SingleLineView(parent.context)
                        }
                        singleLineView
                    }
                    1 -> {
                        if (doubleLineView != null) {
                            if (doubleLineView?.parent != null) {
                                (doubleLineView?.parent as ViewGroup).removeView(doubleLineView)
                            }
                        } else {
                            doubleLineView = DoubleLineView(parent.context)
                        }
                        doubleLineView
                    }
                    else -> null
                }
                if (view != null) {
                    parent.addView(view)
                    dispatchBroadcast(fullBroadcastData)
                    //执行进场动画
                    playEnter(parent)
                }
            }
        } catch (e: Throwable) {
            // Any failure while building the banner is logged and swallowed; if it happens before
            // playEnter, animating stays false so a later callback can try again.
            AppLog.log(logTag, "setNextChildView e = $e")
        }
    }

    /**
     * Sets this item's display time, then binds the data to the view matching its style.
     */
    fun dispatchBroadcast(fullInfo: FullBroadcastInfo) {//广播样式 0 单行  1双行消息
        KLog.info(logTag, "broadcastStyle = ${fullInfo.noticeInfo?.broadcastStyle}")
        updateDisplayDuration(fullInfo)
        when (fullInfo.noticeInfo?.broadcastStyle) {
            0 -> {//单行
                bindSingleLine(fullInfo)
            }
            1 -> {//双行
                bindDoubleLine(fullInfo)
            }
            else -> {
                KLog.info(
                    logTag,
                    "current broadcastType is not support type = ${fullInfo.noticeInfo?.broadcastType}"
                )
            }
        }
    }

    //强制更新播放时长
    fun updateDisplayDuration(fullInfo: FullBroadcastInfo) {
        val duration = fullInfo.noticeInfo?.duration
        // duration is in seconds: 5 gives 5000 ms, null gives the default 3000 ms, and a result of
        // zero or less also falls back to 3000 ms.
        displayDuration = (duration ?: 3) * 1000
        if (displayDuration <= 0) {
            displayDuration = 3 * 1000
        }
    }

    fun bindSingleLine(fullInfo: FullBroadcastInfo) {
        // Does nothing while singleLineView is null; setNextChildView creates it before
        // dispatching.
        singleLineView?.setSingleViewProperty(fullInfo)
    }

    fun bindDoubleLine(fullInfo: FullBroadcastInfo) {
        doubleLineView?.setDoubleViewProperty(fullInfo)
    }


}
