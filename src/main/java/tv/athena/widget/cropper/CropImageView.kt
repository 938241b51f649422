/*
 * Fits a bitmap centred in the view through an image matrix, records where it lands, and keeps a
 * crop window inside that area. A new bitmap or a new size resets the window; touches move or
 * resize it; getCroppedImage maps it back to bitmap pixels.
 */
package tv.athena.widget.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window can be dragged (and
 * resized by dragging near its corners); with a fixed aspect ratio it keeps that ratio.
 * [getCroppedImage] gives the part of the bitmap under the window; [rotateImage] rotates the bitmap.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    /**
     * Area the fitted bitmap covers, in view pixels; empty until a bitmap and a size are both
     * known.
     */
    private val imageRect = RectF()
    private val cropRect = RectF()
    private var fixedAspectRatio = false
    private var aspectX = 1
    private var aspectY = 1
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val shadePaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val shade = Path()
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Index into cornerAt's order (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), or -1
     * to move the whole window.
     */
    private var dragCorner = -1
    /**
     * Touch distance that counts as a corner; twice this is the smallest side resize allows.
     */
    private val cornerSlop = 24f * resources.displayMetrics.density

    init {
        // MATRIX so the imageMatrix set in layoutImage is what draws the bitmap.
        scaleType = ScaleType.MATRIX
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
        resetCropRect()
    }

    fun setAspectRatio(x: Int, y: Int) {
        if (x > 0 && y > 0) {
            aspectX = x
            aspectY = y
            resetCropRect()
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
        // Does nothing until the view has a size; onSizeChanged then lays it out.
        layoutImage()
    }

    /** Rotates the bitmap by [degrees] (clockwise) and places the crop window again. */
    fun rotateImage(degrees: Int) {
        val source = bitmap ?: return
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        // With filtering, the new bitmap holds the whole rotated image, so 90 degrees turns
        // 400x300 into 300x400; setting it resets the window.
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
    }

    /** The part of the bitmap under the crop window; null without a bitmap. */
    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        if (imageRect.width() <= 0f || imageRect.height() <= 0f) {
            return source
        }
        // Fit-centre scales both axes alike, so one factor maps back: a 1000-pixel-wide bitmap
        // drawn 500 wide gives 2, and a window 50 right of the image's left edge starts at bitmap
        // x 100.
        val scale = source.width / imageRect.width()
        val left = ((cropRect.left - imageRect.left) * scale).toInt().coerceIn(0, source.width - 1)
        val top = ((cropRect.top - imageRect.top) * scale).toInt().coerceIn(0, source.height - 1)
        // Clamping keeps the region at least one pixel and inside the bitmap when rounding runs
        // past its edge.
        val width = (cropRect.width() * scale).toInt().coerceIn(1, source.width - left)
        val height = (cropRect.height() * scale).toInt().coerceIn(1, source.height - top)
        return Bitmap.createBitmap(source, left, top, width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
    }

    private fun layoutImage() {
        val source = bitmap
        if (source == null || width == 0 || height == 0) {
            return
        }
        val matrix = Matrix()
        matrix.setRectToRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        imageMatrix = matrix
        imageRect.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
        matrix.mapRect(imageRect)
        resetCropRect()
    }

    /** The largest window of the aspect ratio (or the whole image) centred on the image, at 80%. */
    private fun resetCropRect() {
        if (imageRect.isEmpty) {
            return
        }
        var w = imageRect.width() * 0.8f
        var h = imageRect.height() * 0.8f
        if (fixedAspectRatio) {
            val ratio = aspectX.toFloat() / aspectY
            // A 500x400 image at ratio 1 starts at 400x320; width over height is 1.25, above 1, so
            // the width drops to 320.
            if (w / h > ratio) w = h * ratio else h = w / ratio
        }
        cropRect.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null || cropRect.isEmpty) {
            return
        }
        shade.reset()
        // EVEN_ODD leaves the overlap of the two rectangles unfilled, so only the image outside
        // the window is shaded.
        shade.fillType = Path.FillType.EVEN_ODD
        shade.addRect(imageRect, Path.Direction.CW)
        shade.addRect(cropRect, Path.Direction.CW)
        canvas.drawPath(shade, shadePaint)
        canvas.drawRect(cropRect, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || bitmap == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragCorner = cornerAt(event.x, event.y)
                // Claim the gesture only when it starts in the window or near a corner; otherwise
                // returning false stops further events of that gesture coming here.
                return cropRect.contains(event.x, event.y) || dragCorner >= 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                if (dragCorner >= 0) resize(dx, dy) else move(dx, dy)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragCorner = -1
        }
        return true
    }

    private fun cornerAt(x: Float, y: Float): Int {
        val corners = arrayOf(
            cropRect.left to cropRect.top, cropRect.right to cropRect.top,
            cropRect.right to cropRect.bottom, cropRect.left to cropRect.bottom
        )
        return corners.indexOfFirst { (cx, cy) -> Math.abs(cx - x) < cornerSlop && Math.abs(cy - y) < cornerSlop }
    }

    private fun move(dx: Float, dy: Float) {
        // Clamp the step so the window stops at the image edge: window left 20, image left 10 and
        // dx -30 move it only -10.
        val ox = dx.coerceIn(imageRect.left - cropRect.left, imageRect.right - cropRect.right)
        val oy = dy.coerceIn(imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom)
        cropRect.offset(ox, oy)
    }

    private fun resize(dx: Float, dy: Float) {
        val minSide = cornerSlop * 2
        // Right corners grow the width as the finger moves right, left corners as it moves left;
        // the same holds for bottom and top.
        val growX = if (dragCorner == 1 || dragCorner == 2) dx else -dx
        var growY = if (dragCorner == 2 || dragCorner == 3) dy else -dy
        if (fixedAspectRatio) {
            val ratio = aspectX.toFloat() / aspectY
            // With a fixed ratio the height follows the width and vertical motion is ignored.
            growY = growX / ratio
        }
        val newWidth = (cropRect.width() + growX).coerceAtLeast(minSide)
        val newHeight = (cropRect.height() + growY).coerceAtLeast(if (fixedAspectRatio) minSide * aspectY / aspectX else minSide)
        val next = RectF(cropRect)
        if (dragCorner == 1 || dragCorner == 2) next.right = next.left + newWidth else next.left = next.right - newWidth
        if (dragCorner == 2 || dragCorner == 3) next.bottom = next.top + newHeight else next.top = next.bottom - newHeight
        // A step that would leave the image is dropped whole.
        if (imageRect.contains(next)) {
            cropRect.set(next)
        }
    }

}
