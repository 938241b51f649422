package com.fentezo.hagotv.startbroadcast.util

import android.graphics.Bitmap

/**
 * Blurs a bitmap in software with three box-blur passes per axis, which comes close to a Gaussian
 * blur of the given radius.
 */
object FastBlur {
    private const val PASSES = 3

    /**
     * Returns the blurred bitmap: the input itself when canReuseInBitmap and it is mutable,
     * otherwise a copy. Returns null for a null input or a radius below 1.
     */
    @JvmStatic
    fun blurBitmap(sentBitmap: Bitmap?, radius: Int, canReuseInBitmap: Boolean): Bitmap? {
        if (sentBitmap == null || radius < 1) {
            return null
        }
        val bitmap = if (canReuseInBitmap && sentBitmap.isMutable) {
            sentBitmap
        } else {
            sentBitmap.copy(sentBitmap.config ?: Bitmap.Config.ARGB_8888, true) ?: return null
        }
        val w = bitmap.width
        val h = bitmap.height
        if (w == 0 || h == 0) {
            return bitmap
        }
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val buffer = IntArray(w * h)
        repeat(PASSES) {
            boxBlur(pixels, buffer, w, h, radius, true)
            boxBlur(buffer, pixels, w, h, radius, false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            var count = 0
            fun index(i: Int) = if (horizontal) line * w + i else i * w + line
            for (i in 0 until minOf(radius, length)) {
                val p = src[index(i)]
                a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                count++
            }
            for (i in 0 until length) {
                val add = i + radius
                if (add < length) {
                    val p = src[index(add)]
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                    count++
                }
                val remove = i - radius - 1
                if (remove >= 0) {
                    val p = src[index(remove)]
                    a -= p ushr 24; r -= (p shr 16) and 0xFF; g -= (p shr 8) and 0xFF; b -= p and 0xFF
                    count--
                }
                dst[index(i)] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }
}
