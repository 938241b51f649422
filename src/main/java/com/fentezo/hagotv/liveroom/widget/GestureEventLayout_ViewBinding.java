/*
 * Wires a GestureEventLayout's annotated view fields to views found under a source view and hooks
 * the close button's click to onCloseActivity; unbind reverses both. The constructor must run
 * before the layout touches any bound field, and unbind works only once, since a second call finds
 * target null and throws.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.liveroom.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.simpleui.common.RedPointView;

public class GestureEventLayout_ViewBinding<T extends GestureEventLayout> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can remove the click listener from the same view after the
     * target's fields are cleared.
     */
    private View closeView;

    @UiThread
    public GestureEventLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has the wrong type; the description
        // string names the field in that error.
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.ex_loading_progress, "field 'mLoadingProgress'", SVGAImageView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.ex_loading_layout, "field 'mLoadingLayout'");
        // One lookup serves both the ivClose field and the click binding, so its error text names
        // both.
        view = Utils.findRequiredView(source, R.id.ex_iv_close, "field 'ivClose' and method 'onCloseActivity'");
        target.ivClose = Utils.castView(view, R.id.ex_iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the click to
        // onCloseActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseActivity(clicked);
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'mContent'", FrameLayout.class);
        target.sendGift = Utils.findRequiredViewAsType(source, R.id.ex_send_gif, "field 'sendGift'", RedPointView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", LiveRoomStatusLayout.class);
        target.swipeGuide = Utils.findRequiredViewAsType(source, R.id.swipe_guide, "field 'swipeGuide'", SwipeGuideView.class);
        target.mPageGuide = Utils.findRequiredViewAsType(source, R.id.page_guide, "field 'mPageGuide'", LivePageUpDownGuideView.class);
        target.mSeatChatGuide = Utils.findRequiredViewAsType(source, R.id.seatchat_swith_guide, "field 'mSeatChatGuide'", SeatAndChatSwitchGuideView.class);
        target.flPre = Utils.findRequiredViewAsType(source, R.id.fl_pre, "field 'flPre'", FrameLayout.class);
        target.flNext = Utils.findRequiredViewAsType(source, R.id.fl_next, "field 'flNext'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every bound field is nulled so the layout cannot reach the views after unbinding.
        target.mLoadingProgress = null;
        target.mLoadingLayout = null;
        target.ivClose = null;
        target.mContent = null;
        target.sendGift = null;
        target.mStatusLayout = null;
        target.swipeGuide = null;
        target.mPageGuide = null;
        target.mSeatChatGuide = null;
        target.flPre = null;
        target.flNext = null;

        // Detaching the listener drops its reference to the target, which would otherwise stay
        // reachable through the view.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
