/*
 * Turns two-finger touch events into rotation steps. When a pointer goes down or up while exactly
 * two are present, the angle of the line through the first two pointers is recorded. Each later
 * move with more than one pointer reports the change in that angle to the listener, together with
 * the midpoint of the two pointers.
 */
package com.fentezo.hagotv.common.widget.photoview;

import android.view.MotionEvent;

public class RotateGestureDetector {
    private OnRotateListener listener;
    private float firstX;
    private float firstY;

    private float secondX;
    private float secondY;

    private float currentSlope;
    private float lastSlope;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = calculateSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = calculateSlope(event);

                    // Each atan angle lies between -90 and 90 degrees, so a line turning past
                    // vertical jumps by about 180. For example, 89 to -89 gives -178, which the
                    // 120 limit drops, while lastSlope still advances.
                    double d = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));

                    if (Math.abs(d) <= 120)
                        listener.onRotate((float) d, (firstX + secondX) / 2, (firstY + secondY) / 2);

                    lastSlope = currentSlope;
                }
        }
    }

    private float calculateSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);

        secondX = event.getX(1);
        secondY = event.getY(1);


        return (secondY - firstY) / (secondX - firstX);
    }
}
