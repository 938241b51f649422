// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout is not on
// Maven Central): a layout that holds one content view plus an optional RefreshHeader and
// RefreshFooter child. Pulling the content down past the header's height (while the content cannot
// scroll up) refreshes, pulling it up at the end loads more; the listeners are called then, and the
// finish calls close the header or footer again. Header and footer hear every state change.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Unlike the library, nothing here animates: the spinner jumps straight to its new offset on every
 * pull, release, refresh start and finish. The layout also takes no part in nested scrolling, so
 * only touches it intercepts itself can pull the header or footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** A pull moves the content by half the finger's travel, as in the library's default. */
    private static final float DRAG_RATE = 0.5f;

    private boolean enableRefresh = true;
    /** Off until a load-more listener arrives, unless set by hand. */
    private boolean enableLoadmore = false;
    private boolean manualLoadmore = false;
    private boolean enableHeaderTranslationContent = true;
    private boolean enableFooterTranslationContent = true;
    private boolean enableAutoLoadmore = true;
    private boolean loadmoreFinished = false;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;

    private RefreshState state = RefreshState.None;
    /** Positive while the header is pulled out, negative while the footer is. */
    private int spinner;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private boolean kernelNotified;

    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState newState) {
            notifyState(newState);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only children that are a RefreshHeader or RefreshFooter become the header and footer.
        // When none is given, they stay null and their heights count as 0, where the library would
        // add its default header and footer.
        if (header == null && child instanceof RefreshHeader) {
            header = (RefreshHeader) child;
        } else if (footer == null && child instanceof RefreshFooter) {
            footer = (RefreshFooter) child;
        } else if (content == null) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        } else if (child == header) {
            header = null;
        } else if (child == footer) {
            footer = null;
        }
    }

    // ---------------------------------------------------------------- measuring and layout

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected MarginLayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected MarginLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    horizontalPadding + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (child == content) {
                childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        verticalPadding + lp.topMargin + lp.bottomMargin, lp.height);
            } else {
                childHeightSpec = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            if (child == content) {
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(resolveSize(width + horizontalPadding, widthMeasureSpec),
                resolveSize(height + verticalPadding, heightMeasureSpec));
        if (!kernelNotified) {
            kernelNotified = true;
            if (header != null) {
                // Both sizes passed are the header height, so the header is told it has no room to
                // stretch past its own height; the library passes the extra drag room as the
                // second value.
                header.onInitialized(kernel, headerHeight(), headerHeight());
            }
            if (footer != null) {
                footer.onInitialized(kernel, footerHeight(), footerHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentOffset = 0;
        if (spinner > 0 && enableHeaderTranslationContent) {
            contentOffset = spinner;
        } else if (spinner < 0 && enableFooterTranslationContent) {
            contentOffset = spinner;
        }
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentTop = top + lp.topMargin + contentOffset;
            content.layout(left + lp.leftMargin, contentTop, left + lp.leftMargin + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
            contentBottom = top + lp.topMargin + content.getMeasuredHeight() + lp.bottomMargin;
        }
        if (header != null) {
            View view = header.getView();
            int headerBottom = top + Math.max(spinner, 0);
            view.layout(left, headerBottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), headerBottom);
        }
        if (footer != null) {
            View view = footer.getView();
            int footerTop = contentBottom + Math.min(spinner, 0);
            view.layout(left, footerTop, left + view.getMeasuredWidth(), footerTop + view.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    // ---------------------------------------------------------------- auto load-more

    /** With auto load-more on, scrolling the content to its end starts loading by itself. */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (enableAutoLoadmore && !dragging && canPullUp() && canScroll(content, -1)) {
                        startLoadmore();
                    }
                }
            };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown() {
        return enableRefresh && state == RefreshState.None && !canScroll(content, -1);
    }

    private boolean canPullUp() {
        return enableLoadmore && !loadmoreFinished && state == RefreshState.None && !canScroll(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    dragging = true;
                    lastY = ev.getY();
                    downY = lastY - (dy > 0 ? touchSlop : -touchSlop);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                lastY = ev.getY();
                // The offset is simply half the finger's travel, with no upper limit. The library
                // damps the pull once it passes the header or footer height and caps it.
                moveSpinner((int) ((lastY - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveSpinner(int offset) {
        if (offset > 0 && enableRefresh) {
            spinner = offset;
            int height = headerHeight();
            notifyState(height > 0 && offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) {
                header.onPullingDown(height == 0 ? 1f : offset / (float) height, offset, height, height);
            }
        } else if (offset < 0 && enableLoadmore && !loadmoreFinished) {
            spinner = offset;
            int height = footerHeight();
            notifyState(height > 0 && -offset >= height ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
            if (footer != null) {
                footer.onPullingUp(height == 0 ? 1f : -offset / (float) height, -offset, height, height);
            }
        } else {
            spinner = 0;
        }
        requestLayout();
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else if (state == RefreshState.PullDownToRefresh) {
            closeSpinner(RefreshState.PullDownCanceled);
        } else if (state == RefreshState.PullToUpLoad) {
            closeSpinner(RefreshState.PullUpCanceled);
        }
    }

    private void closeSpinner(RefreshState passing) {
        int offset = spinner;
        spinner = 0;
        if (offset > 0 && header != null) {
            header.onReleasing(0f, 0, headerHeight(), headerHeight());
        } else if (offset < 0 && footer != null) {
            footer.onPullReleasing(0f, 0, footerHeight(), footerHeight());
        }
        notifyState(passing);
        notifyState(RefreshState.None);
        requestLayout();
    }

    // ---------------------------------------------------------------- states

    private void notifyState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private void startRefresh() {
        int height = headerHeight();
        notifyState(RefreshState.RefreshReleased);
        if (header != null) {
            header.onRefreshReleased(this, height, height);
            header.onStartAnimator(this, height, height);
        }
        spinner = height;
        requestLayout();
        notifyState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        int height = footerHeight();
        notifyState(RefreshState.LoadReleased);
        if (footer != null) {
            footer.onLoadmoreReleased(this, height, height);
            footer.onStartAnimator(this, height, height);
        }
        spinner = -height;
        requestLayout();
        notifyState(RefreshState.Loading);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void finish(final RefreshState running, final RefreshState finished, final RefreshInternal part,
                        int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == running) {
                    int wait = part == null ? 0 : part.onFinish(SmartRefreshLayout.this, success);
                    notifyState(finished);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spinner = 0;
                            notifyState(RefreshState.None);
                            requestLayout();
                        }
                    }, Math.max(wait, 0));
                }
                if (noMoreData) {
                    setLoadmoreFinished(true);
                }
            }
        }, Math.max(delayed, 0));
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        enableHeaderTranslationContent = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enable) {
        enableFooterTranslationContent = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    /**
     * This is private here, while the library exposes setLoadmoreFinished to callers. In this stub
     * only finishLoadmoreWithNoMoreData and resetNoMoreData change the flag.
     */
    private void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        if (footer != null) {
            footer.setLoadmoreFinished(finished);
        }
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadmoreListener(listener);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        finish(RefreshState.Refreshing, RefreshState.RefreshFinish, header, delayed, success, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed, boolean success) {
        finish(RefreshState.Loading, RefreshState.LoadFinish, footer, delayed, success, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finish(RefreshState.Loading, RefreshState.LoadFinish, footer, 0, true, true);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        setLoadmoreFinished(false);
        return this;
    }
}
