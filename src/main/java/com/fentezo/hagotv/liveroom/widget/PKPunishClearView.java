/*
 * Circular progress ring drawn with a two-color gradient stroke over a faint full circle.
 * setProgress takes a fraction, clamps it to 0..1 and keeps only rises, so progress only moves
 * forward until reset() sets it back to zero. Each accepted change redraws. onDraw uses RtlUtil to
 * fill the ring clockwise from the top in left-to-right layouts and counterclockwise from the top
 * in right-to-left ones.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.ScreenUtils;
import tv.athena.klog.api.KLog;

public class PKPunishClearView extends View {
    /**
     * Stroke width in pixels, converted from 2.5dp once at construction.
     */
    private int strokeWidth = ScreenUtils.getInstance().dip2px(2.5f);

    private float progress = 0f;

    public PKPunishClearView(Context context) {
        this(context, null);
    }

    public PKPunishClearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKPunishClearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }

    public void setProgress(float progress) {
        float currentProgress = clampProgress(progress);
        // A lower value is logged and dropped; after 0.6, a call with 0.4 changes nothing, and
        // -0.2 clamps to 0 and is dropped too.
        if (currentProgress < this.progress) {
            KLog.info("PKPunishClearView", "currentProgress < this.progress");
            return;
        }
        this.progress = currentProgress;
        invalidate();
    }

    private float clampProgress(float value) {
        if (value > 1) value = 1;
        if (value < 0) value = 0;
        return value;
    }

    public void reset() {
        this.progress = 0f;
        this.invalidate();
    }

    /**
     * Reused on every draw to hold the view's drawing rectangle.
     */
    final Rect bounds = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        this.getDrawingRect(bounds);
        int radius = bounds.height() > bounds.width() ? bounds.width() / 2 : bounds.height() / 2;

        int bgCircleColor = Color.parseColor("#33000000");

        Paint paintDefault = new Paint();
        paintDefault.setStyle(Paint.Style.STROKE);//设置空心
        paintDefault.setStrokeWidth(this.strokeWidth);
        paintDefault.setColor(bgCircleColor);
        paintDefault.setAntiAlias(true);

        if (RtlUtil.isRtl()) {
            float sweepAngle = this.progress * 360f;
            Paint paint = new Paint();
            int[] colors = new int[]{Color.parseColor("#B25C4BFF"), Color.parseColor("#B2F056FF")};
            // The gradient covers the last sweep fraction of the circle, which after the -90
            // rotation ends at the top; progress 0.25 gives positions 0.75..1 and an arc from 180
            // to 270 degrees, the quarter left of the top.
            float[] positions = new float[] {1 - (sweepAngle / 360f), 1};
            SweepGradient sweepGradient = new SweepGradient(bounds.centerX(), bounds.centerY(), colors, positions);
            Matrix matrix = new Matrix();
            matrix.setRotate(-90, bounds.centerX(), bounds.centerY());
            sweepGradient.setLocalMatrix(matrix);
            paint.setShader(sweepGradient);
            paint.setStyle(Paint.Style.STROKE);//设置空心
            paint.setStrokeWidth(this.strokeWidth);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);

            RectF rectF = new RectF();
            // Inset by half the stroke, using integer division, so the stroke fits inside the
            // view; a strokeWidth of 7 insets by 3.
            rectF.set(bounds.left + (this.strokeWidth / 2), bounds.top + (this.strokeWidth / 2), bounds.right - (this.strokeWidth / 2), bounds.bottom - (this.strokeWidth / 2));
            canvas.drawArc(rectF, 270 - sweepAngle, sweepAngle, false, paint);
            // The faint remainder starts at the top and runs clockwise for the rest of the circle,
            // meeting the colored arc at its start.
            canvas.drawArc(rectF, -90, 360 - sweepAngle, false, paintDefault);
        } else {
            float sweepAngle = this.progress * 360f;
            Paint paint = new Paint();
            int[] colors = new int[]{Color.parseColor("#B2F056FF"),Color.parseColor("#B25C4BFF")};
            // Positions 0 to the progress fraction stretch the gradient over just the drawn arc,
            // which after the -90 rotation starts at the top; progress 0.25 colors -90..0, the
            // top-right quarter.
            float[] positions = new float[]{0, (sweepAngle / 360f)};
            SweepGradient sweepGradient = new SweepGradient(bounds.centerX(), bounds.centerY(), colors, positions);
            Matrix matrix = new Matrix();
            matrix.setRotate(-90, bounds.centerX(), bounds.centerY());
            sweepGradient.setLocalMatrix(matrix);
            paint.setShader(sweepGradient);
            paint.setStyle(Paint.Style.STROKE);//设置空心
            paint.setStrokeWidth(this.strokeWidth);
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);

            RectF rectF = new RectF();
            rectF.set(bounds.left + (this.strokeWidth / 2), bounds.top + (this.strokeWidth / 2), bounds.right - (this.strokeWidth / 2), bounds.bottom - (this.strokeWidth / 2));
            canvas.drawArc(rectF, -90, sweepAngle, false, paint);
            // The faint remainder begins where the colored arc ends; with 0.25 it runs from 0 for
            // 270 degrees.
            canvas.drawArc(rectF, -90 + sweepAngle, 360 - sweepAngle, false, paintDefault);
        }
    }
}
