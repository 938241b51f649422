/*
 * Shows queued thank-you banners in this fragment one at a time. A ThanksManager bound in onCreate
 * feeds items to showThanks. showThanks fills the ThanksView, slides it in once it has been laid
 * out, and then starts a wait timer. The banner closes when the view's countdown ends, when a
 * thanks request succeeds, or when the timer fires while more items are queued. closeThanks
 * animates the view out, resets it and asks the manager for the next item. The animator, the timer
 * disposable, currentItem and isShowing are shared across these paths, and only one banner is
 * handled at a time.
 */
package com.yy.mobile.revenu.ui.thanks.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import com.fentezo.hagotv.framework.model.RevenueModel
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.service.ProtocolService
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.R
import com.yy.simpleui.animator.AnimatorListener
import com.yy.simpleui.animator.SimpleAnimator
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.MessageResponse
import java.util.concurrent.TimeUnit

class ThanksComponent : BaseFragment() {

    companion object {
        private val TAG = ThanksComponent::class.java.simpleName
        private const val ARGS_SID = "sid"
        /**
         * How long, in milliseconds, a banner stays before the wait timer first checks the queue:
         * 10000 ms is 10 s.
         */
        private const val TURNING_BANNER = 10000L

        /**
         * The sid travels in the fragment arguments; initView reads it back into mSid.
         */
        fun getInstance(sid: Long): BaseFragment {
            val component = ThanksComponent()
            val args = Bundle()
            args.putLong(ARGS_SID, sid)
            component.arguments = args
            return component
        }
    }

    private var mSid: Long? = null
    private var mDisposable: Disposable?= null
    /**
     * The getters are renamed on the JVM so they do not clash with the explicit getCurrentItem()
     * and isShowing() functions declared below.
     */
    @get:JvmName("currentItemValue") var currentItem: ThanksQueueItem ?= null
    @get:JvmName("isShowingValue") var isShowing = false

    fun getCurrentItem() = currentItem

