/*
 * onDraw fills one path in translucent black and then lets the frame draw. The path is a rounded
 * rectangle over the view minus the arrow height, plus a triangle hanging below its bottom edge.
 * The constructor adds the arrow height to the bottom padding so that children stay inside the
 * rectangle.
 */
package com.yy.mobile.framework.widget.bubblelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A rounded bubble with an arrow on its bottom edge; setArrowPosition moves the arrow along that
 * edge (pixels from the left).
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call the bubble would not be painted.
        setWillNotDraw(false);
        arrowWidth = dp(8);
        arrowHeight = dp(6);
        cornerRadius = dp(6);
        arrowPosition = dp(12);
        paint.setColor(Color.parseColor("#CC000000"));
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    public void setArrowPosition(float position) {
        arrowPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - arrowHeight;
        rect.set(0, 0, getWidth(), bottom);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The arrow's left edge is clamped clear of the rounded corners. In a 200px view with 6px
        // corners and an 8px arrow, positions are limited to the range 6 to 186.
        float left = Math.max(cornerRadius, Math.min(arrowPosition, getWidth() - cornerRadius - arrowWidth));
        path.moveTo(left, bottom);
        path.lineTo(left + arrowWidth / 2, getHeight());
        path.lineTo(left + arrowWidth, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
