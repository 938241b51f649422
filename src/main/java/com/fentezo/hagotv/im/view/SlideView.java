/*
 * Horizontal row that inflates a merge layout with a content container and a holder of text views.
 * Callers place their own content view and set the texts. Its scroll position is animated through
 * a Scroller that computeScroll drives.
 */
package com.fentezo.hagotv.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.fentezo.hagotv.im.R;

public class SlideView extends LinearLayout {

    /**
     * Starts as 80 dp and is converted to pixels once in initView. At density 2.0 it becomes 160.
     */
    private int buttonWidth = 80;
    private RelativeLayout holder;
    private OnSlideListener slideListener;

    private Scroller scroller;
    private LinearLayout contentView;
    private Context context;
    private int touchDownX = 0;
    private int touchDownY = 0;

    public interface OnSlideListener{
        void onSlide(View view, int status);
    }


    /**
     * Instances built in code show the delete text and hide the top text, while the XML
     * constructor keeps the layout's own visibility.
     */
    public SlideView(Context context) {
        super(context);
        initView();
        ((TextView) findViewById(R.id.delete)).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.top)).setVisibility(GONE);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setHolderTips(String tips){
        ((TextView) holder.findViewById(R.id.top)).setText(tips);
    }

    private void initView() {
        context = getContext();
        scroller = new Scroller(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // The merge layout's children are added straight to this LinearLayout, so the lookups
        // below depend on this call coming first.
        View.inflate(context, R.layout.slide_item_merge, this);
        contentView = (LinearLayout) findViewById(R.id.view_content);
        holder = (RelativeLayout) findViewById(R.id.holder);
        buttonWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, getResources().getDisplayMetrics()));
    }

    public void setButtonText(CharSequence text) {
        ((TextView) findViewById(R.id.delete)).setText(text);
    }

    public void setContentView(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView.addView(view, lp);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        slideListener = onSlideListener;
    }

    @Override
    public void computeScroll() {
        // While the scroller is still running, jump to its current offset and request another
        // frame, which calls this again until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