    fun isShowing() = isShowing
    private var animator: SimpleAnimator?= null
    private var thankView: ThanksView ?= null
    private val manager = ThanksManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is bound before any view exists. If showThanks runs before onCreateView,
        // thankView is null, so the call only sets currentItem and isShowing.
        manager.init(this)
    }

    override fun onDestroy() {
        // The timer and animator are stopped before manager.destroy, so no pending callback can
        // reach closeThanks or manager.showNext afterwards.
        cancelWaitTimer()
        cancelAnimator()
        thankView = null
        manager.destroy()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_thanks_component, null, false).apply {
            initView(this)
        }
    }

    private fun initView(rootView: View) {
        // getLong gives 0 for a missing key; the elvis covers only null arguments. The mSid!! in
        // onClick depends on this line having run first.
        mSid = arguments?.getLong(ARGS_SID) ?: 0
        thankView = rootView.findViewById(R.id.thankView)
        thankView?.setListener(object : ThanksView.OnThanksViewListener{
            override fun onCountDownFinished() {
                closeThanks(true)
            }

            override fun onClick() {
                HiidoUtils.sendEvent("11004", "0006")
                // The item leaves the manager before the request is sent. The banner closes here
                // only when the request succeeds; on failure it stays until the countdown or the
                // timer ends it.
                currentItem?.let {
                    manager.removeItem(it)
                    thanksUserGiftGivingReq(it.unicastInfo.userInfo, mSid!!)
                }
            }
        })
    }

    private fun thanksUserGiftGivingReq(user: IgameRevenue.UserInfo, sid: Long) {
        RevenueModel.thanksUserGiftGiving(user, sid, object : ProtocolService.CallBack<IgameRevenue.ThanksUserGiftGivingResp> {
            override fun get(): IgameRevenue.ThanksUserGiftGivingResp {
                return IgameRevenue.ThanksUserGiftGivingResp()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.e(TAG, "thanksUserGiftGivingReq error,errorCode:$errorCode", ex)
            }

            override fun onMessageSuccess(response: MessageResponse<IgameRevenue.ThanksUserGiftGivingResp>) {
                KLog.i(TAG, "thanksUserGiftGivingReq success")
                closeThanks(true)
            }
        })
    }

    fun showThanks(item: ThanksQueueItem) {
        HiidoUtils.sendEvent("11004", "0005")
        currentItem = item
        isShowing = true
        thankView?.apply {
            updateView(item)
            visibility = View.VISIBLE
            // Slide in once the view has been measured, from the side matching the layout direction
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself, so the slide-in runs once per showThanks rather
                    // than on every later layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The start offset is the view's width plus a 13 dp gap. For a 300 px view
                    // with a 39 px gap, the view starts 339 px off to the right, or -339 px in
                    // RTL, and the overshoot carries it past 0 before it settles.
                    var value = width + ScreenUtils.getInstance().dip2px(13)
                    if (RtlUtil.isRtl()) {
                        value = -value
                    }
                    animator = SimpleAnimator.animate(this@apply)
                        .duration(200)
                        .translationX(value.toFloat(), 0f)
                        .interpolator(OvershootInterpolator(2.5f))
                        .onStop(object: AnimatorListener.Stop {
                            override fun onStop() {
                                showShade()
                                // The wait timer starts only after the slide-in has ended, so the
                                // 10 s count begins with the banner fully in place.
                                startWaitTimer(TURNING_BANNER)
                            }
                        })
                        .start()
                }
            })
        }
    }

    private fun closeThanks(remove: Boolean) {
        thankView?.run {
            if (remove) {
                // The pivot sits on the trailing edge: the right edge in LTR and 0 in RTL. The
                // banner shrinks toward that edge while rising half its height and fading over 500
                // ms.
                var pivotX = width.toFloat()
                if (RtlUtil.isRtl()) {
                    pivotX = 0f
                }
                animator = SimpleAnimator.animate(this)
                    .duration(500)
                    .pivotX(pivotX)
                    .translationY(0.0f, -height.toFloat() / 2)
                    .alpha(1f, 0f)
                    .scale(1F, 0F)
                    .onStart(object : AnimatorListener.Start{
                        override fun onStart() {
                            // The timer is cancelled when the exit begins, so it cannot start a
                            // second close mid-animation.
                            cancelWaitTimer()
                        }
                    })
                    .onStop(object : AnimatorListener.Stop {
                        override fun onStop() {
                            // isShowing is set false in the same step as showNext is called. A
                            // close that finishes after another has already cleared it therefore
                            // does not advance the queue a second time.
                            if (isShowing) {
                                visibility = View.GONE
                                resetView(true)
                                isShowing = false
                                manager.showNext()
                            }
                        }
                    })
                    .start()
            } else {
                // This is the shorter, 200 ms variant used by the wait timer: it fades and shrinks
                // around the current pivot, with no upward movement.
                animator = SimpleAnimator.animate(this)
                    .duration(200)
                    .alpha(1f, 0f)
                    .scale(1F, 0F)
                    .onStart(object: AnimatorListener.Start{
                        override fun onStart() {
                            cancelWaitTimer()
                        }
                    })
                    .onStop(object: AnimatorListener.Stop {
                        override fun onStop() {
                            if (isShowing) {
                                visibility = View.GONE
                                resetView(false)
                                isShowing = false
                                manager.showNext()
                            }
                        }
                    })
                    .start()
            }
        }
    }

    /**
     * Undoes what the matching close animation changed, so the next showThanks starts opaque and
     * full size. The remove case also restores translationY and the trailing-edge pivot, then
     * hands over to the view's own resetView().
     */
    protected fun resetView(remove: Boolean) {
        thankView?.run {
            if (remove) {
                pivotX = width.toFloat()
                if (RtlUtil.isRtl()) {
                    pivotX = 0f
                }
                translationY = 0f
                alpha = 1f
                this.scaleX = 1F
                this.scaleY = 1F
            } else {
                alpha = 1f
                this.scaleX = 1F
                this.scaleY = 1F
            }
            resetView()
        }
    }

    protected fun startWaitTimer(delayTime: Long) {
        cancelWaitTimer()
        // This is a one-shot timer that emits once after delayTime milliseconds; the result is
        // delivered on the main thread.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long>{
                override fun onComplete() {
                    // Keep the current item on screen while nothing else is queued
                    if (!manager.onlyOne()) {
                        closeThanks(false)
                    } else {
                        startWaitTimer(1000)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // The disposable is kept so that cancelWaitTimer, and the cancel at the top of
                    // each startWaitTimer, can stop a pending timer. This leaves at most one timer
                    // running.
                    mDisposable = d
                }

                override fun onNext(t: Long) {
                }

                override fun onError(e: Throwable) {
                    KLog.e(TAG, "wait timer error", e)
                }

            })
    }

    private fun cancelWaitTimer() {
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun cancelAnimator() {
        // Both listeners are detached before the animator is cancelled. Any stop callback fired by
        // the cancel then finds no listener and cannot call showNext.
        animator?.onStart(null)
        animator?.onStop(null)
        animator?.cancel()
    }

}
