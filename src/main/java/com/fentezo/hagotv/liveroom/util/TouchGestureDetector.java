/*
 * Runs Android's gesture detection first. Only when the detector leaves an event unhandled does it
 * remember the down position and pass the displacement from it to
 * OnGestureListenerImpl.handleActionUp, so slow releases that make no fling are still judged.
 */
package com.fentezo.hagotv.liveroom.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * <p>用于处理由我们自己的OnGestureListenerImpl对象来动态设计的滑动以及移动的事件过程</p>
 *
 */
public class TouchGestureDetector extends GestureDetector {

    private float downX;
    private float downY;
    private OnGestureListenerImpl gestureListener;

    public TouchGestureDetector(Context context, OnGestureListenerImpl listener) {
        super(context, listener);
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //1,先执行官方onTouchEvent,进入事件判断
        if (super.onTouchEvent(ev)) {
            return true;
        }
        //2,记录按下的位置,计算滑动距离并判断抬起时是否完全滚动了
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // With a null listener, every unhandled event returns false.
        return gestureListener != null &&gestureListener.handleActionUp(ev,ev.getX() - downX,ev.getY()-downY);
    }
}
