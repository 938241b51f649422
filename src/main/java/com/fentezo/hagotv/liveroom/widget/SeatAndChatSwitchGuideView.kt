/*
 * Shows an animated swipe hint once the public screen's mic-seat area becomes visible, and stops
 * showing it for good after the user dismisses it. On attach it registers an observer on
 * ILocalPublicScreen, but only while the CommonPref flag under firstStartKey is still true. Each
 * true emission posts a ShowGuideRunnable two seconds later; the runnable rechecks visibility and
 * calls checkAndShow, which starts an endless animator. Each animator frame stores offset and
 * invalidates, and onDraw paints a gradient bar and shifts the hand image by that offset. A tap on
 * the content, a touch release while visible, or a detach while visible writes false to the flag,
 * hides the view and cancels the animator; detaching also unregisters the observer.
 */
package com.fentezo.hagotv.liveroom.widget

import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.utils.ScreenUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import tv.athena.klog.api.KLog
import tv.athena.util.ext.setClickListener
import tv.athena.util.pref.CommonPref

class SeatAndChatSwitchGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr :Int = 0) :
        RelativeLayout(context,attrs,defStyleAttr) {
    companion object {
        private val TAG = SeatAndChatSwitchGuideView::class.java.simpleName
        private val prefName = "SeatAndChatSwitchGuideView"
        /**
         * CommonPref key read with a default of true; true means the guide has not been dismissed
         * yet, and the dismiss paths write false.
         */
        val firstStartKey = "SEATANDCHATSWITCH_FIRST_START"


        // Holds the view weakly so a pending delayed post does not keep it alive
        private class ShowGuideRunnable(guideView: SeatAndChatSwitchGuideView) : Runnable {
            private val weakRef = WeakReference<SeatAndChatSwitchGuideView>(guideView)
            override fun run() {
                val guideView: SeatAndChatSwitchGuideView? = weakRef.get()
                // handler is null once the view is detached, so a delayed post that fires after
                // detach does nothing; mic visibility is read again because it may have changed
                // during the delay.
                if (guideView != null && guideView.handler != null) {
                    val pubscreenApi = ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)
                    val localShowOrHide = pubscreenApi?.getMicXiShowOrHide() ?: false
                    if (localShowOrHide) {
                        weakRef.get()?.checkAndShow()
                    }
                }
            }

        }
    }


    private val paint = Paint()
    private var animator: ValueAnimator? = null
    private var ratio :Float = 0f
    /**
     * Current animator value in pixels, running from 0 down to -dip2px(180); onDraw reads it on
     * every frame.
     */
    private var offset = 0f
    /**
     * Kept so onDetachedFromWindow can unregister the same observer instance it registered.
     */
    private var micObserver: Observer<Boolean>? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.live_room_publicscreen_guide_view,this,true)
        view.setClickListener {
            val preferences = CommonPref.getInstance()
            preferences?.putBoolean(firstStartKey,false)
            visibility = View.GONE
            animator?.cancel()
        }
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FFFFFF")
        // A ViewGroup skips onDraw by default; without this the gradient bar would never be
        // painted.
        setWillNotDraw(false)
        // Starts hidden; only startAnimation makes it visible.
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val sp = CommonPref.getInstance()
        // A null CommonPref also counts as already shown, because null != true.
        if (sp?.getBoolean(firstStartKey,true) != true) {
            KLog.info(TAG,"has been show ")
            return
        }
        val observer = Observer<Boolean> {
            if (it == true) {
                handler?.postDelayed(ShowGuideRunnable(this@SeatAndChatSwitchGuideView),2000)
            }
        }
        micObserver = observer
        val localPublicScreen = ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)

        // The cast throws if this view was inflated with a context that is not a FragmentActivity.
        localPublicScreen?.observeMicXiShowOrHide(context as FragmentActivity,observer)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val rect = Rect()
        // For example, on a 1080 px wide screen at density 3: 540 + 270 - 15 = 795. rect.right =
        // left + offset, so at offset -270 it is 525, and the bar's right edge moves left as the
        // animation runs.
        rect.left = ScreenUtils.getInstance().widthPixels/2 + ScreenUtils.getInstance().dip2px(180)/2 - ScreenUtils.getInstance().dip2px(5)
        val iv = findViewById<ImageView>(R.id.iv_swipe)
        rect.top = iv.top
        rect.right = (rect.left + offset).toInt()
        rect.bottom = rect.top + ScreenUtils.getInstance().dip2px(17)
        KLog.info(TAG,"rect,left:${rect.left},top:${rect.top},right:${rect.right},bottom:${rect.bottom}")
        // The gradient fades from fully transparent white at rect.left to half-opaque white at
        // rect.right.
        val shader:Shader = LinearGradient(rect.left.toFloat(),0f,rect.right.toFloat(),0f, intArrayOf(Color.parseColor("#00FFFFFF"),Color.parseColor("#7FFFFFFF")),null,Shader.TileMode.CLAMP)
        paint.shader = shader
        canvas?.drawRect(rect,paint)

        // The hand image moves by offset + 90dp, which is +270 px down to -270 px in the 3x
        // example, keeping pace with the bar's moving edge.
        findViewById<ImageView>(R.id.iv_swipe).setTranslationX(offset + ScreenUtils.getInstance().dip2px(180)/2)

    }

    /**
     * Starts the animation only when the mic area is shown, the flag is still true and the view is
     * attached.
     */
    fun checkAndShow() {
        val pubscreenApi = ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)
        val localShowOrHide = pubscreenApi?.getMicXiShowOrHide() ?: false
        if (!localShowOrHide ) {
            KLog.info(TAG,"MicXi Not show ")
            return
        }
        val sp = CommonPref.getInstance()
        if (sp?.getBoolean(firstStartKey,true) == true && handler != null) {
            startAnimation()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_UP while visible dismisses; the event is still passed to super, and its
        // result is returned.
        if (visibility == View.VISIBLE && event != null && event.action == MotionEvent.ACTION_UP) {
            hideGuide()
        }
        return super.onTouchEvent(event)
    }

    fun hideGuide() {
        // Does nothing when not visible, so detaching a guide that was never shown leaves the flag
        // true.
        if (visibility == View.VISIBLE ) {
            val preferences = CommonPref.getInstance()
            preferences?.putBoolean(firstStartKey,false)
            animator?.cancel()
            visibility = View.GONE
        }
    }

    private fun startAnimation() {
        visibility = View.VISIBLE
        // The old animator is cancelled before it is replaced, so two animators never both write
        // offset.
        animator?.cancel()
        val width = ScreenUtils.getInstance().dip2px(180).toFloat()
        // Runs linearly from 0 to -180dp over 1.5 s and restarts forever until it is cancelled.
        animator = ValueAnimator.ofFloat(0f, -width).apply {
            addUpdateListener {
                offset = it.animatedValue as Float
                ratio = abs(offset)/width
                KLog.info(TAG,"currentValue:${offset},currentRatio:${ratio}")
                invalidate()
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            duration = 1500L
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideGuide()
        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.removeMicXiShowObserver(micObserver)
        micObserver = null
        // Removing the listeners stops a remaining animator from writing offset or invalidating
        // this view.
        animator?.removeAllUpdateListeners()
    }

}
