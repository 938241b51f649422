/*
 * Supplies a pull-to-refresh header for the smartrefresh layout library. It spins a circle image
 * while in the pull-down-to-refresh state and can stretch an external background view as the user
 * drags. setBackgroundView records that view's base height, and it must be called before pulling
 * for the stretch to start from the right size. During a pull, onPullingDown sets the height to
 * the base plus the offset, capped at the header height. onReleasing shrinks it back while the
 * offset is below the header height. onStateChanged starts and stops the spin in the same way as
 * the footer.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentezo.hagotv.framework.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.yy.mobile.framework.util.DimensUtils;

public class CommonHeader extends FrameLayout implements RefreshHeader {
    private View contentView;
    private ImageView refreshCircle;
    private RotateAnimation rotateAnimation;
    /**
     * Optional view whose height follows the drag; null until setBackgroundView, and the pull
     * callbacks do nothing while it is null.
     */
    private View backgroundView;
    private boolean isReleasing = false;
    private int releaseOffset = 0;
    /**
     * Base height in px, taken once from the background view. It stays 0 until that view has been
     * laid out.
     */
    private int backgroundHeight;

    public CommonHeader(@NonNull Context context) {
        this(context, null);
    }

    public CommonHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_header, this, true);
        refreshCircle = contentView.findViewById(R.id.refresh_circle);
        // A linear interpolator keeps the rotation speed constant. A repeat count of -1 equals
        // Animation.INFINITE.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        setMinimumHeight(DimensUtils.dip2pixel(getContext(), 60));

    }


    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        //下拉
        if (backgroundView != null) {
            // The stretch is capped at headerHeight. Example: base 200 and header 60 give a height
            // of 230 at offset 30. At offset 90 the offset is capped to 60, giving 260.
            int realOffset = offset;
            if (offset > headerHeight) realOffset = headerHeight;
            backgroundView.getLayoutParams().height = backgroundHeight + realOffset;
            backgroundView.requestLayout();
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        //回弹
        if (backgroundView != null && offset < headerHeight) {
            backgroundView.getLayoutParams().height = backgroundHeight + offset;
            backgroundView.requestLayout();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    public void setBackgroundView(final View view) {
        this.backgroundView = view;
        // When the view is not laid out yet, the height is taken at its first layout change. The
        // listener then removes itself so later changes, including the stretching done by
        // onPullingDown, never overwrite the base. The view must be non-null.
        if (view.getHeight() <= 0) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    backgroundHeight = bottom - top;
                    view.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            backgroundHeight = view.getHeight();
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                if (refreshCircle.getVisibility() != VISIBLE) {
                    refreshCircle.setVisibility(VISIBLE);
                }
                // The repeat count is reset to infinite before each start, so the spin keeps going
                // until the stop branch below runs.
                rotateAnimation.setRepeatCount(-1);
                refreshCircle.startAnimation(rotateAnimation);
                break;
        }
        // The spin stops when the state leaves refresh-finished or either canceled state. The
        // circle stays visible.
        if (oldState == RefreshState.RefreshFinish || oldState == RefreshState.PullDownCanceled || oldState == RefreshState.PullUpCanceled) {
            rotateAnimation.cancel();
            refreshCircle.clearAnimation();
            refreshCircle.setAnimation(null);
        }
    }

    /**
     * Swaps the spinner image; the rotation is attached to the view, so it keeps applying to the
     * new drawable.
     */
    public void setLoadingImage(int resId) {
        if (refreshCircle != null) {
            refreshCircle.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    @Override
    public void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight) {

    }

}
