/*
 * Start-broadcast guide overlay driven by show() and hide(). show() attaches the view full-size to
 * a parent, starts an endlessly reversing border fade, and queues two delayed steps on a
 * main-looper Handler. hide() only removes the view from its parent. Stopping the animator and
 * clearing pending callbacks happen in onDetachedFromWindow, so taking the view off a window early
 * also cancels the later call to the anchor guide. The showing flag tracks show/hide calls, not
 * actual attachment.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.component.show.api.IAnchorGuide;

import tv.athena.klog.api.KLog;

/**
 * 开播位置引导层：边框渐隐渐显，10s后隐藏头像，60s后移除自身并展示聊天/座位切换引导
 */

public class StartBroadcastGuideView extends FrameLayout {

    private View portraitView;
    private ImageView border1;
    private ImageView border2;

    /**
     * All delayed steps go through this handler, so a single removeCallbacksAndMessages can clear
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ValueAnimator fadeAnimator;
    private boolean showing = false;

    public StartBroadcastGuideView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StartBroadcastGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StartBroadcastGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.broadcast_pos_guide_layout, this, true);
        border1 = (ImageView) findViewById(R.id.border1);
        border2 = (ImageView) findViewById(R.id.border2);
        portraitView = findViewById(R.id.portrait);
        // Runs 0 to 1 over 600 ms and then reverses, forever, giving each border a 1.2 s pulse.
        // Both borders share the same alpha value.
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(600L);
        fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fadeAnimator.addUpdateListener(animation -> {
            float value = animation.getAnimatedFraction();
            border1.setAlpha(value);
            border2.setAlpha(value);
        });
    }

    public void show(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // Removes the view from any current parent first; addView throws if the view already has a
        // parent. If the view was attached, this also clears the timers from a previous show.
        hide();
        showing = true;
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        portraitView.setVisibility(VISIBLE);
        fadeAnimator.start();
        // The portrait disappears after 10 000 ms, while the overlay itself stays until the 60 000
        // ms step.
        handler.postDelayed(() -> portraitView.setVisibility(GONE), 10000);
        handler.postDelayed(() -> {
            // hide() detaches the view, which clears the handler's queue, but this callback is
            // already running, so showAnchorGuide still executes.
            hide();
            showAnchorGuide();
        }, 60000);
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        // Only detaches the view. The animator and timers are stopped by onDetachedFromWindow,
        // which runs when the removal takes the view off a window.
        showing = false;
        if (getParent() != null) {
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (handler != null) {
            // Passing null removes every pending callback, including the 60 s guide step.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void showAnchorGuide() {
        // When no IAnchorGuide component is registered, the chat/seat guide is skipped and an
        // error is logged.
        IAnchorGuide iAnchorGuide = ComponentApiLocator.INSTANCE.getApi(IAnchorGuide.class);
        if (iAnchorGuide == null) {
            KLog.error("StartBroadcastGuideView", "iAnchorGuide == null");
            return;
        }
        iAnchorGuide.showChatAndSeatSwitchGuide();
    }
}
