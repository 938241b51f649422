/*
 * Shows a tappable rank or contribution entry with an arrow that follows the layout direction, and
 * reports the tapped value to a listener. The constructors inflate the layout and wire the click
 * handler. updateRank and resetRank keep the stored contribution and the label in step, and the
 * click handler reads both. On a tap it logs two analytics events, then passes the value to the
 * OnClickEntranceListener. Subclasses supply only setDisplaySize.
 */
package com.fentezo.hagotv.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.rtl.RtlUtil;

import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.util.ContextHolder;

public abstract class BaseRankEntranceView extends LinearLayout {
    protected static final String TAG = BaseRankEntranceView.class.getSimpleName();
    private TextView rankTextView;
    private ImageView arrowView;
    /**
     * Last value passed to updateRank, or -1 after resetRank, which the label shows as "--".
     * Starts at 0 until the first update or reset.
     */
    private long contribution = 0;
    private OnClickEntranceListener clickListener = null;

    public BaseRankEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseRankEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setClickEntranceListener(OnClickEntranceListener clickEntranceListener) {
        this.clickListener = clickEntranceListener;
    }

    /**
     * Runs from both constructors, so it executes before any subclass constructor body, and an
     * override cannot rely on subclass fields being set yet.
     */
    protected void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRankEntranceView);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.layout_rank_entrance, this);

        rankTextView = findViewById(R.id.tv_rank);
        arrowView = findViewById(R.id.rank_arrow_w);
        // The arrow is chosen once, from the layout direction at inflation time.
        arrowView.setBackground(getArrowDrawable());
        findViewById(R.id.rl_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiidoUtils.sendEvent(new String[]{"12006", "0001"});
                AxisServiceLocator.getService(IAppsFlyer.class).trackEvent("topfans", null);
                // A "--" label always reports -1, whatever is stored. For example, if the label
                // reads "--" while contribution is still its initial 0, the listener receives -1
                // instead of 0.
                if ("--".equals(rankTextView.getText().toString())) {
                    contribution = -1;
                }
                if (clickListener != null) {
                    clickListener.clickEntrance(contribution);
                }
            }
        });
    }

    /**
     * Loads the RTL or LTR arrow from the application resources and sets its bounds to its
     * intrinsic width and height.
     */
    private static Drawable getArrowDrawable() {
        Drawable drawable;
        if (RtlUtil.isRtl())
            drawable = ContextHolder.getAppContext().getResources().getDrawable(R.drawable.ico_arrow_w_rtl);
        else
            drawable = ContextHolder.getAppContext().getResources().getDrawable(R.drawable.ico_arrow_w);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public abstract void setDisplaySize(int width, int height);

    /**
     * Logs the new and previous values before overwriting the stored one. For example,
     * updateRank(120) shows "120", and a later tap reports 120. An exception from setText is
     * logged and not rethrown.
     */
    public void updateRank(long contribution) {
        KLog.info(TAG, "contribution:" + contribution + ",currentContribution:" + this.contribution);
        try {
            this.contribution = contribution;
            rankTextView.setText(String.valueOf(contribution));
        } catch (Exception e) {
            KLog.error(TAG, "updateRank error", e);
        }
    }

    /**
     * Puts the view in the no-rank state, which a tap reports as -1.
     */
    public void resetRank() {
        try {
            this.contribution = -1;
            rankTextView.setText("--");
        } catch (Exception e) {
            KLog.error(TAG, "updateRankFail error", e);
        }
    }

    public interface OnClickEntranceListener {
        void clickEntrance(long contribution);
    }

}
