/*
 * Centered label for follow-type tabs whose look tracks the view's selected state. Every
 * constructor calls initView, which sets a 13dp size, center gravity and a background. setSelected
 * then switches fake-bold text and the text color between two fixed values. The adapter creates
 * this view and fills its text through setData.
 */
package com.yy.mobile.framework.widget.tab;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.util.DimensUtils;

public class FollowTabTextView extends TextView {

    public FollowTabTextView(Context context) {
        super(context);
        initView();
    }

    public FollowTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FollowTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FollowTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The size is given in pixels, so the dp value is converted first; a raw dp figure passed
        // with COMPLEX_UNIT_PX would render smaller on dense screens.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.dp2px(13f));
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_follow_tab_livestream);
        // Applies the style that matches the state at construction time, so the view looks right
        // before any setSelected call.
        if (isSelected()) {
            selected();
        } else {
            unSelected();
        }
    }

    private void selected() {
        getPaint().setFakeBoldText(true);
        setTextColor(Color.parseColor("#1d1d1d"));
    }

    private void unSelected() {
        getPaint().setFakeBoldText(false);
        setTextColor(Color.parseColor("#bbbbbb"));
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so the stored state and drawable state are updated before the
        // text style follows them.
        super.setSelected(selected);
        if (selected) {
            selected();
        } else {
            unSelected();
        }
    }

    /**
     * Returns this so calls can be chained; tabItem must be non-null because its text is read
     * directly.
     */
    public FollowTabTextView setData(TabItem tabItem) {
        setText(tabItem.text);
        return this;
    }
}
