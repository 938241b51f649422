/*
 * Hourly rank badge. On init it finds the container and a TextSwitcher, gives the switcher a
 * factory for styled text views, and shows the localized template filled with "49+". After that,
 * setDisplaySize rewrites the text only when the ranking changes. An in-range rank shows its
 * number with the container visible; any other value shows "maxSize+" and hides the container.
 */
package com.fentezo.hagotv.startbroadcast.widget;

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

public class ShowRankEntranceView extends BaseRankEntranceView {

    private LinearLayout rankContainer;
    private TextSwitcher hourValueSwitcher;
    private int lastRankValue = -1;

    public ShowRankEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowRankEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        // Finds the views and configures the switcher. setDisplaySize relies on both fields being
        // set here.
        getArrowDrawable();
    }

    private void getArrowDrawable() {

        rankContainer = (LinearLayout) findViewById(R.id.hour_rank_container);
        hourValueSwitcher = (TextSwitcher) findViewById(R.id.rank_hour_value);
        final String template = getResources().getString(R.string.liveroom_hourlyrank_And);
        // TextSwitcher needs a factory for its two child views before setText is called. Each
        // child is single-line, 11sp, white, ellipsized at the end and centred.
        hourValueSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setSingleLine();
                textView.setTextSize(11);
                textView.setTextColor(0xffffffff);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                return textView;
            }
        });

        hourValueSwitcher.setText(String.format(template, "49+"));
    }

    @Override
    public void setDisplaySize(int ranking, int maxSize) {
        KLog.info(TAG, "updateRankValue " + ranking + " - " + maxSize + " - " + lastRankValue);
        // lastRankValue starts at -1, so the first call with any other ranking always updates.
        // Repeated values leave the text and visibility untouched.
        if (ranking == lastRankValue) {
            return;
        }
        lastRankValue = ranking;
        final String template = getResources().getString(R.string.liveroom_hourlyrank_And);
        // Only 1 to maxSize-1 counts as ranked. For example, ranking 5 with maxSize 50 shows "5"
        // and the container, while ranking 0 or 50 shows "50+" and hides it.
        if (ranking > 0 && ranking < maxSize) {
            hourValueSwitcher.setText(String.format(template, "" + ranking));
            rankContainer.setVisibility(View.VISIBLE);
        } else {
            hourValueSwitcher.setText(String.format(template, maxSize + "+"));
            rankContainer.setVisibility(View.GONE);
        }
    }
}
