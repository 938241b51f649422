/*
 * Draws expanding circles that animate continuously: each ripple grows by speed pixels per frame
 * from a radius of half of 48dp, and every draw requests the next. A new ripple starts once the
 * newest has travelled more than a thirteenth of the width. A ripple is dropped once its radius
 * passes half the width. With isAlpha set, alpha fades linearly from 255 toward 0 over that
 * travel. isFill chooses filled discs or outlines. setVisibilityWithDelayMiss shows the view, then
 * hides it 2 s later.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fentezo.hagotv.liveroom.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 波纹View
 */

public class RippleView extends View {
    // Paint
    private Paint paint;
    // Context
    private Context context;
    // 波纹集合
    private List<Ripple> ripples;
    // 波纹颜色
    private int color;
    // 波纹移动速度
    private float speed;
    // 初始半径
    private float initialRadius;
    // 控件的宽高
    private float viewWidth, viewHeight;

    // 是否是实心的
    private boolean isFill;
    // 是否有透明效果
    private boolean isAlpha;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        // Without attributes the defaults are blue, outline style, no fade, and 0.3 px of growth
        // per frame.
        color = typedArray.getColor(R.styleable.RippleView_color, Color.BLUE);
        speed = typedArray.getFloat(R.styleable.RippleView_speed, 0.3f);
        // The start radius is fixed in code, not read from an attribute.
        initialRadius = DensityUtil.dp2px(48) / 2;
        isFill = typedArray.getBoolean(R.styleable.RippleView_isFill, false);
        isAlpha = typedArray.getBoolean(R.styleable.RippleView_isAlpha, false);
        typedArray.recycle();
        init();
    }

    private void init() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        if (isFill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // The list starts with one full-alpha ripple, so the first frame already draws a circle.
        ripples = new ArrayList<>();
        Ripple ripple = new Ripple(initialRadius, 255);
        ripples.add(ripple);
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    /**
     * 绘制波纹
     *
     * @param canvas
     */
    private void drawRipples(Canvas canvas) {
        // viewWidth and viewHeight come from onMeasure, so drawing assumes a measure pass has run.
        canvas.save();
        Ripple rippleToRemove = null;
        for (int i = 0; i < ripples.size(); i++) {
            Ripple ripple = ripples.get(i);
            // Each circle is drawn with the alpha from the previous frame, since the new alpha is
            // computed after drawing.
            paint.setAlpha(ripple.alpha);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, ripple.radius - paint.getStrokeWidth(), paint);
            // Only the last ripple found past the edge is removed this frame; any others go on
            // later frames.
            if (ripple.radius > viewWidth / 2) {
                rippleToRemove = ripple;
            } else {
                if (isAlpha) {
                    // For example, with width 240 px and initialRadius 72 px the span is 48 px. At
                    // distance 24 the alpha is 255 - 24*255/48 = 127.
                    ripple.alpha = (int) (255 - ripple.distance * (255.0 / ((double) (viewWidth / 2) - initialRadius)));
                }
                ripple.radius += speed;
                ripple.distance += speed;
            }
        }
        if (rippleToRemove != null) {
            ripples.remove(rippleToRemove);
        }
        if (ripples.size() > 0) {
            // For example, with width 240 the threshold is about 18.46 px. At speed 0.3 that is
            // roughly 62 frames between ripples.
            boolean newRipple = ripples.get(ripples.size() - 1).distance > viewWidth / 13f;
            if (newRipple) {
                Ripple ripple = new Ripple(initialRadius, 255);
                ripples.add(ripple);
            }
        }
        // Requesting a redraw from inside onDraw keeps the animation running for as long as the
        // view is drawn.
        invalidate();
        canvas.restore();
    }

    /**
     * getHandler() is only available while the view is attached. Each VISIBLE call cancels the
     * pending hide and starts a new 2 s timer.
     */
    public void setVisibilityWithDelayMiss(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            getHandler().removeCallbacks(hideRunnable);
            getHandler().postDelayed(hideRunnable, 2000);
        }
    }

    /**
     * A single Runnable instance is kept so removeCallbacks can match the one that was posted.
     */
    Runnable hideRunnable = () -> hideDelayed();

    private void hideDelayed() {
        // The cast requires an Activity context. The hide is skipped if the view has detached or
        // the activity is destroyed.
        if (isAttachedToWindow() && getContext() != null && !((Activity) getContext()).isDestroyed()) {
            super.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 波纹
     */
    class Ripple {
        //半径、距离、透明度
        float radius, distance;
        /**
         * distance starts at 0 and grows by the same step as radius, so it equals the travel since
         * creation.
         */
        int alpha;

        Ripple(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an EXACTLY spec is honoured. Both AT_MOST and UNSPECIFIED fall back to 120dp, even
        // when that exceeds the parent's limit.
        if (widthMode == MeasureSpec.EXACTLY) {
            this.viewWidth = widthSize;
        } else {
            this.viewWidth = DensityUtil.dp2px(120);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            this.viewHeight = heightSize;
        } else {
            this.viewHeight = DensityUtil.dp2px(120);
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }
}
