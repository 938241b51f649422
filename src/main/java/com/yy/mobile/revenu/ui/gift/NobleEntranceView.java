/*
 * A centred text label for the noble center that forwards each tap to one replaceable listener.
 */
package com.yy.mobile.revenu.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.yy.mobile.revenu.ui.R;

/**
 * The noble-center entrance shown on the gift panels; a tap goes to the entrance listener.
 */
public class NobleEntranceView extends AppCompatTextView {

    private OnEntranceListener mEntranceListener;

    public NobleEntranceView(Context context) {
        this(context, null);
    }

    public NobleEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FFBE39"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setText(R.string.yymobile_noble_center);
        // The click handler reads the field on every tap, so the listener can be set or replaced
        // at any time; with no listener, a tap does nothing.
        setOnClickListener(v -> {
            if (mEntranceListener != null) {
                mEntranceListener.clickEntrance();
            }
        });
    }

    public void setMEntranceListener(OnEntranceListener listener) {
        mEntranceListener = listener;
    }

    public interface OnEntranceListener {
        void clickEntrance();
    }
}
