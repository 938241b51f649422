/*
 * Drives a paged banner: setPages stores the items and a holder creator, the inner adapter builds
 * one page per pager position, and a pager listener maps pager positions back to item positions
 * for the dots and the caller's listener. When looping, the adapter reports LOOP_FACTOR times the
 * item count and the pager starts in the middle, so positions wrap by modulo. Auto-turning is one
 * self-reposting runnable guarded by the turning flag; touches, detach and attach cancel or
 * re-post it. Dots appear only after setPageIndicator supplies the drawables, and they are rebuilt
 * whenever the items or the drawables change.
 */
package com.fentezo.hagotv.home.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: a ViewPager of pages made by a {@link CBViewHolderCreator}, an optional dot
 * indicator, looping and timed auto-turning. Positions handed to listeners and returned by
 * {@link #getCurrentItem()} are positions in the data list, whether or not the banner loops.
 */
public class ConvenientBanner extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Pages a looping banner offers on each side of the data, so swiping never reaches an end. */
    private static final int LOOP_FACTOR = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final ArrayList<ImageView> pointViews = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();

    /**
     * Never null: setPages replaces null with an empty list, and the given list is held, not
     * copied.
     */
    private List<?> datas = new ArrayList<>();
    /**
     * Null or fewer than two entries means no dots are built or updated.
     */
    private int[] pageIndicatorIds;
    private boolean canLoop = true;
    /**
     * Set by startTurning and cleared by stopTurning; every run and re-post of adSwitchTask checks
     * it.
     */
    private boolean turning = false;
    /**
     * Kept so buildIndicator can reapply the chosen visibility after it rebuilds the dots.
     */
    private boolean pointViewVisible = true;
    private long autoTurningTime;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * One post keeps the cycle going, because each run advances one page with animation and posts
     * itself again.
     */
    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            // The count is above 1 only when a creator is set and there is more than one page, so
            // a single page is never turned.
            if (turning && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(@NonNull Context context) {
        this(context, null);
    }

    public ConvenientBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // ViewPager saves and restores its page only when it has an id, so it gets a generated
        // one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit bottom-centre by default; setPageIndicatorAlign changes only the gravity,
        // keeping this margin.
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorContainer, indicatorParams);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    // Pager positions become item positions, e.g. with 3 items pager position 452
                    // is reported as 452 % 3 = 2.
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int realPosition = toRealPosition(position);
                // Dots follow every selection, whether from a swipe, auto-turning or
                // setCurrentItem.
                updateIndicator(realPosition);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows the given items, one page each, with a new holder from the creator for every page.
     * The banner starts at the first item.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<?> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        adapter.setCreator(holderCreator);
        // The pager must see the new count before the jump to firstPosition, or the jump would be
        // clamped to the old count.
        adapter.notifyDataSetChanged();
        buildIndicator();
        viewPager.setCurrentItem(firstPosition(), false);
        // The dots are set directly rather than relying on onPageSelected firing for this jump.
        updateIndicator(0);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            // The item is read before the mode changes so the same item stays shown, e.g. 3 items,
            // item 2, turning looping on gives 3 * 150 + 2 = 452.
            int realPosition = getCurrentItem();
            this.canLoop = canLoop;
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(firstPosition() + realPosition, false);
        }
        return this;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    /**
     * Moves to the next page every {@code autoTurningTime} ms until {@link #stopTurning()}. A
     * running timer is restarted.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            // Removing the pending post first keeps two copies of the task from running, which
            // would halve the interval.
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointViewVisible = visible;
        indicatorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner setIndicatorVisible(boolean visible) {
        return setPointViewVisible(visible);
    }

    /**
     * Dot drawables: index 0 for the other pages, index 1 for the page shown.
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        this.pageIndicatorIds = pageIndicatorIds;
        buildIndicator();
        // Rebuilt dots all show the unselected image, so the shown page is marked again.
        updateIndicator(getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // The cast holds because the constructor added the container to this FrameLayout with
        // FrameLayout params.
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case ALIGN_PARENT_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicatorContainer.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    public void setPageMargin(int marginPixels) {
        viewPager.setPageMargin(marginPixels);
    }

    /**
     * The position in the data list of the page shown, 0 while there are no items.
     */
    public int getCurrentItem() {
        return toRealPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int realPosition) {
        // realPosition is added to the start offset without a range check; with 3 looping items, 2
        // gives 452.
        viewPager.setCurrentItem(firstPosition() + realPosition, false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** A touch pauses auto-turning; lifting the finger resumes it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (turning) {
                removeCallbacks(adSwitchTask);
                // A full delay is waited after the finger lifts, so the next turn never comes
                // right after a swipe.
                postDelayed(adSwitchTask, autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (turning) {
                // The pending turn is dropped so the page does not move under the finger; turning
                // stays true for the resume on release.
                removeCallbacks(adSwitchTask);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // turning is left set, so onAttachedToWindow resumes the cycle when the view returns.
        removeCallbacks(adSwitchTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(adSwitchTask);
            postDelayed(adSwitchTask, autoTurningTime);
        }
    }

    private int realCount() {
        return datas.size();
    }

    private boolean looping() {
        // A single item never loops, so it shows one page with no wrap.
        return canLoop && realCount() > 1;
    }

    private int firstPosition() {
        // The middle of the looped range, e.g. 4 items gives 4 * 150 = 600, and 600 % 4 = 0 starts
        // at the first item.
        return looping() ? realCount() * (LOOP_FACTOR / 2) : 0;
    }

    private int toRealPosition(int position) {
        int count = realCount();
        // With no items every position maps to 0, avoiding a division by zero.
        return count == 0 ? 0 : position % count;
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        pointViews.clear();
        // The old dots are removed before this check, so clearing the drawables also clears the
        // dots.
        if (pageIndicatorIds == null || pageIndicatorIds.length < 2) {
            return;
        }
        int size = dp(6);
        // One dot per item, all unselected until updateIndicator marks the shown one.
        for (int i = 0; i < realCount(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(dp(3));
            params.setMarginEnd(dp(3));
            point.setImageResource(pageIndicatorIds[0]);
            pointViews.add(point);
            indicatorContainer.addView(point, params);
        }
        indicatorContainer.setVisibility(pointViewVisible ? View.VISIBLE : View.GONE);
    }

    private void updateIndicator(int realPosition) {
        if (pageIndicatorIds == null || pageIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < pointViews.size(); i++) {
            // A position outside the dot list leaves every dot unselected.
            pointViews.get(i).setImageResource(i == realPosition ? pageIndicatorIds[1] : pageIndicatorIds[0]);
        }
    }

    private int dp(float value) {
        // Density-scaled pixels, rounded, e.g. at density 2 dp(6) gives 12 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Makes each page from a new holder: the holder builds the view and fills it with its item.
     */
    private class BannerAdapter extends PagerAdapter {
        private CBViewHolderCreator creator;

        void setCreator(CBViewHolderCreator creator) {
            this.creator = creator;
        }

        @Override
        public int getCount() {
            // Without a creator the pager has no pages, so instantiateItem never runs with a null
            // creator.
            if (creator == null) {
                return 0;
            }
            // e.g. 5 looping items give 1500 pages; without looping it is 5.
            return looping() ? realCount() * LOOP_FACTOR : realCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int realPosition = toRealPosition(position);
            // A new holder is made for each page and none is reused, so holders must not share
            // per-page state.
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View view = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), realPosition, datas.get(realPosition));
            container.addView(view);
            // The view itself is the page key, which isViewFromObject compares and destroyItem
            // removes.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt when the data or the looping changes.
            return POSITION_NONE;
        }
    }
}
