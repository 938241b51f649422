/*
 * Text tab whose size, weight, color and underline change with selection, and which can draw a
 * small notification dot beside its text. initView sets the unselected look, prepares a 10x3dp
 * underline drawable and a filled dot paint, and reserves end padding equal to the dot size.
 * setSelected switches between a 22dp bold look with the underline as the bottom compound drawable
 * and a 20dp normal look. setNotify toggles the flag that onDraw checks.
 */
package com.yy.mobile.framework.widget.tab;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.utils.ScreenUtils;

public class TabTextView extends TextView {

    /**
     * Created once and reused for every selection, so its bounds are set only once.
     */
    private Drawable mSelectedDrawable;

    private Paint pointPaint;
    /**
     * Dot diameter in pixels, also used as the end padding.
     */
    private int    pointSize;

    private boolean notify = false;

    public TabTextView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabTextView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        pointPaint = new Paint();
        pointPaint.setStyle(Style.FILL);
        pointPaint.setColor(Color.parseColor("#ff4a6d"));

        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.dp2px(20f));
        setGravity(Gravity.CENTER_VERTICAL);
        mSelectedDrawable = getResources().getDrawable(R.drawable.bg_tab_text);
        // The bounds are required because setCompoundDrawablesRelative, unlike its
        // WithIntrinsicBounds variant, draws the drawable with the bounds it already has.
        mSelectedDrawable.setBounds(0, 0,
                DimensUtils.dp2px(10f),
                DimensUtils.dp2px(3f));
        setTextColor(Color.parseColor("#7fffffff"));
        pointSize = ScreenUtils.getInstance().dip2px(7);
        // Relative padding puts the reserved space at the end: on the right in LTR and on the left
        // in RTL, which matches where onDraw places the dot.
        setPaddingRelative(0, 0, pointSize, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            setTextColor(Color.parseColor("#ffffff"));
            setCompoundDrawablesRelative(null, null, null, mSelectedDrawable);
            // Changing the text size changes the measured size, so selecting a tab can make it
            // relayout.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.dp2px(22f));
            getPaint().setFakeBoldText(true);
        } else {
            setTextColor(Color.parseColor("#7fffffff"));
            setCompoundDrawablesRelative(null, null, null, null);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.dp2px(20f));
            getPaint().setFakeBoldText(false);
        }
    }

    public TabTextView setData(TabItem tabItem) {
        setText(tabItem.text);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot is centered in the reserved end strip, one diameter above the vertical middle.
        // Example in LTR: pointSize 14, height 60, width 100 gives cx = 100 - 7 = 93, cy = 30 - 14
        // = 16, radius 7. The halving is integer division, so an odd size truncates.
        if (notify) {
            float cx, cy;
            if (RtlUtil.isRtl()) {
                cx = pointSize / 2;
                cy = getMeasuredHeight() / 2 - pointSize;
                canvas.drawCircle(cx, cy, pointSize / 2, pointPaint);
            } else {
                cx = getMeasuredWidth() - pointSize / 2;
                cy = getMeasuredHeight() / 2 - pointSize;
            }
            canvas.drawCircle(cx, cy, pointSize / 2, pointPaint);
        }
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
        // invalidate makes onDraw run again so the dot appears or disappears.
        invalidate();
    }

    public boolean isNotify() {
        return notify;
    }
}
