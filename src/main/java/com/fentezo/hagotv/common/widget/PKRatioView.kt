/*
 * Draws a horizontal two-color ratio bar with an animated SVGA thumb that marks the split point.
 * Attributes set the colors, bar and thumb sizes and the asset name once, at construction. onDraw
 * paints the background bar and then the progress part from currentRatio. setTargetRatio starts a
 * ValueAnimator that, on every frame, moves the thumb and rewrites currentRatio before
 * invalidating, so the thumb and the bar stay in step. When no bar width is given, the width is
 * only worked out on the first draw, and the animation relies on it.
 */
package com.fentezo.hagotv.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.fentezo.hagotv.liveroom.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.android.synthetic.main.layout_pk_ratio_view.view.*
import tv.athena.klog.api.KLog

class PKRatioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {
    private var bottomColor = Color.BLUE //默认最底部的背景色
    private var progressColor = Color.YELLOW //进度条的颜色
    private var barWidth = 0f
    private var barHeight = 0f
    private var barPaddingLeft = 0f
    private var barPaddingRight = 0f
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var svgaAssets = ""

    private val paint = Paint()

    /**
     * Fraction of the bar shown as progress, where 0.5 is an even split; it trails targetRatio
     * while an animation runs.
     */
    private var currentRatio = 0.5f
    private var targetRatio = 0.5f

    private var animator: ValueAnimator? = null

    /**
     * Set on the first draw when no bar width was given, so later draws anchor the bar at
     * barPaddingLeft instead of centering it.
     */
    private var barFillsView = false

    companion object {
        private val TAG = PKRatioView::class.java.simpleName
    }

    init {
        initAttributes(context, attrs)
    }

    /**
     * 初始化attrs
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PKRatioView)
        bottomColor = ta.getColor(R.styleable.PKRatioView_bottom_color, Color.BLUE)
        progressColor = ta.getColor(R.styleable.PKRatioView_progress_color, Color.YELLOW)
        barWidth = ta.getDimension(R.styleable.PKRatioView_bar_width, 0f)
        barHeight = ta.getDimension(R.styleable.PKRatioView_bar_height, 0f)
        barPaddingLeft = ta.getDimension(R.styleable.PKRatioView_bar_paddingleft, 0f)
        barPaddingRight = ta.getDimension(R.styleable.PKRatioView_bar_paddingright, 0f)

        thumbWidth = ta.getDimension(R.styleable.PKRatioView_thumb_width, 0f)
        thumbHeight = ta.getDimension(R.styleable.PKRatioView_thumb_height, 0f)

        svgaAssets = ta.getString(R.styleable.PKRatioView_svga_assets) ?: ""

        ta.recycle()

        // Inflation must come before setupSvgaThumb, which reads svga_thumb from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_pk_ratio_view, this, true)

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        // A ViewGroup skips onDraw by default; without this call the bar is never painted.
        setWillNotDraw(false)

        setupSvgaThumb()
    }

    private fun setupSvgaThumb() {
        val thumbLp = svga_thumb ?.layoutParams
        thumbLp?.width = thumbWidth.toInt()
        thumbLp?.height = thumbHeight.toInt()
        svga_thumb ?.layoutParams = thumbLp
        // Decoding is asynchronous, so the thumb starts playing only after the asset has been
        // parsed; on error it stays empty.
        SVGAParser(context).decodeFromAssets(svgaAssets, object : SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svga_thumb?.let {
                    it.setVideoItem(videoItem)
                }
                svga_thumb?.let {
                    it.startAnimation()
                }
                KLog.info(TAG, "start play svga")
            }

            override fun onError() {
                KLog.info(TAG, "parse svga error")
            }
        })
        // One-shot listener: it removes itself on the first layout pass, when width is known, and
        // centers the thumb to match the starting 0.5 ratio.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                svga_thumb?.let {
                    it.setTranslationX((width - thumbWidth) / 2)
                }
            }
        })
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        var barLeft = (width - barWidth) / 2
        // With width 300 and paddings of 10 and 10, an unset bar width becomes 280 and the bar
        // starts at x = 10.
        if (barWidth == 0f) {
            barWidth = width - barPaddingLeft - barPaddingRight
            barFillsView = true
        }
        if (barFillsView) {
            barLeft = barPaddingLeft
        }
        var barRect = RectF()
        barRect.left = barLeft
        barRect.top = (height - barHeight) / 2
        barRect.right = barRect.left + barWidth
        barRect.bottom = barRect.top + barHeight
        KLog.info(TAG, "barRect,left:${barRect.left},top:${barRect.top},right:${barRect.right},bottom:${barRect.bottom}")
        paint.color = bottomColor
        canvas?.drawRoundRect(barRect, barHeight / 2, barHeight / 2, paint)

        var value = currentRatio * barWidth
        // Near the right end the progress is drawn fully rounded. Otherwise its rect is widened by
        // half the bar height and then clipped back, so the left end stays rounded while the split
        // edge is square. For barWidth 200, barHeight 20 and ratio 0.5, value is 100, the rect
        // ends at 110 and the clip cuts it at 100.
        if (value > barWidth - barHeight / 2) {
            var progressRect = RectF()
            progressRect.left = barLeft
            progressRect.top = (height - barHeight) / 2
            progressRect.right = progressRect.left + value
            progressRect.bottom = progressRect.top + barHeight
            KLog.info(TAG, "progressRect,left:${progressRect.left},top:${progressRect.top},right:${progressRect.right}," +
                    "bottom:${progressRect.bottom}")
            paint.color = progressColor
            canvas?.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, paint)
        } else {
            var progressRect = RectF()
            progressRect.left = barLeft
            progressRect.top = (height - barHeight) / 2
            progressRect.right = progressRect.left + value + barHeight / 2
            progressRect.bottom = progressRect.top + barHeight
            KLog.info(TAG, "progressRect,left:${progressRect.left},top:${progressRect.top},right:${progressRect.right}," +
                    "bottom:${progressRect.bottom}")
            paint.color = progressColor
            canvas?.save()
            canvas?.clipRect(progressRect.left, progressRect.top, progressRect.right - barHeight / 2,
                    progressRect.bottom, Region.Op.INTERSECT)
            canvas?.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, paint)
            canvas?.restore()
        }
    }

    fun setTargetRatio(ratio: Float) {
        targetRatio = ratio
        startAnimation()
    }

    private fun startAnimation() {
        // Cancelling first keeps an older animation from writing currentRatio at the same time.
        // Starting from currentRatio lets a new target carry on from the on-screen position.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentRatio * barWidth, targetRatio * barWidth)
        animator?.addUpdateListener {
            val value: Float = it.animatedValue as Float
            svga_thumb?.let { 
                // Puts the thumb's center on the progress edge, measured from barPaddingLeft.
                it.translationX = barPaddingLeft + value - thumbWidth / 2
            }
            
            // If barWidth is still 0 the range runs from 0 to 0, so the ratio jumps straight to
            // the target. For barWidth 200 animating from 100 to 160 px, a value of 130 gives
            // 0.65.
            currentRatio = if (barWidth > 0f) Math.abs(value) / barWidth else targetRatio
            KLog.info(TAG, "value:${value},currentRatio:$currentRatio")
            invalidate()
        }
        animator?.interpolator = LinearInterpolator()
        animator?.duration = 300
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frame callbacks from invalidating a view that is no longer attached.
        animator?.cancel()
    }
}
