/*
 * Wires MainActivity's views and click handler: the constructor looks up the pager and tab
 * container in the source view and routes taps on the broadcast button to startBroadcastClick,
 * while unbind nulls those fields and removes the listener.
 */
package com.fentezo.hagotv.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.home.R;
import com.yy.mobile.framework.widget.tab.TabContainer;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    private View startBroadcastView;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.tabcontainer, "field 'mContainer'", TabContainer.class);
        startBroadcastView = Utils.findRequiredView(source, R.id.starbroadcast, "method 'startBroadcastClick'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before calling doClick.
        startBroadcastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcastClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewpager = null;
        target.mContainer = null;

        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;

        this.target = null;
    }
}
