// Stand-in for cocos2d-x's canvas gradient: a linear gradient applied to a paint.
package org.cocos2dx.lib.js;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class CanvasGradient {
    private final float x0;
    private final float y0;
    private final float x1;
    private final float y1;
    private final List<Float> offsets = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    public CanvasGradient(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public void addColorStop(float offset, int argb) {
        offsets.add(offset);
        colors.add(argb);
    }

    public CanvasGradient cloneCanvasGradient() {
        CanvasGradient copy = new CanvasGradient(x0, y0, x1, y1);
        copy.offsets.addAll(offsets);
        copy.colors.addAll(colors);
        return copy;
    }

    /** Sets the gradient as the paint's shader, with the paint's alpha scaled by alpha. */
    public void apply(Paint paint, float alpha) {
        if (colors.size() < 2) {
            paint.setShader(null);
            paint.setColor(colors.isEmpty() ? 0 : colors.get(0));
        } else {
            int[] c = new int[colors.size()];
            float[] p = new float[offsets.size()];
            for (int i = 0; i < c.length; i++) {
                c[i] = colors.get(i);
                p[i] = offsets.get(i);
            }
            paint.setShader(new LinearGradient(x0, y0, x1, y1, c, p, Shader.TileMode.CLAMP));
        }
        paint.setAlpha((int) (255 * alpha + 0.5f));
    }
}
