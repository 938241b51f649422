/*
 * Keeps one crop rectangle in view pixels that drawing and touch handling both read.
 * setupCropBounds rebuilds it from the view size, padding and target ratio when the layout changes
 * or a ratio is set. Corner drags reshape it in place. Each change rebuilds the circle path and
 * redraws. The listener receives the rectangle after each rebuild and when a drag ends, but not
 * during a drag. Touches are claimed only when free-style crop is on and a press lands near a
 * corner; every other gesture is left to the views beneath.
 */
package com.yy.simpleui.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop area over the picture: the outside dimmed (or everything outside the inscribed
 * circle), a frame and a grid. The crop area is the largest one of the target aspect ratio that
 * fits inside the view's padding, centred. With free-style crop on, its corners can be dragged.
 */
public class OverlayView extends View {
    /**
     * Receives the overlay's own rectangle object, not a copy, so a receiver that keeps it sees
     * later changes made to it.
     */
    public interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    /**
     * Smallest width and height, in dp, that a corner drag may leave; it is converted to pixels
     * with the display density on each move.
     */
    private static final int MIN_CROP_SIZE_DP = 48;
    /**
     * Distance in dp from a corner within which a press grabs that corner.
     */
    private static final int CORNER_TOUCH_DP = 24;

    /**
     * Crop area in view pixels; it stays empty until a layout with positive inner size, which
     * keeps touch handling off until then.
     */
    private final RectF mCropViewRect = new RectF();
    private final Path mCirclePath = new Path();
    private final Paint mDimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mTargetAspectRatio;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;
    private boolean mFreestyleCropEnabled;
    /**
     * -1 while no corner is held, otherwise 0 to 3 as numbered by cornerAt.
     */
    private int mTouchedCorner = -1;
    /**
     * Pointer position of the last handled event, so each move applies only the distance since
     * then.
     */
    private float mPreviousX;
    private float mPreviousY;
    private OverlayViewChangeListener mCallback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDimmedPaint.setColor(Color.parseColor("#8c000000"));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.parseColor("#80ffffff"));
        mGridPaint.setStrokeWidth(1);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        mCallback = callback;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        mFreestyleCropEnabled = enabled;
    }

    public void setDimmedColor(int color) {
        // onDraw reads only this paint's colour, through drawColor.
        mDimmedPaint.setColor(color);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        mFramePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        mFramePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        // Counts inner lines, not cells: a count of 2 splits the area into 3 rows.
        mCropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        mCropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        mGridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        mGridPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * width / height of the crop area; 0 or less means the picture's own ratio, given later by the
     * crop view.
     */
    void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        // Recomputes at once, which also discards any free-style corner drag.
        setupCropBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only runs when the bounds differ, so a relayout with the same bounds keeps a dragged
        // rectangle.
        if (changed) {
            setupCropBounds();
        }
    }

    private void setupCropBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first measure, or when padding takes the whole view, there is nothing to fit;
        // the rectangle and listener are left as they were.
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : (float) width / height;
        float cropWidth = width;
        // Tries full width first and falls back to full height if that is too tall. For example,
        // inner size 1000x800 with ratio 1 gives cropHeight 1000 > 800, so the area becomes
        // 800x800.
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        // Centres the area in the padded space; in the example, left = paddingLeft + (1000 - 800)
        // / 2 = paddingLeft + 100.
        float left = getPaddingLeft() + (width - cropWidth) / 2f;
        float top = getPaddingTop() + (height - cropHeight) / 2f;
        mCropViewRect.set(left, top, left + cropWidth, top + cropHeight);
        updateCircle();
        if (mCallback != null) {
            mCallback.onCropRectUpdated(mCropViewRect);
        }
        invalidate();
    }

    private void updateCircle() {
        mCirclePath.reset();
        // The circle is inscribed with the shorter side as its diameter, so in circle mode a
        // non-square rectangle is also dimmed inside its own edges.
        mCirclePath.addCircle(mCropViewRect.centerX(), mCropViewRect.centerY(),
                Math.min(mCropViewRect.width(), mCropViewRect.height()) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip is saved and restored so the grid and frame drawn afterwards are not clipped
        // away.
        canvas.save();
        if (mCircleDimmedLayer) {
            canvas.clipPath(mCirclePath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(mCropViewRect, Region.Op.DIFFERENCE);
        }
        // Fills only what the DIFFERENCE clip left, which is everything outside the rectangle or
        // circle.
        canvas.drawColor(mDimmedPaint.getColor());
        canvas.restore();

        if (mShowCropGrid) {
            for (int i = 1; i <= mCropGridRowCount; i++) {
                // Lines sit at fractions i/(count+1): 2 rows over a height of 900 put lines at
                // top+300 and top+600. A count of 0 draws none.
                float y = mCropViewRect.top + mCropViewRect.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mGridPaint);
            }
            for (int i = 1; i <= mCropGridColumnCount; i++) {
                float x = mCropViewRect.left + mCropViewRect.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mGridPaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mFramePaint);
        }
    }

    /**
     * With free-style crop, a drag that starts near a corner moves that corner; anything else goes
     * to the picture below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here leaves the whole gesture to the views underneath.
        if (!mFreestyleCropEnabled || mCropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchedCorner = cornerAt(x, y);
                mPreviousX = x;
                mPreviousY = y;
                // A press away from every corner returns false, so this view gets no further
                // events of that gesture.
                return mTouchedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mTouchedCorner < 0) {
                    return false;
                }
                // Deltas are taken from the previous event, not from the press, because moveCorner
                // adds them to the already moved rectangle.
                moveCorner(x - mPreviousX, y - mPreviousY);
                mPreviousX = x;
                mPreviousY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchedCorner >= 0) {
                    // The listener hears once per drag, at release or cancel, with the final
                    // rectangle.
                    mTouchedCorner = -1;
                    if (mCallback != null) {
                        mCallback.onCropRectUpdated(mCropViewRect);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        // Touch radius in pixels; for example, 24 dp at density 2 is 48 px.
        float radius = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {
                {mCropViewRect.left, mCropViewRect.top}, {mCropViewRect.right, mCropViewRect.top},
                {mCropViewRect.right, mCropViewRect.bottom}, {mCropViewRect.left, mCropViewRect.bottom}};
        // Corners are tested in index order and the first one within reach wins, so where two
        // reach circles overlap on a small area the lower index is chosen.
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    private void moveCorner(float dx, float dy) {
        float min = MIN_CROP_SIZE_DP * getResources().getDisplayMetrics().density;
        // Edits a copy so that a rejected move leaves the current rectangle untouched.
        RectF r = new RectF(mCropViewRect);
        switch (mTouchedCorner) {
            case 0:
                r.left += dx;
                r.top += dy;
                break;
            case 1:
                r.right += dx;
                r.top += dy;
                break;
            case 2:
                r.right += dx;
                r.bottom += dy;
                break;
            // Index 3, bottom-left.
            default:
                r.left += dx;
                r.bottom += dy;
                break;
        }
        // Keeps every edge inside the padded area; corners are moved freely, with no tie to the
        // target ratio.
        r.left = Math.max(r.left, getPaddingLeft());
        r.top = Math.max(r.top, getPaddingTop());
        r.right = Math.min(r.right, getWidth() - getPaddingRight());
        r.bottom = Math.min(r.bottom, getHeight() - getPaddingBottom());
        // If either side would fall below the minimum, the whole move is dropped, including the
        // axis that was still large enough.
        if (r.width() >= min && r.height() >= min) {
            mCropViewRect.set(r);
            updateCircle();
            invalidate();
        }
    }
}
