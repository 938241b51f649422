/*
 * Styles a centred text badge whose rounded background is rebuilt when its size or stroke width
 * changes, so the corner radius follows half the height.
 */
package com.yy.simpleui.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The unread badge of a tab: white text on a red rounded background with an optional stroke. With
 * no text it is a plain dot.
 */
public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = Color.parseColor("#ff4545");
    private int strokeColor = Color.WHITE;
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        // Without font padding the text height is the glyph height, keeping small badges tight.
        setIncludeFontPadding(false);
        updateBackground();
    }

    /** Pixels. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        updateBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius depends on the height, which is only known after layout.
        updateBackground();
    }

    private void updateBackground() {
        background.setColor(backgroundColor);
        // Half the height makes the ends fully round; before layout the height is 0, and the max
        // with 1 gives a radius of 0.5.
        background.setCornerRadius(Math.max(getHeight(), 1) / 2f);
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }
}
