/*
 * Shows a guide overlay for the voice room: a dark translucent layer with circular holes over the
 * setting bar button and the mic area. The init block sets up paints, inflates the guide layout
 * and registers a one-shot layout callback. That callback turns the host Activity's views into
 * HighlightSpot circles and only then enables drawing. show() picks visibility from a preferences
 * flag, set when the guide is tapped, and a stored time that reopens it after thirty days.
 */
package com.fentezo.hagotv.liveroom.widget

import android.app.Activity
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.component.IComponent
import com.fentezo.hagotv.liveroom.util.ContextHelper
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.util.DimensUtils
import tv.athena.util.view.setClickListener

/**
 * 语聊房的新手引导：在遮盖层上高亮设置栏按钮和麦位
 */
class VoiceRoomGuideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), IComponent {

    /**
     * The circle is centred on the view's top-left plus half the icon size, e.g. location (40,
     * 1800) and size 96 give centre (88, 1848); a null view leaves location at (0, 0).
     */
    private fun addSettingBarSpot(view: View?) {
        val location = IntArray(2)
        val spot: HighlightSpot
        view?.getLocationInWindow(location)

        spot = HighlightSpot()
        val size = resources.getDimensionPixelOffset(R.dimen.voice_room_setting_bar_ico_size)
        spot.diameter = size.toFloat()
        spot.width = spot.diameter
        spot.x = size.div(2).toFloat() + location[0]
        spot.y = location[1] + size.div(2).toFloat()
        val bottom = location[1] + spot.diameter + resources.getDimensionPixelOffset(R.dimen.voice_room_setting_bar_margin_bottom)
        if (bottom > maxBottom) {
            maxBottom = bottom
        }
        spots.add(spot)
    }

    /**
     * The spot is centred horizontally on the screen, three quarters of its diameter below the mic
     * container's top, e.g. top 300 and diameter 100 give y = 375.
     */
    private fun addMicSpot(view: View?) {
        val location = IntArray(2)
        val spot: HighlightSpot
        view?.getLocationInWindow(location)

        spot = HighlightSpot()
        spot.diameter = resources.getDimensionPixelOffset(R.dimen.voice_room_micer_image_size).toFloat()
        spot.width = spot.diameter
        spot.x = screenWidth / 2
        spot.y = location[1] + (spot.diameter.toInt() * 3 / 4).toFloat()
        // Top padding equal to the mic container's window top pushes the guide content down to the
        // mic row.
        setPaddingRelative(resources.getDimensionPixelOffset(R.dimen.voice_room_guide_padding), location[1], 0, 0)
        val im  = findViewById<ImageView>(R.id.guide_image_up)
        val lp = im.layoutParams as ViewGroup.MarginLayoutParams
        // The margin counts from inside the start padding, so the padding is subtracted; the arrow
        // image then ends at screenWidth / 2 + radius + 12dp, just past the spot.
        lp.marginStart = screenWidth.toInt() / 2 - resources.getDimensionPixelOffset(R.dimen.voice_room_guide_up_image_width) -
                resources.getDimensionPixelOffset(R.dimen.voice_room_guide_padding) +
                (spot.diameter.toInt() / 2) + DimensUtils.dip2pixel(context,12f)
        im.layoutParams = lp
        spots.add(spot)
    }

    /**
     * Renders in software because BlurMaskFilter is not applied by hardware acceleration on older
     * API levels.
     */
    private fun setBlur(percent: Int) {
        blurRadius = percent
        /**
         * setLayerType(int layerType, Paint paint)
         * layerType,层的类型
         *                 有三类：
         *                 LAYER_TYPE_NONE:该View不需要开启离屏缓冲
         *                 LAYER_TYPE_SOFTWARE:对View开启离屏缓冲，使用软件实现
         *                 LAYER_TYPE_HARDWARE:对View开启离屏缓冲，使用硬件实现加速
         * paint,用于与层相结合绘制
         */
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // OUTER blur paints only a halo outside the circle edge, softening the hole's border
        // without filling it.
        blurMask = BlurMaskFilter(blurRadius.toFloat(), BlurMaskFilter.Blur.OUTER)
    }

    private fun initPaints() {
        screenWidth = ContextHelper.getScreenWidth(context).toFloat()
        maxBottom = ContextHelper.getScreenHeight(context).toFloat()
        //遮盖层填充画笔
        fillPaint.color = Color.WHITE
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true

        //遮盖层填充颜色值
        overlayColor = Color.argb(0xcc, 0, 0, 0)
        //遮罩边缘画笔
        strokePaint.color = context.resources.getColor(R.color.guide_view_stroke)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = DimensUtils.dip2pixel(context, 1f).toFloat()
        //可理解为：最后绘制的内容只在最前,异或的意思,重复绘制取消显示
        xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)

