/*
 * Wraps one vertical child view and turns a drag past the child's scroll edge into a pull.
 * onInterceptTouchEvent watches raw touches and claims the gesture once a move larger than the
 * touch slop heads away from an edge that the subclass reports as reached and the mode allows.
 * onTouchEvent then moves the child by half the finger's travel, limited to the pulled direction.
 * On release it either starts a refresh through the listener or animates the child back. While
 * mRefreshing is set, both touch methods return false for every event until onRefreshComplete
 * clears it.
 */
package com.yy.mobile.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds one refreshable view T. In PULL_FROM_START mode, dragging down while T is scrolled to its
 * top moves T down; releasing past the threshold calls onPullDownToRefresh and keeps the
 * refreshing state until onRefreshComplete. PULL_FROM_END does the same upwards at the bottom.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which edges may start a pull; DISABLED makes both touch methods return false at once, and
     * BOTH lets each gesture pick its edge from its first large move.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * After either method is called the view stays in the refreshing state and ignores touches
     * until onRefreshComplete is called.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Divides finger travel, so a 100 px drag moves the child 50 px and reaching the threshold
     * takes twice the threshold's distance.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final int mTouchSlop;
    /**
     * 64 dp in pixels; at density 3.0 that is 192 px of child offset, or 384 px of finger travel
     * after FRICTION.
     */
    private final int mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * Set when the drag is claimed and kept for the rest of the gesture; it picks the clamp
     * direction and which listener method runs.
     */
    private boolean mPullingFromStart;
    /**
     * Y of ACTION_DOWN; the offset is measured from here, so the slop distance already travelled
     * counts toward the pull.
     */
    private float mInitialY;
    /**
     * Y of the last move that passed the slop; the slop test compares against this, not against
     * the down point.
     */
    private float mLastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        // createRefreshableView runs inside this constructor, before any field a subclass declares
        // has been initialised.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when T shows its first content, so a downward drag may start a pull.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when T shows its last content, so an upward drag may start a pull.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        // Null becomes DISABLED, so mMode is never null and the touch methods need no null check.
        mMode = mode != null ? mode : Mode.DISABLED;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Ends the refreshing state and moves T back into place.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        // Also used when a release falls short of the threshold, where mRefreshing is already
        // false and only the 200 ms slide back matters.
        mRefreshableView.animate().translationY(0).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting here leaves the child to scroll normally while a refresh runs or
        // pulling is off.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets both reference points and drops any drag left from an
                // earlier one.
                mInitialY = mLastY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                // Moves within the slop leave mLastY unchanged, so small moves add up. Example:
                // with a slop of 8, moves of +5 then +5 give dy 5 and then 10, and only the second
                // one counts.
                if (Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mBeingDragged = true;
                        mPullingFromStart = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mBeingDragged = true;
                        mPullingFromStart = false;
                    }
                    // Updated even when no pull starts (child not at its edge, or wrong
                    // direction), so the next slop check starts from here.
                    mLastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Once true, this stays true until release, so the rest of the gesture goes to
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged) {
                    // Example: down at y=100, finger now at y=300, so the offset is (300-100)/2 =
                    // 100 px downward.
                    float offset = (event.getY() - mInitialY) / FRICTION;
                    if (mPullingFromStart) {
                        // If the finger moves back past the down point, the child stops at its
                        // rest position instead of moving the other way.
                        offset = Math.max(0, offset);
                    } else {
                        offset = Math.min(0, offset);
                    }
                    mRefreshableView.setTranslationY(offset);
                    return true;
                }
                break;
            // ACTION_CANCEL is treated like ACTION_UP, so a cancelled drag past the threshold
            // still starts a refresh.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // The child's current offset decides. At density 3, an offset of 192 px or
                    // more refreshes; with no listener, even a full pull springs back.
                    if (Math.abs(mRefreshableView.getTranslationY()) >= mThreshold && mOnRefreshListener2 != null) {
                        // Set before the listener runs, so an onRefreshComplete called
                        // synchronously inside the listener is not undone afterwards.
                        mRefreshing = true;
                        if (mPullingFromStart) {
                            mOnRefreshListener2.onPullDownToRefresh(this);
                        } else {
                            mOnRefreshListener2.onPullUpToRefresh(this);
                        }
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
