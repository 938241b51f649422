/*
 * Shows a content view as a banner at the top of a container found from an anchor, sliding in and
 * out by its own height. The static sCurrent tracks the banner on screen. show compares kinds with
 * it, dismisses it unless it has the higher kind, adds the content and posts the timeout on the
 * main looper. dismissInternal acts once per show: it clears sCurrent, cancels the timeout,
 * removes the view when the slide-out ends and reports the reason to the callback. The static
 * state has no lock.
 */
package com.yy.mobile.framework.widget.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A snackbar that slides in at the top of the anchor's container, stays for its duration and
 * slides out. One top snackbar is on screen at a time (see SnackBarManagerType).
 */
public class TSnackbar {

    /**
     * Reasons passed to onDismissed: timeout from the posted runnable, manual from dismiss(), and
     * consecutive when a later show replaced this banner.
     */
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;

    private static final long ANIMATION_DURATION = 250;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * The banner last shown and not yet dismissed, or null; shared by all instances.
     */
    private static TSnackbar sCurrent;

    private final ViewGroup mParent;
    private final View mContent;
    private final int mDuration;
    private int mType = SnackBarManagerType.TYPE_NORMAL;
    private Callback mCallback;
    private boolean mShown;
    /**
     * Kept as one Runnable instance so dismissInternal can remove exactly the pending timeout.
     */
    private final Runnable mTimeout = () -> dismissInternal(DISMISS_EVENT_TIMEOUT);

    private TSnackbar(ViewGroup parent, View content, int duration) {
        mParent = parent;
        mContent = content;
        mDuration = duration;
    }

    /**
     * content is shown in the nearest CoordinatorLayout or FrameLayout holding anchor (anchor itself
     * if it is one), for duration milliseconds.
     */
    public static TSnackbar make(View anchor, View content, int duration) {
        return new TSnackbar(findSuitableParent(anchor), content, duration);
    }

    /**
     * Walks up from view. A class whose name ends in CoordinatorLayout, or the FrameLayout with id
     * android.R.id.content, is returned at once. Otherwise each FrameLayout passed overwrites
     * fallback, so the outermost one wins. Returns null when none is found.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view.getClass().getName().endsWith("CoordinatorLayout")) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public TSnackbar setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public TSnackbar show() {
        return show(SnackBarManagerType.TYPE_NORMAL);
    }

    public TSnackbar show(int type) {
        mType = type;
        // A higher kind on screen wins and this call returns without showing; an equal or lower
        // kind is dismissed first. Example: TYPE_STARTBROADCAST (1) on screen blocks a TYPE_NORMAL
        // (0) show.
        if (sCurrent != null && sCurrent != this && sCurrent.isShown()) {
            if (sCurrent.mType > type) {
                return this;
            }
            sCurrent.dismissInternal(DISMISS_EVENT_CONSECUTIVE);
        }
        // Checked after the replacement step, so a show with no container still dismisses the
        // current banner.
        if (mParent == null || mContent == null) {
            return this;
        }
        // Detaching first lets the same content be shown again, since addView throws for a view
        // that already has a parent.
        if (mContent.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContent.getParent()).removeView(mContent);
        }
        sCurrent = this;
        mShown = true;
        ViewGroup.LayoutParams params = mContent.getLayoutParams();
        // The content keeps its own height, and its width always fills the container.
        int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mParent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.gravity = Gravity.TOP;
            mParent.addView(mContent, lp);
        } else {
            mParent.addView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Hidden until laid out, because the posted step needs the measured height to place the
        // banner one full height above the top.
        mContent.setVisibility(View.INVISIBLE);
        mContent.post(() -> {
            mContent.setTranslationY(-mContent.getHeight());
            mContent.setVisibility(View.VISIBLE);
            mContent.animate().translationY(0).setDuration(ANIMATION_DURATION).withEndAction(() -> {
                // mShown is checked again because the banner may have been dismissed during the
                // slide-in.
                if (mCallback != null && mShown) {
                    mCallback.onShown(TSnackbar.this);
                }
            }).start();
        });
        // A duration of 0 or less keeps the banner until it is dismissed or replaced.
        if (mDuration > 0) {
            sHandler.postDelayed(mTimeout, mDuration);
        }
        return this;
    }

    public boolean isShown() {
        return mShown;
    }

    public void dismiss() {
        dismissInternal(DISMISS_EVENT_MANUAL);
    }

    private void dismissInternal(int event) {
        // Repeat calls, such as a timeout after a manual dismiss, do nothing.
        if (!mShown) {
            return;
        }
        mShown = false;
        sHandler.removeCallbacks(mTimeout);
        // Clears sCurrent only if it still refers to this banner, so dismissing an older banner
        // does not forget a newer one.
        if (sCurrent == this) {
            sCurrent = null;
        }
        // Stops a slide-in in progress so the slide-out starts from the current position.
        mContent.animate().cancel();
        mContent.animate().translationY(-mContent.getHeight()).setDuration(ANIMATION_DURATION).withEndAction(() -> {
            // Removed only if still in this container, since a later show may have moved the view.
            if (mContent.getParent() == mParent) {
                mParent.removeView(mContent);
            }
            if (mCallback != null) {
                mCallback.onDismissed(TSnackbar.this, event);
            }
        }).start();
    }

    /**
     * onShown runs when the slide-in ends; onDismissed runs when the slide-out ends, after the
     * view is removed.
     */
    public static abstract class Callback {
        public void onDismissed(TSnackbar snackbar, int event) {
        }

        public void onShown(TSnackbar snackbar) {
        }
    }
}
