/*
 * RecyclerView that installs its own swipe handling: every constructor chains to the
 * three-argument one, which attaches a SwipeCallback through a WItemTouchHelperPlus. Rows slide
 * left only as far as their action area.
 */
package com.fentezo.hagotv.im.slide;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 左滑删除
 */
public class SlideRecyclerView extends RecyclerView {
    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHelper();
    }

    private void initTouchHelper() {
        SwipeCallback swipeCallback = new SwipeCallback();
        // SwipeCallback returns this name to the touch helper from getViewName.
        swipeCallback.setViewName("itemView");
        WItemTouchHelperPlus itemTouchHelper = new WItemTouchHelperPlus(swipeCallback);
        itemTouchHelper.attachToRecyclerView(this);
    }
}
