/*
 * Wires LoginTipDialog's views and click handlers from a source view. The constructor looks up
 * each required view by id, stores it in the dialog's fields, and attaches debouncing click
 * listeners that call the dialog's handler methods. unbind reverses this: it clears those fields,
 * detaches every listener it set and drops the target, so a second unbind throws.
 */
package com.fentezo.hagotv.login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentezo.hagotv.login.R;

public class LoginTipDialog_ViewBinding<T extends LoginTipDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners set on these views.
     */
    private View facebookView;
    private View googleView;
    private View returnView;
    private View cancelView;

    @UiThread
    public LoginTipDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, so the layout must contain every one of these ids.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mTvFb' and method 'onFaceBookClick'");
        target.mTvFb = Utils.castView(view, R.id.tv_facebook, "field 'mTvFb'", FrameLayout.class);
        facebookView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before the dialog's handler
        // is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onFaceBookClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_google, "field 'mTvGoogle' and method 'onGoogleClick'");
        target.mTvGoogle = Utils.castView(view, R.id.tv_google, "field 'mTvGoogle'", FrameLayout.class);
        googleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onGoogleClick();
            }
        });

        // The spacer gets no listener, and no cast is needed because the field is a plain View.
        target.mSpace = Utils.findRequiredView(source, R.id.verticalspace, "field 'mSpace'");
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'mTextReturn' and method 'returnClick'");
        target.mTextReturn = view;
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.returnClick(p);
            }
        });

        // The cancel view has no dialog field; only its listener is bound, and cancelView keeps it
        // for unbind.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'close'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.close(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;
        target.mContent = null;
        target.mTvFb = null;
        target.mTvGoogle = null;
        target.mSpace = null;
        target.mTextReturn = null;

        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        // The target is cleared last, which is what makes a repeated unbind hit the guard above.
        this.target = null;
    }
}
