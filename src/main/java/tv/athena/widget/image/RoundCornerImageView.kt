/*
 * Clips ImageView's own drawing to a rounded rectangle the size of the whole view, padding
 * included, rebuilt each draw so size and radius changes apply.
 */
package tv.athena.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/** An image with rounded corners of [setRadius] pixels (4dp unless set). */
open class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val clip = Path()
    private val bounds = RectF()
    private var radius = 4f * resources.displayMetrics.density

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    fun getRadius(): Float = radius

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        val save = canvas.save()
        // Clip before super.onDraw so the drawable is cut; restoring after keeps the clip off
        // later drawing.
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
