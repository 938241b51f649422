/*
 * Layout that shows the live room's online viewer count and keeps it current from Sly messages. It
 * subscribes when attached to a window and unsubscribes when detached, so counts are received only
 * while it is attached. Each UserCountMessage is formatted with FormatUtils.formatCount into the
 * inflated TextView.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.fentezo.hagotv.liveroom.R;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.Sly;

public class OnlineViewerCountView extends LinearLayout {

    private TextView viewerCountView;

    public OnlineViewerCountView(Context context) {
        super(context);
        initView(context);
    }

    public OnlineViewerCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnlineViewerCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("WrongConstant")
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_viewer_count, this);
        this.viewerCountView = this.findViewById(R.id.viewer_count);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unSubscribe in onDetachedFromWindow, so the subscription lasts exactly
        // as long as the attachment.
        Sly.subscribe(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Sly.unSubscribe(this);
    }

    @MessageBinding
    public void onViewCount(AuditoriumApiImpl.UserCountMessage message) {
        // A null message or a count below 1 leaves the previously shown number in place.
        if (message != null && message.getUserCount() >= 1) {
            this.viewerCountView.setText(FormatUtils.formatCount(message.getUserCount()));
        }
    }
}
