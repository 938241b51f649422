/*
 * Draws the drawable as a bitmap through a shader, scaled so its shorter side fills a circle the
 * size of the content area's shorter side, then strokes a ring inside that circle's edge. Without
 * a drawable, ImageView draws as usual.
 */
package tv.athena.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image shown as a circle (centre-cropped to the view's shorter side), with an optional border
 * ring of [setBorderWidth] pixels in [setBorderColor].
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val shaderMatrix = Matrix()
    private var borderWidth = 0
    private var borderColor = Color.TRANSPARENT

    fun setBorderWidth(width: Int) {
        // Negative widths become 0, which hides the ring.
        borderWidth = Math.max(0, width)
        invalidate()
    }

    fun getBorderWidth(): Int = borderWidth

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    fun getBorderColor(): Int = borderColor

    /** Redraws the image with the border settings set so far. */
    fun redraw() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = bitmapOf(drawable)
        if (bitmap == null) {
            super.onDraw(canvas)
            return
        }
        // Shorter side of the area inside the padding; nothing is drawn when it is 0 or less.
        val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) {
            return
        }
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Centre crop: a 200x100 bitmap in a 50-pixel circle gets scale 0.5, becomes 100x50 and is
        // centred, so 25 pixels on each side fall outside.
        val scale = size / Math.min(bitmap.width, bitmap.height)
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(cx - bitmap.width * scale / 2f, cy - bitmap.height * scale / 2f)
        // CLAMP edge pixels stay hidden, since the circle lies inside the scaled bitmap.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(shaderMatrix)
        bitmapPaint.shader = shader
        canvas.drawCircle(cx, cy, size / 2f, bitmapPaint)
        if (borderWidth > 0 && Color.alpha(borderColor) > 0) {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth.toFloat()
            // The stroke is centred on its path, so the radius is pulled in by half the width:
            // size 100 and width 4 give radius 48 and a ring from 46 to 50.
            canvas.drawCircle(cx, cy, (size - borderWidth) / 2f, borderPaint)
        }
    }

    private fun bitmapOf(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Colours and drawables with no intrinsic size are drawn into a 2x2 bitmap, which the
        // shader then stretches.
        val w = if (drawable is ColorDrawable || drawable.intrinsicWidth <= 0) 2 else drawable.intrinsicWidth
        val h = if (drawable is ColorDrawable || drawable.intrinsicHeight <= 0) 2 else drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }
}
