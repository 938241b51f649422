/*
 * Frame layout for a badge with three children: a count text, a plain dot without a count, and a
 * seat status image. The constructor inflates them from a layout. setRedMsgRemind shows the count
 * text in place of the dot and reshapes its background to fit the string's length. The other
 * setters each change a single child.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;

public class RedPointMsgView extends FrameLayout {
    /**
     * The count text, whose background must be a GradientDrawable for updateRedMsgStyle.
     */
    private TextView redMsgRemind;
    /**
     * The dot shown when there is no number to display.
     */
    private ImageView redPointNoCount;
    private ImageView lineStatus;//麦位状态

    public RedPointMsgView(@NonNull final Context context) {
        // Each constructor chains to the three-argument one, so every path inflates the layout.
        this(context, null);
    }

    public RedPointMsgView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointMsgView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the children directly to this frame.
        LayoutInflater.from(context)
                .inflate(R.layout.broadcast_red_point_msg_layout, this);
        initViews();
    }

    private void initViews() {
        redMsgRemind = findViewById(R.id.red_msg_remind);
        redPointNoCount = findViewById(R.id.red_point_no_count);
        lineStatus = findViewById(R.id.audience_line_status);
    }

    public void setRedMsgRemind(String redMsgStr) {
        // The dot and the count text are not shown together here; the dot is hidden.
        redMsgRemind.setVisibility(VISIBLE);
        redPointNoCount.setVisibility(GONE);
        // The shape and size are set before the text, from the same string.
        updateRedMsgStyle(redMsgStr);
        redMsgRemind.setText(redMsgStr);
    }

    public void setRedPointVisible(int visibility) {
        redPointNoCount.setVisibility(visibility);
    }

    public void setLineStatusBg(int resId) {
        lineStatus.setBackgroundResource(resId);
    }

    public void setRedMsgRemindVisible(int visibility) {
        redMsgRemind.setVisibility(visibility);
    }

    /***
     * 更新样式
     * 两位数及以上设置为矩形，一位数设置为圆形
     * @param countStr 数目
     */
    public void updateRedMsgStyle(String countStr) {
        if (countStr.length() >= 2) {
            // mutate() keeps the shape change from reaching other views that share the same
            // drawable state.
            GradientDrawable redMsgBg = (GradientDrawable) redMsgRemind.getBackground().mutate();
            redMsgBg.setShape(GradientDrawable.RECTANGLE);
            ViewGroup.LayoutParams layoutParams = redMsgRemind.getLayoutParams();
            layoutParams.width = (int) (getResources()
                    .getDimension(R.dimen.broadcast_audience_red_point_width));
            layoutParams.height = (int) (getResources()
                    .getDimension(R.dimen.broadcast_audience_red_point_height));
            redMsgRemind.setLayoutParams(layoutParams);
        } else {
            GradientDrawable redMsgBg = (GradientDrawable) redMsgRemind.getBackground().mutate();
            redMsgBg.setShape(GradientDrawable.OVAL);
            ViewGroup.LayoutParams layoutParams = redMsgRemind.getLayoutParams();
            layoutParams.width = (int) (getResources()
                    .getDimension(R.dimen.broadcast_audience_red_point_height));
            layoutParams.height = (int) (getResources()
                    .getDimension(R.dimen.broadcast_audience_red_point_height));
            redMsgRemind.setLayoutParams(layoutParams);
        }
    }
}
