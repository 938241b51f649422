/*
 * ButterKnife binding for CategoryItemHolder. The constructor finds the cover, title and
 * watch-count views inside the source view and stores them in the holder's fields. unbind clears
 * those fields and its own target.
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

public class DiscoverCategoryAdapter$CategoryItemHolder_ViewBinding<T extends DiscoverCategoryAdapter.CategoryItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverCategoryAdapter$CategoryItemHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the view is missing or has another type; the quoted field name appears in that
        // error.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
        target.mWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mWatchNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImageView = null;
        target.mText = null;
        target.mWatchNum = null;
        this.target = null;
    }
}
