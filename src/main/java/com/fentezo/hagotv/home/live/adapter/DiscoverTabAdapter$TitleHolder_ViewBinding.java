/*
 * ButterKnife binding for TitleHolder. The constructor finds the title text and image views inside
 * the source view and stores them in the holder. unbind sets both fields and its own target to
 * null.
 */
package com.fentezo.hagotv.home.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentezo.hagotv.home.R;

public class DiscoverTabAdapter$TitleHolder_ViewBinding<T extends DiscoverTabAdapter.TitleHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverTabAdapter$TitleHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the view is missing or has another type; the quoted name appears in that
        // error.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textView = null;
        target.imageView = null;
        this.target = null;
    }
}
