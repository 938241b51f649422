/*
 * Shows the hourly rank entry as a single-line white label inside a TextSwitcher. initView from
 * the base class sets up the switcher and writes an initial "49+" label. After that,
 * setDisplaySize rewrites the label and shows or hides the rank container, using rankValue to skip
 * repeated values.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fentezo.hagotv.common.widget.BaseRankEntranceView;
import com.fentezo.hagotv.liveroom.R;
import tv.athena.klog.api.KLog;

public class LiveRankEntranceView extends BaseRankEntranceView {

    /**
     * Last size passed to setDisplaySize; starting at -1 means any first size other than -1 passes
     * the duplicate check.
     */
    private int rankValue = -1;

    private LinearLayout hourRankContainer;
    private TextSwitcher hourValueSwitcher;

    public LiveRankEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRankEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        hourRankContainer = findViewById(R.id.hour_rank_container);
        hourValueSwitcher = findViewById(R.id.rank_hour_value);

        // The factory supplies the TextView children that TextSwitcher.setText writes into, so it
        // must be set before the first setText below.
        hourValueSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(LiveRankEntranceView.this.getContext());
                textView.setSingleLine();
                textView.setTextSize(11);
                textView.setTextColor(0xffffffff);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                return textView;
            }
        });

        String hourStr = context.getResources().getString(R.string.liveroom_hourlyrank_And);
        String initValueStr = "49+";
        hourValueSwitcher.setText(String.format(hourStr, initValueStr));
    }

    @Override
    public void setDisplaySize(int size, int upper) {
        KLog.info(TAG, "updateRankValue " + size + " - " + upper + " - " + rankValue);

        // Repeated calls with an unchanged size return before touching the views.
        if (size == rankValue) {
            return;
        }
        this.rankValue = size;

        String hourStr = getResources().getString(R.string.liveroom_hourlyrank_And);
        // With upper 50, a size of 0 or 50 writes "50+" and hides the container, while a size of
        // 12 writes "12" and shows it.
        if (size <= 0 || size >= upper) {
            hourValueSwitcher.setText(String.format(hourStr, upper + "+"));
            hourRankContainer.setVisibility(View.GONE);
        } else {
            hourValueSwitcher.setText(String.format(hourStr, size + ""));
            hourRankContainer.setVisibility(View.VISIBLE);
        }
    }


}
