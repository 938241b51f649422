/*
 * Frame layout that inflates a subclass-supplied layout into itself and switches between loading,
 * empty, error and content states by toggling visibility. Subclasses supply the layout id and the
 * child view ids through abstract getters, and onFinishInflate resolves those ids with
 * findViewById. Each show method makes one state VISIBLE and the others GONE. The content view is
 * optional and is set from outside through setContentLayout.
 */
package com.yy.simpleui.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BasePageStatusLayout extends FrameLayout {


    private View mLoadingLayout;
    private View mEmptyLayout;


    private ImageView mEmptyImageView;
    private TextView mEmptyTextView;

    private View mContentLayout;
    private View mErrorLayout;

    private TextView mErrorTextView;
    private TextView mRefreshTextView;

    /**
     * Calls getLayout() during super construction, so the subclass override runs before the
     * subclass's own fields are initialised and should return a constant id.
     */
    public BasePageStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, getLayout(), this);
    }

    /**
     * Fields are only resolved here, after inflation from XML, so the show and set methods depend
     * on this having run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingLayout = findViewById(getLoadingLayout());
        mEmptyLayout = findViewById(getEmptyLayout());
        mErrorLayout = findViewById(getErrorLayout());
        mEmptyImageView = findViewById(getEmptyImageView());
        mEmptyTextView = findViewById(getEmptyTextView());
        mErrorTextView = findViewById(getErrorTextView());
        mRefreshTextView = findViewById(getRefreshTextView());

    }

    protected abstract int getLayout();

    protected abstract int getLoadingLayout();

    protected abstract int getEmptyLayout();

    protected abstract int getErrorLayout();

    protected abstract int getEmptyImageView();

    protected abstract int getEmptyTextView();

    protected abstract int getErrorTextView();

    protected abstract int getRefreshTextView();

    /**
     * The content view is supplied from outside; while it is null, the show methods leave it
     * alone.
     */
    public void setContentLayout(View mContentLayout) {
        this.mContentLayout = mContentLayout;
    }

    public void showEmptyLayout() {
        mEmptyLayout.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        if (mContentLayout != null) {
            mContentLayout.setVisibility(GONE);
        }
    }

    /**
     * Replaces only the view toggled by the show methods; mEmptyImageView and mEmptyTextView still
     * point to the views found at inflate.
     */
    public void setEmptyLayout(View emptyLayout) {
        this.mEmptyLayout = emptyLayout;
    }

    /**
     * Forces the image visible on every call, then loads it from a drawable resource id.
     */
    public void setEmptyImage(int img) {
        mEmptyImageView.setVisibility(VISIBLE);
        mEmptyImageView.setImageResource(img);
    }

    /**
     * content is a string resource id, not literal text.
     */
    public void setEmptyText(int content) {
        mEmptyTextView.setText(content);
    }


    public void showLoadingayout() {
        mLoadingLayout.setVisibility(VISIBLE);
        mEmptyLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        if (mContentLayout != null) {
            mContentLayout.setVisibility(GONE);
        }
    }

    /**
     * The error text is set from a plain string before the error view is revealed.
     */
    public void showErrorLayout(String errorTxt) {
        mErrorTextView.setText(errorTxt);
        mErrorLayout.setVisibility(VISIBLE);
        mEmptyLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
        if (mContentLayout != null) {
            mContentLayout.setVisibility(GONE);
        }
    }

    /**
     * If no content view is set, this simply hides every state view.
     */
    public void showContentLayout() {
        if (mContentLayout != null) {
            mContentLayout.setVisibility(VISIBLE);
        }
        mErrorLayout.setVisibility(GONE);
        mEmptyLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(GONE);
    }

    /**
     * Attaches the click listener to the refresh text view resolved at inflate.
     */
    public void setRefreshListner(OnClickListener l) {
        mRefreshTextView.setOnClickListener(l);
    }


}
