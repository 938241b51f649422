/*
 * Small RelativeLayout that inflates its own layout and shows a record's width and height in two
 * text views; showContent and hideContent toggle the inflated root.
 */
package com.yy.simpleui.measure;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.simpleui.R;
import com.yy.simpleui.measure.bean.BaseViewInfo;

public class MeasureView extends RelativeLayout {


    private TextView tvWidth;
    private TextView tvHeight;
    private View rootView;

    public MeasureView(Context context) {
        super(context);
        init(context);
    }

    public MeasureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the text views are bound before setContent can run.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_measure_view,this);
        tvWidth = (TextView) findViewById(R.id.tv_width);
        tvHeight = (TextView) findViewById(R.id.tv_height);
        rootView = findViewById(R.id.rl_root);

    }

    public void setContent(BaseViewInfo baseViewInfo) {
        // The text is LengthBean.toString, for example "LengthBean{px=300, dp=100.0}".
        tvWidth.setText(""+baseViewInfo.width);
        tvHeight.setText("" + baseViewInfo.height);
    }

    public void showContent() {
        rootView.setVisibility(VISIBLE);
    }

    public void hideContent() {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        rootView.setVisibility(GONE);
    }
}
