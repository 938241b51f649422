/*
 * Keeps one view and moves it between activities. build turns the ratios into a pixel position
 * once, then registers activity callbacks on the application. Each resumed activity takes the view
 * into its content at the stored x and y. Pausing or destroying the activity that holds it takes
 * it out again. A finished drag rewrites x and y, so the next activity shows the view where the
 * user left it.
 */
package com.yy.simpleui.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view floating over every activity of the app (not over the desktop): it is moved into the
 * resumed activity's content and placed at a position given as a share of the screen.
 * {@code FloatWindow.with(app).setView(v).setX(Screen.width, .1f).setY(Screen.height, .1f)
 * .setMoveType(MoveType.slide, 0, 0).build()}. With {@link MoveType#slide} the user drags it and it
 * slides back to the nearer side edge when released.
 */
public final class FloatWindow {
    /**
     * Settings and the view come from the builder; x and y are the pixel position reapplied on
     * every attach.
     */
    private final B builder;
    private int x;
    private int y;
    /**
     * The activity whose content holds the view, or null; pause and destroy of any other activity
     * are ignored because of this.
     */
    private Activity current;

    private FloatWindow(B builder) {
        this.builder = builder;
    }

    public static B with(Application application) {
        return new B(application);
    }


    public static final class B {
        private final Application application;
        private View view;
        /**
         * With the default ratios of 0 the view sits at the parent's top-left corner.
         */
        private int xScreen = Screen.width;
        private float xRatio;
        private int yScreen = Screen.height;
        private float yRatio;
        /**
         * With the fixed default no touch listener is set, so the view cannot be dragged.
         */
        private int moveType = MoveType.fixed;
        private int slideLeftMargin;
        private int slideRightMargin;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator;
        private boolean desktopShow;

        private B(Application application) {
            this.application = application;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** Left edge at ratio of the screen's width or height ({@link Screen}). */
        public B setX(int screenType, float ratio) {
            xScreen = screenType;
            xRatio = ratio;
            return this;
        }

        /** Top edge at ratio of the screen's width or height ({@link Screen}). */
        public B setY(int screenType, float ratio) {
            yScreen = screenType;
            yRatio = ratio;
            return this;
        }

        /** A {@link MoveType}; the margins keep a slid window that far from the edges (pixels). */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        /** How the slide back to an edge runs. */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        /** Only in-app showing is supported: the view leaves the screen with the app. */
        public B setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public FloatWindow build() {
            if (view == null) {
                LogUtil.e("View has not been set!");
                // build returns null without a view, so callers must check the result.
                return null;
            }
            FloatWindow window = new FloatWindow(this);
            // Nothing is shown yet: the view first appears when an activity resumes after this
            // call.
            window.start();
            return window;
        }
    }

    private int screenSize(int type) {
        DisplayMetrics dm = builder.application.getResources().getDisplayMetrics();
        // Any type other than Screen.width reads the height.
        return type == Screen.width ? dm.widthPixels : dm.heightPixels;
    }

    private void start() {
        // The ratio result is cut to an int, for example a 1080-pixel-wide screen with ratio 0.1
        // gives x = 108.
        x = (int) (screenSize(builder.xScreen) * builder.xRatio);
        y = (int) (screenSize(builder.yScreen) * builder.yRatio);
        if (builder.moveType != MoveType.fixed && builder.moveType != MoveType.inactive) {
            builder.view.setOnTouchListener(new DragListener());
        }
        // The callbacks are registered on the application, so they fire for every activity of the
        // app.
        builder.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                attach(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == current) {
                    detach();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == current) {
                    detach();
                }
            }
        });
    }

    private void attach(Activity activity) {
        // A view can have only one parent, and addView throws while it still has another one, so
        // it is taken out of the previous activity first.
        detach();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(builder.view, lp);
        // setX and setY place the view in the content's coordinates after it is added with
        // wrap-content size.
        builder.view.setX(x);
        builder.view.setY(y);
        current = activity;
        LogUtil.d("show on " + activity.getClass().getSimpleName());
    }

    private void detach() {
        View view = builder.view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        current = null;
    }

    private final class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the view's own onTouchEvent handle taps and long presses.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    dragging = false;
                    // Down is claimed only for views that are neither clickable nor
                    // long-clickable. Without this such a view would receive no later move events.
                    // A clickable view still gets them through its own onTouchEvent returning
                    // true.
                    return !v.isClickable() && !v.isLongClickable();
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // A move that stays inside the touch slop on both axes is not a drag yet, so a
                    // tap still reaches click handling.
                    if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return false;
                    }
                    dragging = true;
                    // Raw screen deltas are added to the position at the moment of the down event,
                    // so moving the view does not skew the finger offsets.
                    v.setX(startX + dx);
                    v.setY(startY + dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap without a drag keeps its click, and the view stays where it is.
                    if (!dragging) {
                        return false;
                    }
                    // Only y is kept here; slideToEdge decides x.
                    y = (int) v.getY();
                    slideToEdge(v);
                    return true;
                default:
                    return false;
            }
        }

        private void slideToEdge(final View v) {
            // Draggable types other than slide and back keep the dropped x.
            if (builder.moveType != MoveType.slide && builder.moveType != MoveType.back) {
                x = (int) v.getX();
                return;
            }
            int parentWidth = ((View) v.getParent()).getWidth();
            float target;
            if (builder.moveType == MoveType.back) {
                // back returns to the x computed from the builder's ratio, 108 in the example
                // above.
                target = (int) (screenSize(builder.xScreen) * builder.xRatio);
            } else {
                // The view goes to the side its centre is on, for example in a 1080-pixel-wide
                // parent. A 100-wide view at 300 has its centre at 350, below 540, so it goes to
                // slideLeftMargin. At 700 its centre is at 750, so it goes to 1080 - 100 -
                // slideRightMargin.
                boolean left = v.getX() + v.getWidth() / 2f < parentWidth / 2f;
                target = left ? builder.slideLeftMargin : parentWidth - v.getWidth() - builder.slideRightMargin;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(v.getX(), target);
            animator.setDuration(builder.moveDuration);
            if (builder.moveInterpolator != null) {
                animator.setInterpolator(builder.moveInterpolator);
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    v.setX((float) animation.getAnimatedValue());
                }
            });
            // x takes the target before the animation runs, so an attach during the slide places
            // the view at its final spot.
            x = (int) target;
            animator.start();
        }
    }
}
