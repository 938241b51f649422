/*
 * Binds four views of a BaseWeekRankFragment from an inflated layout and clears them again later.
 * The constructor looks up each view by id and stores it in the target's field. unbind nulls those
 * fields and drops the target, so calling unbind a second time throws.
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

public class BaseWeekRankFragment_ViewBinding<T extends BaseWeekRankFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseWeekRankFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name appears in that error.
        target.mPageStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mPageStatusLayout'", PageStatusLayout.class);
        target.mRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_ry, "field 'mRankRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mMyRankLayout = Utils.findRequiredViewAsType(source, R.id.my_rank_layout, "field 'mMyRankLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPageStatusLayout = null;
        target.mRankRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mMyRankLayout = null;

        this.target = null;
    }
}
