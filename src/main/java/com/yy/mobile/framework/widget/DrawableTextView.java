/*
 * Both intrinsic-bounds setters are overridden. Each drawable they receive is sized from the
 * current text size and then passed to the setter that keeps given bounds. The text size is read
 * only when these setters run.
 */
package com.yy.mobile.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that draws its compound drawables at the text size, so an icon next to the text
 * scales with it.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        setCompoundDrawablesRelative(scale(start), scale(top), scale(end), scale(bottom));
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setCompoundDrawables(scale(left), scale(top), scale(right), scale(bottom));
    }

    private Drawable scale(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The height equals the text size and the width keeps the drawable's aspect ratio. A 42px
        // text size with a 48x24 icon gives 84x42. A drawable with no intrinsic height becomes a
        // square of the text size.
        int size = (int) getTextSize();
        int width = drawable.getIntrinsicHeight() > 0
                ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
        drawable.setBounds(0, 0, width, size);
        return drawable;
    }
}
