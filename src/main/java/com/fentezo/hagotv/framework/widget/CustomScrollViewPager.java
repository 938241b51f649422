/*
 * Acts as a ViewPager whose drag paging can be switched off. When disabled, it neither intercepts
 * nor handles touches, so it never pages by swipe and touches stay with its children. Page changes
 * made from code are not affected.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollViewPager extends ViewPager {
	private boolean scrollEnabled = true;

	public CustomScrollViewPager(Context context) {
		super(context);
	}

	public CustomScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes effect from the next touch event; the default is enabled.
	 */
	public void setScanScroll(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}
}
