/*
 * onDraw measures the text together with the left drawable and its padding, then translates the
 * canvas before the usual TextView drawing. Without a left drawable it draws unchanged.
 */
package com.yy.mobile.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose left drawable and text are centred together as one block.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // For example, text 100px wide, a 24px icon and 8px of padding give a body width of
            // 132.
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            // The base drawing starts after the left padding, so that padding is subtracted: a
            // view 300 wide with a body of 132 and a left padding of 10 shifts by (300 - 132) / 2
            // - 10 = 74.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
