/*
 * ListView that maps each touch to the row under it and reports it to an optional listener before
 * the normal list handling. A press on a row also gets a separate down callback, and every event,
 * even outside any row, reaches the general callback.
 */
package com.fentezo.hagotv.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SlideListView extends ListView {

    public interface OnTouchSlideViewListener{
        void onTouchDown(int position, MotionEvent ev);

        void onTouchEvent(int position, MotionEvent ev);
    }

    private OnTouchSlideViewListener touchSlideViewListener = null;

    public SlideListView(Context context) {
        super(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setOnTouchSlideViewListener(OnTouchSlideViewListener listener){
        touchSlideViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // pointToPosition returns INVALID_POSITION when the point hits no row, such as empty space
        // below the last item.
        int position = pointToPosition(x, y);
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if(position!=INVALID_POSITION && touchSlideViewListener != null)
                {
                    touchSlideViewListener.onTouchDown(position, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Runs for every action, so the listener must itself handle a position of
        // INVALID_POSITION.
        if(touchSlideViewListener  != null)
        {
            touchSlideViewListener.onTouchEvent(position, event);
        }

        // Delegating to the superclass keeps scrolling and item clicks working, so the listener
        // only observes.
        return super.onTouchEvent(event);
    }
}
