/*
 * A live-room container that turns touch gestures into movement: a horizontal drag slides the
 * content panel right to reveal close and gift buttons, and, when a subclass enables paging, a
 * vertical drag pulls a previous-room panel down from above or a next-room panel up from below.
 * Touches reach the detector through interceptTouchEvent, which withholds them in conflict areas,
 * while a guide shows, or while the gift bar is open. Release callbacks animate to a settled
 * position, and the animation end updates state and posts to a main-thread handler that re-parks
 * the panels and calls subclass hooks. One animator field is shared, so starting any slide cancels
 * the previous one.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentezo.hagotv.common.component.api.IGiftBarApi;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.BooleanMessage;
import com.fentezo.hagotv.liveroom.util.OnGestureListenerImpl;
import com.fentezo.hagotv.liveroom.util.TouchGestureDetector;
import com.fentezo.hagotv.liveroom.util.ViewShakeAnimator;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.animator.SimpleAnimator;
import com.yy.simpleui.common.RedPointView;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class GestureEventLayout extends ConstraintLayout {

    @BindView(R.id.ex_loading_progress)
    public SVGAImageView mLoadingProgress;
    @BindView(R.id.ex_loading_layout)
    public View mLoadingLayout;
    @BindView(R.id.ex_iv_close)
    public ImageView ivClose;
    @BindView(R.id.live_content)
    public FrameLayout mContent;
    @BindView(R.id.ex_send_gif)
    public RedPointView sendGift;
    @BindView(R.id.status_layout)
    public LiveRoomStatusLayout mStatusLayout;
    @BindView(R.id.swipe_guide)
    public SwipeGuideView swipeGuide;
    @BindView(R.id.page_guide)
    public LivePageUpDownGuideView mPageGuide;
    @BindView(R.id.seatchat_swith_guide)
    public SeatAndChatSwitchGuideView mSeatChatGuide;

    @BindView(R.id.fl_pre)
    public FrameLayout flPre;
    @BindView(R.id.fl_next)
    public FrameLayout flNext;

    /**
     * True while the content panel rests at x = 0; resetContent uses it to pick which way an
     * undecided horizontal release settles.
     */
    private boolean isContentShown = true;
    private TouchGestureDetector gestureDetector;
    private SimpleAnimator animator;
    /**
     * A private copy of the latest ACTION_DOWN, kept because the conflict test checks every later
     * event of the gesture against where it began; recycled when replaced and on detach.
     */
    private MotionEvent downEvent;
    /**
     * Fetched once per ACTION_DOWN, so changes a subclass makes mid-gesture apply from the next
     * touch.
     */
    private List<Rect> conflictRects;
    /**
     * Which panel the last completed vertical slide landed on; resetPagePosition reads it, and
     * showPreRoom and showNextRoom set it back to STATE_SHOW.
     */
    private State state = State.STATE_SHOW;

    private enum State {
        STATE_PRE,
        STATE_SHOW,
        STATE_NEXT
    }

    /**
     * Runs on the main looper. Message 0 leads to the previous room, 1 to the current room and 2
     * to the next room; scrollPagesY removes all three, so a new drag drops a switch that has not
     * yet run.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showPreRoom();
                    break;
                case 1:
                    showCurrentRoom();
                    break;
                case 2:
                    showNextRoom();
                    break;
                default:
                    break;
            }
        }
    };

    public GestureEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        initGestureDetector();
        // Parks both panels one screen height plus navigation bar height away, flPre above and
        // flNext below; for example, height 1920 and bar 120 give -2040 and 2040.
        flPre.setTranslationY(getMaxPreHeight());
        flNext.setTranslationY(getMaxNextHeight());
    }

    private float getMaxPreHeight() {
        // Negative, because flPre is parked above the screen; the page logic treats any
        // translation above this value as "pre panel pulled in".
        return -ScreenUtils.getInstance().getHeightPixels() - ScreenUtils.getInstance().getNavigationBarHeight();
    }

    private float getMaxNextHeight() {
        return ScreenUtils.getInstance().getHeightPixels() + ScreenUtils.getInstance().getNavigationBarHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing while attached lets the generated SlyBinder deliver BooleanMessage to
        // onBaggageGiftChangeEvent.
        Sly.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Sly.unSubscribe(this);
        // Stops any running slide, and the stored down event is released since no further touches
        // will arrive.
        cancelAnimator();
        hideLoading();
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        // A loaded drawable is simply restarted; otherwise "loading.svga" is parsed and
        // LoadingCallback sets and starts it. A synchronous parse failure is only logged, and
        // onError does nothing, so the loading layout then stays visible without animation.
        if (mLoadingProgress.getDrawable() != null) {
            mLoadingProgress.startAnimation();
        } else {
            try {
                SVGAParser parser = new SVGAParser(getContext());
                parser.parse("loading.svga", new LoadingCallback(this));
            } catch (Exception ex) {
                KLog.debug("GestureEventLayout", ex.getMessage(), ex);
            }
        }
    }

    private static class LoadingCallback implements SVGAParser.ParseCompletion {

        /**
         * Weak so that a parse still in flight does not keep a detached layout alive; a collected
         * target makes the callback do nothing.
         */
        private WeakReference<GestureEventLayout> targetRef;

        public LoadingCallback(GestureEventLayout target) {
            targetRef = new WeakReference<>(target);
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            if (targetRef.get() != null) {
                targetRef.get().mLoadingProgress.setVideoItem(videoItem);
                targetRef.get().mLoadingProgress.startAnimation();
            }
        }

        @Override
        public void onError() {

        }
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        try {
            if (mLoadingProgress != null) {
                mLoadingProgress.stopAnimation();
                mLoadingProgress.clearAnimation();
            }
        } catch (Throwable throwable) {
            KLog.info("GestureEventLayout", "hideLoading");
        }
    }

    public void updateSendGift() {
        // Reads the persisted flag and applies the same badge-and-shake result as
        // onBaggageGiftChangeEvent, for use when no message has arrived yet.
        boolean hasGift = tv.athena.util.pref.CommonPref.getSharedInstance().getBoolean("BAGGAGE_GIFT_HAS_BUY", false);
        if (hasGift) {
            sendGift.notify(true);
            ViewShakeAnimator.INSTANCE.shake(sendGift);
        } else {
            sendGift.notify(false);
        }
    }


    private void initGestureDetector() {
        gestureDetector = new TouchGestureDetector(getContext(), new OnGestureListenerImpl(new OnGestureListenerImpl.OnHandleScrollListener() {
            @Override
            public void handleScrollX(float distanceX) {
                scrollContentX(distanceX);
            }

            @Override
            public void handleScrollY(float distanceY) {
                // Vertical drags do nothing unless a subclass enables paging; setPaging(true)
                // reports a drag in progress, and each vertical release callback reports false.
                if (!isPagingEnabled()) {
                    return;
                }
                setPaging(true);
                scrollPagesY(distanceY);
            }

            @Override
            public void toLeftActionUp() {
                HiidoUtils.sendEvent("11002", "0021");
                slideContentIn();
            }

            @Override
            public void toRightActionUp() {
                HiidoUtils.sendEvent("11002", "0020");
                slideContentOut(true);
            }

            @Override
            public void resetXActionUp() {
                resetContent();
            }

            @Override
            public void toUpActionUp() {
                if (!isPagingEnabled()) {
                    return;
                }
                setPaging(false);
                // flPre above its parked spot means nothing was pulled from the top, so the upward
                // release finishes bringing flNext in; otherwise it undoes the pre pull.
                if (flPre.getTranslationY() > getMaxPreHeight()) {
                    resetPages();
                } else {
                    slideToNext();
                }
            }

            @Override
            public void toDownActionUp() {
                if (!isPagingEnabled()) {
                    return;
                }
                setPaging(false);
                // Mirror of the upward case: if flNext was pulled up, the downward release sends
                // panels back, otherwise it finishes bringing flPre in.
                if (flNext.getTranslationY() < getMaxNextHeight()) {
                    resetPages();
                } else {
                    slideToPre();
                }
            }

            @Override
            public void resetYActionUp() {
                if (!isPagingEnabled()) {
                    return;
                }
                setPaging(false);
                resetPagePosition();
            }
        }));
    }

    private void scrollContentX(float distanceX) {
        // Subtracting distanceX moves content with the finger. The new value is accepted only
        // within [0, screen width] and otherwise clamped to the nearer edge, so content never
        // moves left of its rest position.
        float translationX = mContent.getTranslationX() - distanceX;
        KLog.info("GestureEventLayout", "handleScrollX,translationX:" + translationX);
        boolean inBounds = translationX >= 0 && translationX <= ScreenUtils.getInstance().getWidthPixels();
        if (inBounds) {
            KLog.info("GestureEventLayout", "translationX:" + translationX);
            mContent.setTranslationX(translationX);
            float absDistanceX = Math.abs(translationX);
            // At exactly 0 the buttons keep their previous alpha and visibility; only showContent
            // hides them.
            if (absDistanceX != 0) {
                float width = ScreenUtils.getInstance().getWidthPixels();
                // Buttons fade in with the drag; for example, 540px on a 1080px screen gives alpha
                // 0.5.
                float alpha = absDistanceX / width;
                KLog.info("GestureEventLayout", "showCloseView,alpha:" + alpha);
                ivClose.setAlpha(alpha);
                sendGift.setAlpha(alpha);
                if (ivClose.getVisibility() != View.VISIBLE) {
                    ivClose.setVisibility(View.VISIBLE);
                }
                if (sendGift.getVisibility() != View.VISIBLE) {
                    sendGift.setVisibility(View.VISIBLE);
                }
            }
        } else if (translationX < 0) {
            mContent.setTranslationX(0);
        } else if (translationX > ScreenUtils.getInstance().getWidthPixels()) {
            mContent.setTranslationX(ScreenUtils.getInstance().getWidthPixels());
        }
    }

    private void scrollPagesY(float distanceY) {
        // A new vertical drag drops any page switch still waiting in the handler.
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);

        float preTransY = flPre.getTranslationY();
        float nextTransY = flNext.getTranslationY();
        KLog.info("GestureEventLayout", "handleScrollY,distanceY:" + distanceY);
        // A pre panel already pulled down keeps following the finger, capped at 0 where it fully
        // covers the screen.
        if (preTransY > getMaxPreHeight()) {
            float targetTransY = preTransY - distanceY;
            if (targetTransY < 0) {
                flPre.setTranslationY(targetTransY);
            } else {
                // 到了最顶,重置位置
                flPre.setTranslationY(0);
            }
        } else if (nextTransY < getMaxNextHeight()) {
            // Otherwise a next panel already pulled up keeps following the finger, capped at 0
            // from below.
            float targetTransY = nextTransY - distanceY;
            if (targetTransY > 0) {
                flNext.setTranslationY(targetTransY);
            } else {
                // 到了最低,重置位置
                flNext.setTranslationY(0);
            }
        } else {
            // With both panels parked, the sign of distanceY picks which one starts moving:
            // non-negative moves flNext, negative moves flPre.
            if (distanceY >= 0) {
                float targetTransY = nextTransY - distanceY;
                if (targetTransY > 0) {
                    flNext.setTranslationY(targetTransY);
                } else {
                    // 到了最低,重置位置
                    flNext.setTranslationY(0);
                }
            } else {
                float targetTransY = preTransY - distanceY;
                if (targetTransY < 0) {
                    flPre.setTranslationY(targetTransY);
                } else {
                    // 到了最顶,重置位置
                    flPre.setTranslationY(0);
                }
            }
        }
    }

    /**
     * 手势向右滑出
     */
    private void slideContentOut(boolean showGuide) {
        float currTransX = mContent.getTranslationX();
        float maxX = ScreenUtils.getInstance().getWidthPixels();
        // Always true in practice, since scrolling clamps content to at most the screen width; the
        // 100ms slide then ends in hideContent.
        if (currTransX <= maxX) {
            cancelAnimator();
            animator = SimpleAnimator.Companion.animate(mContent)
                    .translationX(currTransX, maxX)
                    .onStop(() -> {
                        hideContent(showGuide);
                        return null;
                    })
                    .duration(100)
                    .start();
        }
    }

    /**
     * Shows both buttons at full alpha; the swipe guide is offered only for a user swipe, not when
     * resetContent settles the panel.
     */
    private void hideContent(boolean showGuide) {
        isContentShown = false;
        KLog.info("GestureEventLayout", "hideXContent");
        ivClose.setAlpha(1f);
        sendGift.setAlpha(1f);
        if (ivClose.getVisibility() != View.VISIBLE) {
            ivClose.setVisibility(View.VISIBLE);
        }
        if (sendGift.getVisibility() != View.VISIBLE) {
            sendGift.setVisibility(View.VISIBLE);
        }
        if (showGuide) {
            swipeGuide.checkAndShow();
        }
        KLog.info("GestureEventLayout", "showClose,alpha=1");
    }

    /**
     * 手势向左滑回
     */
    protected void slideContentIn() {
        float currTransX = mContent.getTranslationX();
        float maxX = 0;
        // Content never goes below 0, so this slide back always starts; its end hides the buttons
        // through showContent.
        if (currTransX >= maxX) {
            cancelAnimator();
            animator = SimpleAnimator.Companion.animate(mContent)
                    .translationX(currTransX, maxX)
                    .onStop(() -> {
                        showContent();
                        return null;
                    })
                    .duration(100)
                    .start();
        }
    }

    private void showContent() {
        isContentShown = true;
        KLog.info("GestureEventLayout", "showXContent");
        ivClose.setVisibility(View.GONE);
        sendGift.setVisibility(View.GONE);
        ivClose.setAlpha(0f);
        sendGift.setAlpha(0f);
        KLog.info("GestureEventLayout", "hideClose,alpha=0");
    }

    /**
     * 手势向下滑动
     * 上一页
     */
    private void slideToPre() {
        float currTransY = flPre.getTranslationY();
        float maxY = 0;
        // Finishes bringing flPre down to 0 over 100ms, then onPreSlideEnd decides whether the
        // switch counts.
        if (currTransY <= maxY) {
            cancelAnimator();
            animator = SimpleAnimator.Companion.animate(flPre)
                    .translationY(currTransY, maxY)
                    .onStop(() -> {
                        onPreSlideEnd();
                        return null;
                    })
                    .duration(100)
                    .start();
        }
    }

    private void onPreSlideEnd() {
        // Only a panel that reached 0 commits the switch; otherwise state stays unchanged and only
        // a log line is written.
        if (flPre.getTranslationY() < 0) {
            KLog.info("GestureEventLayout", "cancel pre not well");
            return;
        }
        // Set before the message is handled so that a release arriving in between makes
        // resetPagePosition finish the pre slide instead of reverting it.
        state = State.STATE_PRE;
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * 手势向上滑动
     * 下一页
     */
    private void slideToNext() {
        float currTransY = flNext.getTranslationY();
        float maxY = 0;
        // flNext is never moved above 0 by scrolling, so this slide starts from any position at or
        // below it.
        if (currTransY >= maxY) {
            cancelAnimator();
            animator = SimpleAnimator.Companion.animate(flNext)
                    .translationY(currTransY, maxY)
                    .onStop(() -> {
                        onNextSlideEnd();
                        return null;
                    })
                    .duration(100)
                    .start();
        }
    }

    private void onNextSlideEnd() {
        // A next panel that stopped short of 0 does not commit the switch.
        if (flNext.getTranslationY() > 0) {
            KLog.info("GestureEventLayout", "cancel next not well");
            return;
        }
        KLog.debug("GestureEventLayout", "onStop");
        state = State.STATE_NEXT;
        uiHandler.sendEmptyMessage(2);
    }

    /**
     * 重置当前页面
     */
    private void resetPages() {
        // The pre panel is checked first; whichever panel has left its parked spot returns there
        // over 200ms, and its end handler restores STATE_SHOW.
        if (flPre.getTranslationY() > getMaxPreHeight()) {
            cancelAnimator();
            animator = SimpleAnimator.Companion.animate(flPre)
                    .translationY(flPre.getTranslationY(), getMaxPreHeight())
                    .duration(200)
                    .onStop(() -> {
                        onResetPreEnd();
                        return null;
                    })
                    .start();
        } else if (flNext.getTranslationY() < getMaxNextHeight()) {
            cancelAnimator();
            animator = SimpleAnimator.Companion.animate(flNext)
                    .translationY(flNext.getTranslationY(), getMaxNextHeight())
                    .duration(200)
                    .onStop(() -> {
                        onResetNextEnd();
                        return null;
                    })
                    .start();
        }
    }

    private void onResetPreEnd() {
        // Returning before the parked spot is reached keeps the current state and posts nothing.
        if (flPre.getTranslationY() > getMaxPreHeight()) {
            KLog.info("GestureEventLayout", "cancel resetPre not well");
            return;
        }
        state = State.STATE_SHOW;
        uiHandler.sendEmptyMessage(1);
    }

    private void onResetNextEnd() {
        if (flNext.getTranslationY() < getMaxNextHeight()) {
            KLog.info("GestureEventLayout", "cancel resetNext not well");
            return;
        }
        state = State.STATE_SHOW;
        uiHandler.sendEmptyMessage(1);
    }

    private void showCurrentRoom() {
        KLog.info("GestureEventLayout", "showCurrentRoom");
    }

    private void showPreRoom() {
        KLog.info("GestureEventLayout", "showPreRoom");
        // Both panels are re-parked before the hook runs, so the next gesture starts from the rest
        // layout.
        flPre.setTranslationY(getMaxPreHeight());
        flNext.setTranslationY(getMaxNextHeight());
        state = State.STATE_SHOW;
        onPreRoomShown();
    }

    private void showNextRoom() {
        KLog.info("GestureEventLayout", "showNextRoom");
        flPre.setTranslationY(getMaxPreHeight());
        flNext.setTranslationY(getMaxNextHeight());
        state = State.STATE_SHOW;
        onNextRoomShown();
    }

    private void resetPagePosition() {
        // A release with no clear direction settles by state: mid-switch it finishes the slide
        // that state names, otherwise it sends panels back.
        if (state == State.STATE_SHOW) {
            resetPages();
        } else if (state == State.STATE_PRE) {
            slideToPre();
        } else {
            slideToNext();
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Subclass hook called on the main thread after the previous-room panel has fully covered the
     * screen and both panels are re-parked.
     */
    protected void onPreRoomShown() {

    }

    protected void onNextRoomShown() {

    }

    /**
     * Vertical paging is off unless a subclass returns true; every vertical callback checks it
     * first.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    private void resetContent() {
        KLog.info("GestureEventLayout", "resetContent,isShowContent:" + isContentShown);
        // An undecided horizontal release returns the content to where it last settled: back to 0
        // if it was shown, otherwise fully off to the right without the guide.
        if (isContentShown) {
            slideContentIn();
        } else {
            slideContentOut(false);
        }
    }

    @OnClick(R.id.ex_iv_close)
    public void onCloseActivity(View view) {
        // Closes the screen only when this view was inflated with an Activity context; any other
        // context makes the click do nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    @MessageBinding
    public void onBaggageGiftChangeEvent(BooleanMessage booleanMessage) {
        if (booleanMessage.enabled) {
            sendGift.notify(true);
            ViewShakeAnimator.INSTANCE.shake(sendGift);
        } else {
            sendGift.notify(false);
        }
    }

    /**
     * Returns false, without passing the event to the detector, when the gesture is blocked;
     * otherwise returns whatever the detector reports.
     */
    public boolean interceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (downEvent != null) {
                downEvent.recycle();
            }
            // Copied with obtain because the framework may recycle the original event after
            // dispatch.
            downEvent = MotionEvent.obtain(ev);
            conflictRects = getConflictRects();
        }
        // Guides only block gestures while the current room is shown
        boolean result = isInConflictRect(downEvent) ||
                ((mPageGuide.getVisibility() == View.VISIBLE ||
                swipeGuide.getVisibility() == View.VISIBLE ||
                mSeatChatGuide.getVisibility() == View.VISIBLE) &&
                state == State.STATE_SHOW)
                || isGiftBarShow();
        // The conflict check uses the down position, so a gesture that began in a conflict area
        // stays blocked for all its moves, even once the finger leaves it.
        return result ? false : gestureDetector.onTouchEvent(ev);
    }

    private boolean isInConflictRect(MotionEvent event) {
        // No conflict areas, or no recorded down event, means nothing is blocked.
        if (FP.empty(conflictRects) || event == null) {
            return false;
        }
        float eventX = event.getRawX();
        float eventY = event.getRawY();
        for (Rect rect : conflictRects) {
            // Compares raw screen coordinates with inclusive edges, so the rects must be in screen
            // coordinates too.
            if (eventY >= rect.top && eventY <= rect.bottom && eventX >= rect.left && eventX <= rect.right) {
                return true;
            }
        }
        return false;
    }

    /**
     * Subclasses return screen rects where touches belong to child views; null means none.
     */
    protected List<Rect> getConflictRects() {
        return null;
    }

    private boolean isGiftBarShow() {
        // A missing API, missing live data or null value all count as the gift bar being closed.
        IGiftBarApi giftBarApi = ComponentApiLocator.instance.getApi(IGiftBarApi.class);
        if (giftBarApi == null) {
            return false;
        }

        if (giftBarApi.getIsShowData() == null || giftBarApi.getIsShowData().getValue() == null) {
            return false;
        }

        return giftBarApi.getIsShowData().getValue().booleanValue();
    }

    private interface HandleType {
    }

    /**
     * Subclass hook told when a vertical drag starts (true) and when it is released (false).
     */
    protected void setPaging(boolean isPaging) {

    }
}
