/*
 * Shows queued entrance banners one at a time: each slides in from the leading edge, holds, then
 * slides out. The view owns a TopEnterManager whose callback calls playNext. playNext polls one
 * entry, styles the banner by rank and starts slideIn. The end of slideIn posts closeRunnable,
 * which calls slideOut, and the end of slideOut calls playNext again, so the queue drains in a
 * loop. isAnim stays true from slideIn until slideOut finishes, so entries that arrive during a
 * display wait in the queue.
 */
package com.fentezo.hagotv.common.topentereffect

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.rtl.RtlUtil
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.widget.image.RoundCornerImageView

class TopEnterView : RelativeLayout {

    /**
     * Child views looked up by id; the map is created on first use by findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var destroyed = false
    var topEnterManager: TopEnterManager? = null
    /**
     * Set when a banner starts sliding in and cleared only when a slide animation ends or is
     * cancelled, so it covers the whole display time.
     */
    var isAnim: Boolean = false
    val TAG = "TopEnterView"

    /**
     * Milliseconds per slide animation; together with CLOSE_INTERVAL, one banner takes about 200 +
     * 3000 + 200 = 3400 ms.
     */
    var TRANS_ANIMATION_INTERVAL = 200L
    var CLOSE_INTERVAL = 3000.toLong()

    /**
     * Posted when the slide-in ends and removed in release.
     */
    var closeRunnable: Runnable = SlideOutRunnable(this)

    constructor(context: Context) : super(context) {
        SlyRegistry.register(this)
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        SlyRegistry.register(this)
        initView(context)
    }

    fun setDestroy(destroy: Boolean) {
        destroyed = destroy
    }
    fun isDestroyed(): Boolean {
        return destroyed
    }

    /**
     * Removing the close callback drops a pending slide-out. Setting destroyed stops later
     * playNext calls and the delayed post.
     */
    fun release() {
        removeCallbacks(closeRunnable)
        topEnterManager?.release()
        destroyed = true
        SlyRegistry.unregister(this)
    }
    fun initView(context: Context) {
        destroyed = false
        initManager()
        val convertView = LayoutInflater.from(context).inflate(R.layout.layout_topenter_view, null ,false)
        addView(convertView)
        // The banner stays hidden until the first entry slides in.
        visibility = View.GONE
    }
    fun initManager() {
        topEnterManager = TopEnterManager()
        topEnterManager?.setCallback(object : EnterCallback {
            override fun topEnterCallback() {
                playNext()
            }
        })
    }

    fun slideIn() {
        if (isAnim) return
        visibility = View.VISIBLE
        (findCachedView(R.id.topenter_notice) as TextView).requestFocus()
        isAnim = true
        // In left-to-right layouts the banner starts one full width to the left (for example -720f
        // for a 720 px view) and moves to 0; in RTL it starts to the right instead.
        var animatable = ObjectAnimator.ofFloat(this, "translationX", -measuredWidth.toFloat(), 0f)
        if (RtlUtil.isRtl()) {
            animatable = ObjectAnimator.ofFloat(this, "translationX",
                    measuredWidth.toFloat(), 0f)
        }
        animatable.apply {
            duration = TRANS_ANIMATION_INTERVAL
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // With no handler (view detached) or after release, the slide-out is not
                    // scheduled, so isAnim stays set and playNext keeps returning early.
                    if (handler != null && !isDestroyed()){
                        postDelayed(closeRunnable, CLOSE_INTERVAL)
                    }
                }
                override fun onAnimationCancel(animation: Animator?) {
                    isAnim = false
                }
                override fun onAnimationStart(animation: Animator?) {
                }
            })
            start()
        }

    }

    fun slideOut() {
        var animatable =  ObjectAnimator.ofFloat(this, "translationX", 0f, -measuredWidth.toFloat())
        if (RtlUtil.isRtl()) {
            animatable = ObjectAnimator.ofFloat(this, "translationX", 0f,
                    measuredWidth.toFloat())
        }
        animatable.apply {
            duration = TRANS_ANIMATION_INTERVAL
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }
                override fun onAnimationEnd(animation: Animator?) {
                    // Clearing isAnim before calling playNext lets the next queued entry start
                    // right away.
                    isAnim = false
                    playNext()
                }
                override fun onAnimationCancel(animation: Animator?) {
                    isAnim = false
                }
                override fun onAnimationStart(animation: Animator?) {
                }

            } )
            start()
        }
    }

    fun playNext() {
        if (isAnim) {
            KLog.info(TAG, "playNext isAnim")
            return
        }
        if (destroyed) {
            KLog.info(TAG, "playNext isDestroy")
            return
        }
        // When the queue is empty, poll returns null and the banner stays where slideOut left it.
        val poll = topEnterManager?.poll()
        poll?.let {
            KLog.info(TAG, " multiplekey = ${it.rankKey}, topLevel = ${it.topLevel}")
            setStyle(it)
            slideIn()
        }
    }

    fun setStyle(data: TopEnterData) {
        // Levels 1 to 3 differ only in background and crown image; any other level leaves the
        // previous styling and text in place.
        data.topLevel.let {level ->
            when(level) {
                1 -> {
                    (findCachedView(R.id.topenteer_container) as ConstraintLayout).let {
                        it.background = resources.getDrawable(R.drawable.bg_topenter_item_one)
                    }
                    (findCachedView(R.id.round_corner_iv) as RoundCornerImageView).let {
                        it.setImageDrawable(resources.getDrawable(R.drawable.img_bg_crown_top1))
                    }
                    (findCachedView(R.id.topenter_notice) as TextView).let {
                        it.text = getEffectText(data.rankKey, data.nickName, data.topLevel)
                    }
                }
                2 -> {
                    (findCachedView(R.id.topenteer_container) as ConstraintLayout).let {
                        it.background = resources.getDrawable(R.drawable.bg_topenter_item_two)
                    }
                    (findCachedView(R.id.round_corner_iv) as RoundCornerImageView).let {
                        it.setImageDrawable(resources.getDrawable(R.drawable.img_bg_crown_top2))
                    }
                    (findCachedView(R.id.topenter_notice) as TextView).let {
                        it.text = getEffectText(data.rankKey, data.nickName, data.topLevel)
                    }
                }
                3 -> {
                    (findCachedView(R.id.topenteer_container) as ConstraintLayout).let {
                        it.background = resources.getDrawable(R.drawable.bg_topenter_item_three)
                    }
                    (findCachedView(R.id.round_corner_iv) as RoundCornerImageView).let {
                        it.setImageDrawable(resources.getDrawable(R.drawable.img_bg_crown_top3))
                    }
                    (findCachedView(R.id.topenter_notice) as TextView).let {
                        it.text = getEffectText(data.rankKey, data.nickName, data.topLevel)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns null for any key other than the two manager constants; both string resources take
     * the nickname and level as format arguments.
     */
    fun getEffectText(key: String, nickName: String, level: Int): String? {
        var text: String? = null
        if (key == TopEnterManager.effectKey1) {
            text =  resources.getString(R.string.lvroom_enter_effect1, nickName, level)
        } else if (key == TopEnterManager.effectKey) {
            text =  resources.getString(R.string.lvroom_enter_effect, nickName, level)
        } else KLog.info(TAG, "key is null")
        return text
    }

    // Looks a child view up by id and caches it
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            // A null result is cached but looked up again on the next call.
            view = findViewById(id)
            cache[id] = view
        }
        return view
    }
}
