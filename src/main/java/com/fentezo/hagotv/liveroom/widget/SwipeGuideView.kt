/*
 * Shows a left/right swipe hint: the first time it is checked, and again after a set interval has
 * passed since it was last shown. checkAndShow reads a SharedPreferences flag and
 * BasicConfig.lastAppStartTime to decide whether to call startAnimation. startAnimation drives
 * offset, and onDraw turns offset into a gradient bar and a sliding hand image. Tapping the
 * content sets the flag to true and hides the view; detaching only cancels the animator.
 */
package com.fentezo.hagotv.liveroom.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.utils.ScreenUtils
import kotlin.math.abs
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.ext.setClickListener
import tv.athena.util.pref.CommonPref

/**
 *
 * Description:左右滑动指引
 */
class SwipeGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr :Int = 0) :
        RelativeLayout(context,attrs,defStyleAttr) {
    companion object {
        private val TAG = SwipeGuideView::class.java.simpleName
        val prefName = "SwipeGuideView"
        /**
         * SharedPreferences key in the prefName file; false or unset means never dismissed, and a
         * tap on the content sets it to true.
         */
        val firstStartKey = "FIRST_START"
    }
    private val paint = Paint()
    private var animator: ValueAnimator? = null
    private var ratio :Float = 0f
    private var offset = 0f

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.live_room_swipe_guide_view,this,true)
        view.setClickListener {
            // commit() writes synchronously, so the flag is stored before the view is hidden.
            context.getSharedPreferences(prefName,Context.MODE_PRIVATE).edit().putBoolean(firstStartKey, true).commit()
            visibility = View.GONE
            animator?.cancel()
        }
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FFFFFF")
        setWillNotDraw(false)
        visibility = View.GONE
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val rect = Rect()
        // Same geometry as the bar: half the screen width plus 90dp minus 5dp, with right = left +
        // offset, where offset is at most 0.
        rect.left = ScreenUtils.getInstance().widthPixels/2 + ScreenUtils.getInstance().dip2px(180)/2 - ScreenUtils.getInstance().dip2px(5)
        val iv = findViewById<ImageView>(R.id.iv_swipe)
        rect.top = iv.top
        rect.right = (rect.left + offset).toInt()
        rect.bottom = rect.top + ScreenUtils.getInstance().dip2px(17)
        KLog.info(TAG,"rect,left:${rect.left},top:${rect.top},right:${rect.right},bottom:${rect.bottom}")
        val shader:Shader = LinearGradient(rect.left.toFloat(),0f,rect.right.toFloat(),0f, intArrayOf(Color.parseColor("#00FFFFFF"),Color.parseColor("#7FFFFFFF")),null,Shader.TileMode.CLAMP)
        paint.shader = shader
        canvas?.drawRect(rect,paint)

        findViewById<ImageView>(R.id.iv_swipe).setTranslationX(offset + ScreenUtils.getInstance().dip2px(180)/2)

    }

    fun checkAndShow() {
        // Default re-show interval of 30 days in milliseconds (2,592,000,000).
        var showEnvTime = 30L * 24 * 60 * 60 * 1000
        val basicConfig = BasicConfig.getInstance()
        val preferences = CommonPref.getInstance()
        val timeString = preferences?.getString("GuideTime")
        // In debug builds the interval (in days) can be overridden via the "GuideTime" preference
        if (basicConfig.isDebuggable && !FP.isEmpty(timeString) && timeString != null ) {
            // The preference value is in days, so "0.5" gives 43,200,000 ms (12 hours); text that
            // is not a number makes toFloat throw.
            val time = timeString.toFloat()
            if (time >= 0) {
                showEnvTime = (time  * 24 * 60 * 60 * 1000).toLong()
                KLog.info(TAG,"showEnvTime,timeString:$timeString,time:$showEnvTime")
            }
        }
        val sp = context.getSharedPreferences(SwipeGuideView.prefName,Context.MODE_PRIVATE)
        // A guide that was never dismissed shows on every call and resets the timestamp; otherwise
        // it shows only once more than showEnvTime has passed since lastAppStartTime, and the
        // reset makes the next repeat wait a full interval again.
        if (!sp.getBoolean(SwipeGuideView.firstStartKey, false)) {
            startAnimation()
            basicConfig.lastAppStartTime = System.currentTimeMillis()
        }else if ( System.currentTimeMillis() - basicConfig.lastAppStartTime > showEnvTime ) {
            basicConfig.lastAppStartTime = System.currentTimeMillis()
            startAnimation()
        }
    }

    private fun startAnimation() {
        visibility = View.VISIBLE
        animator?.cancel()
        val width = ScreenUtils.getInstance().dip2px(180).toFloat()
        // Animates from 0 to -180dp linearly in 1.5 s and repeats until it is cancelled; each
        // frame stores offset and redraws.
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
        // The flag is left untouched, so a later checkAndShow can show the guide again.
        animator?.cancel()
    }

}
