/*
 * Lays out as a FrameLayout with optional upper limits on width and height, read from the maxWidth
 * and maxHeight attributes or set at runtime. onMeasure shrinks the size in the incoming measure
 * spec to the limit, keeps the spec mode, and passes the result to FrameLayout. A limit of 0 means
 * no limit.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fentezo.hagotv.framework.R;

public class LimitedFrameLayout extends FrameLayout {
    /**
     * In px, and 0 means uncapped; the context-only constructor leaves both limits at 0.
     */
    private int mMaxWidth;

    private int mMaxHeight;

    public LimitedFrameLayout(Context context) {
        super(context);
    }

    public LimitedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LimitedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LimitedFrameLayout, 0, 0);
        try {
            mMaxWidth = a.getDimensionPixelSize(R.styleable.LimitedFrameLayout_maxWidth, 0);
            mMaxHeight = a.getDimensionPixelSize(R.styleable.LimitedFrameLayout_maxHeight, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int measureWidthSpec = widthMeasureSpec;
        // The mode is kept and only the size is capped. Example: with a limit of 600, AT_MOST 800
        // becomes AT_MOST 600, and EXACTLY 800 becomes EXACTLY 600. An UNSPECIFIED spec of size 0
        // is left unchanged.
        if (widthSize > mMaxWidth && mMaxWidth > 0) {
            measureWidthSpec = View.MeasureSpec.makeMeasureSpec(mMaxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }

        int measureHeightSpec = heightMeasureSpec;

        if (heightSize > mMaxHeight && mMaxHeight > 0) {
            measureHeightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(measureWidthSpec, measureHeightSpec);
    }

    /**
     * The value is in px. requestLayout makes onMeasure run again with the new limit.
     */
    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;

        // 刷新布局
        invalidate();
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;

        // 刷新布局
        invalidate();
        requestLayout();
    }
}
