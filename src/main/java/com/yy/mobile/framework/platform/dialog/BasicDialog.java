package com.yy.mobile.framework.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A plain dialog whose content a subclass inflates into a full-window FrameLayout. The content is
 * placed with generateDefaultLayoutParams (centred by default), and the window uses
 * generateDefaultGravity.
 */
public abstract class BasicDialog extends Dialog {

    protected FrameLayout mContainer;
    protected View mRootView;

    public BasicDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mContainer = new FrameLayout(getContext());
        mRootView = onCreateView(mContainer);
        mContainer.addView(mRootView, generateDefaultLayoutParams());
        setContentView(mContainer);
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(generateDefaultGravity());
        }
        initView(savedInstanceState);
    }

    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    protected int generateDefaultGravity() {
        return Gravity.CENTER;
    }

    /**
     * Inflates the content into container without attaching it.
     */
    protected abstract View onCreateView(FrameLayout container);

    /**
     * Runs once the content is set, so findViewById works here.
     */
    protected abstract void initView(Bundle savedInstanceState);
}
