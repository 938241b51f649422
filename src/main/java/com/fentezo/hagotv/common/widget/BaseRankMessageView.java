/*
 * Slides a rank broadcast banner in, holds it, then slides it out and hides it. showMessage fills
 * in the name, avatar and text, cancels any running timer or animation, and animates the message
 * container in from one screen width (or height, depending on the orientation attribute) away.
 * When that slide-in finishes, scheduleDismiss waits 5 s on the main thread, animates the
 * container off the leading edge, and then hides both containers. The timer disposable and the
 * current animator are the shared state. cancelTimer and stopAnimation reset them, so a new
 * message restarts the cycle and detaching the view ends it.
 */
package com.fentezo.hagotv.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.animator.AnimatorListener;
import com.yy.simpleui.animator.SimpleAnimator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import tv.athena.klog.api.KLog;
import tv.athena.widget.image.CircleImageView;

/**
 * 横幅：上榜排名提示。
 */
public abstract class BaseRankMessageView extends ConstraintLayout {
    protected static final String TAG = BaseRankMessageView.class.getSimpleName();

    private CircleImageView logoView;
    private TextView messageView;
    private TextView nameView;
    private RelativeLayout messageContainer;
    private View container;

    private Disposable timerDisposable;
    private SimpleAnimator animator;
    /**
     * Read from the show_message_orientation attribute, default 0. A value of 0 uses the screen
     * width as the slide-in distance; any other value uses the screen height.
     */
    int orientation;

    public BaseRankMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseRankMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseRankMessageView);
        orientation = typedArray.getInt(R.styleable.BaseRankMessageView_show_message_orientation, 0);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_rank_message, this);
        logoView = findViewById(R.id.iv_logo);
        messageView = findViewById(R.id.tv_message);
        nameView = findViewById(R.id.tv_name);
        messageContainer = findViewById(R.id.rl_message);
        container = findViewById(R.id.container);
    }

    /**
     * A null message is ignored. When the broadcast has no c, the name and avatar keep their
     * previous values.
     */
    protected void showMessage(IgameRevenue.RankBroadcast message) {
        if (message != null) {
            messageView.setText(message.d);
            if (message.c != null) {
                nameView.setText(message.c.b);
                GlideUtils.loadImage(logoView, message.c.c);
            }
            // Cancelling first means a message that arrives mid-cycle restarts the slide-in,
            // instead of the old dismissal timer hiding the new banner.
            cancelTimer();
            stopAnimation();
            int moveWidth;
            if (orientation == 0) {
                moveWidth = ScreenUtils.getInstance().getWidthPixels();
            } else {
                moveWidth = ScreenUtils.getInstance().getHeightPixels();
            }
            // In RTL the start offset is negated, so the banner enters from the other side. For
            // example, a 1080 px wide screen gives +1080 in LTR and -1080 in RTL, animated to 0
            // over 3 s.
            moveWidth = RtlUtil.isRtl() ? -moveWidth : moveWidth;
            animator = SimpleAnimator.Companion.animate(messageContainer).duration(3000).translationX(moveWidth, 0).onStart(new AnimatorListener.Start() {
                @Override
                public void onStart() {
                    container.setVisibility(View.VISIBLE);
                    messageContainer.setVisibility(View.VISIBLE);
                }
            }).onStop(new AnimatorListener.Stop() {
                @Override
                public void onStop() {
                    // A completed slide-in schedules the dismissal for 5 s later.
                    scheduleDismiss(5000);
                }
            }).start();
        }
    }

    /**
     * 等待消失。
     *
     * @param delay
     */
    public void scheduleDismiss(long delay) {
        // Keeps at most one pending dismissal; calling again restarts the wait from now.
        cancelTimer();
        // The timer emits a single tick and then completes. The work is done in onComplete, which
        // is delivered on the main thread because it touches views.
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() { //消失另一个动画
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so cancelTimer can stop this wait.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
                KLog.error(TAG, "wait timer error", e);
            }

            @Override
            public void onComplete() {
                stopAnimation();
                //进行另一个动画
                int moveWidth = -(messageContainer.getLeft() + messageContainer.getWidth());
                moveWidth = RtlUtil.isRtl() ? -moveWidth : moveWidth;
                animator = SimpleAnimator.Companion.animate(messageContainer).duration(3000).translationX(0, moveWidth).onStop(new AnimatorListener.Stop() {
                    @Override
                    public void onStop() {
                        messageContainer.setVisibility(View.GONE);
                        container.setVisibility(View.GONE);
                    }
                }).start();
            }
        });
    }

    private void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Clears the start and stop callbacks before cancelling, so this animator's callbacks cannot
     * run afterwards, then drops the reference.
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.onStart(null);
            animator.onStop(null);
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
        stopAnimation();
    }

    protected abstract long getTopSid();
}
