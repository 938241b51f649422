// Stand-in for cocos2d-x's canvas pattern: a bitmap repeated as the paint's shader.
package org.cocos2dx.lib.js;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

public class CanvasPattern {
    private final Bitmap bitmap;
    private final Shader.TileMode tileX;
    private final Shader.TileMode tileY;

    public CanvasPattern(Bitmap bitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
        this.bitmap = bitmap;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public CanvasPattern(CanvasPattern other) {
        this(other.bitmap, other.tileX, other.tileY);
    }

    public void apply(Paint paint, float alpha) {
        paint.setShader(bitmap == null ? null : new BitmapShader(bitmap, tileX, tileY));
        paint.setAlpha((int) (255 * alpha + 0.5f));
    }
}
