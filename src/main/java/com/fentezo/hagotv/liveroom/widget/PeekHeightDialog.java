/*
 * Bottom sheet dialog that sets its collapsed height to the measured height of its content. The
 * setContentView overrides remember the view, and onStart uses it to size and position the sheet.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 设置弹窗高度的Dialog
 * 当弹窗高度不确定时 可以使用此方法 来设置
 *
 * */

public class PeekHeightDialog extends BottomSheetDialog {

    private View contentView;
    public PeekHeightDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyPeekHeight();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentView = view;
    }

    private void applyPeekHeight() {
        // Nothing is changed when no content has been set.
        if (this.contentView == null) return;

        // The content's parent is the sheet container carrying the BottomSheetBehavior; from()
        // fails if it has none.
        View parent = (View) contentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Measures with unspecified size, so the peek height becomes the content's natural height.
        contentView.measure(0,0);
        behavior.setPeekHeight((contentView.getMeasuredHeight()));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Pins the sheet container to the top, centered horizontally.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
    }
}
