/*
 * Turns a Glide-decoded bitmap into a circular ARGB_8888 bitmap whose side is the input's shorter
 * edge, ignoring the size Glide requests. circleCrop picks a square source window and reuses a
 * pooled bitmap when one fits. It paints an anti-aliased circle as a mask and then draws the
 * source through that mask with SRC_IN.
 */
package tv.athena.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 圆形裁剪：将图片居中裁成正方形后绘制为圆形
 */
class CircleCrop : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int, outHeight: Int
    ): Bitmap? {
        return circleCrop(pool, toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

    private fun circleCrop(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        //讲bitmap裁剪成正方形
        val size = bitmap.width.coerceAtMost(bitmap.height)
        val x: Float
        val l: Int
        val r: Int
        // Landscape input is centred horizontally: for 300x200, x = 100, l = 50 and r = 250.
        // Portrait input keeps l = 0, and the window starts at the top, so a 200x300 image uses
        // its upper 200x200.
        if (bitmap.width <= bitmap.height) {
            x = (bitmap.width / 2).toFloat()
            l = 0
            r = bitmap.width
        } else {
            x = (bitmap.height / 2).toFloat()
            l = ((bitmap.width - bitmap.height) / 2).toFloat().toInt()
            r = bitmap.width - l
        }
        val result =
            pool[size, size, Bitmap.Config.ARGB_8888] ?: Bitmap.createBitmap(
                size, size, Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(result)
        val paint = Paint()

        val bitmapRect = Rect(l, 0, r, size)
        val targetRect = Rect(0, 0, size, size)
        val rectF = RectF(targetRect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        // A radius equal to half the side turns the rounded rectangle into a full circle; the
        // paint colour matters only through its alpha, since SRC_IN keeps the source wherever this
        // mask is covered.
        canvas.drawRoundRect(rectF, x, x, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, bitmapRect, targetRect, paint)
        return result
    }
}
