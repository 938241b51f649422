/*
 * Links BasePageStatusLayout to the home_layout_status layout. It returns that layout resource and
 * the ids of the loading, empty and error sections and of the views inside them. Every getter
 * returns a fixed resource.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.fentezo.hagotv.framework.R;
import com.yy.simpleui.common.BasePageStatusLayout;

public class PageStatusLayout extends BasePageStatusLayout {
    public PageStatusLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        // A layout resource; the other getters return view ids inside it.
        return R.layout.home_layout_status;
    }

    @Override
    protected int getLoadingLayout() {
        return R.id.loading_layout;
    }

    @Override
    protected int getEmptyLayout() {
        return R.id.empty_layout;
    }

    @Override
    protected int getErrorLayout() {
        return R.id.error_layout;
    }

    @Override
    protected int getEmptyImageView() {
        return R.id.empty_iv;
    }
    @Override
    public int getEmptyTextView() {
        return R.id.empty_tv;
    }

    @Override
    protected int getErrorTextView() {
        return R.id.error_tips;
    }

    @Override
    protected int getRefreshTextView() {
        return R.id.refresh_tv;
    }
}
