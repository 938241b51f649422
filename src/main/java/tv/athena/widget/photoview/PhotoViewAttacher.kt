/*
 * Turns touches on an ImageView into an image matrix made of two parts: baseMatrix fits the
 * drawable into the view, and suppMatrix adds the user's zoom and pan. Each touch event goes to a
 * scale detector and a gesture detector, whose callbacks change suppMatrix and then call apply,
 * which composes both into drawMatrix for the view. update refits the drawable and clears the zoom
 * on every layout change.
 */
package tv.athena.widget.photoview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

/**
 * Makes an ImageView zoomable: pinch to zoom (1x to 3x), drag to move, double tap to toggle 2x,
 * single tap reported to the [OnPhotoTapListener] with the tap's position in the photo (0..1),
 * long press passed to the view's long-click listener.
 */
class PhotoViewAttacher(private val imageView: ImageView) : View.OnTouchListener {

    /** Told when the photo is tapped; x and y are fractions of the photo's width and height. */
    interface OnPhotoTapListener {
        fun onPhotoTap(view: View, x: Float, y: Float)
    }

    /**
     * Drawable-to-view fit, set only by update.
     */
    private val baseMatrix = Matrix()
    /**
     * User zoom and pan in view coordinates; its x scale is the zoom level that getScale reports.
     */
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private var tapListener: OnPhotoTapListener? = null

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamp the would-be zoom to 1..3, then scale by the ratio that reaches it: at 2.5
            // with a factor of 1.5 the target 3.75 becomes 3, so factor is 1.2.
            val target = (getScale() * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / getScale()
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // Drags pan only while zoomed past 1x.
            if (getScale() > MIN_SCALE) {
                suppMatrix.postTranslate(-dx, -dy)
                apply()
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Above 1x go back to the fit, which drops the pan too; at 1x zoom to 2x about the tap
            // point, a factor of 2.
            val target = if (getScale() > MIN_SCALE) MIN_SCALE else DOUBLE_TAP_SCALE
            if (target == MIN_SCALE) {
                suppMatrix.reset()
            } else {
                val factor = target / getScale()
                suppMatrix.postScale(factor, factor, e.x, e.y)
            }
            apply()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            imageView.performLongClick()
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val listener = tapListener ?: return false
            val rect = displayRect() ?: return false
            // Taps outside the drawn photo are not reported. For example, a photo drawn at left 0,
            // top 100, 1080 by 720, tapped at (540, 460), gives (0.5, 0.5).
            if (rect.contains(e.x, e.y)) {
                listener.onPhotoTap(imageView, (e.x - rect.left) / rect.width(), (e.y - rect.top) / rect.height())
                return true
            }
            return false
        }
    })

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.setOnTouchListener(this)
        imageView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        tapListener = listener
    }

    fun getScale(): Float {
        val values = FloatArray(9)
        suppMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Fits the photo into the view again (after a new drawable or a new size). */
    fun update() {
        val drawable = imageView.drawable ?: return
        val viewWidth = imageView.width.toFloat()
        val viewHeight = imageView.height.toFloat()
        if (viewWidth <= 0 || viewHeight <= 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            return
        }
        // CENTER scales uniformly to fit and then centres: a 2000 by 1000 drawable in a 1080 by
        // 1920 view is drawn 1080 by 540, 690 px down.
        baseMatrix.setRectToRect(RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
            RectF(0f, 0f, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER)
        suppMatrix.reset()
        apply()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true claims the whole gesture, so both detectors see it from its first down
        // event.
        return true
    }

    private fun displayRect(): RectF? {
        val drawable = imageView.drawable ?: return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        return rect
    }

    private fun apply() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        imageView.imageMatrix = drawMatrix
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val DOUBLE_TAP_SCALE = 2f
        private const val MAX_SCALE = 3f
    }
}
