package com.fentezo.hagotv.common.role

import android.graphics.Color

/**
 * Colour helpers for role and chat colours.
 */
object ColorUtil {

    /**
     * The colour with its alpha replaced by alpha (0..1, clamped), e.g. withAlpha(0.3f, 0xFFFF0000)
     * gives 0x4DFF0000.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int {
        val a = Math.round(alpha.coerceIn(0f, 1f) * 255)
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }
}
