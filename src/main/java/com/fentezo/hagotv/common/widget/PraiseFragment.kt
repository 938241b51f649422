/*
 * Shows a temporary like prompt in a live room. newInstance packs the room sid, the like notice
 * (as JSON) and the viewer's nick name into the arguments. show adds the fragment with a sliding
 * animation and schedules its removal after five seconds, while onViewCreated starts the like icon
 * pulsing. A click from a logged-in viewer stops the pulse, plays praise.svga and posts a like
 * message to the public screen. Once the SVGA is parsed, the five-second removal is cancelled and
 * removeSelf runs when playback finishes.
 */
package com.fentezo.hagotv.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvarex.hamo.livingroom.ILivingRoomService
import com.google.gson.Gson
import com.fentezo.hagotv.common.message.SlyMessageBase
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.rtl.RtlUtil
import java.lang.ref.WeakReference
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog

class PraiseFragment : BaseComponentFragment() {

    private val tag = "PraiseComponent"

    /**
     * Set only by show and read by removeSelf. If show was never called, the read throws and
     * removeSelf's catch swallows the error.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * Holds the five-second auto-removal posted by show. Clearing its callbacks in onComplete or
     * onDestroy cancels that removal.
     */
    private val handler = Handler()
    // 点赞动画
    private var animatorSet: AnimatorSet? = AnimatorSet()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_component_praise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilds the notice from the JSON stored by newInstance. Its nickName fills textName
        // below.
        val notice = Gson().fromJson(arguments?.getString(keyNotice), IgameNotice.LikePropNotice::class.java)
        val growUp = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.imgLike), "scaleX", 1f, 1.2f)
        val scaleUp = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.imgLike), "scaleY", 1f, 1.2f)
        // A repeatCount of 99 makes each animator run 100 cycles before it ends.
        growUp.repeatCount = 99
        scaleUp.repeatCount = 99
        AnimatorSet().apply {
            duration = 160
            playTogether(growUp, scaleUp)
        }.let {
            val growDown = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.imgLike), "scaleX", 1.2f, 1.0f)
            val scaleDown = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.imgLike), "scaleY", 1.2f, 1.0f)
            growDown.repeatCount = 99
            scaleDown.repeatCount = 99
            AnimatorSet().apply {
                duration = 80
                playTogether(growDown, scaleDown)
            }.let { it1 ->
                animatorSet?.apply {
                    // after(it1) starts the grow set only once the shrink set has finished all its
                    // repeats, so the shrink runs first.
                    play(it).after(it1)
                }
            }
        }
        // A duration set on the outer set is pushed to every child animation when it starts, so
        // 540 replaces the 160 and 80 given to the inner sets.
        animatorSet?.apply {
            duration = 540
        }
        animatorSet?.start()
        requireView().findViewById<TextView>(R.id.textName)?.apply {
            text = notice.nickName
        }
        BasicConfig.getInstance().appContext.resources.let { res ->
            requireView().findViewById<TextView>(R.id.textDesc)?.apply {
                text = res.getString(R.string.live_like1)
            }
        }
        view.setOnClickListener {
            HiidoUtils.sendEvent("11002", "0034")
            // Cancelling the pulse leaves the icon at whatever scale it had reached, so the scale
            // is reset to 1.0 here.
            requireView().findViewById<ImageView>(R.id.imgLike).let {
                it.scaleX = 1.0f
                it.scaleY = 1.0f
            }
            // The listener stays in place on this path, so the viewer can tap again after logging
            // in.
            if (!AuthManager.isLoggedIn()) {
                val bundle = Bundle().apply { putString("from", "3") }
                ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
                return@setOnClickListener
            }
            // Removing the listener before anything is sent means each prompt posts at most one
            // like message.
            view.setOnClickListener(null)
            animatorSet?.cancel()
            loadSvga("praise.svga")

            // Throws if the fragment has no arguments.
            val sid = arguments?.getLong(keySid, 0L)!!
            val praiseNotice = Gson().fromJson(arguments?.getString(keyNotice), IgameNotice.LikePropNotice::class.java)
            // For example, content "Nice" and nickName "Ann" give "Nice@Ann👍".
            val content = "${praiseNotice.content}@${praiseNotice.nickName}👍"
            // The sender name is the logged-in viewer's name from newInstance, not the notice's
            // nickName.
            val nickName = arguments?.getString(keyNickName)
            Axis.AxisServiceLocator.getService(ILivingRoomService::class.java)?.publicScreen?.sendMessage(AuthManager.getUserId(), sid, nickName!!, content)
        }
    }

    /**
     * Slides the fragment out in the same direction it entered, following the layout direction.
     * Any exception is ignored.
     */
    fun removeSelf() {
        try {
            fragmentManager.beginTransaction().let {
                if (RtlUtil.isRtl()) {
                    it.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                } else {
                    it.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_left)
                }
                it.remove(this).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    val svgaCallback = object : SVGACallback {
        override fun onPause() {
        }

        // Playback ending is the only trigger for removeSelf once the SVGA has started.
        override fun onFinished() {
            removeSelf()
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }
    }

    private fun loadSvga(svgaString: String?) {
        if (svgaString != null) {
            try {
                // stopAnimation(true) clears any earlier SVGA from the view before the new one is
                // parsed.
                view?.findViewById<SVGAImageView>(R.id.svgImg)?.stopAnimation(true)
                // context!! throws if the fragment is detached; that case is caught and logged
                // below.
                SVGAParser(context!!).parse(svgaString, WeakParseCompletion(this))
            } catch (e: Exception) {
                KLog.error(tag, "error", e)
            }
        }
    }

    /**
     * Holds the fragment weakly, so a pending parse does not keep it alive. Both callbacks do
     * nothing once the fragment is gone.
     */
    private class WeakParseCompletion(praiseFragment: PraiseFragment) : SVGAParser.ParseCompletion {

        internal var fragmentRef = WeakReference<PraiseFragment>(praiseFragment)

        override fun onComplete(videoItem: SVGAVideoEntity) {
            fragmentRef.get()?.let {
                // Cancels the five-second removal from show, so the prompt is not cut off while
                // the SVGA plays.
                it.handler.removeCallbacksAndMessages(null)
                it.view?.findViewById<SVGAImageView>(R.id.svgImg)?.setVideoItem(videoItem)
                it.view?.findViewById<SVGAImageView>(R.id.svgImg)?.setCallback(it.svgaCallback)
                it.view?.findViewById<SVGAImageView>(R.id.svgImg)?.startAnimation()
                KLog.info(it.tag, "show svga")
            }
        }

        override fun onError() {
            fragmentRef.get()?.let {
                KLog.info(it.tag, "parse svga error")
            }
        }
    }

    fun show(fm: FragmentManager, containerId: Int) {
        this.fragmentManager = fm
        fm.beginTransaction().let {
            if (RtlUtil.isRtl()) {
                it.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right)
            } else {
                it.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_left)
            }
            when {
                // Only the first matching state is handled: a detached fragment is reattached, an
                // unadded one replaces the container content, and a hidden one is shown. A
                // fragment that is already visible gets an empty commit.
                isDetached -> {
                    it.attach(this)
                }
                !isAdded -> it.replace(containerId, this, "PraiseComponent")
                isHidden -> {
                    it.show(this)
                }
            }


            it.commitAllowingStateLoss()
            // Each call posts another removal, independent of any earlier one.
            handler.postDelayed({
                fm.beginTransaction().remove(this@PraiseFragment).commitAllowingStateLoss()
            }, 5000)
            HiidoUtils.sendEvent("11002", "0033")
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells SlyRegistry subscribers that the prompt is going away.
        SlyRegistry.sendMessage(SlyMessageBase())
        view?.findViewById<SVGAImageView>(R.id.svgImg)?.stopAnimation(true)
        animatorSet?.cancel()
        // Stops a pending delayed removal from running against a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {

        private val keySid = "key_sid"

        private val keyNotice = "key_notice"

        private val keyNickName = "key_nickName"

        /**
         * The notice is stored as JSON and parsed again wherever it is needed.
         */
        fun newInstance(sid: Long, notice: IgameNotice.LikePropNotice, currenLoginNickName: String): PraiseFragment {
            return PraiseFragment().apply {
                arguments = Bundle().apply {
                    putLong(keySid, sid)
                    putString(keyNotice, Gson().toJson(notice))
                    putString(keyNickName, currenLoginNickName)
                }
            }
        }
    }
}
