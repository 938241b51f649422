/*
 * Describes how a fill or stroke is painted: a solid ARGB color, a gradient or a pattern. Each
 * setter leaves at most one of gradient and pattern set, and choosing either one resets color to
 * opaque black. applyTo copies the active choice onto a Paint, trying gradient first, then
 * pattern, then color.
 */
package com.yy.webgame.runtime.none;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import org.cocos2dx.lib.js.CanvasGradient;
import org.cocos2dx.lib.js.CanvasPattern;

public class FillStyle {
    private int color = 0xff000000;
    private CanvasGradient gradient;
    private CanvasPattern pattern;

    public FillStyle() {}

    /**
     * The gradient is cloned and the pattern rebuilt, so the copy shares neither with other.
     */
    public FillStyle(FillStyle other) {
        color = other.color;
        if (other.gradient != null) {
            gradient = other.gradient.cloneCanvasGradient();
        }
        if (other.pattern != null) {
            pattern = new CanvasPattern(other.pattern);
        }
    }

    /**
     * In the color branch, alpha scales the color's own alpha byte with rounding: a byte of 255
     * and alpha 0.5 give (int)(127.5 + 0.5) = 128. The shader argument is used only in that
     * branch, and passing null clears any shader left on the paint.
     */
    public void applyTo(Paint paint, float alpha, Shader shader) {
        if (gradient != null) {
            gradient.apply(paint, alpha);
        } else if (pattern != null) {
            pattern.apply(paint, alpha);
        } else {
            paint.setShader(shader);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            paint.setARGB((int)(Color.alpha(color) * alpha + 0.5f), r, g, b);
        }
    }

    public void setColor(int argb) {
        color = argb;
        gradient = null;
        pattern = null;
    }

    public int getColor() {
        return color;
    }

    public void setGradient(CanvasGradient g) {
        color = 0xff000000;
        gradient = g;
        pattern = null;
    }

    public CanvasGradient getGradient() {
        return gradient;
    }

    public void setPattern(CanvasPattern p) {
        color = 0xff000000;
        gradient = null;
        pattern = p;
    }

    public CanvasPattern getPattern() {
        return pattern;
    }

    public void clear() {
        color = 0xff000000;
        gradient = null;
        pattern = null;
    }
}
