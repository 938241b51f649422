/*
 * Draws an inline drawable vertically centred on its line of text. getSize rewrites the line's
 * font metrics so the line is as tall as the drawable, split evenly around the baseline, and
 * returns the drawable's right bound as the span width. draw then translates the canvas to centre
 * the drawable between the line's top and bottom. A BitmapDrawable whose bitmap is null or
 * recycled is skipped, and only a log entry is written.
 */
package com.fentezo.hagotv.framework.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.fentezo.hagotv.framework.log.AppLog;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // The metrics are changed only when the caller passes fm. Example: drawable height 40 and
        // font top -30, bottom 10 give fontHeight 40 and centerY 10, so top is 10 and bottom is
        // 30. Ascent and top become -30, and bottom and descent become 10, so the line spans 40
        // px. For odd heights the integer halves can make it 1 px shorter than the drawable.
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.bottom - fontMetrics.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 4;
            int top = drHeight / 2 - centerY;
            int bottom = drHeight / 2 + centerY;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                AppLog.log("giftImageSpan", " bitmap isRecycle text = " + text);
                return;
            }
        }
        canvas.save();
        // Centres the drawable's bounds in the line box. Example: line top 0, bottom 50 and bounds
        // bottom 30 give transY = (50 - 0 - 30) / 2 + 0 = 10.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
