/*
 * Draws a Glide-decoded bitmap into an ARGB_8888 bitmap of the same size with corners rounded by
 * radius, ignoring the requested output size.
 */
package tv.athena.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 *圆角变换，默认圆角半径为4
 */
class RoundedCorners2(private var radius: Float = 4f) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int, outHeight: Int
    ): Bitmap? {
        return roundedCorners(pool, toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

    private fun roundedCorners(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val result =
            pool[bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888] ?: Bitmap.createBitmap(
                bitmap.width,
                bitmap.height, Bitmap.Config.ARGB_8888
            )

        val canvas = Canvas(result)
        val paint = Paint()
        // With CLAMP, the shader paints the bitmap at its own pixel coordinates, so a rectangle
        // matching the bitmap's bounds maps it 1:1 and only the corners outside the rounded
        // outline stay uncovered.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // radius is in bitmap pixels, not dp, so the default of 4 looks smaller on large images.
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return result
    }
}
