/*
 * Binds the four views that BaseDayRankFragment reads through @BindView: the constructor looks up
 * each id in the inflated view and stores it in the fragment's package-visible fields, and unbind
 * sets them back to null.
 */
package com.fentezo.hagotv.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.liveroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets a binding for a subclass reuse this one and add its own fields.
 */
public class BaseDayRankFragment_ViewBinding<T extends BaseDayRankFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseDayRankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.mPageStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mPageStatusLayout'", PageStatusLayout.class);
        target.mRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_ry, "field 'mRankRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mMyRankLayout = Utils.findRequiredViewAsType(source, R.id.my_rank_layout, "field 'mMyRankLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPageStatusLayout = null;
        target.mRankRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mMyRankLayout = null;

        this.target = null;
    }
}
