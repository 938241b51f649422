/*
 * Draws a filled circle whose diameter is the smaller of the measured width and height, painted
 * with a two-color linear or radial gradient. onMeasure forces a square size and prepares the
 * paint's shader for that size. onDraw then draws the circle with that paint, using bgAlpha as its
 * alpha. Colors, gradient type and alpha come from XML attributes or the public properties.
 */
package com.yy.mobile.revenu.ui.combo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.yy.mobile.revenu.ui.R

class GradientCircleView : View {

    var linearGradient: LinearGradient? = null
    var radialGradient: RadialGradient? = null
    var mWidth: Int? = null
    var mHeight: Int? = null

    var startColor: Int = Color.parseColor("#1cd780")
    var endColor: Int = Color.parseColor("#22bf92")
    var mContext: Context? = null
    private var bgAlpha: Int = 0
    var type = TYPE_LINEAR


    fun getAlphaValue(): Int {
        return bgAlpha
    }

    /**
     * Stores the value without clamping; it is applied as the paint alpha at the next onDraw.
     */
    fun setAlpha(value: Int) {
        bgAlpha = value
    }

    fun setBgAlpha(a: Int) {
        bgAlpha = a
    }

    var paint: Paint? = Paint()

    constructor(context: Context) : super(context) {
        paint?.isAntiAlias = true
        paint?.style = Paint.Style.FILL
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint?.isAntiAlias = true
        paint?.style = Paint.Style.FILL
        mContext = context
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientCircleView)
        bgAlpha = typedArray.getInt(R.styleable.GradientCircleView_bgAlpha, 0)
        // Clamps the XML value to the 0 to 255 range that Paint.alpha takes, so 300 becomes 255
        // and -5 becomes 0.
        if (bgAlpha > 255)
            bgAlpha = 255
        if (bgAlpha < 0)
            bgAlpha = 0
        startColor = typedArray.getColor(R.styleable.GradientCircleView_startColor, Color.parseColor("#1cd780"))
        endColor = typedArray.getColor(R.styleable.GradientCircleView_endColor, Color.parseColor("#22bf92"))
        type = typedArray.getInt(R.styleable.GradientCircleView_gtype, TYPE_LINEAR)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint?.alpha = bgAlpha
        // Before the first measure mWidth is null and nothing is drawn; with a side of 100 the
        // circle is centered at (50, 50) with radius 50.
        mWidth?.let {
            canvas?.drawCircle(it.toFloat() / 2, it.toFloat() / 2, it.toFloat() / 2, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = measuredHeight
        val width = measuredWidth
        // Keeps the smaller side, so a 200 by 150 measure becomes 150 by 150.
        if (height >= width)
            height = width
        setMeasuredDimension(height, height)
        // A new side length clears both cached shaders so they are rebuilt to fit the new size.
        if (height != mHeight) {
            linearGradient = null
            radialGradient = null
        }
        mHeight = height
        mWidth = height

        if (type == TYPE_LINEAR) {
            // The shader is built when the measured size changes, and later measures at the same
            // size reuse it. Color changes after that do not reach an already built shader.
            if (null == linearGradient) {
                // Runs top to bottom, from startColor at y 0 to endColor at the bottom edge.
                linearGradient = LinearGradient(0F, 0F, 0F, mHeight!!.toFloat(), startColor, endColor, android.graphics.Shader.TileMode.MIRROR)
            }
            paint?.setShader(linearGradient)
        } else if (type == TYPE_RADIAL) {
            if (null == radialGradient) {
                radialGradient = RadialGradient(mWidth!!.toFloat() / 2f, mHeight!!.toFloat() / 2f, mWidth!!.toFloat() / 2f, startColor, endColor, Shader.TileMode.MIRROR)
            }
            paint?.setShader(radialGradient)
        }
    }

    companion object {

        /**
         * 线性渐变
         */
        val TYPE_LINEAR = 1
        /**
         * 径向渐变
         */
        val TYPE_RADIAL = 2
    }
}
