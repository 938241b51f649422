/*
 * Rounds the corners of a bitmap for Glide. The dp radius is turned into pixels once in the
 * constructor. transform draws the source through a clamped BitmapShader into a pooled bitmap of
 * the same size. equals, hashCode and updateDiskCacheKey all depend on ID and the pixel radius, so
 * Glide's caches tell different radii apart.
 */
package com.yy.pushsvc.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a loaded image; the radius is in dp.
 */
class RoundTransform extends BitmapTransformation {
    private static final String ID = "com.yy.pushsvc.template.RoundTransform";

    private final float radiusPx;

    RoundTransform(Context context, int radiusDp) {
        // For example, 8 dp on a screen of density 3 gives a radiusPx of 24.
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A zero or negative radius hands back the input bitmap unchanged, and no pooled bitmap is
        // taken.
        if (radiusPx <= 0) {
            return toTransform;
        }
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radiusPx, radiusPx, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are ID followed by the float radius as text, so a radius of 24 px gives ID
        // followed by "24.0".
        messageDigest.update((ID + radiusPx).getBytes(Charset.forName("UTF-8")));
    }
}
