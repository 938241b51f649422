/*
 * Draws a light sweep: a bitmap clipped to a rounded rectangle the size of the view is drawn at a
 * horizontal offset that a ValueAnimator moves across. playAnimation drives offset and invalidates
 * each frame. onDraw clips, scales the bitmap to the view when its height differs, and draws it at
 * offset. hideLight gates drawing, so nothing appears before the first animation frame or after
 * the last one or a pause.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.revenu.ui.utils.DensityUtils

class ScanLightView : View {

    private var bitmap: Bitmap? = null
    private var srcRect: Rect? = null
    private var destRect: Rect? = null
    private var paint: Paint? = null
    private var path: Path? = null
    private var animator: ValueAnimator? = null
    private var offset = 0
    /**
     * Corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, the
     * layout Path.addRoundRect expects; all zeros give square corners.
     */
    private val radiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private var hideLight = true
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    private fun initView() {
        paint = Paint()
        paint?.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        if (hideLight || bitmap == null) {
            return
        }

        // The clip path is built once, from the view size at the first visible draw, and reused
        // afterwards.
        if (path == null) {
            path = Path()
            path?.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radiusArray, android.graphics.Path.Direction.CW)
        }

        canvas?.clipPath(path!!)

        // A 100 by 40 bitmap in a 300 by 60 view is scaled to 300 by 60; after that its height
        // matches and it is reused unchanged.
        if (bitmap == null || bitmap!!.height != height) {
            bitmap = bitmap?.run {
                zoomImage(this, width.toDouble(), this@ScanLightView.height.toDouble())
            }
        }
        canvas!!.drawBitmap(bitmap!!, offset.toFloat() + 0, 0f, paint)
        canvas.translate(offset.toFloat(), 0f)
    }

    /**
     * 设置bitmap
     * @param resId
     */
    fun setBitmapResId(resId : Int) {
        bitmap = BitmapFactory.decodeResource(mContext?.getResources(), resId)
        destRect = null
        srcRect = null
        initView()
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap;
        destRect = null;
        srcRect = null;
        initView();
    }

    /**
     * 初始化圆角矩形{RectF(0, 0, getWidth(), height)}
     * @param leftTopRadius
     * @param rightTopRadius
     * @param rightBottomRadius
     * @param leftBottomRadius
     */
    fun setRadius(leftTopRadius: Float, rightTopRadius: Float, rightBottomRadius: Float, leftBottomRadius: Float) {
        radiusArray[0] = leftTopRadius
        radiusArray[1] = leftTopRadius
        radiusArray[2] = rightTopRadius
        radiusArray[3] = rightTopRadius
        radiusArray[4] = rightBottomRadius
        radiusArray[5] = rightBottomRadius
        radiusArray[6] = leftBottomRadius
        radiusArray[7] = leftBottomRadius
        invalidate();
    }


    fun isShowing(): Boolean {
        return !hideLight;
    }


    /**
     * 缩放图片
     * @param bgimage 源图片资源
     * @param newWidth 缩放后宽度
     * @param newHeight 缩放后高度
     * @return
     */
    fun zoomImage(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()
        // 计算宽高缩放率
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        // createBitmap rejects zero sizes, so an empty source is returned as it is.
        if (width > 0 && height > 0) {
            return Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true);
        }
        return bgimage;
    }


    /**
     * 播放动画
     * @param duration 动画持续时间
     * @param delay 开始延迟
     */
    fun playAnimation(duration: Int, delay: Int) {
        visibility = View.VISIBLE
        // Runs past the full width plus 10dp so the bitmap's left edge clears the right edge: a
        // 300px view at density 3 animates from 0 to 330.
        val width: Int = (width + DensityUtils.dp2pxFloat(10F)).toInt()
        animator?.cancel()
        animator = ValueAnimator.ofInt(0,width)
        animator?.duration = duration.toLong()
        animator?.addUpdateListener {
            hideLight = false
            offset = it?.animatedValue as Int
            // In RTL the offset is mirrored as 330 minus the value, so the sweep runs from right
            // to left.
            if(RtlUtil.isRtl()){
                offset = width - offset
            }
            invalidate()
            if (visibility != VISIBLE) {
                visibility = View.VISIBLE
            }
            // The final value ends the sweep, hiding the view and stopping drawing.
            if (it?.animatedValue == width) {
                visibility = INVISIBLE
                hideLight = true
            }
        }
        if (delay > 0) {
            animator?.startDelay = delay.toLong()
        }
        animator?.start()
    }


    /**
     * Hides the view, cancels the sweep and stops drawing; a later playAnimation restarts from
     * zero.
     */
    fun pauseAnimation() {
        visibility = View.GONE
        if (animator != null) {
            animator?.cancel()
        }
        hideLight = true
    }
}
