/*
 * Draws a static two-ring halo in one color, centered in a square view sized to fit the outer
 * disc. The outer disc has radius startRadius + spreadMax at 10% alpha. The inner disc has radius
 * startRadius plus 6dp at 30% alpha and is drawn over the outer one.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.utils.ScreenUtils;

public class RippleStaticView extends View {

    // 画笔
    private Paint paint;
    // 中心点
    private float centerX, centerY;

    // 初始半径
    private float startRadius;
    // 扩散最大距离
    private float spreadMax;
    // 扩散颜色
    private int spreadColor;
    private Context context;

    public RippleStaticView(Context context) {
        this(context, null);
    }

    public RippleStaticView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleStaticView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Both dimensions default to 0 when missing, which leaves only the inner 6dp disc with a
        // nonzero size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RippleStaticView);
        startRadius = ta.getDimension(R.styleable.RippleStaticView_static_start_radius, 0);
        // This fallback is used when the attribute is absent.
        spreadColor = ta.getColor(R.styleable.RippleStaticView_static_spread_color, Color.parseColor("#3AC990"));
        spreadMax = ta.getDimension(R.styleable.RippleStaticView_static_spread_max, 0);
        ta.recycle();

        //得到中心位置
        centerX = startRadius + spreadMax;
        centerY = startRadius + spreadMax;

        //画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(spreadColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The cast truncates the radius before doubling, so 30.6 px
        // gives a 60 px side.
        setMeasuredDimension((int) (startRadius + spreadMax) * 2, (int) (startRadius + spreadMax) * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 255 * 0.1 truncates to 25, and 255 * 0.3 below truncates to 76.
        paint.setAlpha((int) (255 * 0.1));
        canvas.drawCircle(centerX, centerY, startRadius + spreadMax, paint);
        paint.setAlpha((int) (255 * 0.3));
        // For example, with startRadius 40 px at a density of 2, the inner disc has a radius of 52
        // px. It stays inside the outer disc only while spreadMax is at least 6dp.
        canvas.drawCircle(centerX, centerY, startRadius + ScreenUtils.getInstance().dip2px(6), paint);
    }
}
