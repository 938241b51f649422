/*
 * Fills CategoryLiveListActivity's annotated view fields from a source view and sends clicks on
 * the back container to backClick. The constructor sets the fields and attaches the listener.
 * unbind clears them all and can run only once, because a second call throws.
 */
package com.fentezo.hagotv.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryLiveListActivity_ViewBinding<T extends CategoryLiveListActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public CategoryLiveListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_list_ry, "field 'mLiveRecyclerView'", RecyclerView.class);
        target.mTittleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTittleView'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mPageStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mPageStatusLayout'", PageStatusLayout.class);

        backView = Utils.findRequiredView(source, R.id.ll_back, "method 'backClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // backClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target also acts as the bound flag, and null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLiveRecyclerView = null;
        target.mTittleView = null;
        target.mSmartRefreshLayout = null;
        target.mPageStatusLayout = null;
        // Removing the listener drops the anonymous listener that holds the activity.
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
