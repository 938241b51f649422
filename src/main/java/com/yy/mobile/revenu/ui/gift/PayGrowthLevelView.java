package com.yy.mobile.revenu.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.yy.mobile.revenu.ui.R;

/**
 * The pay growth level bar of the gift panel: shown while the user's level info is known, and a
 * tap runs the click runnable (which opens the level page).
 */
public class PayGrowthLevelView extends AppCompatTextView {

    private Runnable mClickRunnable;

    public PayGrowthLevelView(Context context) {
        this(context, null);
    }

    public PayGrowthLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.parseColor("#CCFFFFFF"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setText(R.string.yymobile_pay_growth_level);
        setOnClickListener(v -> {
            if (mClickRunnable != null) {
                mClickRunnable.run();
            }
        });
    }

    public void setMClickRunnable(Runnable runnable) {
        mClickRunnable = runnable;
    }

    /**
     * Shows the bar for the user's level info; with no info (null) the bar is hidden.
     */
    public void show(Object payGrowthLevelInfo) {
        setVisibility(payGrowthLevelInfo != null ? View.VISIBLE : View.GONE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
