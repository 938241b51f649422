/*
 * Supplies a load-more footer for the smartrefresh layout library. It inflates its layout, keeps a
 * minimum height of 60dp and spins a circle image while the layout is in the pull-up-to-load
 * state. onStateChanged is the only callback with logic: it starts the spin when the new state is
 * PullToUpLoad, and stops it when the old state is load-finished or either canceled state. The
 * other callbacks do nothing, and setLoadmoreFinished reports false.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.fentezo.hagotv.framework.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.yy.mobile.framework.util.DimensUtils;

public class CommonFooter extends FrameLayout implements RefreshFooter {


    /**
     * Inflating with attachToRoot true returns the root, so this field refers to the footer
     * itself.
     */
    private View contentView;
    private View refreshCircle;
    private RotateAnimation rotateAnimation;
    
    public CommonFooter(@NonNull Context context) {
        this(context, null);
    }

    public CommonFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_footer, this, true);
        refreshCircle = contentView.findViewById(R.id.refresh_circle);
        // One full turn per 1000 ms around the view's own centre, repeated indefinitely. No
        // interpolator is set, so each turn uses the Animation default rather than a constant
        // speed.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        setMinimumHeight(DimensUtils.dip2pixel(getContext(), 60));
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style: the footer moves along with the content while it is dragged.
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullToUpLoad:
                // The circle is made visible before the spin starts, and the animation is
                // restarted each time this state is entered.
                if (refreshCircle.getVisibility() != VISIBLE) {
                    refreshCircle.setVisibility(VISIBLE);
                }
                refreshCircle.startAnimation(rotateAnimation);
                break;
        }
        // Stopping is keyed on the state being left, not the one entered. Cancelling, clearing and
        // unsetting detach the animation from the view. The circle's visibility is not changed
        // here.
        if (oldState == RefreshState.LoadFinish || oldState == RefreshState.PullDownCanceled || oldState == RefreshState.PullUpCanceled) {
            rotateAnimation.cancel();
            refreshCircle.clearAnimation();
            refreshCircle.setAnimation(null);
        }
    }

    @Override
    public boolean setLoadmoreFinished(boolean noMoreData) {
        return false;
    }

    @Override
    public void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight) {

    }
}