        // A ViewGroup skips onDraw unless willNotDraw is cleared; being clickable lets the overlay
        // take touches so views beneath do not react.
        setWillNotDraw(false)
        isClickable = true
    }

    /**
     * Tapping the guide writes the dismissed flag synchronously with commit() and hides it, so
     * show() keeps it hidden until thirty days after its recorded time.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_voice_room_guide_view, this, true);
        findViewById<VoiceRoomGuideView>(R.id.guide_view).setClickListener {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(firstStartKey, true).commit();
            val v = findViewById<VoiceRoomGuideView>(R.id.guide_view)
            v.setVisibility(View.GONE)
        }
    }

    private var activity: Activity? = null

    private var screenWidth : Float = 0.toFloat()
    private var maxBottom : Float = 0.toFloat()

    /**
     * These are declared above the init block, so their initializers have run when init calls
     * initPaints; placed below it they would still be unset there.
     */
    private val fillPaint = Paint() //inner circle
    private val strokePaint = Paint() //stroke

    private val spots = mutableListOf<HighlightSpot> ()
    private var overlayColor: Int = 0
    private var xfermode: PorterDuffXfermode? = null
    private var blurRadius: Int = 0
    private var blurMask: BlurMaskFilter? = null
    private var drawEnabled: Boolean = false

    init {
        if (context is Activity) {
            activity = context
        }
        initPaints()
        initView(context)
        setBlur(5)
        // The callback removes itself first, so it runs on the first layout only; if a target view
        // is missing then, spots stay empty and drawing stays off.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeGlobalOnLayoutListener(this)
                } else {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                val settingBar = activity?.findViewById<View>(R.id.send_gif)
                val mic = activity?.findViewById<ViewGroup>(R.id.mic_fl)
                if (settingBar == null || mic == null) {
                    return
                }

                addSettingBarSpot(settingBar)
                addMicSpot(mic)


                drawEnabled = true
                invalidate()
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!drawEnabled) return

        // An offscreen layer lets XOR cut through the overlay only, not the window content below
        // it.
        val layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        //画灰色幕布区域
        canvas.drawColor(overlayColor)
        //画白色区域
        for (spot in spots) {
            // The plain draw makes the circle opaque white so XOR clears it fully; XOR straight
            // onto the 0xcc overlay would leave alpha 1 + 0.8 - 2·0.8 = 0.2 instead of a clean
            // hole.
            drawSpot(canvas, spot)
            fillPaint.xfermode = xfermode
            drawSpot(canvas, spot)
            fillPaint.xfermode = null
            if (blurRadius > 0) {
                fillPaint.maskFilter = blurMask
                drawSpot(canvas, spot)
                fillPaint.maskFilter = null
            }
        }

        canvas.restoreToCount(layer)
    }

    private fun drawSpot(canvas: Canvas, spot: HighlightSpot) {
        canvas.drawCircle(spot.x, spot.y, spot.diameter / 2, fillPaint)
    }

    override fun show(fm: FragmentManager?, containerViewId: Int) {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(firstStartKey, false)
        if (!sp) {
            val v = findViewById<VoiceRoomGuideView>(R.id.guide_view)
            v.visibility = View.VISIBLE
            BasicConfig.getInstance().lastAppStartTime = System.currentTimeMillis()
        } else {
            // 30L keeps the product in Long: 30 days is 2,592,000,000 ms, above Int's maximum of
            // 2,147,483,647.
            if (System.currentTimeMillis() - BasicConfig.getInstance().lastAppStartTime > 30L * 24 * 3600 * 1000) {
                BasicConfig.getInstance().lastAppStartTime = System.currentTimeMillis()
                val v = findViewById<VoiceRoomGuideView>(R.id.guide_view)
                v.visibility = View.VISIBLE
            }
        }
    }

    override fun distroy() {

    }

    companion object {
        var prefsName = "VoiceRoomGuideView"
            private set
        var firstStartKey = "FIRST_START"
            private set

        /**
         * A circle in window coordinates; drawSpot reads only x, y as the centre and diameter.
         */
        class HighlightSpot {
            var x: Float = 0.0f
            var y: Float = 0.toFloat()
            var diameter: Float = 0.toFloat()
            var width: Float = 0.toFloat()
        }
    }
}
