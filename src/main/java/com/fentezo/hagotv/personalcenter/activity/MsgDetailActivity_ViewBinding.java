/*
 * Looks up MsgDetailActivity's icon, text and back views under the given root and assigns them to
 * its fields, with a debounced click listener on the back view that calls onBackClick. unbind
 * clears the three fields and the listener and releases the activity.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.personalcenter.R;

public class MsgDetailActivity_ViewBinding <T extends MsgDetailActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MsgDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIVBack' and method 'onBackClick'");
        target.mIVBack = Utils.castView(view, R.id.iv_back, "field 'mIVBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    /**
     * Declared after the constructor but assigned inside it; kept only so unbind can detach the
     * back listener.
     */
    private View backView;

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivIcon = null;
        target.tvContent = null;
        target.mIVBack = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
