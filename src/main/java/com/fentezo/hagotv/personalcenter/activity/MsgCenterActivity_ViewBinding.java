/*
 * Assigns MsgCenterActivity's view fields from views looked up by id under the given root and
 * wires four click handlers; unbind undoes all of it. Each clickable view is kept in its own field
 * so unbind can remove its listener. The DebouncingOnClickListener wrappers drop rapid repeat
 * clicks before calling the matching activity method. Required lookups throw if an id is missing
 * or has the wrong type, and the message names the field and method involved.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.personalcenter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCenterActivity_ViewBinding<T extends MsgCenterActivity> implements Unbinder {

    /**
     * Holds the activity until unbind; null after that means the bindings are cleared.
     */
    protected T target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View editView;
    private View selectAllView;
    private View deleteView;
    private View backView;

    @UiThread
    public MsgCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rlvNotify = Utils.findRequiredViewAsType(source, R.id.rlv_notify, "field 'rlvNotify'", RecyclerView.class);
        // One lookup as a plain View serves both the listener and the field, which is set by
        // casting the same view.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClick();
            }
        });

        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_selectall, "field 'tvSelectAll' and method 'onSelectAllClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_selectall, "field 'tvSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAllClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });


        target.spRefresh = Utils.findRequiredViewAsType(source, R.id.sp_refresh, "field 'spRefresh'", SmartRefreshLayout.class);
        // listEmpty is declared as a plain View, so no cast is needed.
        target.listEmpty = Utils.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rlvNotify = null;
        target.tvEdit = null;
        target.rlTips = null;
        target.tvSelectAll = null;
        target.tvDelete = null;
        target.spRefresh = null;
        target.listEmpty = null;
        target.mIvBack = null;

        editView.setOnClickListener(null);
        editView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
