package tv.athena.util.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Image helpers for picked photos: scaleBitmap(bitmap, scale) scales a bitmap, getImageBounds(path)
 * the image's bounds, isImageFile(path) whether the file is a readable image, getScaleDownSide(path)
 * the longest side the image must be scaled down to (0 when it is small enough),
 * reencodeImage(path, inPlace, option, quality) re-encodes the file.
 */
object YYImageUtils {
    /** Files above this size (bytes) are re-encoded even when no resize is asked for. */
    private const val MAX_FILE_SIZE = 3L * 1024 * 1024

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val width = Math.max(1, (bitmap.width * scale).toInt())
        val height = Math.max(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** The bounds of the image at [path]; empty when it cannot be read. */
    @JvmStatic
    fun getImageBounds(path: String?): Rect {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Rect(0, 0, Math.max(0, options.outWidth), Math.max(0, options.outHeight))
    }

    @JvmStatic
    fun isImageFile(path: String?): Boolean {
        if (path.isNullOrEmpty() || !File(path).isFile) {
            return false
        }
        val bounds = getImageBounds(path)
        return bounds.width() > 0 && bounds.height() > 0
    }

    /**
     * The longest side to scale the image at [path] down to: the largest option size when the file
     * is over 3 MB or its longest side is larger than that, else 0.
     */
    @JvmStatic
    fun getScaleDownSide(path: String?): Int {
        if (path.isNullOrEmpty()) {
            return 0
        }
        val bounds = getImageBounds(path)
        val limit = ReencodeOption.Size.LARGE.maxSide
        val longest = Math.max(bounds.width(), bounds.height())
        return if (File(path).length() > MAX_FILE_SIZE || longest > limit) limit else 0
    }

    /**
     * Re-encodes the image at [path] to [option]'s format at [quality], scaled so that its
     * longest side is at most [option]'s size; written back to [path] when [inPlace], else next to
     * it with "_resized" before the extension. Returns the written path, or null on failure.
     */
    @JvmStatic
    fun reencodeImage(path: String?, inPlace: Boolean, option: ReencodeOption, quality: Int): String? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val bounds = getImageBounds(path)
        val longest = Math.max(bounds.width(), bounds.height())
        if (longest <= 0) {
            return null
        }
        val decode = BitmapFactory.Options()
        var sample = 1
        while (longest / (sample * 2) >= option.size.maxSide) {
            sample *= 2
        }
        decode.inSampleSize = sample
        var bitmap = BitmapFactory.decodeFile(path, decode) ?: return null
        val side = Math.max(bitmap.width, bitmap.height)
        if (side > option.size.maxSide) {
            bitmap = scaleBitmap(bitmap, option.size.maxSide.toFloat() / side)
        }
        val dot = path.lastIndexOf('.').let { if (it > path.lastIndexOf('/')) it else path.length }
        val target = if (inPlace) path else path.substring(0, dot) + "_resized" + path.substring(dot)
        return try {
            if (FileOutputStream(target).use { bitmap.compress(option.format.compressFormat, quality, it) }) target else null
        } catch (e: IOException) {
            null
        }
    }
}
