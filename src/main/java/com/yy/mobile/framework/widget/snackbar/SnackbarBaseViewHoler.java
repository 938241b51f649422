package com.yy.mobile.framework.widget.snackbar;

import android.content.Context;
import android.view.View;

/**
 * The content of a TSnackbar: a view built once by onCreateView, and a value of T that update
 * shows in it.
 */
public abstract class SnackbarBaseViewHoler<T> {

    protected Context mContext;
    protected View mRootView;
    protected T mData;

    public SnackbarBaseViewHoler(Context context) {
        mContext = context;
        mRootView = onCreateView(context);
        initView();
    }

    public abstract View onCreateView(Context context);

    public abstract void initView();

    public abstract void update(T data);

    /**
     * Keeps data and shows it.
     */
    public SnackbarBaseViewHoler<T> setData(T data) {
        mData = data;
        update(data);
        return this;
    }

    /**
     * Subclasses restyle for a kind of message; the base keeps its look.
     */
    public SnackbarBaseViewHoler<T> setType(int type) {
        return this;
    }

    public View getRootView() {
        return mRootView;
    }
}
