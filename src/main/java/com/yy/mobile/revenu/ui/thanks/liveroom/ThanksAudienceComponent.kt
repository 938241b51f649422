/*
 * A fragment that plays thanks-user popups in a live room, one at a time. Its
 * ThanksAudienceManager receives broadcasts for the room id passed to getInstance and calls
 * showThanks when nothing is playing. The isShowing flag blocks further shows until the
 * animation's stop handler clears it and asks the manager for the next user. The manager is
 * started in onCreate and torn down in onDestroy, after the running animation is cancelled.
 */
package com.yy.mobile.revenu.ui.thanks.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.fentezo.hagotv.framework.view.AvatarView
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.revenu.ui.R
import com.yy.simpleui.animator.AnimatorListener
import com.yy.simpleui.animator.SimpleAnimator
import tv.athena.klog.api.KLog

class ThanksAudienceComponent: BaseFragment() {
    companion object{
        private val TAG = ThanksAudienceComponent::class.java.simpleName
        private const val ARGS_SID = "sid"

        fun getInstance(sid: Long) : BaseFragment{
            val fragment = ThanksAudienceComponent()
            val bundle = Bundle()
            bundle.putLong(ARGS_SID, sid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val manager = ThanksAudienceManager()
    private var thankView: ThanksAudienceView? = null
    var isShowing = false
    private var animator: SimpleAnimator? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to room id 0.
        manager.init(this, arguments?.getLong(ARGS_SID) ?: 0L)
    }

    override fun onDestroy() {
        cancelAnimator()
        manager.destroy()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_thanks_audience_component, null, false)
        initView(view)
        return view
    }

    private fun initView(rootView: View) {
        thankView = rootView.findViewById(R.id.thankView)
    }

    fun showThanks(item: IgameRevenue.ThanksUser) {
        KLog.info(TAG, "showThanks,item:$item")
        // Set before the animation starts, so a broadcast arriving in the meantime is only queued
        // and not shown.
        isShowing = true
        thankView?.let {
            it.updateView(item)
            KLog.info(TAG, "showThanks,thankView not null")
            it.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the animation starts once, after the view has been laid
                    // out, and not again on every later layout pass.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    KLog.info(TAG, "showThanks,start animator")
                    // A chained sequence of about 1.6 s in total: a 300 ms fade-in with a 0.3 to
                    // 1.1 overshoot scale, a 1 s pulse of the avatar, then a 300 ms shrink to half
                    // size while fading out.
                    animator = SimpleAnimator.animate(it)
                        .duration(300)
                        .alpha(0f, 1f)
                        .scale(0.3f, 1.1f, 1f, 1.1f, 1f)
                        .onStart(object : AnimatorListener.Start {
                            override fun onStart() {
                                it.visibility = View.VISIBLE
                            }
                        })
                        .thenAnimate(it.findViewById<AvatarView>(R.id.avatarView))
                        .duration(1000)
                        .scale(1f, 1.1f, 1f, 1.1f, 1f)
                        .thenAnimate(it)
                        .duration(300)
                        .scale(1f, 0.5f)
                        .alpha(1f, 0f)
                        .onStop(object: AnimatorListener.Stop{
                            override fun onStop() {
                                it.visibility = View.GONE
                                isShowing = false
                                // Apart from a new broadcast arriving, this is the only place the
                                // queue advances after a show ends.
                                manager.showNext()
                                KLog.info(TAG, "showThanks,end show Next")
                            }
                        })
                        .start()
                }
            })
        }
    }

    private fun cancelAnimator(){
        // Callbacks are dropped before cancelling so neither handler can run during teardown; the
        // stop handler would otherwise call showNext on a manager that is being destroyed.
        animator?.onStart(null)
        animator?.onStop(null)
        animator?.cancel()
    }
}
