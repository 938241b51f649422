/*
 * Tab that shows one of a TabItem's two drawables, centered in a FrameLayout, depending on
 * selection. initView adds a single wrap-content ImageView centered by gravity. setData stores the
 * item and shows the drawable for the current state, and later setSelected calls swap between that
 * item's selectedDrawable and defaultDrawable. Until setData receives a non-null item, selection
 * changes leave the image untouched.
 */
package com.yy.mobile.framework.widget.tab;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TabImageView extends FrameLayout {

    private ImageView mImageView;

    /**
     * The last bound item; setSelected reads it, so it must stay set for state changes made after
     * binding.
     */
    private TabItem mData;

    public TabImageView(@NonNull Context context) {
        this(context, null);
    }

    public TabImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mImageView = new ImageView(getContext());
        // CENTER shows the drawable at its own size, without scaling.
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mImageView, layoutParams);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public TabImageView setData(TabItem tabItem) {
        // A null item clears both the image and the stored item, so later selection changes do
        // nothing.
        if (tabItem == null) {
            mImageView.setImageDrawable(null);
            mData = null;
            return this;
        }
        mData = tabItem;
        if (isSelected()) {
            mImageView.setImageDrawable(tabItem.selectedDrawable);
        } else {
            mImageView.setImageDrawable(tabItem.defaultDrawable);
        }
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Guards selection changes made before any item has been bound.
        if (mData == null) {
            return;
        }
        if (selected) {
            mImageView.setImageDrawable(mData.selectedDrawable);
        } else {
            mImageView.setImageDrawable(mData.defaultDrawable);
        }
    }
}
