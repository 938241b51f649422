package com.fentezo.hagotv.common.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view the user can zoom (pinch, double tap), move (drag while zoomed) and rotate (two
 * fingers). The gestures act on the view's scale, translation and rotation, so they work with any
 * scale type. init() turns them on; a single tap still reaches the click listener.
 */
public class PhotoView extends ImageView implements OnRotateListener {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean gesturesEnabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private RotateGestureDetector rotateDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns the zoom, move and rotate gestures on and resets the view to its plain state.
     */
    public void init() {
        gesturesEnabled = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScaleX() > MIN_SCALE) {
                    reset();
                } else {
                    setZoom(DOUBLE_TAP_SCALE);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScaleX() > MIN_SCALE) {
                    moveBy(-distanceX, -distanceY);
                }
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(this);
        reset();
    }

    /**
     * Back to scale 1, centred, not rotated.
     */
    public void reset() {
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
        setTranslationX(0f);
        setTranslationY(0f);
        setRotation(0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gesturesEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onRotate(float degree, float rx, float ry) {
        setRotation(getRotation() + degree);
    }

    private void setZoom(float scale) {
        float clamped = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        setScaleX(clamped);
        setScaleY(clamped);
        if (clamped == MIN_SCALE) {
            setTranslationX(0f);
            setTranslationY(0f);
        } else {
            moveBy(0f, 0f);
        }
    }

    /**
     * Moves the zoomed view, keeping its edges from coming inside the view's own bounds.
     */
    private void moveBy(float dx, float dy) {
        float maxX = getWidth() * (getScaleX() - 1f) / 2f;
        float maxY = getHeight() * (getScaleY() - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
