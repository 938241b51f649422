/*
 * Draws a round progress indicator behind a TextView's text. onDraw paints a filled circle and an
 * outline with one shared Paint, adds a progress arc when progress is above zero, and lets
 * TextView draw the text last so that it sits on top. Each setter stores its value and calls
 * invalidate to redraw.
 */
package com.yy.simpleui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A round text view with a progress ring: a filled circle behind the text, a thin outline, and an
 * arc over the outline from 12 o'clock clockwise covering progress percent (0..100).
 */
public class CircleTextProgressbar extends TextView {
    private static final int DEFAULT_OUTLINE_WIDTH = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int inCircleColor = Color.parseColor("#33000000");
    private int outLineColor = Color.parseColor("#66ffffff");
    private int outLineWidth;
    private int progressLineColor = Color.parseColor("#3ac990");
    private int progress;

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default outline is 2 dp turned into whole pixels, for example 2 * 3.0 = 6 px.
        outLineWidth = (int) (DEFAULT_OUTLINE_WIDTH * context.getResources().getDisplayMetrics().density);
    }

    /** 0..100; values outside are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOutLineColor(int color) {
        outLineColor = color;
        invalidate();
    }

    /** Pixels. */
    public void setOutLineWidth(int width) {
        outLineWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by half the stroke so that the outline stays inside the view. A 100
        // by 80 view with a 6 px outline gets a radius of 37, and the stroke reaches 40 from the
        // center.
        float radius = size / 2f - outLineWidth / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, radius, paint);

        if (progress > 0) {
            paint.setColor(progressLineColor);
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // -90 degrees starts the arc at 12 o'clock, and the sweep grows clockwise, so progress
            // 25 sweeps 90 degrees. The paint is still in stroke style, so the arc follows the
            // outline.
            canvas.drawArc(arcBounds, -90, 360f * progress / 100f, false, paint);
        }
        super.onDraw(canvas);
    }
}
